package com.mivorio.dev651460.app711786;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The photo pager; the pager screen clears pageSelectionState when a page is selected.
 */
public class PhotoViewPager extends ViewPager {
    Object pageSelectionState;

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
