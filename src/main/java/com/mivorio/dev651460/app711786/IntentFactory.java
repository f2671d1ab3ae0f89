package com.mivorio.dev651460.app711786;

import android.content.Intent;
import android.net.Uri;

import java.net.URISyntaxException;

public final class IntentFactory {
    /**
     * The URI to launch. The request code names who asked (5432 the WebView, 5418 its mail and
     * map links, 5383 sharing by email); the URI is launched as given.
     */
    public static Uri buildUri(Uri uri, int requestCode) {
        return uri;
    }

    /**
     * An intent: URI becomes what another app can open, its data or else its browser fallback.
     * Other URIs are returned unchanged.
     */
    public static Uri toExternalUri(Uri uri) throws URISyntaxException {
        if (!"intent".equalsIgnoreCase(uri.getScheme())) {
            return uri;
        }
        Intent intent = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME);
        if (intent.getData() != null) {
            return intent.getData();
        }
        String fallback = intent.getStringExtra("browser_fallback_url");
        if (fallback == null) {
            throw new URISyntaxException(uri.toString(), "Nothing to open");
        }
        return Uri.parse(fallback);
    }
}
