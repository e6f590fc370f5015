/*
 * Walks the life-cycle cost flow screen by screen: sign-in, home tile, dashboard category,
 * customer info, customer requirements, competitor choice and the report. Along the way it checks
 * each screen's validation messages and the extras passed to the next screen. Screens are reached
 * either by the real path (toCompareComp, proceed, next) or built directly with chosen extras
 * (screen), so checks and failures can be tested without a full walk. The static helpers (id,
 * text, column, money, pointAt, send) are shared with the report and chart tests. Report columns
 * are checked against rows read from the app's database through ComparisonReportSqlDAO, matched by
 * make, model and pressure.
 */
package com.galvevik.lcc.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.galvevik.lcc.R;
import com.galvevik.lcc.TestSupport;
import com.galvevik.lcc.bean.ThreadDefine;
import com.galvevik.lcc.dao.impl.ComparisonReportSqlDAO;
import com.galvevik.lcc.dto.ComparisonReportDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 20-23 from the home screen's life-cycle tile, the checks and messages they rest on, and helpers for the report tests. */
@RunWith(RobolectricTestRunner.class)
public class LccFlowTest {
    /**
     * Flow and annual usage field ids in pairs, in the order of the four flow rows. Callers fill
     * them by index, so values come as flow, hours, flow, hours.
     */
    static final int[] REQ_FIELDS = {R.id.edt_flow_one, R.id.edt_annual_usage_one, R.id.edt_flow_two, R.id.edt_annual_usage_two,
            R.id.edt_flow_three, R.id.edt_annual_usage_three, R.id.edt_flow_four, R.id.edt_annual_usage_four};
    /**
     * Id name suffixes of the three report columns, in column order.
     */
    static final String[] COLUMNS = {"one", "two", "three"};

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * getIdentifier returns 0 for an unknown name.
     */
    static int id(String name) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.galvevik.lcc");
    }

    static String text(Activity a, String idName) {
        return ((TextView) a.findViewById(id(idName))).getText().toString().trim();
    }

    static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /** Waits until the screen has started an activity of the type, then builds it from that intent. */
    static <T extends Activity> T next(final Activity from, final Class<T> type) {
        final Intent[] found = {null};
        TestSupport.waitFor(() -> {
            // Pops started intents until one for the type turns up. Intents for other types are
            // consumed and dropped, so a later next call will not see them.
            for (Intent i; found[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                found[0] = type.getName().equals(i.getComponent().getClassName()) ? i : null;
            }
            return found[0] != null;
        });
        T a = Robolectric.buildActivity(type, found[0]).setup().get();
        // Idling after setup lets work posted during creation run before the test reads the
        // screen.
        idle();
        return a;
    }

    /** Signs in (password: user name + "pw"), opens the life-cycle tile and walks to CompareComp; 5 years. */
    static CompareComp toCompareComp(String user, int category, String rate, int pressure, String... flowHours) {
        Activity home = next(TestSupport.signIn(user, user + "pw"), FunctionSelectorActivity.class);
        home.findViewById(R.id.lifecycle).performClick();
        DashboardActivity dash = next(home, DashboardActivity.class);
        ((ViewGroup) dash.findViewById(R.id.product_category_lin)).getChildAt(category).performClick();
        CustomerInfo info = next(dash, CustomerInfo.class);
        type(info, R.id.edt_company_name, "Acme Foundry");
        info.findViewById(R.id.btn_proceed).performClick();
        CustomerReq req = next(info, CustomerReq.class);
        type(req, R.id.edt_powerrate, rate);
        // Values fill REQ_FIELDS from the start, so an odd count leaves that row's hours field
        // empty.
        for (int i = 0; i < flowHours.length; i++) {
            type(req, REQ_FIELDS[i], flowHours[i]);
        }
        ((Spinner) req.findViewById(R.id.no_of_years_spin)).setSelection(4);
        ((Spinner) req.findViewById(R.id.operating_pressure_spin)).setSelection(pressure);
        req.findViewById(R.id.btn_proceed).performClick();
        return next(req, CompareComp.class);
    }

    /**
     * Ticks each given competitor box, proceeds and waits for the report type.
     */
    static <T extends Activity> T proceed(CompareComp comp, Class<T> report, int... boxes) {
        for (int box : boxes) {
            ((CheckBox) comp.findViewById(box)).setChecked(true);
        }
        comp.findViewById(R.id.btn_proceed).performClick();
        return next(comp, report);
    }

    /** Report column n shows a stored row of the make (model and pressure from its spinners), with its total and flow. */
    static ComparisonReportDTO column(Activity report, String n, String make, String currency) {
        Object model = ((Spinner) report.findViewById(id("machine_type_" + n + "_spin"))).getSelectedItem();
        Object pressure = ((Spinner) report.findViewById(id("rated_pressure_" + n + "_spin"))).getSelectedItem();
        ComparisonReportDTO row = null;
        for (ComparisonReportDTO r : new ComparisonReportSqlDAO(report).getAllComparisonReport()) {
            // When several stored rows match, the last one wins.
            if (r.getMake().equals(make) && r.getModel_no().equals(model) && r.getRated_pressure().equals(pressure)) {
                row = r;
            }
        }
        assertNotNull(make + " column shows " + model + " at " + pressure, row);
        // The shown total is the currency prefix plus the stored total run through money; a stored
        // 1234567.8 is expected as "₹ 1,234,568".
        assertEquals(currency + money(row.getTotal_lcc_cost()), text(report, "amount_value_" + n + "_txt"));
        assertEquals(row.getMax_flow() + " cfm", text(report, "flow_max_value_" + n + "_txt"));
        return row;
    }

    static String money(Object amount) {
        // Groups thousands with commas and drops decimals, rounding half to even: 2500.5 gives
        // 2,500 and 2501.5 gives 2,502. Amounts arrive as strings or floats and are parsed from
        // their text.
        return new DecimalFormat("###,###,###").format(Double.parseDouble(String.valueOf(amount)));
    }

    /** Makes the screen's own resources field answer value for the string id. */
    static void pointAt(Activity screen, final int stringId, final String value) throws Exception {
        // Replaces the screen's field by reflection with a Resources that answers value for one
        // string id and delegates every other id. getDeclaredField searches only the screen's own
        // class, so that class must declare a field named resources, or NoSuchFieldException is
        // thrown.
        final Resources real = screen.getResources();
        Field field = screen.getClass().getDeclaredField("resources");
        field.setAccessible(true);
        field.set(screen, new Resources(real.getAssets(), real.getDisplayMetrics(), real.getConfiguration()) {
            @Override
            public String getString(int id) {
                return id == stringId ? value : real.getString(id);
            }
        });
    }

    static String values(Bundle extras, String... keys) {
        StringBuilder joined = new StringBuilder();
        for (String key : keys) {
            // Joins values with |, writing null for a missing key; that is why expected strings
            // can end in null.
            joined.append(joined.length() > 0 ? "|" : "").append(extras.getString(key));
        }
        return joined.toString();
    }

    /** Presses send with the server at url; returns the dialog's message. */
    static String send(Activity screen, String url) throws Exception {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // The url is swapped before the click, so the send goes to it.
        pointAt(screen, R.string.app_url, url);
        screen.findViewById(R.id.btn_send_pdf).performClick();
        return TestSupport.message(TestSupport.waitForDialog(before));
    }

    @Test
    public void fixedSpeedOutsideUsFromTheTileToTheReport() {
        // Category 0 is fixed speed: rate 8, pressure position 0 and one flow row of 200 for 4000
        // hours.
        CompareComp comp = toCompareComp("dealer1", 0, "8", 0, "200", "4000");
        assertEquals("1|" + comp.getString(R.string.fixed_speed) + "|IND|Acme Foundry|8|200|4000|5|7.0|null",
                values(comp.getIntent().getExtras(), ThreadDefine.PRODUCT_CATEGORY_ID, ThreadDefine.PRODUCT_CATEGORY_NAME, "country_code",
                        "company_name", "power_rate", "flow_one1", "annual_usage1", "no_of_years", "operating_pressure", "flow_one2"));
        // Stored server version 1 gives no update prompt, and the box used in the US run is absent
        // outside the US.
        assertEquals("1", comp.getSharedPreferences(ThreadDefine.SHARED_PREF_NAME, 0).getString("server_version", ""));
        assertFalse(TestSupport.message(ShadowAlertDialog.getLatestAlertDialog()).contains("update"));
        assertNull(comp.findViewById(R.id.chk_sullair));

        ViewReport report = proceed(comp, ViewReport.class, R.id.chk_kaser, R.id.chk_atlas);
        // The stored makes come back in name order, while the report puts the home make in the
        // first column.
        assertEquals(Arrays.asList("comp a", "comp k", "elgi"), new ComparisonReportSqlDAO(report).findCompanyByGroup());
        column(report, "one", "elgi", "₹ ");
        assertEquals("COMP A|COMP K", text(report, "company_name_value_two_txt") + "|" + text(report, "company_name_value_three_txt"));
        column(report, "two", "comp a", "₹ ");
        column(report, "three", "comp k", "₹ ");
        assertEquals("7.0 barg", text(report, "unload_value_one_txt"));
    }

    @Test
    public void variableSpeedInUsFromTheTileToTheReport() {
        // Category 1 is variable speed, with US rate 0.08 and all four flow rows filled.
        CompareComp comp = toCompareComp("usdealer", 1, "0.08", 0, "200", "2000", "150", "2000", "100", "2000", "50", "1000");
        assertEquals("2|" + comp.getString(R.string.variable_speed) + "|US|100|150|50|1000", values(comp.getIntent().getExtras(),
                ThreadDefine.PRODUCT_CATEGORY_ID, ThreadDefine.PRODUCT_CATEGORY_NAME, "country_code", "operating_pressure",
                "flow_one2", "flow_one4", "annual_usage4"));
        assertEquals("Select Competitors \n(Minimum 1 and Maximum 2)", text(comp, "customer_info_head_txt"));
        ViewGroup makes = (ViewGroup) ((ViewGroup) comp.findViewById(R.id.competition_containter)).getChildAt(0);
        // Eleven make boxes are offered in the US.
        assertEquals(11, makes.getChildCount());

        ViewReportUSActivity report = proceed(comp, ViewReportUSActivity.class, R.id.chk_sullair, R.id.chk_kaishan);
        assertEquals(Arrays.asList("comp ks", "comp s", "elgi"), new ComparisonReportSqlDAO(report).findCompanyByGroup());
        column(report, "one", "elgi", "$ ");
        assertEquals("COMP S|COMP KS", text(report, "company_name_value_two_txt") + "|" + text(report, "company_name_value_three_txt"));
        column(report, "two", "comp s", "$ ");
        ComparisonReportDTO ks = column(report, "three", "comp ks", "$ ");
        assertEquals(12, ks.getMake_fkid());
        assertFalse(ks.getModel_rated_power().isEmpty());
        assertEquals(ks.getModel_rated_power() + "kW", text(report, "type_value_three_txt"));
        assertEquals("100 psi g", text(report, "unload_value_one_txt"));
    }

    /** The screen started as the one before it starts it, with the category and the given extras. */
    static <T extends Activity> T screen(Class<T> type, String category, String... extras) {
        // Builds the screen directly, as the previous screen would, with the category id and its
        // name. Extras come as key and value pairs, so an odd count throws
        // ArrayIndexOutOfBoundsException.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra(ThreadDefine.PRODUCT_CATEGORY_ID, category)
                .putExtra(ThreadDefine.PRODUCT_CATEGORY_NAME, RuntimeEnvironment.getApplication().getString(
                        "2".equals(category) ? R.string.variable_speed : R.string.fixed_speed));
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Presses proceed; returns the first field error shown, else the latest toast. */
    static String proceedWith(Activity a) {
        a.findViewById(R.id.btn_proceed).performClick();
        // Fields are tried in this order, and fields missing from the screen are skipped. The
        // first error found is cleared after reading, so the next press does not see a stale
        // error.
        for (int id : new int[]{R.id.edt_customer_email, R.id.edt_company_name, R.id.edt_postalcode, R.id.edt_powerrate,
                R.id.edt_flow_one, R.id.edt_annual_usage_one}) {
            EditText field = a.findViewById(id);
            if (field != null && field.getError() != null) {
                String error = field.getError().toString();
                field.setError(null);
                return error;
            }
        }
        // With no field error the latest toast is returned, which may be left over from an earlier
        // press.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void customerInfoChecksAndReset() {
        CustomerInfo info = screen(CustomerInfo.class, "1");
        type(info, R.id.edt_customer_email, "buyer@acme");
        assertEquals("Enter a valid email", proceedWith(info));
        type(info, R.id.edt_customer_email, "buyer@acme-tools.in");
        assertEquals("Enter Company Name", proceedWith(info));
        type(info, R.id.edt_company_name, "Acme Foundry");
        type(info, R.id.edt_postalcode, "1234");
        assertEquals("Enter a valid zipcode", proceedWith(info));
        // No screen is started while any check fails.
        assertNull(shadowOf(info).getNextStartedActivity());

        // outside the US a six-digit postal code is valid
        type(info, R.id.edt_postalcode, "411001");
        type(info, R.id.edt_town, "Pune");
        info.findViewById(R.id.btn_proceed).performClick();
        Intent req = shadowOf(info).getNextStartedActivity();
        assertEquals(CustomerReq.class.getName(), req.getComponent().getClassName());
        assertEquals("&Pune, 411001|buyer@acme-tools.in|1", req.getStringExtra("company_address") + "|"
                + req.getStringExtra("customer_email") + "|" + req.getStringExtra(ThreadDefine.PRODUCT_CATEGORY_ID));

        info.findViewById(R.id.btn_reset).performClick();
        for (int id : new int[]{R.id.edt_company_name, R.id.edt_customer_email, R.id.edt_town, R.id.edt_postalcode}) {
            assertEquals("", ((EditText) info.findViewById(id)).getText().toString());
        }
    }

    @Test
    public void customerRequirementChecks() {
        CustomerReq fixed = screen(CustomerReq.class, "1");
        // The fixed-speed screen hides the second flow row, and the add button adds exactly one
        // row to the container.
        assertEquals(View.INVISIBLE, fixed.findViewById(R.id.flow_two).getVisibility());
        ViewGroup added = fixed.findViewById(R.id.add_category_lin);
        int rows = added.getChildCount();
        fixed.findViewById(R.id.btn_add_flow).performClick();
        assertEquals(rows + 1, added.getChildCount());
        assertEquals(" Enter Unit Rate for Power", proceedWith(fixed));
        type(fixed, R.id.edt_powerrate, "8");
        assertEquals("Enter Flow Required", proceedWith(fixed));
        type(fixed, R.id.edt_flow_one, "29.9");
        // 29.9 is below the 30 minimum, but the missing hours are reported first; the range
        // message only shows once hours are filled.
        assertEquals("Enter Utilisation ", proceedWith(fixed));
        type(fixed, R.id.edt_annual_usage_one, "4000");
        assertEquals("Flow must be between 30 cfm to 1600 cfm", proceedWith(fixed));
        type(fixed, R.id.edt_flow_one, "300");
        // 8761 is one more than 365 × 24 = 8760 hours.
        type(fixed, R.id.edt_annual_usage_one, "8761");
        assertEquals("Annual usage exceeds yearly limit ", proceedWith(fixed));

        CustomerReq variable = screen(CustomerReq.class, "2");
        assertEquals(View.VISIBLE, variable.findViewById(R.id.flow_four).getVisibility());
        type(variable, R.id.edt_powerrate, "8");
        // Flow and hours for four rows: the third row is empty and the second row's flow of 1700
        // is out of range.
        String[] values = {"300", "4000", "1700", "1000", "", "", "200", "3000"};
        for (int i = 0; i < values.length; i++) {
            type(variable, REQ_FIELDS[i], values[i]);
        }
        assertEquals("Flow must be between 30 cfm to 1600 cfm", proceedWith(variable));
        type(variable, R.id.edt_flow_two, "100");
        type(variable, R.id.edt_annual_usage_four, "4000");
        // Each row stays under 8760 hours, but 4000 + 1000 + 4000 = 9000 is over it, while the
        // earlier 4000 + 1000 + 3000 = 8000 was not.
        assertEquals("Annual usage exceeds yearly limit ", proceedWith(variable));
        idle();
        assertNull(shadowOf(variable).getNextStartedActivity());
    }

    @Test
    public void competitorChoiceLimitsAndUpdatePrompt() {
        TestSupport.signIn("usdealer", "usdealerpw");
        RuntimeEnvironment.getApplication().getSharedPreferences(ThreadDefine.SHARED_PREF_NAME, 0).edit()
                .putString("server_version", "2").commit();
        CompareComp comp = screen(CompareComp.class, "1");
        assertEquals("Please update your APP with the latest version from Playstore. Thanks",
                TestSupport.message(ShadowAlertDialog.getLatestAlertDialog()));
        // Proceeding with no box ticked gives this message.
        assertEquals("pelase select at least 1 competitor", proceedWith(comp));
        CheckBox[] boxes = {comp.findViewById(R.id.chk_boge), comp.findViewById(R.id.chk_quincy), comp.findViewById(R.id.chk_gardner)};
        for (CheckBox box : boxes) {
            box.setChecked(true);
        }
        // The third tick is refused with a toast and that box is unticked again, leaving the first
        // two.
        assertEquals("You can select maximum 2 competitors only", ShadowToast.getTextOfLatestToast());
        assertTrue(boxes[0].isChecked() && boxes[1].isChecked() && !boxes[2].isChecked());
        // Reset clears the boxes and frees the limit, so two different boxes can then be ticked.
        comp.findViewById(R.id.btn_reset).performClick();
        assertFalse(boxes[0].isChecked() || boxes[1].isChecked());
        boxes[2].setChecked(true);
        boxes[1].setChecked(true);
        assertTrue(boxes[2].isChecked() && boxes[1].isChecked());
    }

    /** CompareComp outside the US for flow (4000 h, 5 years, 8 a kWh) at pressure: ticks the box, proceeds; returns the message. */
    static String failure(String flow, String pressure, int box, String hostCheck) throws Exception {
        // Built with the extras the requirements screen would pass, so only flow, pressure, the
        // box and the host check vary.
        CompareComp comp = screen(CompareComp.class, "1", "country_code", "IND", "company_name", "Acme", "power_rate", "8",
                "flow_one1", flow, "annual_usage1", "4000", "no_of_years", "5", "operating_pressure", pressure);
        if (hostCheck != null) {
            pointAt(comp, R.string.host_check_url, hostCheck);
        }
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        ((CheckBox) comp.findViewById(box)).setChecked(true);
        comp.findViewById(R.id.btn_proceed).performClick();
        String message = TestSupport.message(TestSupport.waitForDialog(before));
        // Drains every started intent; none may be a report screen, so a failure never moves on.
        for (Intent i; (i = shadowOf(comp).getNextStartedActivity()) != null; ) {
            assertFalse(i.getComponent().getClassName().contains("ViewReport"));
        }
        return message;
    }

    @Test
    public void comparisonFailureMessages() throws Exception {
        TestSupport.signIn("dealer1", "dealer1pw");
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // only Comp A gives 360 cfm at 10 bar g; Comp K nothing for 300 cfm at 7 bar g
        assertEquals(res.getString(R.string.no_elgi), failure("360", "10.0", R.id.chk_atlas, null));
        assertEquals(res.getString(R.string.no_compdata), failure("300", "7.0", R.id.chk_kaser, null));
        // A host check url the server does not answer gives the host failure message.
        assertEquals(res.getString(R.string.host_fail), failure("200", "7.0", R.id.chk_kaser, "http://127.0.0.1:8765/no-host-check"));
        String token = ThreadDefine.AUTHENTICATION_TOKEN;
        // An unknown token makes the data fetch fail. The real token is put back in finally
        // because the static field is shared by the rest of the class.
        ThreadDefine.AUTHENTICATION_TOKEN = "not-a-token";
        try {
            assertEquals(res.getString(R.string.fetch_data_fail), failure("200", "7.0", R.id.chk_kaser, null));
        } finally {
            ThreadDefine.AUTHENTICATION_TOKEN = token;
        }
    }
}
