/*
 * Stand-in for JPush (cn.jpush.android.api), which no registry serves here: the push service is not
 * reached. The registration id is made once per install, and the device's tags are kept on the
 * phone ("jpush" preferences, "tags").
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class JPushInterface {

    public static String getRegistrationID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
        String id = preferences.getString("registrationId", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("registrationId", id).apply();
        }
        return id;
    }

    public static void addTags(Context context, int sequence, Set<String> tags) {
        Set<String> all = new HashSet<>(tags(context));
        all.addAll(tags);
        context.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit().putStringSet("tags", all).apply();
    }

    public static void deleteTags(Context context, int sequence, Set<String> tags) {
        Set<String> all = new HashSet<>(tags(context));
        all.removeAll(tags);
        context.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit().putStringSet("tags", all).apply();
    }

    private static Set<String> tags(Context context) {
        return context.getSharedPreferences("jpush", Context.MODE_PRIVATE).getStringSet("tags", new HashSet<>());
    }
}
