/*
 * Stand-in for the push service's SDK entry class, whose server can't be had here. It keeps what
 * the app gives it (the init builder with its open handler, display option and flags, and the
 * subscription, sound and vibration settings) and hands an open result to the registered handler,
 * as the service does when a user taps a notification. Only the members the app calls are here.
 */
package com.onesignal;

import android.content.Context;

public final class ai {
    /** Display options for a notification that arrives while the app is in front. */
    public static final class k {
        public static final int c = 2;
    }

    /** Receives the result when a user opens a notification. */
    public interface i {
        void a(ab result);
    }

    /** The init builder: b the open handler, i the display option, f and h flags. */
    public static final class a {
        public i b;
        public int i;
        public boolean f;
        public boolean h;
    }

    private static a builder;
    private static a initialized;
    public static boolean subscription;
    public static boolean sound;
    public static boolean vibration;

    public static a b(Context context) {
        builder = new a();
        return builder;
    }

    public static a c() {
        return builder;
    }

    public static void a(a config) {
        initialized = config;
    }

    public static void c(boolean enabled) {
        subscription = enabled;
    }

    public static void b(boolean enabled) {
        sound = enabled;
    }

    public static void a(boolean enabled) {
        vibration = enabled;
    }

    /** Hands an open result to the handler that init registered, as a tap on a notification does. */
    public static void notificationOpened(ab result) {
        if (initialized != null && initialized.b != null) {
            initialized.b.a(result);
        }
    }
}
