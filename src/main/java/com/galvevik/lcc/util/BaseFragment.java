/*
 * Fragment base whose back-press answer comes from a new BackPressImpl wrapping it.
 */
package com.galvevik.lcc.util;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment implements OnBackPressListener {
    @Override
    public boolean onBackPressed() {
        return new BackPressImpl(this).onBackPressed();
    }
}
