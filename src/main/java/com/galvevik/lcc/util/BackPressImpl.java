package com.galvevik.lcc.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Back handling for a fragment: a press first goes to the fragment's own child back stack.
 */
public class BackPressImpl implements OnBackPressListener {
    private final Fragment parentFragment;

    public BackPressImpl(Fragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    @Override
    public boolean onBackPressed() {
        if (parentFragment == null) {
            return false;
        }
        FragmentManager childManager = parentFragment.getChildFragmentManager();
        if (childManager.getBackStackEntryCount() == 0) {
            return false;
        }
        // the child on top may handle the press itself; otherwise its entry is popped
        Fragment child = childManager.getFragments().isEmpty() ? null
                : childManager.getFragments().get(childManager.getFragments().size() - 1);
        if (!(child instanceof OnBackPressListener) || !((OnBackPressListener) child).onBackPressed()) {
            childManager.popBackStack();
        }
        return true;
    }
}
