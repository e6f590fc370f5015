/*
 * Tests the home screen reached after sign-in. It covers the header, the three-row drawer (home,
 * change password, logout), the three tiles and the image a US account gets. It also covers
 * sign-out of an expired session and what logout clears. Accounts are signed in through
 * TestSupport.home, and drawer rows are clicked through clickRow, which other tests also use to
 * open change password and logout. The auth token lives in a static field and in shared
 * preferences: setUp blanks the field and keeps the preferences for the assertions.
 */
package com.galvevik.lcc.ui;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvevik.lcc.R;
import com.galvevik.lcc.TestSupport;
import com.galvevik.lcc.bean.ThreadDefine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 7 (home), 8 (who gets the change-password screen) and 9 (logout). */
@RunWith(RobolectricTestRunner.class)
public class FunctionSelectorActivityTest {
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // The static token outlives a test, so it is blanked to keep an earlier sign-in from
        // carrying over.
        ThreadDefine.AUTHENTICATION_TOKEN = "";
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences(ThreadDefine.SHARED_PREF_NAME, 0);
    }

    @Test
    public void homeShowsVersionProfileDrawerAndOpensEachTile() {
        FunctionSelectorActivity home = TestSupport.home("dealer1", "dealer1pw");
        assertEquals("Version 1.0", text(home, R.id.app_ver_txt));
        assertEquals("dealer1", text(home, R.id.username));
        assertEquals("Dealer Sales", text(home, R.id.department));
        // The image is identified by the resource id it was created from, not by its pixels.
        assertEquals(R.drawable.lifecyclecost, lifecycleImage(home));

        ListView rows = (ListView) home.findViewById(R.id.menu_lst);
        assertEquals(3, rows.getCount());
        assertEquals(home.getString(R.string.home), rows.getItemAtPosition(0));
        assertEquals(home.getString(R.string.password_change), rows.getItemAtPosition(1));
        assertEquals(home.getString(R.string.logout), rows.getItemAtPosition(2));
        clickRow(home, 0); // home: the row is marked and the drawer toggles, nothing else
        // The selected row is recognised by its background color.
        assertEquals(home.getResources().getColor(R.color.blue_sel_list), ((ColorDrawable) rows.getChildAt(0).getBackground()).getColor());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(home.isFinishing());

        // Each tile must start its screen, which must build without finishing; by the end the home
        // screen is finishing.
        home.findViewById(R.id.lifecycle).performClick();
        open(DashboardActivity.class);
        home.findViewById(R.id.converter).performClick();
        open(UnitConverterActivity.class);
        home.findViewById(R.id.calculator).performClick();
        open(CalculatorMainActivity.class);
        assertTrue(home.isFinishing());
    }

    @Test
    public void aUsAccountGetsTheUsImage() {
        assertEquals(R.drawable.lifecycle_us, lifecycleImage(TestSupport.home("usdealer", "usdealerpw")));
    }

    @Test
    public void aSessionPastItsLogoutDateIsSignedOut() {
        // This account's saved logout date is already past, so home finishes at once, starts login
        // and blanks the saved token.
        FunctionSelectorActivity home = TestSupport.home("expired1", "expired1pw");
        assertTrue(home.isFinishing());
        TestSupport.nextStarted(LoginActivity.class);
        assertEquals("", prefs.getString("auth_token", null));
    }

    @Test
    public void changePasswordRowTellsDirectoryUsersWhereToChangeIt() {
        // A user name containing @ gets a toast naming its directory instead of the change screen,
        // and home stays open.
        FunctionSelectorActivity home = TestSupport.home("asha@elgi.com", "ashapw");
        clickRow(home, 1);
        assertEquals("Your PW  can be changed in the Acme Active Directory", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // Logs out before the second account signs in.
        clickRow(home, 2);

        home = TestSupport.home("paul@pattonsinc.com", "paulpw");
        clickRow(home, 1);
        assertEquals("Your PW  can be changed in the Globex Active Directory", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // the dealer case, which opens ChangePasswordActivity, is in ChangePasswordActivityTest
    }

    @Test
    public void logoutClearsTheSessionAndTheLocalData() throws Exception {
        FunctionSelectorActivity home = TestSupport.home("dealer1", "dealer1pw");
        // A database and a downloaded file are created first, so logout has local data to remove.
        app.openOrCreateDatabase(app.getString(R.string.db_name), 0, null).close();
        File downloads = new File(Environment.getExternalStorageDirectory() + app.getString(R.string.folder_downloads));
        downloads.mkdirs();
        new File(downloads, "report.pdf").createNewFile();

        clickRow(home, 2);
        assertTrue(home.isFinishing());
        assertEquals("", ThreadDefine.AUTHENTICATION_TOKEN);
        assertEquals("", prefs.getString("auth_token", null));
        assertEquals("01-01-2000", prefs.getString("logout_date", null)); // the session end is reset
        assertFalse(app.getDatabasePath(app.getString(R.string.db_name)).exists());
        assertFalse(downloads.exists());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, TestSupport.nextStarted(LoginActivity.class)).setup().get();
        assertFalse(login.isFinishing()); // the form stays: no saved sign-in left
    }

    /** Clicks a drawer row as the user does. */
    static void clickRow(FunctionSelectorActivity home, int position) {
        ListView rows = (ListView) home.findViewById(R.id.menu_lst);
        // performItemClick returns false when the row cannot be clicked, which fails the test.
        // Idling the main looper then runs the work the click posted.
        assertTrue(shadowOf(rows).performItemClick(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void open(Class<? extends Activity> type) {
        // Built from the intent home started; the screen must not finish during setup.
        assertFalse(Robolectric.buildActivity(type, TestSupport.nextStarted(type)).setup().get().isFinishing());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int lifecycleImage(FunctionSelectorActivity home) {
        return shadowOf(((ImageView) home.findViewById(R.id.lifecyle_img)).getDrawable()).getCreatedFromResId();
    }
}
