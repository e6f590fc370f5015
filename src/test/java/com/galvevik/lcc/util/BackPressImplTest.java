package com.galvevik.lcc.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BackPressImplTest {

    @Test
    public void backPressPopsTheChildBackStackAndReportsIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BaseFragment parent = new BaseFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, parent).commitNow();
        assertFalse(parent.onBackPressed());

        parent.getChildFragmentManager().beginTransaction().add(new Fragment(), "child").addToBackStack(null).commit();
        parent.getChildFragmentManager().executePendingTransactions();
        assertEquals(1, parent.getChildFragmentManager().getBackStackEntryCount());

        assertTrue(parent.onBackPressed());
        parent.getChildFragmentManager().executePendingTransactions();
        assertEquals(0, parent.getChildFragmentManager().getBackStackEntryCount());
        assertFalse(parent.onBackPressed());
    }
}
