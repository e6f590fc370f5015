package com.galvevik.lcc.listener;

/**
 * This interface is a common interface used between custom fragment and main activity to
 * coordinate the back button action
 */
public interface OnBackPressListener {
    /**
     * This method is triggered when back key is triggered from main activity.
     * @return boolean
     */
    boolean onBackPressed();
}
