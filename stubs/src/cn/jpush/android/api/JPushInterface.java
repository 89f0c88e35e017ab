/*
 * Stand-in for JPush (cn.jpush.android.api), which no registry serves here: the push service is not
 * reached. The registration id is made once per install and kept on the phone.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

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
}
