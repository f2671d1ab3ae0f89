/*
 * Callback interface with one method, onDismiss, taking no arguments.
 */
package com.mivorio.dev651460.app711786;

public interface DismissCallback {
    void onDismiss();
}
