/*
 * Reports a switch change, passing the new state as on (true) or off (false).
 */
package com.billy.sdclean.callback;

public interface ToggleCallback {
    void onToggle(boolean on);
}
