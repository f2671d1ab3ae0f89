/*
 * LayoutProvider that always returns one fixed layout resource, group_list_bubble_dest_title_02,
 * which the constructor stores.
 */
package com.mivorio.dev651460.app711786;

public final class BubbleTitleLayout implements LayoutProvider {

    protected final int layoutId;

    public BubbleTitleLayout() {
        int layoutId = R.layout.group_list_bubble_dest_title_02;
        this.layoutId = layoutId;
    }

    @Override
    public final int getLayoutId() {
        return layoutId;
    }
}
