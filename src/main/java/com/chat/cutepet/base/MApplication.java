/*
 * Holds process-wide state. onCreate stores the application context in a static field and
 * initialises the LiteOrm database. A static list tracks live activities; BaseActivity's onCreate
 * adds to it and its onDestroy removes from it.
 */
package com.chat.cutepet.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.chat.cutepet.utils.LiteOrmDBUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *<p>类描述：应用入口，保存 context 和存活的 Activity </P>
 */
public class MApplication extends Application {
    public static Context context;
    private static final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        LiteOrmDBUtil.init(this);
    }

    static void addActivity(Activity activity) {
        activities.add(activity);
    }

    static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every live instance of the given screen.
     */
    public static void finishActivity(Class<?> cls) {
        // Loops over a copy so that removals during the loop cannot upset the iteration; the
        // exact-class check skips subclasses.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }
}
