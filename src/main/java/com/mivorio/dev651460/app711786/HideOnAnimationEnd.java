/*
 * Animation listener that sets a view to View.GONE when the animation ends; it ignores start and
 * repeat events.
 */
package com.mivorio.dev651460.app711786;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class HideOnAnimationEnd implements android.view.animation.Animation.AnimationListener {
    final int hiddenVisibility;
    /**
     * A weak reference, so a pending animation does not keep the view alive; if the view was
     * collected, onAnimationEnd does nothing.
     */
    final WeakReference<View> viewRef;

    public HideOnAnimationEnd(View view) {
        viewRef = new WeakReference<View>(view);
        hiddenVisibility = View.GONE;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        final View view = viewRef.get();
        if (view != null) {
            view.setVisibility(hiddenVisibility);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
