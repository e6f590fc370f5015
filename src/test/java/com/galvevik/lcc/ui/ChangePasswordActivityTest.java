/*
 * Drives the change-password screen under Robolectric. Each test signs in, opens the screen from
 * the home screen's drawer, types into its two password fields and presses change. The first test
 * walks the local checks in the order the screen applies them and reads each message from a field
 * error or the alert text. The other two change a kept account's password on the server. In a
 * finally block they post the original password back, using the token captured right after
 * sign-in. ThreadDefine.AUTHENTICATION_TOKEN is static shared state, so it is blanked before every
 * test.
 */
package com.galvevik.lcc.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvevik.lcc.R;
import com.galvevik.lcc.TestSupport;
import com.galvevik.lcc.bean.ThreadDefine;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 8: change password from the drawer (account pwchange1 is kept for it; its password is put back at the end). */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {

    @Before
    public void setUp() {
        // The token is a static field that outlives a test; clearing it keeps one test's sign-in
        // from leaking into the next.
        ThreadDefine.AUTHENTICATION_TOKEN = "";
    }

    @Test
    public void checksShowTheirMessages() {
        ChangePasswordActivity change = openFromDrawer("dealer1", "dealer1pw");
        EditText password = (EditText) change.findViewById(R.id.edt_pw);
        EditText confirm = (EditText) change.findViewById(R.id.edt_confirmpw);
        TextView alert = (TextView) change.findViewById(R.id.text_alert);
        View changeButton = change.findViewById(R.id.btnChange);

        // Each press is checked against one rule. Field errors come first, and the shared alert
        // line stays invisible until both fields are filled.
        changeButton.performClick();
        assertEquals("Please enter new password", String.valueOf(password.getError()));
        assertEquals(View.INVISIBLE, alert.getVisibility());

        password.setText("secret1");
        changeButton.performClick();
        // With the password filled, its error is gone after the next press and the check moves on
        // to the confirmation field.
        assertNull(password.getError());
        assertEquals("Please enter confrim password", String.valueOf(confirm.getError()));
        assertEquals(View.INVISIBLE, alert.getVisibility());

        confirm.setText("secret2");
        changeButton.performClick();
        // With both fields filled but different, the message moves from the field errors to the
        // alert text view, which becomes visible.
        assertEquals(View.VISIBLE, alert.getVisibility());
        assertEquals(change.getString(R.string.pw_no_match), alert.getText().toString());

        password.setText("AAA"); // the default password kept for a user name without "@"
        confirm.setText("AAA");
        changeButton.performClick();
        // Matching passwords are still refused when they equal that default, with a separate alert
        // message.
        assertEquals(change.getString(R.string.pw_default_error), alert.getText().toString());
    }

    @Test
    public void aGoodChangeReachesTheServerAndTheNewPasswordSignsIn() throws Exception {
        ChangePasswordActivity change = openFromDrawer("pwchange1", "pwchange1pw");
        // Read now, while the session is live. The logout below blanks the static field, and
        // restorePassword needs a valid token.
        String token = ThreadDefine.AUTHENTICATION_TOKEN;
        // nanoTime gives each run a fresh value rather than one a previous run may have left on
        // the account.
        String newPassword = "changed" + System.nanoTime();
        try {
            ((EditText) change.findViewById(R.id.edt_pw)).setText(newPassword);
            ((EditText) change.findViewById(R.id.edt_confirmpw)).setText(newPassword);
            // Captured before the click and handed to waitForDialog, so the success dialog can be
            // told from any dialog already on record.
            AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
            change.findViewById(R.id.btnChange).performClick();
            AlertDialog done = TestSupport.waitForDialog(before);
            assertEquals(change.getString(R.string.pw_update_success), TestSupport.message(done));
            TestSupport.ok(done);
            Intent next = TestSupport.nextStarted(DashboardActivity.class);
            // Confirming success leads to the dashboard, and the fromActivity extra tells it that
            // it came from the password change.
            assertEquals("changepw", next.getStringExtra("fromActivity"));

            // back to the home screen, log out, and sign in again
            Robolectric.buildActivity(DashboardActivity.class, next).setup().get().onBackPressed();
            FunctionSelectorActivity home = Robolectric.buildActivity(FunctionSelectorActivity.class,
                    TestSupport.nextStarted(FunctionSelectorActivity.class)).setup().get();
            // Row 2 of the drawer is logout, which returns to the login form.
            FunctionSelectorActivityTest.clickRow(home, 2);
            LoginActivity login = TestSupport.submitLogin("pwchange1", "pwchange1pw");
            // The success dialog is the one to look past, so the refusal of the old password is a
            // new dialog.
            AlertDialog refused = TestSupport.waitForDialog(done);
            assertEquals(login.getString(R.string.login_fail), TestSupport.message(refused));
            TestSupport.ok(refused);
            // Signing in with the new password shows that the server stored it.
            TestSupport.signIn("pwchange1", newPassword);
        } finally {
            // Runs even when an assertion above fails, so the next run starts from the original
            // password.
            restorePassword(token);
        }
    }

    @Test
    public void backBeforeTheReplyLeavesNoResultDialog() throws Exception {
        ChangePasswordActivity change = openFromDrawer("pwchange1", "pwchange1pw");
        String token = ThreadDefine.AUTHENTICATION_TOKEN;
        // Only the progress animation shows that the request is still running; its becoming GONE
        // is taken as the reply having been handled.
        final View progress = change.findViewById(R.id.animation_view);
        String newPassword = "changed" + System.nanoTime();
        try {
            ((EditText) change.findViewById(R.id.edt_pw)).setText(newPassword);
            ((EditText) change.findViewById(R.id.edt_confirmpw)).setText(newPassword);
            AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
            change.findViewById(R.id.btnChange).performClick();
            // Idling the main looper lets the click's work start, so back lands while the request
            // is in flight.
            shadowOf(Looper.getMainLooper()).idle();
            change.onBackPressed();
            TestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return progress.getVisibility() == View.GONE;
                }
            });
            // The same latest dialog as before the click means the late reply showed neither a
            // success nor a failure dialog.
            assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            // Back came after the request was sent, so the server may have changed the password;
            // it is restored either way.
            restorePassword(token);
        }
    }

    /** Signs in, opens the drawer's change-password row and returns the screen it starts. */
    private static ChangePasswordActivity openFromDrawer(String user, String password) {
        FunctionSelectorActivity home = TestSupport.home(user, password);
        // Row 1 is change password. For a dealer account it starts the screen and finishes home,
        // which the next line checks.
        FunctionSelectorActivityTest.clickRow(home, 1);
        assertTrue(home.isFinishing());
        // Built from the intent home actually started, so the screen gets the same extras a real
        // tap would pass.
        return Robolectric.buildActivity(ChangePasswordActivity.class,
                TestSupport.nextStarted(ChangePasswordActivity.class)).setup().get();
    }

    /**
     * Posts the token and the original password straight to the server's update-password endpoint
     * with its own OkHttp client, bypassing the app. A body containing 200 counts as success;
     * anything else fails the test.
     */
    private static void restorePassword(String token) throws Exception {
        String url = RuntimeEnvironment.getApplication().getString(R.string.app_url) + "update-password";
        RequestBody form = new FormEncodingBuilder().add("token", token).add("password", "pwchange1pw").build();
        assertTrue(new OkHttpClient().newCall(new Request.Builder().url(url).post(form).build()).execute().body().string().contains("200"));
    }
}
