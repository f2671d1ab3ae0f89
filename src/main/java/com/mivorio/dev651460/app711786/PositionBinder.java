/*
 * Interface with one method, bind, which takes an int position.
 */
package com.mivorio.dev651460.app711786;

public interface PositionBinder {
    void bind(int position);
}
