package com.mivorio.dev651460.app711786;

/**
 * Told which photo of the grid was tapped.
 */
public interface ItemClickListener {
    void openPhotoDetail(int index);
}
