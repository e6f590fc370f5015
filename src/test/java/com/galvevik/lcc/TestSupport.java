package com.galvevik.lcc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.galvevik.lcc.ui.FunctionSelectorActivity;
import com.galvevik.lcc.ui.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Waits for the app's background work (AsyncTasks, the app server stand-in) and reads its dialogs. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Runs the main looper until the condition holds (background threads go on meanwhile). */
    public static void waitFor(Callable<Boolean> condition) {
        waitFor(condition, 30000);
    }

    /** As waitFor, with a time limit of its own (for work on a timer). */
    public static void waitFor(Callable<Boolean> condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting");
                }
                Thread.sleep(25);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for a dialog other than the one given to be showing, and returns it. */
    public static AlertDialog waitForDialog(final AlertDialog previous) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
                return latest != null && latest != previous && latest.isShowing();
            }
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    public static String message(AlertDialog dialog) {
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    /** Presses the dialog's button and runs what it posts. */
    public static void ok(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills the login form, ticks the terms box and presses Login; returns the login screen. */
    public static LoginActivity submitLogin(String username, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_username)).setText(username);
        ((EditText) login.findViewById(R.id.edt_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.checkedAgree)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /** The next started activity of the given class (others started before it are passed over); fails if none. */
    public static Intent nextStarted(Class<? extends Activity> type) {
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && !type.getName().equals(next.getComponent().getClassName()));
        if (next == null) {
            fail(type.getSimpleName() + " was not started");
        }
        return next;
    }

    /** Signs in and returns the home screen that the welcome dialog's OK opens. */
    public static FunctionSelectorActivity home(String username, String password) {
        signIn(username, password);
        return Robolectric.buildActivity(FunctionSelectorActivity.class, nextStarted(FunctionSelectorActivity.class)).setup().get();
    }

    /** Signs in through the login screen and presses OK on the welcome dialog. */
    public static LoginActivity signIn(String username, String password) {
        LoginActivity login = submitLogin(username, password);
        AlertDialog welcome = waitForDialog(null);
        if (!message(welcome).equals(login.getString(R.string.welcome))) {
            fail("sign-in of " + username + " showed: " + message(welcome));
        }
        ok(welcome);
        return login;
    }
}
