/*
 * Tests two properties of app start under Robolectric. The package's launch intent must resolve to
 * LoginActivity, whose four form controls must be visible after setup. Every activity the manifest
 * declares must then build and pass setup when started with one shared bundle of extras. A crash
 * during any setup fails the test with that exception.
 */
package com.galvevik.lcc;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.galvevik.lcc.ui.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherIntentOpensTheLoginForm() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.galvevik.lcc");
        // The package name is fixed here, so the check follows the manifest's launcher entry for
        // that package.
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        Activity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        // A missing view makes findViewById return null and fails with a NullPointerException
        // rather than an assertion message.
        for (int id : new int[]{R.id.edt_username, R.id.edt_password, R.id.checkedAgree, R.id.btn_login}) {
            assertEquals(View.VISIBLE, login.findViewById(id).getVisibility());
        }
    }

    @Test
    public void everyManifestActivityStartsWithItsCallersExtras() throws Exception {
        // Without GET_ACTIVITIES the activities array is null.
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("com.galvevik.lcc", PackageManager.GET_ACTIVITIES).activities;
        // Guards against an empty pass: at least 16 declared activities must be found for the loop
        // below to mean anything.
        assertTrue(activities.length >= 16);
        // One bundle serves every screen, each reading only the keys it needs; every value is a
        // String except calculator, an int.
        Bundle extras = new Bundle();
        extras.putInt("calculator", 1076);
        extras.putString("fromActivity", "login");
        extras.putString("product_category_id", "1");
        extras.putString("product_category_name", "Fixed Speed");
        extras.putString("country_code", "IND");
        extras.putString("company_name", "Acme Foundry");
        extras.putString("screen_num", "two");
        extras.putString("power_rate", "8");
        extras.putString("flow_one1", "300");
        extras.putString("annual_usage1", "4000");
        extras.putString("no_of_years", "5");
        extras.putString("operating_pressure", "7.0");
        for (ActivityInfo info : activities) {
            // info.name holds the fully qualified class name, which Class.forName loads.
            Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtras(extras);
            // info.name is the failure message, so a null activity names the screen that failed.
            assertNotNull(info.name, Robolectric.buildActivity(type, intent).setup().get());
        }
    }
}
