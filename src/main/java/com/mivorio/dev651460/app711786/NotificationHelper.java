package com.mivorio.dev651460.app711786;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

public final class NotificationHelper {

    // OneSignal
    private static Context appContext;
    /**
     * Kept in a static field because SharedPreferences holds registered listeners only weakly;
     * without this reference the listener could be collected and stop firing.
     */
    private static SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;

    private static final com.onesignal.ai.i notificationHandler = new com.onesignal.ai.i() {
        @Override
        public void a(com.onesignal.ab result) {
            if (result.a != null) {
                if (result.a.d != null && result.a.d.k != null && !result.a.d.k.isEmpty()) {
                    String comand = result.a.d.k;
                    if (comand.startsWith("http")) {
                        Intent webInt = new Intent(Intent.ACTION_VIEW, Uri.parse(comand));
                        webInt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        appContext.startActivity(webInt);
                        return;
                    }
                    if (comand.startsWith("mivorio://")) {
                        String activityName = comand.split("://", -1)[1];
                        String activityFullClass = resolveActivityClass(appContext, activityName);
                        try {
                            ClassLoader loader = appContext.getClassLoader();
                            Class<?> parentType = Activity.class;
                            Class<?> activityType = loader.loadClass(activityFullClass);
                            // Only Activity subclasses are started. An unmatched name resolves to
                            // "", loadClass throws, the Throwable is swallowed, and control falls
                            // through to the launch-intent check below.
                            if (parentType.isAssignableFrom(activityType)) {
                                Intent i = new Intent(appContext, activityType);
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                appContext.startActivity(i);
                                return;
                            }
                        } catch (Throwable e) {
                            // Do nothing
                        }
                    }
                }
            }

            // Reached only when no command started an activity. The launch activity opens when
            // result.a is null or result.a.a is false, and nothing happens if the package has no
            // launch intent.
            if (result.a == null || !result.a.a) {
                Intent i = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
                if (i != null) {
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    appContext.startActivity(i);
                }
            }
        }
    };

    /**
     * Looks for an entry equal to activityName ignoring case and returns the package name, a dot
     * and the entry as spelled in the array. So settingsactivity matches a stored
     * SettingsActivity; with no match it returns "".
     */
    static String resolveActivityClass(Context context, String activityName) {
        final int[] activityStringArrayIds = {
            R.array.activity_000_classes
        };
        int i;
        int j;
        for (j=0, i = activityStringArrayIds.length - 1; j <= i; j++) {
            int arrayId = activityStringArrayIds[j];
            for (String activityClass : context.getResources().getStringArray(arrayId)) {
                if (activityClass.equalsIgnoreCase(activityName)) {
                    return context.getPackageName() + "." + activityClass;
                }
            }
        }
        return "";
    }

    public static void init(Context context) {

        // OneSignal
        appContext = context;
        com.onesignal.ai.a config = com.onesignal.ai.b(context);
        // Tap handling runs through notificationHandler, which depends on appContext being
        // assigned just above.
        config.b = notificationHandler;
        int displayOption = com.onesignal.ai.k.c;
        com.onesignal.ai.c().h = false;
        config.i = displayOption;
        config.f = true;
        com.onesignal.ai.a(config);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        // Applies the stored values once now, because the listener below fires only on later
        // changes.
        applyPreferences(prefs);

        preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPrefs, String key) {
                applyPreferences(sharedPrefs);
            }
        };
        prefs.registerOnSharedPreferenceChangeListener(preferenceListener);
    }

    /**
     * Missing keys default to true. Any preference change, even an unrelated key, re-applies all
     * three values, which go to com.onesignal.ai.c, .b and .a respectively.
     */
    private static void applyPreferences(SharedPreferences prefs) {
        boolean enabled = prefs.getBoolean("notification_enabled", true);
        boolean sound = prefs.getBoolean("notification_sound", true);
        boolean vibrate = prefs.getBoolean("notification_vibrate", true);

        com.onesignal.ai.c(enabled);
        com.onesignal.ai.b(sound);
        com.onesignal.ai.a(vibrate);
    }
}
