/*
 * Wraps a Context and an Intent as a Runnable, so an activity launch waits until run() calls
 * context.startActivity(intent).
 */
package com.mivorio.dev651460.app711786;

import android.content.Context;
import android.content.Intent;

public final class ActivityStarter implements Runnable {
    private final Context context;
    private final Intent intent;

    public ActivityStarter(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final void run() {
        context.startActivity(intent);
    }
}
