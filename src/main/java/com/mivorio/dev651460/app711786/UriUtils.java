package com.mivorio.dev651460.app711786;

import android.net.Uri;

public final class UriUtils {
    private static final int MAX_DISPLAY_LENGTH = 60;

    /**
     * Links to the app's own screens, such as mivorio://Custompage537323/page.html.
     */
    public static boolean isAppLink(Uri uri) {
        return "mivorio".equals(uri.getScheme());
    }

    /**
     * What the WebView loads itself: web addresses and the pages' own asset files.
     */
    public static boolean isWebUri(Uri uri) {
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return true;
        }
        String path = uri.getPath();
        return "file".equalsIgnoreCase(scheme) && path != null && path.startsWith("/android_asset/");
    }

    public static String getDisplayUrl(Uri uri) {
        return Uri.decode(uri.toString());
    }

    /**
     * Shortens the text for a toast, ending a cut text with an ellipsis.
     */
    public static String formatForDisplay(String text) {
        if (text.length() <= MAX_DISPLAY_LENGTH) {
            return text;
        }
        return text.substring(0, MAX_DISPLAY_LENGTH - 1) + "\u2026";
    }

    public static Uri getDialUri(Uri uri) {
        return Uri.parse("tel:" + uri.getSchemeSpecificPart());
    }
}
