/*
 * Follows the login screen's forgot-password link three times: with an empty name, with an
 * accepted user name and with an unknown address. Acceptance is proved through the server's
 * password-resets file. That file is read before and after the request, so only lines added by
 * this request are searched. Each attempt's dialog is told apart by handing the previous dialog to
 * waitForDialog. The success dialog's OK finishes the screen and returns to login.
 */
package com.galvevik.lcc.ui;

import android.app.AlertDialog;
import android.widget.EditText;

import com.galvevik.lcc.R;
import com.galvevik.lcc.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 6: the login screen's forgot-password link; the server records each request it accepts. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {
    /**
     * Resolved against the working directory; the file need not exist before the first accepted
     * request.
     */
    private static final Path RESETS = Paths.get("stubs/appserver/out/password-resets.txt");

    @Test
    public void linkSendsTheRequestAndShowsTheServersAnswer() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forgot_password_txt).performClick();
        ForgotPasswordActivity forgot = open();
        EditText user = (EditText) forgot.findViewById(R.id.edt_forgot_username);

        forgot.findViewById(R.id.btn_forgot_submit).performClick();
        assertEquals("Please enter user name or e-mail", String.valueOf(user.getError()));
        // The empty check raises only a field error; no dialog has been shown yet.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        List<String> before = resets();
        user.setText("dealer1");
        forgot.findViewById(R.id.btn_forgot_submit).performClick();
        // Null is passed because no dialog existed before this click.
        AlertDialog sent = TestSupport.waitForDialog(null);
        assertEquals(forgot.getString(R.string.forgot_password_success), TestSupport.message(sent));
        List<String> after = resets();
        // Only lines appended since the earlier read are searched, and an accepted request must
        // end with a comma and the user name.
        assertTrue(after.subList(before.size(), after.size()).stream().anyMatch(line -> line.endsWith(",dealer1")));
        TestSupport.ok(sent);
        assertTrue(forgot.isFinishing());
        TestSupport.nextStarted(LoginActivity.class);

        login.findViewById(R.id.forgot_password_txt).performClick();
        forgot = open();
        ((EditText) forgot.findViewById(R.id.edt_forgot_username)).setText("nobody@example.com");
        forgot.findViewById(R.id.btn_forgot_submit).performClick();
        // The success dialog is the one to look past; the unknown address must give the failure
        // message.
        assertEquals(forgot.getString(R.string.forgot_password_failed), TestSupport.message(TestSupport.waitForDialog(sent)));
    }

    private static ForgotPasswordActivity open() {
        return Robolectric.buildActivity(ForgotPasswordActivity.class, TestSupport.nextStarted(ForgotPasswordActivity.class)).setup().get();
    }

    private static List<String> resets() throws Exception {
        // An empty list when the file is absent, so the before and after slice also works on the
        // first run.
        return Files.exists(RESETS) ? Files.readAllLines(RESETS) : Collections.<String>emptyList();
    }
}
