/*
 * Robolectric tests of the sign-in screen. TestSupport helpers fill in and submit LoginActivity,
 * wait for its dialogs and pick up the next started activity; the tests then check the shared
 * preferences file named by ThreadDefine.SHARED_PREF_NAME, the dialog or toast shown, and where
 * the app goes next. The user name chooses the answer the test expects: dealer1 signs in, a wrong
 * password fails, blocked1 is blocked and updater1 gets an update. setUp runs before each test and
 * empties the static ThreadDefine.AUTHENTICATION_TOKEN, so no test starts with a token already in
 * memory.
 */
package com.galvevik.lcc.ui;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.widget.CheckBox;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private Application app;
    /**
     * Opened with mode 0 (MODE_PRIVATE) under the same name the activity writes to, so the test
     * reads the session the activity stored.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // The token is static, so it can outlive one activity; clearing it here keeps one test's
        // sign-in from deciding the next test's launch.
        ThreadDefine.AUTHENTICATION_TOKEN = "";
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences(ThreadDefine.SHARED_PREF_NAME, 0);
    }

    @Test
    public void signInStoresTheSessionAndTheNextLaunchGoesStraightHome() throws Exception {
        TestSupport.signIn("dealer1", "dealer1pw");
        // A successful sign-in must start FunctionSelectorActivity, otherwise nextStarted fails
        // the test.
        TestSupport.nextStarted(FunctionSelectorActivity.class);
        assertFalse(prefs.getString("auth_token", "").isEmpty());
        assertEquals("dealer1", prefs.getString("username", ""));
        assertEquals("Dealer Sales", prefs.getString("department", ""));
        assertEquals("IND", prefs.getString("country", ""));
        // The keys are the literal strings the activity writes, including the space in "USER
        // TYPE", so a renamed key in the activity breaks these checks.
        assertEquals("dealer", prefs.getString("USER TYPE", ""));
        // the server gives the session 30 more days, in the dd-MM-yyyy form the home screen reads
        assertTrue(new SimpleDateFormat("dd-MM-yyyy").parse(prefs.getString("logout_date", "")).after(new Date()));

        ThreadDefine.AUTHENTICATION_TOKEN = ""; // a new start of the app holds only what was saved
        // The launcher intent stands for a cold start, which has only the saved preferences to go
        // on.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // With a saved token, LoginActivity finishes at once instead of showing the form, and it
        // starts the home screen.
        assertTrue(Robolectric.buildActivity(LoginActivity.class, launch).setup().get().isFinishing());
        FunctionSelectorActivity home = Robolectric.buildActivity(FunctionSelectorActivity.class,
                TestSupport.nextStarted(FunctionSelectorActivity.class)).setup().get();
        // The home screen stays open, which shows it accepts the restored session rather than
        // sending the user back to sign in.
        assertFalse(home.isFinishing());
    }

    @Test
    public void formChecksStopTheSignIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText user = (EditText) login.findViewById(R.id.edt_username);
        EditText password = (EditText) login.findViewById(R.id.edt_password);
        user.setText("dealer1");
        password.setText("dealer1pw");
        // Both fields are filled but the terms box is still unticked, so the click stops at the
        // terms toast.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("Please accept the terms and conditions", ShadowToast.getTextOfLatestToast());

        ((CheckBox) login.findViewById(R.id.checkedAgree)).setChecked(true);
        // Only spaces count as no username, so the username check trims the text before testing
        // it.
        user.setText("  ");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("Please enter username", String.valueOf(user.getError()));

        user.setText("dealer1");
        password.setText("");
        login.findViewById(R.id.btn_login).performClick();
        // Fixing the username clears its error, so only one field shows an error at a time.
        assertNull(user.getError());
        assertEquals("Please enter password", String.valueOf(password.getError()));
        assertFalse(prefs.contains("USER TYPE")); // set only just before the request goes out
    }

    @Test
    public void noConnectionShowsNoInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
        // The shadow ConnectivityManager reports a disconnected Wi-Fi network, so the activity's
        // connection check fails before any request is sent.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        LoginActivity login = TestSupport.submitLogin("dealer1", "dealer1pw");
        assertEquals(login.getString(R.string.no_internet), TestSupport.message(TestSupport.waitForDialog(null)));
        // USER TYPE stays unset, which shows the request never got as far as being prepared.
        assertFalse(prefs.contains("USER TYPE"));
    }

    @Test
    public void wrongPasswordFailsAndABlockedAccountLosesItsLocalData() throws Exception {
        LoginActivity login = TestSupport.submitLogin("dealer1", "wrongpw");
        AlertDialog failed = TestSupport.waitForDialog(null);
        assertEquals(login.getString(R.string.login_fail), TestSupport.message(failed));
        assertEquals("", prefs.getString("auth_token", "")); // the next launch stays on the login screen
        // The failure dialog is dismissed before the next sign-in so the next dialog is the one
        // for the blocked account.
        TestSupport.ok(failed);

        app.openOrCreateDatabase(app.getString(R.string.db_name), 0, null).close();
        File downloads = new File(Environment.getExternalStorageDirectory() + app.getString(R.string.folder_downloads));
        // The database and a file under the downloads folder are created first so the blocked
        // answer has local data to delete.
        downloads.mkdirs();
        new File(downloads, "report.pdf").createNewFile();
        login = TestSupport.submitLogin("blocked1", "blocked1pw");
        assertEquals(login.getString(R.string.user_block), TestSupport.message(TestSupport.waitForDialog(failed)));
        assertFalse(app.getDatabasePath(app.getString(R.string.db_name)).exists());
        // The whole downloads folder goes, not only the file inside it.
        assertFalse(downloads.exists());
    }

    @Test
    public void aHigherServerVersionDownloadsTheUpdateAndRefusesANonApk() throws Exception {
        LoginActivity login = TestSupport.submitLogin("updater1", "updater1pw");
        // The toast appears only once the download has finished, so the test polls for it instead
        // of reading it straight away.
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(login.getString(R.string.download_fail), ShadowToast.getTextOfLatestToast());
        File update = new File(Environment.getExternalStorageDirectory() + login.getString(R.string.folder_download_apk), "lcc-update.txt");
        // The saved file matches the stub server's file byte for byte, so the download itself
        // worked and only the type check turned it down.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/appserver/files/lcc-update.txt")), Files.readAllBytes(update.toPath()));
        assertNull(shadowOf(app).getNextStartedActivity()); // no installer, and no home screen
    }

    @Test
    public void termsLinkShowsTheTerms() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // btnAgree opens TermsActivity, which shows the terms_text string in terms_txt.
        login.findViewById(R.id.btnAgree).performClick();
        TermsActivity terms = Robolectric.buildActivity(TermsActivity.class, TestSupport.nextStarted(TermsActivity.class)).setup().get();
        assertEquals(terms.getString(R.string.terms_text), ((TextView) terms.findViewById(R.id.terms_txt)).getText().toString());
    }
}
