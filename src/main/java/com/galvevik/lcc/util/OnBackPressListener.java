/*
 * Contract for objects that return a boolean result when back is pressed.
 */
package com.galvevik.lcc.util;

public interface OnBackPressListener {
    boolean onBackPressed();
}
