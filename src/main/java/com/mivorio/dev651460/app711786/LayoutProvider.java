/*
 * Supplies a layout resource id through getLayoutId; BubbleTitleLayout implements it.
 */
package com.mivorio.dev651460.app711786;

public interface LayoutProvider {
    int getLayoutId();
}
