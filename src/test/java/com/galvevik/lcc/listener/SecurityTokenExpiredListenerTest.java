/*
 * Checks, under Robolectric, the sign-out path that a token-expired broadcast starts. After
 * reaching a signed-in home screen, the test sends the broadcast to the app's own package and
 * drains the main looper so the receiver runs. It then builds the alert activity from the intent
 * the receiver started. Pressing the alert's OK button must finish the alert, leave both the
 * in-memory and the saved token empty, and lead to a login screen that stays open.
 */
package com.galvevik.lcc.listener;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.galvevik.lcc.R;
import com.galvevik.lcc.TestSupport;
import com.galvevik.lcc.bean.ThreadDefine;
import com.galvevik.lcc.ui.LoginActivity;
import com.galvevik.lcc.ui.SecurityTokenExpiredAlertActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 10: the broadcast the manifest registers SecurityTokenExpiredListener for. */
@RunWith(RobolectricTestRunner.class)
public class SecurityTokenExpiredListenerTest {

    @Test
    public void tokenExpiredBroadcastSignsOutThroughTheAlert() {
        // Resets the shared static token before signing in, so the outcome does not depend on what
        // an earlier test left in it.
        ThreadDefine.AUTHENTICATION_TOKEN = "";
        Application app = RuntimeEnvironment.getApplication();
        TestSupport.home("dealer1", "dealer1pw");

        // setPackage makes the broadcast go only to receivers in this app's own package.
        app.sendBroadcast(new Intent("com.galvevik.lcc.SECURITY_TOKEN_EXPIRED").setPackage(app.getPackageName()));
        // Broadcast delivery is posted to the main looper, so idling it runs the receiver before
        // the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent shown = TestSupport.nextStarted(SecurityTokenExpiredAlertActivity.class);
        // The receiver starts the alert from a non-activity context, which Android allows only
        // with FLAG_ACTIVITY_NEW_TASK.
        assertTrue((shown.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        SecurityTokenExpiredAlertActivity alert = Robolectric.buildActivity(SecurityTokenExpiredAlertActivity.class, shown).setup().get();
        assertEquals(alert.getString(R.string.token_expired), ((TextView) alert.findViewById(R.id.token_expired_txt)).getText().toString());

        alert.findViewById(R.id.btn_token_expired_ok).performClick();
        assertTrue(alert.isFinishing());
        assertEquals("", ThreadDefine.AUTHENTICATION_TOKEN);
        // The saved token must be overwritten with an empty string, not removed; a removed key
        // would return the null default and fail.
        assertEquals("", app.getSharedPreferences(ThreadDefine.SHARED_PREF_NAME, 0).getString("auth_token", null));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, TestSupport.nextStarted(LoginActivity.class)).setup().get();
        assertFalse(login.isFinishing()); // the form stays: the saved sign-in is gone
    }
}
