/*
 * Stand-in for the push service's notification-open result (see ai): a holds the notification,
 * with its in-focus flag a and its payload d, whose k is the launch URL.
 */
package com.onesignal;

public final class ab {
    public final Notification a;

    public ab(Notification notification) {
        a = notification;
    }

    public static final class Notification {
        public final boolean a;
        public final Payload d;

        public Notification(boolean inFocus, Payload payload) {
            a = inFocus;
            d = payload;
        }
    }

    public static final class Payload {
        public final String k;

        public Payload(String launchUrl) {
            k = launchUrl;
        }
    }
}
