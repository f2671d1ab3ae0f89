/*
 * Tests small helper classes one at a time: StringUtils' empty check, ShadowDrawables' cached
 * gradient, HideOnAnimationEnd, ActivityStarter, DetachingRecyclerView and BubbleTitleLayout's
 * layout.
 */
package com.mivorio.dev651460.app711786;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmallPartsTest {

    @Test
    public void onlyNullAndEmptyStringsAreEmpty() {
        assertTrue(StringUtils.isNullOrEmpty(null));
        assertTrue(StringUtils.isNullOrEmpty(""));
        // Whitespace is not trimmed, so a single space counts as not empty.
        assertFalse(StringUtils.isNullOrEmpty(" "));
    }

    @Test
    public void shadowGradientIsBuiltOnceAndSizedToItsBounds() {
        PaintDrawable shadow = (PaintDrawable) ShadowDrawables.getShadowDrawable();
        // The second call returns the same instance, so the drawable is built once and shared by
        // every caller.
        assertSame(shadow, ShadowDrawables.getShadowDrawable());
        // The shader factory must build a shader for any size it is given, here 100x200.
        assertNotNull(shadow.getShaderFactory().resize(100, 200));
    }

    @Test
    public void animationEndHidesTheView() {
        View view = new View(RuntimeEnvironment.getApplication());
        // Any animation end sets the view to GONE, not INVISIBLE, so it also gives up its layout
        // space.
        new HideOnAnimationEnd(view).onAnimationEnd(new AlphaAnimation(1f, 0f));
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void activityStarterStartsItsIntentWhenRun() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // run() starts the very Intent it was given, so it can be posted to a Handler or run
        // later.
        new ActivityStarter(activity, intent).run();
        assertEquals(intent, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void detachedRecyclerViewDropsItsAdapter() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The list must be attached to a real window, because removeView then detaches it and that
        // detach is what clears the adapter.
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        DetachingRecyclerView list = new DetachingRecyclerView(activity);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 1;
            }
        });
        root.addView(list);
        root.removeView(list);
        assertNull(list.getAdapter());
    }

    @Test
    public void bubbleTitleLayoutInflates() {
        // The layout is inflated with no parent, and its root must be a TextView.
        View title = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(new BubbleTitleLayout().getLayoutId(), null);
        assertTrue(title instanceof TextView);
    }
}
