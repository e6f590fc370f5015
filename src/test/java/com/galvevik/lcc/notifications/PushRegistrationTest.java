/*
 * Tests that a push registration id from the Firebase instance-id service is kept in shared
 * preferences and reaches the app server under the signed-in account. The id and a sent flag live
 * in the same preferences file. The service stores the id, and the flag stays false while there is
 * no session. Signing in, or the background sender, later sets the flag to true once the id has
 * been delivered. Each test confirms delivery by searching the server's log files for a line that
 * names the account and the id.
 */
package com.galvevik.lcc.notifications;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import com.galvevik.lcc.TestSupport;
import com.galvevik.lcc.bean.Constants;
import com.galvevik.lcc.bean.ThreadDefine;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: the registration id reaches the app server (its log names the account and the id it keeps). */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Each test starts signed out, which the first test relies on: the id must be refreshed
        // while there is no session.
        ThreadDefine.AUTHENTICATION_TOKEN = "";
        app = RuntimeEnvironment.getApplication();
        // The same preferences file the app and its services use, so the tests see the service's
        // writes directly.
        prefs = app.getSharedPreferences(ThreadDefine.SHARED_PREF_NAME, 0);
    }

    @Test
    public void anIdRefreshedBeforeSignInIsSentAtSignIn() throws Exception {
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().startCommand(0, 0);
        // The id is expected to be stored asynchronously, so the test waits for it instead of
        // reading it right after startCommand.
        TestSupport.waitFor(() -> prefs.getString(Constants.GOOGLE_ID, null) != null);
        String id = prefs.getString(Constants.GOOGLE_ID, null);
        assertEquals(FirebaseInstanceId.getInstance().getToken(), id);
        // The default of true makes a missing flag fail this check, so only an explicit false
        // passes.
        assertFalse(prefs.getBoolean(Constants.SENT_GOOGLE_ID, true)); // no session yet: kept unsent

        TestSupport.signIn("dealer1", "dealer1pw"); // the 1049 step runs before the welcome dialog
        // Here the default is false, so the check passes only if sign-in wrote true.
        assertTrue(prefs.getBoolean(Constants.SENT_GOOGLE_ID, false));
        assertTrue(serverKeeps("dealer1", id));
    }

    @Test
    public void anIdRefreshedWhileSignedInIsStoredAndSent() throws Exception {
        TestSupport.signIn("usdealer", "usdealerpw");
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().startCommand(0, 0);
        // With a session in place, the id is expected to be sent straight away, so the wait is on
        // the sent flag rather than on the stored id.
        TestSupport.waitFor(() -> prefs.getBoolean(Constants.SENT_GOOGLE_ID, false));
        String id = prefs.getString(Constants.GOOGLE_ID, null);
        assertEquals(FirebaseInstanceId.getInstance().getToken(), id);
        assertTrue(serverKeeps("usdealer", id));
    }

    /** Takes a minute: the sender's first run comes a minute after it starts. */
    @Test
    public void homeStartsTheSenderWhichRetriesAnUnsentId() throws Exception {
        TestSupport.home("dealer1", "dealer1pw");
        // Opening home is expected to start the sender service, and the captured intent is reused
        // below to build that service.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SendGoogleNotificationService.class.getName(), started.getComponent().getClassName());

        // A random id can appear in the server log only if this run sent it, so a line left by an
        // earlier run cannot make the test pass.
        String id = "unsent-" + UUID.randomUUID(); // a refreshed id whose sending failed
        // commit writes synchronously, so the service already sees the unsent id when it is
        // created on the next line.
        prefs.edit().putString(Constants.GOOGLE_ID, id).putBoolean(Constants.SENT_GOOGLE_ID, false).commit();
        Robolectric.buildService(SendGoogleNotificationService.class, started).create().startCommand(0, 0);
        // The 90-second limit covers the sender's one-minute delay before its first run, plus the
        // time it takes to send.
        TestSupport.waitFor(() -> prefs.getBoolean(Constants.SENT_GOOGLE_ID, false), 90000);
        assertTrue(serverKeeps("dealer1", id));
    }

    /** The stand-in logs "<user> reg id <id>"; its log is stubs/appserver/server.log (scripts) or /tmp/appserver.log. */
    private static boolean serverKeeps(String user, String id) throws IOException {
        // Tries each log location in turn, skips a file that does not exist, and succeeds on the
        // first log that contains the line.
        for (String log : new String[]{"stubs/appserver/server.log", "/tmp/appserver.log"}) {
            File file = new File(log);
            // For user dealer1 and id X, the text sought is "dealer1 reg id X". The whole file is
            // read as UTF-8 and searched as plain text, so a match anywhere in the file counts.
            if (file.exists() && new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains(user + " reg id " + id)) {
                return true;
            }
        }
        return false;
    }
}
