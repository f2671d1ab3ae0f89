package com.mivorio.dev651460.app711786;

import com.bumptech.glide.f.b_2;

/**
 * Keeps a Glide request on the holder so it can be read back or replaced.
 */
public interface RequestHolder {
    b_2 getRequest();
    void setRequest(b_2 request);
}
