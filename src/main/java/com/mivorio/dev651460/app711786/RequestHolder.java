/*
 * Gets and sets a Glide Request held by the implementing object.
 */
package com.mivorio.dev651460.app711786;

import com.bumptech.glide.request.Request;

public interface RequestHolder {
    Request getRequest();
    void setRequest(Request request);
}
