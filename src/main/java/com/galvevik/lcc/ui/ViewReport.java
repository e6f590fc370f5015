/*
 * Shows a life-cycle cost comparison of up to three compressor makes, one inflated section per
 * make, and turns the user's choices into report data. onCreate reads the competitor setup from
 * shared preferences and the run inputs from the intent extras, then posts LOAD_COMPARISON_REPORT
 * to comparisonHandler. loadData fills make, model and pressure maps and the list of report rows
 * from the DAO, then builds each section. In each section, spinners pick a row through
 * getComparisonSingleData and checkboxes add or remove costs on that row's stored totals. The
 * report buttons validate the initial costs, build the static lists in getChartData, and then
 * either open ChartCompare or run ComparisonReportTask, whose result code returns to the handler.
 */
package com.galvevik.lcc.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.galvevik.lcc.R;
import com.galvevik.lcc.bean.ThreadDefine;
import com.galvevik.lcc.dao.ComparisonReportDAO;
import com.galvevik.lcc.dao.DAOFactory;
import com.galvevik.lcc.dto.ComparisonReportDTO;
import com.galvevik.lcc.remote.RemoteWebService;
import com.galvevik.lcc.util.ConnectionDetector;
import com.galvevik.lcc.util.MaterialDialog;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the click listener for its own back, graphical and send-PDF buttons, so all three reach
 * onClick and are told apart by view id.
 */
public class ViewReport extends AppCompatActivity implements View.OnClickListener {

    /**
     * Normal and bold faces from the fonts assets, loaded once in onCreate. The bold face marks
     * headings and totals, and the normal face marks buttons. overrideFonts does not reuse these
     * and creates its own normal face for each text view it visits.
     */
    private Typeface verdanaBoldType, verdanaNormalType;
    private Bundle productInfoBundle;
    public static final String MyPREFERENCES = "MyPrefs";
    /**
     * Opened under ThreadDefine.SHARED_PREF_NAME. onCreate reads compCount, reportNo,
     * competitor_name and pdf from it. getChartData writes the entered initial prices back through
     * its editor so the sections prefill them on the next visit.
     */
    private SharedPreferences compSharePref;
    /**
     * Heading text for section two; every branch of onCreate's competitor check assigns it.
     */
    private String competitor1;
    /**
     * Heading text for section three. It keeps this empty default unless reportNo and compCount
     * are both 2, so in every other case section three shows a blank heading.
     */
    private String competitor2 = "";
    private Context context;
    /**
     * operatingPressure comes from the operating_pressure extra and is printed with a barg suffix
     * in each section's unload field. productType comes from the
     * ThreadDefine.PRODUCT_CATEGORY_NAME extra and chooses the fixed-speed or variable-speed label
     * set. Both stay empty when their extra is absent, and an empty productType matches neither
     * label set.
     */
    private String operatingPressure = "", productType = "";
    private LottieAnimationView animationView;
    /**
     * Rows for the PDF report, rebuilt on each getChartData call: entry one always, and entries
     * two and three only when their total is higher. The list is public and static, so it outlives
     * this activity after nextActivity calls finish and other classes can read it without an
     * Intent.
     */
    public static ArrayList<ComparisonReportDTO> pdfDataDtoArrayList = null;
    private Spinner machineTypeOneSpin, machineTypeTwoSpin, machineTypeThreeSpin, ratedPressureOneSpin, ratedPressureTwoSpin, ratedPressureThreeSpin;
    /**
     * One selected row per built section, in section order, filled by getChartData. It is public
     * and static like pdfDataDtoArrayList.
     */
    public static ArrayList<ComparisonReportDTO> selectedDataDtoArrayList = null;

    private MaterialDialog matDialog;
    private Resources resources;
    /**
     * Index into comparisonReportDTOArrayList of the row each section shows.
     * getComparisonSingleData stores the index on the row, and the section code copies it here.
     * The checkbox listeners read these fields when they fire, so after a spinner change they act
     * on the newly chosen row. All three start at 0, so a section whose lookup never matches works
     * on row 0.
     */
    private int comparisonReportSelOne = 0, comparisonReportSelTwo = 0, comparisonReportSelThree = 0;

    /**
     * Placeholders that each section's layout replaces. A ViewStub can be inflated only once, so
     * each setReport method must run a single time per activity.
     */
    private ViewStub reportCompanyViewOne, reportCompanyViewTwo, reportCompanyViewThree;
    private LinearLayout thirdLinear;
    private Button graphicalBtn, sendPdfBtn;
    private ImageButton backBtn;
    private CheckBox chk_coupling, chk_drive_coupling;
    private CheckBox chk_one_total_power_cost, chk_one_air_refurbishments, chk_one_compressor, chk_one_air_dryer, chk_one_air_receiver, chk_one_auto_drain, chk_one_filter, chk_one_pre_filter_element, chk_one_air_filter_element, chk_one_oil_element;
    private CheckBox chk_one_oil_filter_element, chk_one_air_oil_seperator, chk_one_valve_kits, chk_one_motor_refurbishement, chk_one_coupling, chk_one_drive_coupling, chk_one_bd_coolers1, chk_one_bd_controllers1, chk_one_bd_hose_kits1, chk_one_bd_coupling_elements1, chk_one_bd_suction_ducts1;
    private CheckBox chk_two_total_power_cost, chk_two_air_refurbishments, chk_two_compressor, chk_two_air_dryer, chk_two_air_receiver, chk_two_auto_drain, chk_two_filter, chk_two_pre_filter_element, chk_two_air_filter_element, chk_two_oil_element;
    private CheckBox chk_two_oil_filter_element, chk_two_air_oil_seperator, chk_two_valve_kits, chk_two_motor_refurbishement, chk_two_coupling, chk_two_drive_coupling, chk_two_bd_coolers2, chk_two_bd_controllers2, chk_two_bd_hose_kits2, chk_two_bd_coupling_elements2, chk_two_bd_suction_ducts2;
    private CheckBox chk_three_total_power_cost, chk_three_air_refurbishments, chk_three_compressor, chk_three_air_dryer, chk_three_air_receiver, chk_three_auto_drain, chk_three_filter, chk_three_pre_filter_element, chk_three_air_filter_element, chk_three_oil_element;
    private CheckBox chk_three_oil_filter_element, chk_three_air_oil_seperator, chk_three_valve_kits, chk_three_motor_refurbishement, chk_three_coupling, chk_three_drive_coupling, chk_three_bd_coolers3, chk_three_bd_controllers3, chk_three_bd_hose_kits3, chk_three_bd_coupling_elements3, chk_three_bd_suction_ducts3;

    private EditText edt_one_compressor, edt_one_air_dryer, edt_one_air_receiver, edt_one_auto_drain, edt_one_filter;
    private EditText edt_two_compressor, edt_two_air_dryer, edt_two_air_receiver, edt_two_auto_drain, edt_two_filter;
    private EditText edt_three_compressor, edt_three_air_dryer, edt_three_air_receiver, edt_three_auto_drain, edt_three_filter;

    private TextView typeOneTxt, typeTwoTxt, typeThreeTxt, type_one_txt, type_two_txt, type_three_txt;
    private TextView flowMaxOneTxt, flowMaxTwoTxt, flowMaxThreeTxt, rated_flow_one_txt, rated_flow_two_txt, rated_flow_three_txt;
    private TextView minFlowOneTxt, minFlowTwoTxt, minFlowThreeTxt, min_one_txt, min_two_txt, min_three_txt;
    private TextView powerFullLoadOneTxt, powerFullLoadTwoTxt, powerFullLoadThreeTxt, power_full_load_one_txt, power_full_load_two_txt, power_full_load_three_txt;
    private TextView unLoadOneTxt, unLoadTwoTxt, unLoadThreeTxt, unload_one_txt, unload_two_txt, unload_three_txt;
    private TextView effectiveUnloadOneTxt, effectiveUnloadTwoTxt, effectiveUnloadThreeTxt, effective_unload_one_txt, effective_unload_two_txt, effective_unload_three_txt;
    private TextView totalCostOneTxt, totalCostTwoTxt, totalCostThreeTxt;
    private TextView one_total_power_cost_value_txt, one_air_refurbishments_value_txt, one_pre_filter_element_value_txt, one_air_filter_element_value_txt, one_oil_value_txt, one_oil_filter_element_value_txt;
    private TextView one_air_oil_filter_element_value_txt, one_valve_kits_value_txt, one_motor_refurbishement_value_txt, one_coupling_value_txt, one_drive_coupling_value_txt;
    private TextView two_total_power_cost_value_txt, two_air_refurbishments_value_txt, two_pre_filter_element_value_txt, two_air_filter_element_value_txt, two_oil_value_txt, two_oil_filter_element_value_txt;
    private TextView two_air_oil_filter_element_value_txt, two_valve_kits_value_txt, two_motor_refurbishement_value_txt, two_coupling_value_txt, two_drive_coupling_value_txt;
    private TextView three_total_power_cost_value_txt, three_air_refurbishments_value_txt, three_pre_filter_element_value_txt, three_air_filter_element_value_txt, three_oil_value_txt, three_oil_filter_element_value_txt;
    private TextView three_air_oil_filter_element_value_txt, three_valve_kits_value_txt, three_motor_refurbishement_value_txt, three_coupling_value_txt, three_drive_coupling_value_txt;
    private TextView valve_kits_value_txt, valve1_kits_value_txt;
    private TextView bd_coolers_txt, bd_coolers1_value, bd_coolers2_value, bd_coolers3_value;
    private TextView bd_controllers_txt, bd_controllers1_value, bd_controllers2_value, bd_controllers3_value;
    private TextView bd_hose_kits_txt, bd_hose_kits1_value, bd_hose_kits2_value, bd_hose_kits3_value;
    private TextView bd_coupling_elements_txt, bd_coupling_elements1_value, bd_coupling_elements2_value, bd_coupling_elements3_value;
    private TextView bd_suction_ducts_txt, bd_suction_ducts1_value, bd_suction_ducts2_value, bd_suction_ducts3_value;

    /**
     * Every report row from the DAO, loaded in loadData and changed in place. The update methods
     * rewrite totals, getChartData zeroes unticked parts and adds derived sums, and the same
     * objects are then placed in the static lists.
     */
    private ArrayList<ComparisonReportDTO> comparisonReportDTOArrayList;
    /**
     * Make names from the DAO, reordered in loadData. Indexes 0, 1 and 2 feed sections one, two
     * and three, and the list size decides whether section three and its validation exist.
     */
    private ArrayList<String> comparisonMakeArr;

    /**
     * Maps each make name to its model numbers in DAO order; the first model becomes the section's
     * default selection.
     */
    private HashMap<String, List<String>> machineModelNoMap;
    /**
     * Maps each make name to a map from model number to rated pressures. Models whose pressure
     * list came back empty get no entry, so looking them up yields null.
     */
    private HashMap<String, HashMap<String, List<String>>> machineRatedPressureMap;
    /**
     * Groups digits in threes with commas and drops fractions; for example 1234567 becomes
     * 1,234,567.
     */
    DecimalFormat formatter = new DecimalFormat("###,###,###");
    /**
     * Initial cost amounts for section one, as strings. They are loaded from the CompressorPrice1,
     * AirDryerCost1, AirReceiverCost1, AutoDrainCost1 and FilterCost1 preferences with default "0"
     * and copied into the edit texts. The next two groups do the same for sections two and three
     * with the suffixes 2 and 3.
     */
    private String CompressorPrice1 = "0";
    private String AirDryerCost1 = "0";
    private String AirReceiverCost1 = "0";
    private String AutoDrainCost1 = "0";
    private String FilterCost1 = "0";

    private String CompressorPrice2 = "0";
    private String AirDryerCost2 = "0";
    private String AirReceiverCost2 = "0";
    private String AutoDrainCost2 = "0";
    private String FilterCost2 = "0";

    private String CompressorPrice3 = "0";
    private String AirDryerCost3 = "0";
    private String AirReceiverCost3 = "0";
    private String AutoDrainCost3 = "0";
    private String FilterCost3 = "0";

    /**
     * Text toasted when validateInitialCost returns true. Each validation call rebuilds it from
     * scratch, so this initial value shows only if validation never ran.
     */
    private String initialCostMsg = "Please enter";
    /**
     * Totals of the rows chosen in sections one, two and three, captured by getChartData. Only
     * LCC_COST3 has an initial value; the first two stay null until getChartData assigns them.
     * Entries two and three are compared against LCC_COST_ELGI.
     */
    private Float LCC_COST_ELGI, LCC_COST2, LCC_COST3 = 0.0f;

    /**
     * Sets up the screen in this order: fonts and header, competitor headings from preferences,
     * intent extras, the third column's visibility and the buttons. It then posts
     * LOAD_COMPARISON_REPORT so that loadData runs from the handler after onCreate has returned.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_report);
        // Application context, used for string lookups, adapters and toasts. The dialogs are given
        // ViewReport.this instead.
        context = getApplicationContext();
        verdanaNormalType = Typeface.createFromAsset(getAssets(), "fonts/verdana.ttf");
        verdanaBoldType = Typeface.createFromAsset(getAssets(), "fonts/verdanab.ttf");
        findViewById(R.id.toolbar);
        TextView headertxt = ((TextView) findViewById(R.id.customer_info_head_txt));
        headertxt.setText("Comparison Report");
        // The normal face is applied to the whole tree first and the header is made bold
        // afterwards, so this pass does not overwrite the bold face.
        overrideFonts(context, findViewById(R.id.fontViewGroup1));
        headertxt.setTypeface(verdanaBoldType);
        compSharePref = getSharedPreferences(ThreadDefine.SHARED_PREF_NAME,
                Context.MODE_PRIVATE);
        // compCount defaults to 0 and reportNo to 1. With nothing saved, neither of the first two
        // tests matches, so the final branch runs and shows the toast.
        int compSelectCount = compSharePref.getInt("compCount", 0);
        int reportNo = compSharePref.getInt("reportNo", 1);
        String comp1 = compSharePref.getString("competitor_name", "");
        // Three cases. Both counts at 2 label both competitors. Both at 1 label only competitor1,
        // taken from competitor_name. Any other pair labels competitor1 and toasts that the other
        // competitor has no models. competitor_name is compared with "A" ignoring case, so "a"
        // gives the A label and any other value, "" included, gives the K label.
        if (reportNo == 2 && compSelectCount == 2) {
            competitor1 = "Comp A";
            competitor2 = "Comp K";
        } else if (reportNo == 1 && compSelectCount == 1) {
            competitor1 = comp1.equalsIgnoreCase("A") ? "Comp A" : "Comp K";
        } else {
            competitor1 = comp1.equalsIgnoreCase("A") ? "Comp A" : "Comp K";
            // the competitor that was not selected has no matching models
            String second = comp1.equalsIgnoreCase("A") ? "K" : "A";
            Toast.makeText(getBaseContext(), "The Comp " + second + " does not have models for this Flow and Pressure", Toast.LENGTH_LONG).show();
        }

        // Everything below runs in one try with an empty catch. The first exception skips the rest
        // of the setup, including the message that loads the report. One such exception is a
        // missing extras Bundle, which leaves productInfoBundle null.
        try {
            resources = getResources();
            productInfoBundle = getIntent().getExtras();
            operatingPressure = productInfoBundle.getString("operating_pressure");
            // Keeps the keyboard hidden when the screen opens, and pans instead of resizing when
            // an initial cost field takes focus.
            this.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                            | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            // productType is read only when the key is present; otherwise it keeps its empty
            // default.
            if (productInfoBundle
                    .containsKey(ThreadDefine.PRODUCT_CATEGORY_NAME)) {
                productType = productInfoBundle
                        .getString(ThreadDefine.PRODUCT_CATEGORY_NAME);
            }

            // Each stub is looked up here but inflated later by setReportOne, setReportTwo or
            // setReportThree.
            reportCompanyViewOne = (ViewStub) findViewById(R.id.report_one_viewstub);
            reportCompanyViewTwo = (ViewStub) findViewById(R.id.report_two_viewstub);
            reportCompanyViewThree = (ViewStub) findViewById(R.id.report_three_viewstub);
            // The third column is shown only for reportNo 2. INVISIBLE, unlike GONE, keeps the
            // column's space in the layout.
            LinearLayout thirdLinear = (LinearLayout) findViewById(R.id.report_three_lin);
            if (reportNo == 2) {
                thirdLinear.setVisibility(View.VISIBLE);
            } else {
                thirdLinear.setVisibility(View.INVISIBLE);
            }

            overrideFonts(context, findViewById(R.id.fontViewGroup1));
            animationView = (LottieAnimationView) findViewById(R.id.animation_view);
            // The loading animation stays hidden until ComparisonReportTask shows it in
            // onPreExecute.
            animationView.setVisibility(View.INVISIBLE);
            graphicalBtn = (Button) findViewById(R.id.btn_graphical);
            graphicalBtn.setTypeface(verdanaNormalType);
            graphicalBtn.setOnClickListener(this);
            sendPdfBtn = (Button) findViewById(R.id.btn_send_pdf);
            sendPdfBtn.setTypeface(verdanaNormalType);
            // Only a saved "pdf" value equal to "NO", ignoring case, hides the send button, and
            // then the button also gets no click listener. The default "yes" shows it.
            if (compSharePref.getString("pdf", "yes").equalsIgnoreCase("NO")) {
                sendPdfBtn.setVisibility(View.INVISIBLE);
            } else {
                sendPdfBtn.setVisibility(View.VISIBLE);
                sendPdfBtn.setTypeface(verdanaNormalType);
                sendPdfBtn.setOnClickListener(this);
            }
            backBtn = (ImageButton) findViewById(R.id.btn_back);
            backBtn.setOnClickListener(this);
            // The load is posted instead of called inline, so loadData runs in a later pass of the
            // main looper after onCreate returns.
            comparisonHandler.sendEmptyMessage(ThreadDefine.LOAD_COMPARISON_REPORT);
        } catch (Exception e) {
        }
    }

    /**
     * Walks the view tree depth first. A ViewGroup recurses into each child, and any other
     * TextView, which includes buttons, edit texts and checkboxes, gets a normal face freshly
     * created from the assets. Each call has its own try, so a failure at one view is swallowed
     * there and the parent loop still visits its siblings.
     */
    private void overrideFonts(Context context, View v) {
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    overrideFonts(context, child);
                }
            } else if (v instanceof TextView) {
                ((TextView) v).setTypeface(Typeface.createFromAsset(context
                        .getAssets(), "fonts/verdana.ttf"));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Handles the three buttons by id. Both report actions validate the initial costs before
     * building any report data, and any other id is ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // Calls the superclass back handling directly, which closes this screen as the
                // system back key would.
                super.onBackPressed();
                break;
            case R.id.btn_graphical:
                // The chart opens only when validateInitialCost returns false; true shows whatever
                // text initialCostMsg holds.
                if (!validateInitialCost()) {
                    // getChartData must run before nextActivity, because it fills the static lists
                    // and saves the prices, and nextActivity finishes this activity.
                    getChartData();
                    nextActivity();
                } else {
                    Toast.makeText(context, initialCostMsg, Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.btn_send_pdf:
                if (!validateInitialCost()) {
                    // The PDF path builds the same lists, then hands REPORT_GENERATION to the
                    // handler, which checks connectivity before it starts the background task.
                    getChartData();
                    comparisonHandler.sendEmptyMessage(ThreadDefine.REPORT_GENERATION);
                } else {
                    Toast.makeText(context, initialCostMsg, Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens ChartCompare with the extras this screen received, then finishes this activity so that
     * back from the chart does not return here.
     */
    private void nextActivity() {
        Intent myIntent = new Intent(ViewReport.this, ChartCompare.class);
        myIntent.putExtras(productInfoBundle);
        startActivity(myIntent);
        finish();
    }

    /**
     * Message switch on the main thread. onCreate posts the load request, the send-PDF button
     * posts report generation, and ComparisonReportTask posts its result code here from
     * onPostExecute. Each branch either starts work or shows a one-button dialog. The callback
     * returns true for every code, so no message is passed on to the Handler's own handleMessage.
     */
    public Handler comparisonHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case ThreadDefine.LOAD_COMPARISON_REPORT:
                    // Runs loadData on the main thread, which it needs because it inflates and
                    // binds views.
                    loadData();
                    break;
                case ThreadDefine.COMPARISON_REPORT_FAIL:
                    // Hides the animation and reports a fetch failure in a dialog whose only
                    // button dismisses it.
                    animationView.setVisibility(View.GONE);
                    matDialog = new MaterialDialog(ViewReport.this);
                    matDialog.setMessage(resources.getString(R.string.fetch_data_fail)).setPositiveButton(resources.getString(R.string.ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            matDialog.dismiss();
                        }
                    }).show();
                    break;
                case ThreadDefine.COMPARISON_REPORT:
                // Both codes start the background task with the code as its parameter.
                // doInBackground acts only on REPORT_GENERATION. For COMPARISON_REPORT it returns
                // its initial result 0, which comes back here as a message with that value.
                case ThreadDefine.REPORT_GENERATION:
                    // No task starts without a connection. The user gets a dialog instead and must
                    // press the button again.
                    if (new ConnectionDetector(context).isConnectingToInternet()) {
                        ComparisonReportTask comparisonReportTask = new ComparisonReportTask();
                        comparisonReportTask.execute(msg.what);
                    } else {
                        matDialog = new MaterialDialog(ViewReport.this);
                        matDialog.setMessage(resources.getString(R.string.no_internet)).setPositiveButton(resources.getString(R.string.ok), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                matDialog.dismiss();
                            }
                        }).show();
                    }
                    break;

                // Success result from ComparisonReportTask. onPostExecute has already made the
                // animation GONE, and this branch sets it INVISIBLE before showing the success
                // dialog.
                case ThreadDefine.REPORT_GENERATION_SUCCESS:
                    animationView.setVisibility(View.INVISIBLE);
                    matDialog = new MaterialDialog(ViewReport.this);
                    matDialog.setMessage(resources.getString(R.string.report_generated_success)).setPositiveButton(resources.getString(R.string.ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            matDialog.dismiss();
                        }
                    }).show();
                    break;

                // Failure result from ComparisonReportTask, sent when sendReport returned null or
                // threw.
                case ThreadDefine.REPORT_GENERATION_FAIL:
                    animationView.setVisibility(View.INVISIBLE);
                    matDialog = new MaterialDialog(ViewReport.this);
                    matDialog.setMessage(resources.getString(R.string.report_gen_fail)).setPositiveButton(resources.getString(R.string.ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            matDialog.dismiss();
                        }
                    }).show();
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    /**
     * Builds the lookup data and then the sections. It reads the make list and moves any make with
     * a tested prefix to the front. It maps each make to its models and each model to its rated
     * pressures, and loads every report row. It then builds section one, section two, and section
     * three only when there are exactly three makes.
     */
    public void loadData() {
        try {
            comparisonReportDTOArrayList = new ArrayList<ComparisonReportDTO>();
            comparisonMakeArr = new ArrayList<String>();
            // DAOFactory supplies the DAO for ComparisonReportDTO, with this activity passed as
            // its context.
            ComparisonReportDAO comparisonReportDAO = (ComparisonReportDAO) DAOFactory
                    .createObjectDAO(this, ComparisonReportDTO.class);
            comparisonMakeArr = comparisonReportDAO.findCompanyByGroup();
            // move the ELGi make to the front of the list
            for (int companyMake = 0; companyMake < comparisonMakeArr.size(); companyMake++) {
                String make = comparisonMakeArr.get(companyMake);
                // The prefix tests are case-sensitive. Removing at index i and inserting at 0
                // shifts only the entries before i, so the loop never skips the entry after a
                // moved one. If several entries match, the last one ends up first. Example: [X, Y,
                // Z] with Z matching becomes [Z, X, Y].
                if (make.startsWith("ELG") || make.startsWith("Elgi") || make.startsWith("el")) {
                    // moved, not swapped, so the competitors keep the make order the column headings assume
                    comparisonMakeArr.add(0, comparisonMakeArr.remove(companyMake));
                }
            }
            // The DAO result replaces machineModelNoArr for each make, so the initial empty list
            // here is never put in the map.
            List<String> machineModelNoArr = new ArrayList<String>();
            machineModelNoMap = new HashMap<String, List<String>>();
            machineRatedPressureMap = new HashMap<String, HashMap<String, List<String>>>();
            for (int make = 0; make < comparisonMakeArr.size(); make++) {
                String makeNameStr = comparisonMakeArr.get(make);
                // Models are fetched once per make and pressures once per model of that make. The
                // DAO is therefore queried once for the make list, once per make and once per
                // model.
                machineModelNoArr = comparisonReportDAO.findByMachineModelNo(makeNameStr);
                machineModelNoMap.put(makeNameStr, machineModelNoArr);
                HashMap<String, List<String>> ratedPressureHashMap = new HashMap<String, List<String>>();
                for (int model = 0; model < machineModelNoArr.size(); model++) {
                    String machineModelNo = machineModelNoArr.get(model);
                    List<String> machineRatedPressureArr = comparisonReportDAO.findByRatedPressure(makeNameStr, machineModelNo);
                    // Only models with at least one pressure get an entry, so a model without
                    // pressures maps to null in the inner map.
                    if (machineRatedPressureArr.size() > 0) {
                        ratedPressureHashMap.put(machineModelNo, machineRatedPressureArr);
                    }
                }
                machineRatedPressureMap.put(makeNameStr, ratedPressureHashMap);
            }
            // The rows load after the maps, and the sections read both, so the sections must be
            // built last.
            comparisonReportDTOArrayList = comparisonReportDAO
                    .getAllComparisonReport();
            // Sections two and three read comparisonMakeArr at indexes 1 and 2. With fewer makes,
            // that read throws inside the method's own try and the section stays uninflated.
            // Section three is built only when there are exactly three makes.
            setReportOne();
            setReportTwo();
            if (comparisonMakeArr.size() == 3) {
                setReportThree();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Inflates section one for the first make and selects its first model and that model's first
     * pressure. It fills the header and part costs from the matching row, then attaches the
     * spinner, expander and checkbox listeners. Every failure is caught at the end, so the section
     * can be left partly built.
     */
    private void setReportOne(){
        try {
            // A one-element array, because the anonymous click listener may capture only
            // effectively final locals. The array reference stays final while its element changes.
            final boolean[] isExpanded = {false};
            // Report Header One View
            reportCompanyViewOne.setLayoutResource(R.layout.view_report_head_one);
            // inflate swaps the stub for the layout and returns the layout's root, so every lookup
            // below goes through convertView.
            View convertView = reportCompanyViewOne.inflate();
            // Fonts are applied after inflation so that the new section's text views get the
            // normal face.
            overrideFonts(context, findViewById(R.id.fontViewChildGroup1));
            rated_flow_one_txt = (TextView) convertView.findViewById(R.id.rated_flow_one_txt);
            min_one_txt = (TextView) convertView.findViewById(R.id.min_one_txt);
            power_full_load_one_txt = (TextView) convertView.findViewById(R.id.power_full_load_one_txt);
            unload_one_txt = (TextView) convertView.findViewById(R.id.unload_one_txt);
            type_one_txt = (TextView) convertView.findViewById(R.id.type_one_txt);
            effective_unload_one_txt = (TextView) convertView.findViewById(R.id.effective_unload_one_txt);
            TextView companyNameOneTxt = (TextView) convertView.findViewById(R.id.company_name_value_one_txt);
            totalCostOneTxt = (TextView) convertView.findViewById(R.id.amount_value_one_txt);
            flowMaxOneTxt = (TextView) convertView.findViewById(R.id.flow_max_value_one_txt);
            minFlowOneTxt = (TextView) convertView.findViewById(R.id.min_value_one_txt);
            powerFullLoadOneTxt = (TextView) convertView.findViewById(R.id.power_full_load_value_one_txt);
            unLoadOneTxt = (TextView) convertView.findViewById(R.id.unload_value_one_txt);
            typeOneTxt = (TextView) convertView.findViewById(R.id.type_value_one_txt);
            effectiveUnloadOneTxt = (TextView) convertView.findViewById(R.id.effective_unload_value_one_txt);
            machineTypeOneSpin = (Spinner) convertView.findViewById(R.id.machine_type_one_spin);
            ratedPressureOneSpin = (Spinner) convertView.findViewById(R.id.rated_pressure_one_spin);
            final ImageView indicatorOneImg = (ImageView) convertView.findViewById(R.id.indicator_right_one_img);
            final String companyMakeStr = comparisonMakeArr.get(0);
            String[] machineNoStrArr = null;
            String[] ratedPressureStrArr = null;
            String machineTypeSeleted = "", ratedPressureSelected = "";
            // The make's first model is the default. If that model has no pressure list (see
            // loadData), the inner get returns null and toArray throws. The catch at the end
            // absorbs this and leaves the section without values.
            machineNoStrArr = machineModelNoMap.get(companyMakeStr).toArray(new String[0]);
            if (machineNoStrArr != null)
                ratedPressureStrArr = machineRatedPressureMap.get(companyMakeStr).get(machineNoStrArr[0]).toArray(new String[0]);

            // Section one's heading is fixed text, while sections two and three take competitor1
            // and competitor2.
            companyNameOneTxt.setText("Acme   ");
            companyNameOneTxt.setTypeface(verdanaBoldType);
            // Both spinners start on item 0, and those first items are the values used for the row
            // lookup below.
            if (ratedPressureStrArr.length > 0) {
                ratedPressureSelected = ratedPressureStrArr[0];
                ArrayAdapter<String> machineTypeArrayAdapter = new ArrayAdapter<String>(context, R.layout.spinner_report, ratedPressureStrArr);
                ratedPressureOneSpin.setAdapter(machineTypeArrayAdapter);
            }
            if (machineNoStrArr != null && machineNoStrArr.length > 0) {
                machineTypeSeleted = machineNoStrArr[0];
                ArrayAdapter<String> machineValueArrayAdapter = new ArrayAdapter<String>(context, R.layout.spinner_report, machineNoStrArr);
                machineTypeOneSpin.setAdapter(machineValueArrayAdapter);
            }
            // Finds the row for the default model and pressure. Every value and listener below is
            // set only when a row matches.
            final ComparisonReportDTO comparisonReportDTO = getComparisonSingleData(companyMakeStr, machineTypeSeleted, ratedPressureSelected);
            if (comparisonReportDTO != null) {
                comparisonReportSelOne = comparisonReportDTO.getReportPosition();
                // The label texts depend on productType, compared ignoring case with the
                // variable_speed and fixed_speed strings. When neither matches, the layout's own
                // labels stay.
                if (productType.equalsIgnoreCase(context.getString(R.string.variable_speed))) {
                    rated_flow_one_txt.setText("Max                    Flow");
                    min_one_txt.setText("Min                    Flow");
                    power_full_load_one_txt.setText("Input Power at   Max Flow");
                    unload_one_txt.setText("Rated           Pressure");
                    type_one_txt.setText("Rated               Power");
                    effective_unload_one_txt.setText("Input Power at  Min Flow");
                }
                if (productType.equalsIgnoreCase(context.getString(R.string.fixed_speed))) {
                    rated_flow_one_txt.setText("Rated                Flow");
                    min_one_txt.setText("Zero Load         Power");
                    effective_unload_one_txt.setText("Loading");
                    power_full_load_one_txt.setText("Full Load Power");
                    unload_one_txt.setText("Rated           Pressure");
                    type_one_txt.setText("Rated               Power");
                }


                // The first total is shown raw, as stored. From the first pressure selection on,
                // getComparisonSingleOneData shows it with the rupee sign and comma grouping.
                totalCostOneTxt.setText("" + comparisonReportDTO.getTotal_lcc_cost());
                totalCostOneTxt.setTypeface(verdanaBoldType);
                flowMaxOneTxt.setText("" + comparisonReportDTO.getMax_flow());
                minFlowOneTxt.setText("" + comparisonReportDTO.getMin_flow());
                typeOneTxt.setText("" + comparisonReportDTO.getModel_rated_power());

                // Changing the model replaces the pressure list. The new row is looked up only
                // when the pressure spinner reports a selection.
                machineTypeOneSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (companyMakeStr != null) {
                            updateRatedPressureOneSpin(companyMakeStr);
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                // On a pressure selection, the defaults are restored first and only then is the
                // new row chosen. setChecked fires a checkbox listener only when the state
                // changes, and at that moment comparisonReportSelOne still names the old row. The
                // reset therefore puts the old row's costs back. Example: the old total is 900
                // after a 100 filter was unticked; the reset ticks it again and the old row
                // returns to 1000 before the index moves.
                ratedPressureOneSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (companyMakeStr != null && ratedPressureOneSpin.getSelectedItem().toString().trim() != null) {
                            setOneCheckboxes();
                            ComparisonReportDTO comparisonReport = getComparisonSingleOneData(companyMakeStr);
                            if (comparisonReport != null) {
                                comparisonReportSelOne = comparisonReport.getReportPosition();
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                // The detail panel starts hidden. The indicator image toggles it and swaps the
                // expand and collapse icons, with isExpanded holding the state between clicks.
                final LinearLayout report_child_whole_one_plus = (LinearLayout) convertView.findViewById(R.id.report_child_whole_one_plus);
                report_child_whole_one_plus.setVisibility(View.GONE);
                indicatorOneImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (isExpanded[0]) {
                            report_child_whole_one_plus.setVisibility(View.GONE);
                            isExpanded[0] = false;
                            indicatorOneImg.setImageResource(R.drawable.ic_action_expand);
                        } else {
                            indicatorOneImg.setImageResource(R.drawable.ic_action_collapse);
                            report_child_whole_one_plus.setVisibility(View.VISIBLE);
                            isExpanded[0] = true;
                        }
                    }
                });

                //view to check and get id
                chk_one_total_power_cost = (CheckBox) convertView.findViewById(R.id.chk_one_total_cost);
                chk_one_air_filter_element = (CheckBox) convertView.findViewById(R.id.chk_one_air_filter_element);
                chk_one_pre_filter_element = (CheckBox) convertView.findViewById(R.id.chk_one_pre_filter_element);
                chk_one_oil_filter_element = (CheckBox) convertView.findViewById(R.id.chk_one_oil_filter_element);
                chk_one_oil_element = (CheckBox) convertView.findViewById(R.id.chk_one_oil_element);
                chk_one_air_oil_seperator = (CheckBox) convertView.findViewById(R.id.chk_one_air_oil_separator_element);
                chk_one_valve_kits = (CheckBox) convertView.findViewById(R.id.chk_one_valve_kits);
                chk_one_air_refurbishments = (CheckBox) convertView.findViewById(R.id.chk_one_air_refurbishments);
                chk_one_motor_refurbishement = (CheckBox) convertView.findViewById(R.id.chk_one_motor_refurbishement);
                chk_one_drive_coupling = (CheckBox) convertView.findViewById(R.id.chk_one_drive_coupling);
                chk_one_bd_controllers1 = (CheckBox) convertView.findViewById(R.id.chk_one_bd_controllers1);
                chk_one_bd_coolers1 = (CheckBox) convertView.findViewById(R.id.chk_one_bd_coolers1);

                //view to access textview and get id
                one_total_power_cost_value_txt = (TextView) convertView.findViewById(R.id.total_power_cost_value_one_txt);
                one_air_filter_element_value_txt = (TextView) convertView.findViewById(R.id.air_filter_element_value_one_txt);
                one_pre_filter_element_value_txt = (TextView) convertView.findViewById(R.id.pre_filter_element_value_one_txt);
                one_oil_filter_element_value_txt = (TextView) convertView.findViewById(R.id.oil_filter_element_value_one_txt);
                one_air_oil_filter_element_value_txt = (TextView) convertView.findViewById(R.id.air_oil_filter_element_value_one_txt);
                one_oil_value_txt = (TextView) convertView.findViewById(R.id.oil_value_one_txt);
                one_valve_kits_value_txt = (TextView) convertView.findViewById(R.id.valve_kits_value_one_txt);
                one_air_refurbishments_value_txt = (TextView) convertView.findViewById(R.id.air_refurbishments_value_one_txt);
                one_motor_refurbishement_value_txt = (TextView) convertView.findViewById(R.id.motor_refurbishment_value_one_txt);
                one_drive_coupling_value_txt = (TextView) convertView.findViewById(R.id.drive_coupling_value_one_txt);
                bd_coolers1_value = (TextView) convertView.findViewById(R.id.bd_coolers1_value);
                bd_controllers1_value = (TextView) convertView.findViewById(R.id.bd_controllers1_value);

                //view to check, access textview and get id
                chk_one_compressor = (CheckBox) convertView.findViewById(R.id.chk_one_compressor);
                chk_one_air_dryer = (CheckBox) convertView.findViewById(R.id.chk_one_air_dryer);
                chk_one_auto_drain = (CheckBox) convertView.findViewById(R.id.chk_one_auto_drain);
                chk_one_air_receiver = (CheckBox) convertView.findViewById(R.id.chk_one_air_receiver);
                chk_one_filter = (CheckBox) convertView.findViewById(R.id.chk_one_filter);
                edt_one_compressor = (EditText) convertView.findViewById((R.id.edt_one_compressor));
                edt_one_air_dryer = (EditText) convertView.findViewById(R.id.edt_one_air_dryer);
                edt_one_auto_drain = (EditText) convertView.findViewById(R.id.edt_one_auto_drain);
                edt_one_air_receiver = (EditText) convertView.findViewById(R.id.edt_one_air_receiver);
                edt_one_filter = (EditText) convertView.findViewById(R.id.edt_one_filter);

                // The defaults are set before any checkbox listener is attached, so these
                // setChecked calls change no total.
                setOneCheckboxes();
                // Mode 0 is MODE_PRIVATE. These keys hold the amounts getChartData saved on an
                // earlier visit, or "0".
                SharedPreferences myPrefs = getSharedPreferences(ThreadDefine.SHARED_PREF_NAME, 0);
                CompressorPrice1 = myPrefs.getString("CompressorPrice1","0");
                AirDryerCost1 = myPrefs.getString("AirDryerCost1","0");
                AirReceiverCost1 = myPrefs.getString("AirReceiverCost1","0");
                AutoDrainCost1 = myPrefs.getString("AutoDrainCost1","0");
                FilterCost1 = myPrefs.getString("FilterCost1","0");
                edt_one_compressor.setText(CompressorPrice1);
                edt_one_air_dryer.setText(AirDryerCost1);
                edt_one_auto_drain.setText(AutoDrainCost1);
                edt_one_air_receiver.setText(AirReceiverCost1);
                edt_one_filter.setText(FilterCost1);

                // Part costs are shown here as stored strings. getComparisonSingleOneData later
                // rewrites them with grouping.
                one_total_power_cost_value_txt.setText(comparisonReportDTO.getLifecycle_power_cost());
                one_air_filter_element_value_txt.setText(comparisonReportDTO.getConsu_cost_airfilter());
                one_pre_filter_element_value_txt.setText(comparisonReportDTO.getConsu_cost_prefilter());
                one_oil_filter_element_value_txt.setText(comparisonReportDTO.getConsu_cost_oilfilter());
                one_air_oil_filter_element_value_txt.setText(comparisonReportDTO.getConsu_cost_airoilseparator());
                one_oil_value_txt.setText(comparisonReportDTO.getConsu_cost_oil());
                one_valve_kits_value_txt.setText(comparisonReportDTO.getMainte_part_valvekits());
                one_air_refurbishments_value_txt.setText(comparisonReportDTO.getHard_parts_airendreconditioning());
                one_motor_refurbishement_value_txt.setText(comparisonReportDTO.getHard_parts_motorreconditioning());
                one_drive_coupling_value_txt.setText(comparisonReportDTO.getHard_parts_drivecoupling());
                bd_coolers1_value.setText(comparisonReportDTO.getBreakdown_parts_coolers());
                bd_controllers1_value.setText(comparisonReportDTO.getBreakdown_parts_controllers());

                if (comparisonReportDTO != null) {
                    // Ticking adds the amount typed in the field to the row's total and disables
                    // the field; unticking subtracts the text again and re-enables it. The locked
                    // field keeps the subtracted amount equal to the added one. Example: a total
                    // of 900000 and a field of 50000 give 950000 on tick and 900000 on untick.
                    // Text that is not a whole number leaves the total unchanged, but the field is
                    // still locked.
                    chk_one_compressor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            try {
                                String selectedCostAmount = edt_one_compressor.getText().toString().trim();
                                updateTotalAmountValue(selectedCostAmount, comparisonReportSelOne, totalCostOneTxt, isChecked);
                                if (isChecked) {
                                    edt_one_compressor.setEnabled(false);
                                }
                                if (!isChecked) {
                                    edt_one_compressor.setEnabled(true);
                                }
                            } catch (Exception e) {

                            }


                        }
                    });

                }

                chk_one_air_dryer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            String selectedCostAmount = edt_one_air_dryer.getText().toString().trim();
                            updateTotalAmountValue(selectedCostAmount, comparisonReportSelOne, totalCostOneTxt, isChecked);
                            if (isChecked) {
                                edt_one_air_dryer.setEnabled(false);
                            }
                            if (!isChecked) {
                                edt_one_air_dryer.setEnabled(true);
                            }
                        } catch (Exception e) {

                        }
                    }
                });
                chk_one_auto_drain.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            String selectedCostAmount = edt_one_auto_drain.getText().toString().trim();
                            updateTotalAmountValue(selectedCostAmount, comparisonReportSelOne, totalCostOneTxt, isChecked);
                            if (isChecked) {
                                edt_one_auto_drain.setEnabled(false);
                            }
                            if (!isChecked) {
                                edt_one_auto_drain.setEnabled(true);
                            }
                        } catch (Exception e) {

                        }
                    }
                });
                chk_one_air_receiver.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            String selectedCostAmount = edt_one_air_receiver.getText().toString().trim();
                            updateTotalAmountValue(selectedCostAmount, comparisonReportSelOne, totalCostOneTxt, isChecked);
                            if (isChecked) {
                                edt_one_air_receiver.setEnabled(false);
                            }
                            if (!isChecked) {
                                edt_one_air_receiver.setEnabled(true);
                            }
                        } catch (Exception e) {

                        }
                    }
                });
                chk_one_filter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            String selectedCostAmount = edt_one_filter.getText().toString().trim();
                            updateTotalAmountValue(selectedCostAmount, comparisonReportSelOne, totalCostOneTxt, isChecked);
                            if (isChecked) {
                                edt_one_filter.setEnabled(false);
                            }
                            if (!isChecked) {
                                edt_one_filter.setEnabled(true);
                            }
                        } catch (Exception e) {

                        }
                    }

                });
                // Power cost changes only the total. The part checkboxes below also change the
                // row's maintenance sum.
                chk_one_total_power_cost.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            // The row is read from the list at the current index each time the box
                            // changes. The amount therefore follows a spinner change, rather than
                            // the row captured when the listener was made.
                            String selectedCostAmount = comparisonReportDTOArrayList.get(comparisonReportSelOne).getLifecycle_power_cost();
                            updateTotalAmountValue(selectedCostAmount, comparisonReportSelOne, totalCostOneTxt, isChecked);
                        } catch (Exception e) {

                        }
                    }
                });
                // Each part checkbox adds or removes that part's cost on both the row's total and
                // its maintenance sum. The remaining part and breakdown checkboxes of this section
                // follow the same pattern, each with its own getter.
                chk_one_air_filter_element.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            String selectedCostAmount = comparisonReportDTOArrayList.get(comparisonReportSelOne).getConsu_cost_airfilter();
                            updateTotalAmountValue(selectedCostAmount, comparisonReportSelOne, totalCostOneTxt, isChecked);
                            updateTotalMaintenanceValue(selectedCostAmount, comparisonReportSelOne, isChecked);
                        } catch (Exception e) {

                        }
                    }
                });
                chk_one_pre_filter_element.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            String selectedCostAmount = comparisonReportDTOArrayList.get(comparisonReportSelOne).getConsu_cost_prefilter();
                            updateTotalAmountValue(selectedCostAmount, comparisonReportSelOne, totalCostOneTxt, isChecked);
                            updateTotalMaintenanceValue(selectedCostAmount, comparisonReportSelOne, isChecked);
                        } catch (Exception e) {

                        }
                    }
                });
                chk_one_oil_filter_element.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            String selectedCostAmount = comparisonReportDTOArrayList.get(comparisonReportSelOne).getConsu_cost_oilfilter();
                            updateTotalAmountValue(selectedCostAmount, comparisonReportSelOne, totalCostOneTxt, isChecked);
                            updateTotalMaintenanceValue(selectedCostAmount, comparisonReportSelOne, isChecked);
                        } catch (Exception e) {

                        }
                    }
                });
                chk_one_oil_element.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            String selectedCostAmount = comparisonReportDTOArrayList.get(comparisonReportSelOne).getConsu_cost_oil();
                            updateTotalAmountValue(selectedCostAmount, comparisonReportSelOne, totalCostOneTxt, isChecked);
                            updateTotalMaintenanceValue(selectedCostAmount, comparisonReportSelOne, isChecked);
                        } catch (Exception e) {

                        }
                    }
                });
                chk_one_air_oil_seperator.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            String selectedCostAmount = comparisonReportDTOArrayList.get(comparisonReportSelOne).getConsu_cost_airoilseparator();
                            updateTotalAmountValue(selectedCostAmount, comparisonReportSelOne, totalCostOneTxt, isChecked);
                            updateTotalMaintenanceValue(selectedCostAmount, comparisonReportSelOne, isChecked);
                        } catch (Exception e) {

                        }
                    }
                });
                chk_one_valve_kits.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            String selectedCostAmount = comparisonReportDTOArrayList.get(comparisonReportSelOne).getMainte_part_valvekits();
                            updateTotalAmountValue(selectedCostAmount, comparisonReportSelOne, totalCostOneTxt, isChecked);
                            updateTotalMaintenanceValue(selectedCostAmount, comparisonReportSelOne, isChecked);
                        } catch (Exception e) {

                        }
                    }
                });
                chk_one_air_refurbishments.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            String selectedCostAmount = comparisonReportDTOArrayList.get(comparisonReportSelOne).getHard_parts_airendreconditioning();
                            updateTotalAmountValue(selectedCostAmount, comparisonReportSelOne, totalCostOneTxt, isChecked);
                            updateTotalMaintenanceValue(selectedCostAmount, comparisonReportSelOne, isChecked);
                        } catch (Exception e) {

                        }
                    }
                });
                chk_one_motor_refurbishement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            String selectedCostAmount = comparisonReportDTOArrayList.get(comparisonReportSelOne).getHard_parts_motorreconditioning();
                            updateTotalAmountValue(selectedCostAmount, comparisonReportSelOne, totalCostOneTxt, isChecked);
                            updateTotalMaintenanceValue(selectedCostAmount, comparisonReportSelOne, isChecked);
                        } catch (Exception e) {

                        }
                    }
                });
                chk_one_drive_coupling.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            String selectedCostAmount = comparisonReportDTOArrayList.get(comparisonReportSelOne).getHard_parts_drivecoupling();
                            updateTotalAmountValue(selectedCostAmount, comparisonReportSelOne, totalCostOneTxt, isChecked);
                            updateTotalMaintenanceValue(selectedCostAmount, comparisonReportSelOne, isChecked);
                        } catch (Exception e) {

                        }
                    }
                });
                chk_one_bd_coolers1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            String selectedCostAmount = comparisonReportDTOArrayList.get(comparisonReportSelOne).getBreakdown_parts_coolers();
                            updateTotalAmountValue(selectedCostAmount, comparisonReportSelOne, totalCostOneTxt, isChecked);
                            updateTotalMaintenanceValue(selectedCostAmount, comparisonReportSelOne, isChecked);
                        } catch (Exception e) {

                        }
                    }
                });
                chk_one_bd_controllers1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            String selectedCostAmount = comparisonReportDTOArrayList.get(comparisonReportSelOne).getBreakdown_parts_controllers();
                            updateTotalAmountValue(selectedCostAmount, comparisonReportSelOne, totalCostOneTxt, isChecked);
                            updateTotalMaintenanceValue(selectedCostAmount, comparisonReportSelOne, isChecked);
                        } catch (Exception e) {

                        }
                    }
                });



            }
        }catch (Exception e){

        }
    }

    // Default selection for the first report group
    public void setOneCheckboxes() {
        // Ticks twelve cost boxes and unticks the five initial cost boxes. Once listeners are
        // attached, each call that changes a box's state runs its listener against the row at
        // comparisonReportSelOne. This is why the pressure listener calls this method before it
        // moves the index.
        chk_one_total_power_cost.setChecked(true);
        chk_one_air_filter_element.setChecked(true);
        chk_one_pre_filter_element.setChecked(true);
        chk_one_oil_filter_element.setChecked(true);
        chk_one_oil_element.setChecked(true);
        chk_one_air_oil_seperator.setChecked(true);
        chk_one_valve_kits.setChecked(true);
        chk_one_air_refurbishments.setChecked(true);
        chk_one_motor_refurbishement.setChecked(true);
        chk_one_drive_coupling.setChecked(true);
        // The initial cost boxes start unticked, so typed prices stay out of the total until the
        // user ticks them.
        chk_one_compressor.setChecked(false);
        chk_one_air_dryer.setChecked(false);
        chk_one_auto_drain.setChecked(false);
        chk_one_air_receiver.setChecked(false);
        chk_one_filter.setChecked(false);
        chk_one_bd_controllers1.setChecked(true);
        chk_one_bd_coolers1.setChecked(true);
    }

    // Default selection for the second report group
    public void setTwoCheckboxes() {
        // The same defaults as setOneCheckboxes, for section two, whose listeners act on
        // comparisonReportSelTwo.
        chk_two_total_power_cost.setChecked(true);
        chk_two_air_filter_element.setChecked(true);
        chk_two_pre_filter_element.setChecked(true);
        chk_two_oil_filter_element.setChecked(true);
        chk_two_oil_element.setChecked(true);
        chk_two_air_oil_seperator.setChecked(true);
        chk_two_valve_kits.setChecked(true);
        chk_two_air_refurbishments.setChecked(true);
        chk_two_motor_refurbishement.setChecked(true);
        chk_two_drive_coupling.setChecked(true);
        chk_two_compressor.setChecked(false);
        chk_two_air_dryer.setChecked(false);
        chk_two_auto_drain.setChecked(false);
        chk_two_air_receiver.setChecked(false);
        chk_two_filter.setChecked(false);
        chk_two_bd_controllers2.setChecked(true);
        chk_two_bd_coolers2.setChecked(true);
    }

    // Default selection for the third report group
    public void setThreeCheckboxes() {
        // The same defaults for section three, whose listeners act on comparisonReportSelThree.
        chk_three_total_power_cost.setChecked(true);
        chk_three_air_filter_element.setChecked(true);
        chk_three_pre_filter_element.setChecked(true);
        chk_three_oil_filter_element.setChecked(true);
        chk_three_oil_element.setChecked(true);
        chk_three_air_oil_seperator.setChecked(true);
        chk_three_valve_kits.setChecked(true);
        chk_three_air_refurbishments.setChecked(true);
        chk_three_motor_refurbishement.setChecked(true);
        chk_three_drive_coupling.setChecked(true);
        chk_three_compressor.setChecked(false);
        chk_three_air_dryer.setChecked(false);
        chk_three_auto_drain.setChecked(false);
        chk_three_air_receiver.setChecked(false);
        chk_three_filter.setChecked(false);
        chk_three_bd_controllers3.setChecked(true);
        chk_three_bd_coolers3.setChecked(true);
    }

    // Builds the second comparison report section: inflates the layout, binds its views,
    // fills in values and wires up the spinners and checkboxes.
    private void setReportTwo() {
        try {
            // one-element array so the click listener can toggle the expanded state
            final boolean[] isExpanded = {false};
            // Inflating replaces the stub and returns its root; overrideFonts then gives the new
            // views the normal face.
            reportCompanyViewTwo.setLayoutResource(R.layout.view_report_head_two);
            View convertView = reportCompanyViewTwo.inflate();
            overrideFonts(context, findViewById(R.id.fontViewChildGroup2));
            TextView companyNameTwoTxt = (TextView) convertView.findViewById(R.id.company_name_value_two_txt);
            totalCostTwoTxt = (TextView) convertView.findViewById(R.id.amount_value_two_txt);

            rated_flow_two_txt = (TextView) convertView.findViewById(R.id.rated_flow_two_txt);
            min_two_txt = (TextView) convertView.findViewById(R.id.min_two_txt);
            power_full_load_two_txt = (TextView) convertView.findViewById(R.id.power_full_load_two_txt);
            unload_two_txt = (TextView) convertView.findViewById(R.id.unload_two_txt);
            type_two_txt = (TextView) convertView.findViewById(R.id.type_two_txt);
            effective_unload_two_txt = (TextView) convertView.findViewById(R.id.effective_unload_two_txt);


            flowMaxTwoTxt = (TextView) convertView.findViewById(R.id.flow_max_value_two_txt);
            minFlowTwoTxt = (TextView) convertView.findViewById(R.id.min_value_two_txt);
            powerFullLoadTwoTxt = (TextView) convertView.findViewById(R.id.power_full_load_value_two_txt);
            unLoadTwoTxt = (TextView) convertView.findViewById(R.id.unload_value_two_txt);
            typeTwoTxt = (TextView) convertView.findViewById(R.id.type_value_two_txt);
            effectiveUnloadTwoTxt = (TextView) convertView.findViewById(R.id.effective_unload_value_two_txt);

            machineTypeTwoSpin = (Spinner) convertView
                    .findViewById(R.id.machine_type_two_spin);
            ratedPressureTwoSpin = (Spinner) convertView
                    .findViewById(R.id.rated_pressure_two_spin);
            final LinearLayout report_child_whole_two_plus = (LinearLayout) convertView.findViewById(R.id.report_child_whole_two_plus);
            final ImageView indicatorTwoImg = (ImageView) convertView.findViewById(R.id.indicator_right_two_img);

            // Section two shows the second make in comparisonMakeArr. With only one make, this
            // read throws and the catch leaves the section empty.
            final String companyMakeStr = comparisonMakeArr.get(1);
            String machineTypeSeleted = "";
            String ratedPressureSelected = "";
            String[] machineNoStrArr = machineModelNoMap.get(companyMakeStr).toArray(new String[0]);
            String[] ratedPressureStrArr = null;
            // The first model's pressures seed the pressure spinner, as in section one. A model
            // missing from the inner map makes toArray throw into the final catch.
            if(machineNoStrArr!=null) {
                ratedPressureStrArr = machineRatedPressureMap
                        .get(companyMakeStr).get(machineNoStrArr[0]).toArray(new String[0]);
            }
            // The heading is competitor1 in capitals; for example "Comp x" shows as "COMP X".
            companyNameTwoTxt.setText("" + competitor1.toUpperCase());
            companyNameTwoTxt.setTypeface(verdanaBoldType);
            if (ratedPressureStrArr.length > 0) {
                ratedPressureSelected = ratedPressureStrArr[0];
                ArrayAdapter<String> machineTypeArrayAdapter = new ArrayAdapter<String>(
                        context, R.layout.spinner_report,
                        ratedPressureStrArr);
                ratedPressureTwoSpin.setAdapter(machineTypeArrayAdapter);
            }
            if (machineNoStrArr != null && machineNoStrArr.length > 0) {
                machineTypeSeleted = machineNoStrArr[0];
                ArrayAdapter<String> machineValueArrayAdapter = new ArrayAdapter<String>(
                        context, R.layout.spinner_report,
                        machineNoStrArr);
                machineTypeTwoSpin.setAdapter(machineValueArrayAdapter);
            }
            // Row lookup for the default model and pressure. Unlike in section one, the spinner
            // and expander listeners below are attached even when nothing matches.
            ComparisonReportDTO comparisonReportDTO = getComparisonSingleData(companyMakeStr, machineTypeSeleted, ratedPressureSelected);
            if (comparisonReportDTO != null) {
                comparisonReportSelTwo = comparisonReportDTO.getReportPosition();
                totalCostTwoTxt.setText("" + comparisonReportDTO.getTotal_lcc_cost());
                totalCostTwoTxt.setTypeface(verdanaBoldType);
                flowMaxTwoTxt.setText("" + comparisonReportDTO.getMax_flow() );
                minFlowTwoTxt.setText("" + comparisonReportDTO.getMin_flow() );
                typeTwoTxt.setText("" + comparisonReportDTO.getModel_rated_power());

                if (productType.equalsIgnoreCase(context.getString(R.string.variable_speed))) {
                    rated_flow_two_txt.setText("Max                    Flow");
                    min_two_txt.setText("Min                    Flow");
                    power_full_load_two_txt.setText("Input Power at   Max Flow");
                    unload_two_txt.setText("Rated           Pressure");
                    type_two_txt.setText("Rated               Power");
                    effective_unload_two_txt.setText("Input Power at  Min Flow");
                }
                if (productType.equalsIgnoreCase(context.getString(R.string.fixed_speed))) {
                    rated_flow_two_txt.setText("Rated                Flow");
                    min_two_txt.setText("Zero Load           Power");
                    effective_unload_two_txt.setText("Loading");
                    power_full_load_two_txt.setText("Full Load      Power");
                    unload_two_txt.setText("Rated           Pressure");
                    type_two_txt.setText("Rated               Power");
                }
            }
            // A model change only refreshes the pressure list; the pressure listener performs the
            // row switch.
            machineTypeTwoSpin
                    .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(
                                AdapterView<?> adapterView,
                                View itemView, int pos, long id) {
                            if (companyMakeStr != null) {

                                updateRatedPressureTwoSpin(companyMakeStr);
                            }
                        }

                        @Override
                        public void onNothingSelected(
                                AdapterView<?> adapterView) {

                        }
                    });
            // Same order as section one: restore the defaults against the old row, then look up
            // and adopt the new row.
            ratedPressureTwoSpin
                    .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(
                                AdapterView<?> adapterView,
                                View itemView, int pos, long id) {
                            if (companyMakeStr != null) {

                                String pressureSelectedStr = ratedPressureTwoSpin.getSelectedItem().toString().trim();
                                if (pressureSelectedStr != null) {
                                    setTwoCheckboxes();
                                    ComparisonReportDTO comparisonReportLocalDTO = getComparisonSingleTwoData(companyMakeStr);

                                    if (comparisonReportLocalDTO != null) {
                                        comparisonReportSelTwo = comparisonReportLocalDTO.getReportPosition();
                                    }

                                }

                            }
                        }

                        @Override
                        public void onNothingSelected(
                                AdapterView<?> adapterView) {

                        }
                    });

            // The detail panel starts hidden. The indicator toggles it, with the state kept in the
            // one-element array.
            report_child_whole_two_plus.setVisibility(View.GONE);
            indicatorTwoImg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (isExpanded[0]) {
                        report_child_whole_two_plus
                                .setVisibility(View.GONE);
                        isExpanded[0] = false;
                        indicatorTwoImg.setImageResource(R.drawable.ic_action_expand);
                    } else {
                        indicatorTwoImg.setImageResource(R.drawable.ic_action_collapse);
                        report_child_whole_two_plus
                                .setVisibility(View.VISIBLE);
                        isExpanded[0] = true;

                    }
                }
            });

            // Each box is ticked as soon as it is found, before any listener exists, so these
            // calls leave the totals untouched. setTwoCheckboxes below sets the same states again
            // and also unticks the initial cost boxes.
            chk_two_total_power_cost = (CheckBox) convertView.findViewById(R.id.chk_two_total_cost);
            chk_two_air_filter_element = (CheckBox) convertView.findViewById(R.id.chk_two_air_filter_element);
            chk_two_air_filter_element.setChecked(true);
            chk_two_pre_filter_element = (CheckBox) convertView.findViewById(R.id.chk_two_pre_filter_element);
            chk_two_pre_filter_element.setChecked(true);
            chk_two_oil_filter_element = (CheckBox) convertView.findViewById(R.id.chk_two_oil_filter_element);
            chk_two_oil_filter_element.setChecked(true);
            chk_two_oil_element = (CheckBox) convertView.findViewById(R.id.chk_two_oil_element);
            chk_two_oil_element.setChecked(true);
            chk_two_air_oil_seperator = (CheckBox) convertView.findViewById(R.id.chk_two_air_oil_separator_element);
            chk_two_air_oil_seperator.setChecked(true);
            chk_two_valve_kits = (CheckBox) convertView.findViewById(R.id.chk_two_valve_kits);
            chk_two_valve_kits.setChecked(true);
            chk_two_air_refurbishments = (CheckBox) convertView.findViewById(R.id.chk_two_air_refurbishments);
            chk_two_air_refurbishments.setChecked(true);
            chk_two_motor_refurbishement = (CheckBox) convertView.findViewById(R.id.chk_two_motor_refurbishement);
            chk_two_motor_refurbishement.setChecked(true);
            chk_two_drive_coupling = (CheckBox) convertView.findViewById(R.id.chk_two_drive_coupling);
            chk_two_drive_coupling.setChecked(true);
            chk_two_bd_controllers2 = (CheckBox) convertView.findViewById(R.id.chk_two_bd_controllers2);
            chk_two_bd_controllers2.setChecked(true);
            chk_two_bd_coolers2 = (CheckBox) convertView.findViewById(R.id.chk_two_bd_coolers2);
            chk_two_bd_coolers2.setChecked(true);

            two_total_power_cost_value_txt = (TextView) convertView.findViewById(R.id.total_power_cost_value_two_txt);
            two_air_filter_element_value_txt = (TextView) convertView.findViewById(R.id.air_filter_element_value_two_txt);
            two_pre_filter_element_value_txt = (TextView) convertView.findViewById(R.id.pre_filter_element_value_two_txt);
            two_oil_filter_element_value_txt = (TextView) convertView.findViewById(R.id.oil_filter_element_value_two_txt);
            two_air_oil_filter_element_value_txt = (TextView) convertView.findViewById(R.id.air_oil_filter_element_value_two_txt);
            two_oil_value_txt = (TextView) convertView.findViewById(R.id.oil_value_two_txt);
            two_valve_kits_value_txt = (TextView) convertView.findViewById(R.id.valve_kits_value_two_txt);
            two_air_refurbishments_value_txt = (TextView) convertView.findViewById(R.id.air_refurbishments_value_two_txt);
            two_motor_refurbishement_value_txt = (TextView) convertView.findViewById(R.id.motor_refurbishment_value_two_txt);
            two_drive_coupling_value_txt = (TextView) convertView.findViewById(R.id.drive_coupling_value_two_txt);
            bd_coolers2_value = (TextView) convertView.findViewById(R.id.bd_coolers2_value);
            bd_controllers2_value = (TextView) convertView.findViewById(R.id.bd_controllers2_value);

            chk_two_compressor = (CheckBox) convertView.findViewById(R.id.chk_two_compressor);
            chk_two_air_dryer = (CheckBox) convertView.findViewById(R.id.chk_two_air_dryer);
            chk_two_auto_drain = (CheckBox) convertView.findViewById(R.id.chk_two_auto_drain);
            chk_two_air_receiver = (CheckBox) convertView.findViewById(R.id.chk_two_air_receiver);
            chk_two_filter = (CheckBox) convertView.findViewById(R.id.chk_two_filter);
            edt_two_compressor = (EditText) convertView.findViewById(R.id.edt_two_compressor);
            edt_two_air_dryer = (EditText) convertView.findViewById(R.id.edt_two_air_dryer);
            edt_two_auto_drain = (EditText) convertView.findViewById(R.id.edt_two_auto_drain);
            edt_two_air_receiver = (EditText) convertView.findViewById(R.id.edt_two_air_receiver);
            edt_two_filter = (EditText) convertView.findViewById(R.id.edt_two_filter);
            setTwoCheckboxes();
            // Saved amounts for section two, stored by getChartData under keys ending in 2.
            SharedPreferences myPrefs = getSharedPreferences(ThreadDefine.SHARED_PREF_NAME, 0);
            CompressorPrice2 = myPrefs.getString("CompressorPrice2", "0");
            AirDryerCost2 = myPrefs.getString("AirDryerCost2", "0");
            AirReceiverCost2 = myPrefs.getString("AirReceiverCost2", "0");
            AutoDrainCost2 = myPrefs.getString("AutoDrainCost2", "0");
            FilterCost2 = myPrefs.getString("FilterCost2", "0");
            edt_two_compressor.setText(CompressorPrice2);
            edt_two_air_dryer.setText(AirDryerCost2);
            edt_two_auto_drain.setText(AutoDrainCost2);
            edt_two_air_receiver.setText(AirReceiverCost2);
            edt_two_filter.setText(FilterCost2);
            // The values and every checkbox listener are set only when the default lookup found a
            // row. Without a match, toggling the boxes does nothing.
            if (comparisonReportDTO != null) {
                two_total_power_cost_value_txt.setText(comparisonReportDTO.getLifecycle_power_cost());
                two_air_filter_element_value_txt.setText(comparisonReportDTO.getConsu_cost_airfilter());
                two_pre_filter_element_value_txt.setText(comparisonReportDTO.getConsu_cost_prefilter());
                two_oil_filter_element_value_txt.setText(comparisonReportDTO.getConsu_cost_oilfilter());
                two_air_oil_filter_element_value_txt.setText(comparisonReportDTO.getConsu_cost_airoilseparator());
                two_oil_value_txt.setText(comparisonReportDTO.getConsu_cost_oil());
                two_valve_kits_value_txt.setText(comparisonReportDTO.getMainte_part_valvekits());
                two_air_refurbishments_value_txt.setText(comparisonReportDTO.getHard_parts_airendreconditioning());
                two_motor_refurbishement_value_txt.setText(comparisonReportDTO.getHard_parts_motorreconditioning());
                two_drive_coupling_value_txt.setText(comparisonReportDTO.getHard_parts_drivecoupling());
                bd_coolers2_value.setText(comparisonReportDTO.getBreakdown_parts_coolers());
                bd_controllers2_value.setText(comparisonReportDTO.getBreakdown_parts_controllers());

                // Same tick-to-add, untick-to-subtract and field-locking behaviour as section one,
                // acting on comparisonReportSelTwo and totalCostTwoTxt.
                chk_two_compressor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            String cost = edt_two_compressor.getText().toString().trim();
                            updateTotalAmountValue(cost, comparisonReportSelTwo, totalCostTwoTxt, isChecked);
                            if (isChecked) {
                                edt_two_compressor.setEnabled(false);
                            }
                            if (!isChecked) {
                                edt_two_compressor.setEnabled(true);
                            }
                        } catch ( Exception ex ){
                        }
                    }
                });
                chk_two_air_dryer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            String cost = edt_two_air_dryer.getText().toString().trim();
                            updateTotalAmountValue(cost, comparisonReportSelTwo, totalCostTwoTxt, isChecked);
                            if (isChecked) {
                                edt_two_air_dryer.setEnabled(false);
                            }
                            if (!isChecked) {
                                edt_two_air_dryer.setEnabled(true);
                            }
                        } catch ( Exception ex ){
                        }
                    }
                });
                chk_two_auto_drain.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            String cost = edt_two_auto_drain.getText().toString().trim();
                            updateTotalAmountValue(cost, comparisonReportSelTwo, totalCostTwoTxt, isChecked);
                            if (isChecked) {
                                edt_two_auto_drain.setEnabled(false);
                            }
                            if (!isChecked) {
                                edt_two_auto_drain.setEnabled(true);
                            }
                        } catch ( Exception ex ){
                        }
                    }
                });
                chk_two_air_receiver.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            String cost = edt_two_air_receiver.getText().toString().trim();
                            updateTotalAmountValue(cost, comparisonReportSelTwo, totalCostTwoTxt, isChecked);
                            if (isChecked) {
                                edt_two_air_receiver.setEnabled(false);
                            }
                            if (!isChecked) {
                                edt_two_air_receiver.setEnabled(true);
                            }
                        } catch ( Exception ex ){
                        }
                    }
                });
                chk_two_filter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            String cost = edt_two_filter.getText().toString().trim();
                            updateTotalAmountValue(cost, comparisonReportSelTwo, totalCostTwoTxt, isChecked);
                            if (isChecked) {
                                edt_two_filter.setEnabled(false);
                            }
                            if (!isChecked) {
                                edt_two_filter.setEnabled(true);
                            }
                        } catch ( Exception ex ){
                        }
                    }
                });
                // Power cost affects only the total, as in section one.
                chk_two_total_power_cost
                        .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                            @Override
                            public void onCheckedChanged(
                                    CompoundButton buttonView,
                                    boolean isChecked) {
                                try {
                                    String cost = comparisonReportDTOArrayList.get(comparisonReportSelTwo).getLifecycle_power_cost();
                                    updateTotalAmountValue(cost, comparisonReportSelTwo, totalCostTwoTxt, isChecked);

                                } catch ( Exception ex ){
                                }
                            }
                        });
                //filter
                chk_two_air_filter_element
                        .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(
                                    CompoundButton buttonView,
                                    boolean isChecked) {
                                try {
                                    // Reads the current row's air filter cost when the box changes
                                    // and applies it to both the total and the maintenance sum.
                                    // The part listeners that follow differ only in their getter.
                                    String cost = comparisonReportDTOArrayList.get(comparisonReportSelTwo).getConsu_cost_airfilter();
                                    updateTotalAmountValue(cost, comparisonReportSelTwo, totalCostTwoTxt, isChecked);
                                    updateTotalMaintenanceValue(cost, comparisonReportSelTwo, isChecked);
                                } catch ( Exception ex ){
                                }
                            }
                        });
                //prefilter
                chk_two_pre_filter_element
                        .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                            @Override
                            public void onCheckedChanged(
                                    CompoundButton buttonView,
                                    boolean isChecked) {
                                try {
                                    String cost = comparisonReportDTOArrayList.get(comparisonReportSelTwo).getConsu_cost_prefilter();
                                    updateTotalAmountValue(cost, comparisonReportSelTwo, totalCostTwoTxt, isChecked);
                                    updateTotalMaintenanceValue(cost, comparisonReportSelTwo, isChecked);
                                } catch ( Exception ex ){
                                }
                            }
                        });
                //oil filter
                chk_two_oil_filter_element
                        .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                            @Override
                            public void onCheckedChanged(
                                    CompoundButton buttonView,
                                    boolean isChecked) {
                                try {
                                    String cost = comparisonReportDTOArrayList.get(comparisonReportSelTwo).getConsu_cost_oilfilter();
                                    updateTotalAmountValue(cost, comparisonReportSelTwo, totalCostTwoTxt, isChecked);
                                    updateTotalMaintenanceValue(cost, comparisonReportSelTwo, isChecked);
                                } catch ( Exception ex ){
                                }
                            }
                        });
                //oil
                chk_two_oil_element.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(
                            CompoundButton buttonView,
                            boolean isChecked) {
                        try {
                            String cost = comparisonReportDTOArrayList.get(comparisonReportSelTwo).getConsu_cost_oil();
                            updateTotalAmountValue(cost, comparisonReportSelTwo, totalCostTwoTxt, isChecked);
                            updateTotalMaintenanceValue(cost, comparisonReportSelTwo, isChecked);
                        } catch ( Exception ex ){
                        }
                    }
                });
                //air oil seperator
                chk_two_air_oil_seperator
                        .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                            @Override
                            public void onCheckedChanged(
                                    CompoundButton buttonView,
                                    boolean isChecked) {
                                try {
                                    String cost = comparisonReportDTOArrayList.get(comparisonReportSelTwo).getConsu_cost_airoilseparator();
                                    updateTotalAmountValue(cost, comparisonReportSelTwo, totalCostTwoTxt, isChecked);
                                    updateTotalMaintenanceValue(cost, comparisonReportSelTwo, isChecked);
                                } catch ( Exception ex ){
                                }
                            }
                        });

                //valve kits
                chk_two_valve_kits
                        .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                            @Override
                            public void onCheckedChanged(
                                    CompoundButton buttonView,
                                    boolean isChecked) {
                                try {
                                    String cost = comparisonReportDTOArrayList.get(comparisonReportSelTwo).getMainte_part_valvekits();
                                    updateTotalAmountValue(cost, comparisonReportSelTwo, totalCostTwoTxt, isChecked);
                                    updateTotalMaintenanceValue(cost, comparisonReportSelTwo, isChecked);
                                } catch ( Exception ex ){
                                }
                            }
                        });

                //air refurbishments
                chk_two_air_refurbishments
                        .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                            @Override
                            public void onCheckedChanged(
                                    CompoundButton buttonView,
                                    boolean isChecked) {
                                try {
                                    String cost = comparisonReportDTOArrayList.get(comparisonReportSelTwo).getHard_parts_airendreconditioning();
                                    updateTotalAmountValue(cost, comparisonReportSelTwo, totalCostTwoTxt, isChecked);
                                    updateTotalMaintenanceValue(cost, comparisonReportSelTwo, isChecked);
                                } catch ( Exception ex ){
                                }
                            }
                        });

                //motor refurbishment
                chk_two_motor_refurbishement
                        .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                            @Override
                            public void onCheckedChanged(
                                    CompoundButton buttonView,
                                    boolean isChecked) {
                                try {
                                    String cost = comparisonReportDTOArrayList.get(comparisonReportSelTwo).getHard_parts_motorreconditioning();
                                    updateTotalAmountValue(cost, comparisonReportSelTwo, totalCostTwoTxt, isChecked);
                                    updateTotalMaintenanceValue(cost, comparisonReportSelTwo, isChecked);
                                } catch ( Exception ex ){
                                }
                            }
                        });

                //drive coupling
                chk_two_drive_coupling
                        .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                            @Override
                            public void onCheckedChanged(
                                    CompoundButton buttonView,
                                    boolean isChecked) {
                                try {
                                    String cost = comparisonReportDTOArrayList.get(comparisonReportSelTwo).getHard_parts_drivecoupling();
                                    updateTotalAmountValue(cost, comparisonReportSelTwo, totalCostTwoTxt, isChecked);
                                    updateTotalMaintenanceValue(cost, comparisonReportSelTwo, isChecked);
                                } catch ( Exception ex ){
                                }
                            }
                        });

                //breakdown coolers
                chk_two_bd_coolers2
                        .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                            @Override
                            public void onCheckedChanged(
                                    CompoundButton buttonView,
                                    boolean isChecked) {
                                try {
                                    String cost = comparisonReportDTOArrayList.get(comparisonReportSelTwo).getBreakdown_parts_coolers();
                                    updateTotalAmountValue(cost, comparisonReportSelTwo, totalCostTwoTxt, isChecked);
                                    updateTotalMaintenanceValue(cost, comparisonReportSelTwo, isChecked);
                                } catch ( Exception ex ){
                                }
                            }
                        });

                //breakdown controllers
                chk_two_bd_controllers2
                        .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                            @Override
                            public void onCheckedChanged(
                                    CompoundButton buttonView,
                                    boolean isChecked) {
                                try {
                                    String cost = comparisonReportDTOArrayList.get(comparisonReportSelTwo).getBreakdown_parts_controllers();
                                    updateTotalAmountValue(cost, comparisonReportSelTwo, totalCostTwoTxt, isChecked);
                                    updateTotalMaintenanceValue(cost, comparisonReportSelTwo, isChecked);
                                } catch ( Exception ex ){
                                }
                            }
                        });
            }

        } catch (Exception ex) {
        }
    }

    /**
     * Builds section three for the third make the way section two is built, with competitor2 as
     * its heading. loadData calls it only when there are exactly three makes.
     */
    private void setReportThree() {
        try {
            final boolean isExpanded[] = {false};
            reportCompanyViewThree.setLayoutResource(R.layout.view_report_head_three);
            View convertView = reportCompanyViewThree.inflate();
            overrideFonts(context, findViewById(R.id.fontViewChildGroup3));
            final TextView companyNameThreeTxt = (TextView) convertView.findViewById(R.id.company_name_value_three_txt);
            totalCostThreeTxt = (TextView) convertView.findViewById(R.id.amount_value_three_txt);
            rated_flow_three_txt = (TextView) convertView.findViewById(R.id.rated_flow_three_txt);
            min_three_txt = (TextView) convertView.findViewById(R.id.min_three_txt);
            power_full_load_three_txt = (TextView) convertView.findViewById(R.id.power_full_load_three_txt);
            unload_three_txt = (TextView) convertView.findViewById(R.id.unload_three_txt);
            type_three_txt = (TextView) convertView.findViewById(R.id.type_three_txt);
            effective_unload_three_txt = (TextView) convertView.findViewById(R.id.effective_unload_three_txt);
            flowMaxThreeTxt = (TextView) convertView.findViewById(R.id.flow_max_value_three_txt);
            minFlowThreeTxt = (TextView) convertView.findViewById(R.id.min_value_three_txt);
            powerFullLoadThreeTxt = (TextView) convertView.findViewById(R.id.power_full_load_value_three_txt);
            unLoadThreeTxt = (TextView) convertView.findViewById(R.id.unload_value_three_txt);
            typeThreeTxt = (TextView) convertView.findViewById(R.id.type_value_three_txt);
            effectiveUnloadThreeTxt = (TextView) convertView.findViewById(R.id.effective_unload_value_three_txt);
            machineTypeThreeSpin = (Spinner) convertView.findViewById(R.id.machine_type_three_spin);
            ratedPressureThreeSpin = (Spinner) convertView.findViewById(R.id.rated_pressure_three_spin);
            final ImageView indicatorThreeImg = (ImageView) convertView.findViewById(R.id.indicator_right_three_img);

            // The third make; the caller ensures the list has three entries.
            final String companyMakeStr = comparisonMakeArr.get(2);
            String machineTypeSeleted = "";
            String ratedPressureSelected = "";
            String machineNoStrArr[] = machineModelNoMap.get(companyMakeStr).toArray(new String[0]);
            String[] ratedPressureStrArr = null;
            if (machineNoStrArr != null) {
                ratedPressureStrArr = machineRatedPressureMap.get(companyMakeStr).get(machineNoStrArr[0]).toArray(new String[0]);
            }

            // competitor2 is empty unless onCreate found two competitors, which leaves this
            // heading blank.
            companyNameThreeTxt.setText(competitor2.toUpperCase() + "");
            companyNameThreeTxt.setTypeface(verdanaBoldType);
            if (ratedPressureStrArr.length > 0) {
                ratedPressureSelected = ratedPressureStrArr[0];
                ArrayAdapter<String> machineTypeArrayAdapter = new ArrayAdapter<String>(context, R.layout.spinner_report, ratedPressureStrArr);
                ratedPressureThreeSpin.setAdapter(machineTypeArrayAdapter);
            }
            if (machineNoStrArr != null) {
                if (machineNoStrArr.length > 0) {
                    machineTypeSeleted = machineNoStrArr[0];
                    ArrayAdapter<String> machineValueArrayAdapter = new ArrayAdapter<String>(context, R.layout.spinner_report, machineNoStrArr);
                    machineTypeThreeSpin.setAdapter(machineValueArrayAdapter);
                }
            }

            // Default row lookup. Only the index and total are set inside this check; the labels
            // and spinner listeners further down do not depend on it.
            ComparisonReportDTO comparisonReportDTO = getComparisonSingleData(companyMakeStr, machineTypeSeleted, ratedPressureSelected);
            if (comparisonReportDTO != null) {
                comparisonReportSelThree = comparisonReportDTO.getReportPosition();
                DecimalFormat formatter = new DecimalFormat("###,###,###");
                totalCostThreeTxt.setTypeface(verdanaBoldType);
                // The total passes through Float before concatenation, so "1234567" shows as
                // "1234567.0". Larger values such as "12345678" show in exponent form as
                // "1.2345678E7". Text that is not a number throws here, and the catch skips the
                // rest of the section.
                totalCostThreeTxt.setText("" + Float.parseFloat(comparisonReportDTO.getTotal_lcc_cost()));
            }

            //For General Condition
            if (productType.equalsIgnoreCase(context.getString(R.string.variable_speed))) {
                rated_flow_three_txt.setText("Max                   Flow");
                min_three_txt.setText("Min                   Flow");
                power_full_load_three_txt.setText("Input Power at   Max Flow");
                unload_three_txt.setText("Rated           Pressure");
                type_three_txt.setText("Rated               Power");
                effective_unload_three_txt.setText("Input Power at  Min Flow");
            }

            if (productType.equalsIgnoreCase(context.getString(R.string.fixed_speed))) {
                rated_flow_three_txt.setText("Rated                 Flow");
                min_three_txt.setText("Zero Load            Power");
                effective_unload_three_txt.setText("Loading");
                power_full_load_three_txt.setText("Full Load Power");
                unload_three_txt.setText("Rated           Pressure");
                type_three_txt.setText("Rated               Power");
            }
            // A model change refreshes the pressure list; the row switch waits for the pressure
            // spinner.
            machineTypeThreeSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                           long id) {
                    if (companyMakeStr != null) {
                        updateRatedPressureThreeSpin(companyMakeStr);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    // Do nothing
                }
            });
            // Same reset-then-switch order as the other sections, acting on
            // comparisonReportSelThree.
            ratedPressureThreeSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                           long id) {
                    if (companyMakeStr != null && ratedPressureThreeSpin.getSelectedItem().toString().trim() != null) {
                        setThreeCheckboxes();
                        ComparisonReportDTO comparisonReport = getComparisonSingleThreeData(companyMakeStr);
                        if (comparisonReport != null) {
                            comparisonReportSelThree = comparisonReport.getReportPosition();
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    // Do nothing
                }
            });
            final LinearLayout report_child_whole_three_plus = (LinearLayout) convertView.findViewById(R.id.report_child_whole_three_plus);
            report_child_whole_three_plus.setVisibility(View.GONE);
            indicatorThreeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (isExpanded[0]) {
                        report_child_whole_three_plus.setVisibility(View.GONE);
                        isExpanded[0] = false;
                        indicatorThreeImg.setImageResource(R.drawable.ic_action_expand);
                    } else {
                        indicatorThreeImg.setImageResource(R.drawable.ic_action_collapse);
                        report_child_whole_three_plus.setVisibility(View.VISIBLE);
                        isExpanded[0] = true;
                    }
                }
            });
            chk_three_total_power_cost = (CheckBox) convertView.findViewById(R.id.chk_three_total_cost);

            // Ticked on lookup, before any listener exists; setThreeCheckboxes below sets the same
            // states again.
            chk_three_air_filter_element = (CheckBox) convertView.findViewById(R.id.chk_three_air_filter_element);
            chk_three_air_filter_element.setChecked(true);

            chk_three_pre_filter_element = (CheckBox) convertView.findViewById(R.id.chk_three_pre_filter_element);
            chk_three_pre_filter_element.setChecked(true);
            chk_three_oil_filter_element = (CheckBox) convertView.findViewById(R.id.chk_three_oil_filter_element);
            chk_three_oil_filter_element.setChecked(true);

            chk_three_oil_element = (CheckBox) convertView.findViewById(R.id.chk_three_oil_element);
            chk_three_oil_element.setChecked(true);
            chk_three_air_oil_seperator = (CheckBox) convertView.findViewById(R.id.chk_three_air_oil_separator_element);
            chk_three_air_oil_seperator.setChecked(true);

            chk_three_valve_kits = (CheckBox) convertView.findViewById(R.id.chk_three_valve_kits);
            chk_three_valve_kits.setChecked(true);
            chk_three_air_refurbishments = (CheckBox) convertView.findViewById(R.id.chk_three_air_refurbishments);
            chk_three_air_refurbishments.setChecked(true);
            chk_three_motor_refurbishement = (CheckBox) convertView.findViewById(R.id.chk_three_motor_refurbishement);
            chk_three_motor_refurbishement.setChecked(true);
            chk_three_drive_coupling = (CheckBox) convertView.findViewById(R.id.chk_three_drive_coupling);
            chk_three_drive_coupling.setChecked(true);

            chk_three_bd_controllers3 = (CheckBox) convertView.findViewById(R.id.chk_three_bd_controllers3);
            chk_three_bd_coolers3 = (CheckBox) convertView.findViewById(R.id.chk_three_bd_coolers3);
            chk_three_bd_controllers3.setChecked(true);
            chk_three_bd_coolers3.setChecked(true);

            three_total_power_cost_value_txt = (TextView) convertView.findViewById(R.id.total_power_cost_value_three_txt);
            three_air_filter_element_value_txt = (TextView) convertView.findViewById(R.id.air_filter_element_value_three_txt);
            three_pre_filter_element_value_txt = (TextView) convertView.findViewById(R.id.pre_filter_element_value_three_txt);
            three_oil_filter_element_value_txt = (TextView) convertView.findViewById(R.id.oil_filter_element_value_three_txt);
            three_air_oil_filter_element_value_txt = (TextView) convertView.findViewById(R.id.air_oil_filter_element_value_three_txt);
            three_oil_value_txt = (TextView) convertView.findViewById(R.id.oil_value_three_txt);
            three_valve_kits_value_txt = (TextView) convertView.findViewById(R.id.valve_kits_value_three_txt);
            three_air_refurbishments_value_txt = (TextView) convertView.findViewById(R.id.air_refurbishments_value_three_txt);
            three_motor_refurbishement_value_txt = (TextView) convertView.findViewById(R.id.motor_refurbishment_value_three_txt);
            three_drive_coupling_value_txt = (TextView) convertView.findViewById(R.id.drive_coupling_value_three_txt);
            bd_coolers3_value = (TextView) convertView.findViewById(R.id.bd_coolers3_value);
            bd_controllers3_value = (TextView) convertView.findViewById(R.id.bd_controllers3_value);

            chk_three_compressor = (CheckBox) convertView.findViewById(R.id.chk_three_compressor);
            chk_three_air_dryer = (CheckBox) convertView.findViewById(R.id.chk_three_air_dryer);
            chk_three_auto_drain = (CheckBox) convertView.findViewById(R.id.chk_three_auto_drain);
            chk_three_air_receiver = (CheckBox) convertView.findViewById(R.id.chk_three_air_receiver);
            chk_three_filter = (CheckBox) convertView.findViewById(R.id.chk_three_filter);

            edt_three_compressor = (EditText) convertView.findViewById(R.id.edt_three_compressor);
            edt_three_air_dryer = (EditText) convertView.findViewById(R.id.edt_three_air_dryer);
            edt_three_auto_drain = (EditText) convertView.findViewById(R.id.edt_three_auto_drain);
            edt_three_air_receiver = (EditText) convertView.findViewById(R.id.edt_three_air_receiver);
            edt_three_filter = (EditText) convertView.findViewById(R.id.edt_three_filter);

            setThreeCheckboxes();

            // Saved amounts for section three under keys ending in 3. MODE_PRIVATE here is the
            // same mode as the 0 passed in the other sections.
            SharedPreferences myPrefs = this.getSharedPreferences(ThreadDefine.SHARED_PREF_NAME, MODE_PRIVATE);
            CompressorPrice3 = myPrefs.getString("CompressorPrice3", "0");
            AirDryerCost3 = myPrefs.getString("AirDryerCost3", "0");
            AirReceiverCost3 = myPrefs.getString("AirReceiverCost3", "0");
            AutoDrainCost3 = myPrefs.getString("AutoDrainCost3", "0");
            FilterCost3 = myPrefs.getString("FilterCost3", "0");

            edt_three_compressor.setText(CompressorPrice3);
            edt_three_air_dryer.setText(AirDryerCost3);
            edt_three_auto_drain.setText(AutoDrainCost3);
            edt_three_air_receiver.setText(AirReceiverCost3);
            edt_three_filter.setText(FilterCost3);

            // The values and checkbox listeners need a matched row, as in section two.
            if (comparisonReportDTO != null) {
                three_total_power_cost_value_txt.setText(comparisonReportDTO.getLifecycle_power_cost());
                three_air_filter_element_value_txt.setText(comparisonReportDTO.getConsu_cost_airfilter());
                three_pre_filter_element_value_txt.setText(comparisonReportDTO.getConsu_cost_prefilter());
                three_oil_filter_element_value_txt.setText(comparisonReportDTO.getConsu_cost_oilfilter());
                three_air_oil_filter_element_value_txt.setText(comparisonReportDTO.getConsu_cost_airoilseparator());
                three_oil_value_txt.setText(comparisonReportDTO.getConsu_cost_oil());
                three_valve_kits_value_txt.setText(comparisonReportDTO.getMainte_part_valvekits());
                three_air_refurbishments_value_txt.setText(comparisonReportDTO.getHard_parts_airendreconditioning());
                three_motor_refurbishement_value_txt.setText(comparisonReportDTO.getHard_parts_motorreconditioning());
                three_drive_coupling_value_txt.setText(comparisonReportDTO.getHard_parts_drivecoupling());
                bd_coolers3_value.setText(comparisonReportDTO.getBreakdown_parts_coolers());
                bd_controllers3_value.setText(comparisonReportDTO.getBreakdown_parts_controllers());

                // Initial cost listeners for section three, with the same add, subtract and
                // field-locking behaviour as the other sections.
                chk_three_compressor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            String selectedCostAmount = edt_three_compressor.getText().toString().trim();
                            updateTotalAmountValue(selectedCostAmount,
                                    comparisonReportSelThree, totalCostThreeTxt, isChecked);
                            if (isChecked) {
                                edt_three_compressor.setEnabled(false);
                            }
                            if (!isChecked) {
                                edt_three_compressor.setEnabled(true);
                            }
                        } catch (Exception e) {

                        }
                    }
                });

                chk_three_air_dryer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            String selectedCostAmount = edt_three_air_dryer.getText().toString().trim();
                            updateTotalAmountValue(selectedCostAmount,
                                    comparisonReportSelThree, totalCostThreeTxt, isChecked);
                            if (isChecked) {
                                edt_three_air_dryer.setEnabled(false);
                            }
                            if (!isChecked) {
                                edt_three_air_dryer.setEnabled(true);
                            }
                        } catch (Exception e) {

                        }

                    }
                });

                chk_three_auto_drain.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            String selectedCostAmount = edt_three_auto_drain.getText().toString().trim();
                            updateTotalAmountValue(selectedCostAmount,
                                    comparisonReportSelThree, totalCostThreeTxt, isChecked);
                            if (isChecked) {
                                edt_three_auto_drain.setEnabled(false);
                            }
                            if (!isChecked) {
                                edt_three_auto_drain.setEnabled(true);
                            }
                        } catch (Exception e) {

                        }
                    }
                });

                chk_three_air_receiver.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            String selectedCostAmount = edt_three_air_receiver.getText().toString().trim();
                            updateTotalAmountValue(selectedCostAmount,
                                    comparisonReportSelThree, totalCostThreeTxt, isChecked);
                            if (isChecked) {
                                edt_three_air_receiver.setEnabled(false);
                            }
                            if (!isChecked) {
                                edt_three_air_receiver.setEnabled(true);
                            }
                        } catch (Exception e) {

                        }
                    }
                });
                chk_three_filter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            String selectedCostAmount = edt_three_filter.getText().toString().trim();
                            updateTotalAmountValue(selectedCostAmount,
                                    comparisonReportSelThree, totalCostThreeTxt, isChecked);
                            if (isChecked) {
                                edt_three_filter.setEnabled(false);
                            }
                            if (!isChecked) {
                                edt_three_filter.setEnabled(true);
                            }
                        } catch (Exception e) {

                        }
                    }
                });

                // Power cost changes only the total; the part boxes below change both the total
                // and the maintenance sum.
                chk_three_total_power_cost.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            String selectedCostAmount = comparisonReportDTOArrayList.get(comparisonReportSelThree).getLifecycle_power_cost();
                            updateTotalAmountValue(selectedCostAmount,
                                    comparisonReportSelThree, totalCostThreeTxt, isChecked);
                        } catch (Exception e) {
                        }
                    }
                });

                chk_three_air_filter_element.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            String selectedCostAmount = comparisonReportDTOArrayList.get(comparisonReportSelThree).getConsu_cost_airfilter();
                            updateTotalAmountValue(selectedCostAmount,
                                    comparisonReportSelThree, totalCostThreeTxt, isChecked);
                            updateTotalMaintenanceValue(selectedCostAmount,
                                    comparisonReportSelThree, isChecked);
                        } catch (Exception e) {
                        }
                    }
                });
                chk_three_pre_filter_element.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            String selectedCostAmount = comparisonReportDTOArrayList.get(comparisonReportSelThree).getConsu_cost_prefilter();
                            updateTotalAmountValue(selectedCostAmount,
                                    comparisonReportSelThree, totalCostThreeTxt, isChecked);
                            updateTotalMaintenanceValue(selectedCostAmount,
                                    comparisonReportSelThree, isChecked);
                        } catch (Exception e) {

                        }
                    }
                });
                chk_three_oil_filter_element.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            String selectedCostAmount = comparisonReportDTOArrayList.get(comparisonReportSelThree).getConsu_cost_oilfilter();
                            updateTotalAmountValue(selectedCostAmount,
                                    comparisonReportSelThree, totalCostThreeTxt, isChecked);
                            updateTotalMaintenanceValue(selectedCostAmount,
                                    comparisonReportSelThree, isChecked);
                        } catch (Exception e) {

                        }
                    }
                });
                chk_three_oil_element.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            String selectedCostAmount = comparisonReportDTOArrayList.get(comparisonReportSelThree).getConsu_cost_oil();
                            updateTotalAmountValue(selectedCostAmount,
                                    comparisonReportSelThree, totalCostThreeTxt, isChecked);
                            updateTotalMaintenanceValue(selectedCostAmount,
                                    comparisonReportSelThree, isChecked);
                        } catch (Exception e) {

                        }
                    }
                });
                chk_three_air_oil_seperator.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            String selectedCostAmount = comparisonReportDTOArrayList.get(comparisonReportSelThree).getConsu_cost_airoilseparator();
                            updateTotalAmountValue(selectedCostAmount,
                                    comparisonReportSelThree, totalCostThreeTxt, isChecked);
                            updateTotalMaintenanceValue(selectedCostAmount,
                                    comparisonReportSelThree, isChecked);
                        } catch (Exception e) {

                        }
                    }
                });
                chk_three_valve_kits.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            String selectedCostAmount = comparisonReportDTOArrayList.get(comparisonReportSelThree).getMainte_part_valvekits();
                            updateTotalAmountValue(selectedCostAmount,
                                    comparisonReportSelThree, totalCostThreeTxt, isChecked);
                            updateTotalMaintenanceValue(selectedCostAmount,
                                    comparisonReportSelThree, isChecked);
                        } catch (Exception e) {

                        }
                    }
                });
                chk_three_air_refurbishments.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            String selectedCostAmount = comparisonReportDTOArrayList.get(comparisonReportSelThree).getHard_parts_airendreconditioning();
                            updateTotalAmountValue(selectedCostAmount,
                                    comparisonReportSelThree, totalCostThreeTxt, isChecked);
                            updateTotalMaintenanceValue(selectedCostAmount,
                                    comparisonReportSelThree, isChecked);
                        } catch (Exception e) {

                        }
                    }
                });
                chk_three_motor_refurbishement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            String selectedCostAmount = comparisonReportDTOArrayList.get(comparisonReportSelThree).getHard_parts_motorreconditioning();
                            updateTotalAmountValue(selectedCostAmount,
                                    comparisonReportSelThree, totalCostThreeTxt, isChecked);
                            updateTotalMaintenanceValue(selectedCostAmount,
                                    comparisonReportSelThree, isChecked);
                        } catch (Exception e) {

                        }
                    }
                });
                chk_three_drive_coupling.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            String selectedCostAmount = comparisonReportDTOArrayList.get(comparisonReportSelThree).getHard_parts_drivecoupling();
                            updateTotalAmountValue(selectedCostAmount,
                                    comparisonReportSelThree, totalCostThreeTxt, isChecked);
                            updateTotalMaintenanceValue(selectedCostAmount,
                                    comparisonReportSelThree, isChecked);
                        } catch (Exception e) {
                        }
                    }
                });
                chk_three_bd_coolers3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            String selectedCostAmount = comparisonReportDTOArrayList.get(comparisonReportSelThree).getBreakdown_parts_coolers();
                            updateTotalAmountValue(selectedCostAmount,
                                    comparisonReportSelThree, totalCostThreeTxt, isChecked);
                            updateTotalMaintenanceValue(selectedCostAmount,
                                    comparisonReportSelThree, isChecked);
                        } catch (Exception e) {
                        }
                    }
                });
                chk_three_bd_controllers3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            String selectedCostAmount = comparisonReportDTOArrayList.get(comparisonReportSelThree).getBreakdown_parts_controllers();
                            updateTotalAmountValue(selectedCostAmount,
                                    comparisonReportSelThree, totalCostThreeTxt, isChecked);
                            updateTotalMaintenanceValue(selectedCostAmount,
                                    comparisonReportSelThree, isChecked);
                        } catch (Exception e) {
                        }
                    }
                });

            }

        } catch (Exception e) {

        }

    }

    /**
     * Adds the amount to the row's stored total when ticked and subtracts it when unticked. It
     * writes the result onto the row at groupPosition and shows it with a rupee sign and comma
     * grouping. Both strings go through Integer.parseInt, so empty or decimal text throws and the
     * catch leaves the total and display unchanged. Example: total "900000" and amount "12500",
     * unticked, give "887500", shown as "₹ 887,500".
     */
    private void updateTotalAmountValue(String selectedCostAmount, final int groupPosition, final TextView totalCostTxtView, boolean isChecked) {
        try {
            final int totalCostAmt = Integer.parseInt(comparisonReportDTOArrayList.get(groupPosition).getTotal_lcc_cost());
            int selectedCostAmt = Integer.parseInt(selectedCostAmount);
            String selCostAmount;
            if (!isChecked) {
                // Plain int arithmetic: a result past 2147483647 wraps around without an error.
                selCostAmount = String.valueOf(totalCostAmt - selectedCostAmt);
            }else
            {
                selCostAmount = String.valueOf(totalCostAmt + selectedCostAmt);
            }
            // Writing back keeps a running total on the row, which later toggles, lookups and
            // getChartData read.
            comparisonReportDTOArrayList.get(groupPosition).setTotal_lcc_cost(selCostAmount);


            // A null view skips only the display; the stored total has already changed.
            if (totalCostTxtView != null) {
                final String selCostText = selCostAmount;
                // The checkbox listeners already run on the main thread, where runOnUiThread runs
                // the update at once.
                runOnUiThread(new Runnable() {
                    public void run() {
                        NumberFormat numberFormat = new DecimalFormat("###,###,###");
                        totalCostTxtView.setText("₹ " + numberFormat.format(Integer.parseInt(selCostText)));
                    }
                });
            }
        }catch (Exception e){

        }
    }

    /**
     * Applies the same add-or-subtract rule as updateTotalAmountValue to the row's lifecycle
     * maintenance cost and shows nothing on screen. Example: a maintenance value of "40000" with a
     * "2500" part ticked gives "42500". A parse failure leaves the value unchanged.
     */
    private void updateTotalMaintenanceValue(String selectedCostAmount, int groupPosition, boolean isChecked) {
        try {
            int totalCostAmt = Integer.parseInt(comparisonReportDTOArrayList.get(groupPosition).getLifecycle_maintenance_cost());
            int selectedCostAmt = Integer.parseInt(selectedCostAmount);
            String selCostAmount;
            if (!isChecked) {
                selCostAmount = String.valueOf(totalCostAmt - selectedCostAmt);
            }else
            {
                selCostAmount = String.valueOf(totalCostAmt + selectedCostAmt);
            }
            comparisonReportDTOArrayList.get(groupPosition).setLifecycle_maintenance_cost(selCostAmount);
        }catch (Exception e){

        }
    }

    /**
     * Refills the section one pressure spinner with the pressures of the model now selected. A
     * model with no pressures, or none in the map, leaves the spinner with its previous list. The
     * new adapter uses the spinner_layout_red item layout rather than the spinner_report layout
     * used when the section was built.
     */
    private void updateRatedPressureOneSpin(String companyMakeStr) {
        String machineTypeSel = machineTypeOneSpin.getSelectedItem().toString().trim();
        List<String> machineTypeSelLst = machineRatedPressureMap.get(companyMakeStr).get(machineTypeSel);
        String[] machineTypeSelArr = machineTypeSelLst != null ? machineTypeSelLst.toArray(new String[0]) : null;
        if (machineTypeSelArr != null && machineTypeSelArr.length > 0) {
            ArrayAdapter<String> machineTypeArrayAdapter = new ArrayAdapter<>(context, R.layout.spinner_layout_red, machineTypeSelArr);
            ratedPressureOneSpin.setAdapter(machineTypeArrayAdapter);
        }
    }

    /**
     * Section two counterpart of updateRatedPressureOneSpin, keyed by the second section's model
     * spinner.
     */
    private void updateRatedPressureTwoSpin(String companyMakeStr) {
        String machineTypeSel = machineTypeTwoSpin.getSelectedItem().toString().trim();
        List<String> machineTypeSelLst = machineRatedPressureMap.get(companyMakeStr).get(machineTypeSel);
        String[] machineTypeSelArr = machineTypeSelLst != null ? machineTypeSelLst.toArray(new String[0]) : null;
        if (machineTypeSelArr != null && machineTypeSelArr.length > 0) {
            ArrayAdapter<String> machineTypeArrayAdapter = new ArrayAdapter<>(context, R.layout.spinner_layout_red, machineTypeSelArr);
            ratedPressureTwoSpin.setAdapter(machineTypeArrayAdapter);
        }
    }

    /**
     * Section three counterpart of updateRatedPressureOneSpin, keyed by the third section's model
     * spinner.
     */
    private void updateRatedPressureThreeSpin(String companyMakeStr) {
        String machineTypeSel = machineTypeThreeSpin.getSelectedItem().toString().trim();
        List<String> machineTypeSelLst = machineRatedPressureMap.get(companyMakeStr).get(machineTypeSel);
        String[] machineTypeSelArr = machineTypeSelLst != null ? machineTypeSelLst.toArray(new String[0]) : null;
        if (machineTypeSelArr != null && machineTypeSelArr.length > 0) {
            ArrayAdapter<String> machineTypeArrayAdapter = new ArrayAdapter<>(context, R.layout.spinner_layout_red, machineTypeSelArr);
            ratedPressureThreeSpin.setAdapter(machineTypeArrayAdapter);
        }
    }

    /**
     * Looks up the row for section one's current model and pressure, records its index, and
     * refreshes the header fields and part costs with units and grouping. It returns null and
     * changes nothing when no row matches. Lower-casing the make does not affect the match,
     * because getComparisonSingleData compares ignoring case.
     */
    public ComparisonReportDTO getComparisonSingleOneData(String make) {
        String machineType = machineTypeOneSpin.getSelectedItem().toString().trim();
        String ratedPressure = ratedPressureOneSpin.getSelectedItem().toString().trim();
        ComparisonReportDTO comparisonReportDTO = null;
        if (machineType != null && ratedPressure != null) {
            comparisonReportDTO = getComparisonSingleData(make.toLowerCase(), machineType, ratedPressure);
        }
        if(comparisonReportDTO != null) {
            // Comma grouping without decimals; for example 1234567 shows as 1,234,567.
            NumberFormat numberFormat = new DecimalFormat("###,###,###");
            comparisonReportSelOne = comparisonReportDTO.getReportPosition();
            if (totalCostOneTxt != null)
                totalCostOneTxt.setText("₹ " + numberFormat.format(Integer.parseInt(comparisonReportDTO.getTotal_lcc_cost())));
            if (flowMaxOneTxt != null)
                flowMaxOneTxt.setText(comparisonReportDTO.getMax_flow() + " cfm");
            if (powerFullLoadOneTxt != null)
                powerFullLoadOneTxt.setText(comparisonReportDTO.getFull_load_power() + "KW");
            if (typeOneTxt != null)
                typeOneTxt.setText(comparisonReportDTO.getModel_rated_power() + "KW");
            // The unload field shows the operatingPressure field, not a value from this DTO.
            if (unLoadOneTxt != null)
                unLoadOneTxt.setText(operatingPressure + " barg");
            // Fixed speed: the effective unload field shows 100 minus the effective unload time,
            // so "35" gives "65 %". The min flow field shows the unloading power in KW.
            if (productType.equalsIgnoreCase(context.getString(R.string.fixed_speed))) {
                if (effectiveUnloadOneTxt != null)
                    effectiveUnloadOneTxt.setText(String.valueOf((100 - Integer.parseInt(comparisonReportDTO.getEffective_unload_time()))) + " %");
                if (minFlowOneTxt != null)
                    minFlowOneTxt.setText(comparisonReportDTO.getUnloading_power() + " KW");
            }
            // Variable speed: the min flow field shows the minimum flow in cfm, and the effective
            // unload field shows the unloading power in KW.
            if (productType.equalsIgnoreCase(context.getString(R.string.variable_speed))) {
                if (minFlowOneTxt != null)
                    minFlowOneTxt.setText(comparisonReportDTO.getMin_flow() + " cfm");
                if (effectiveUnloadOneTxt != null)
                    effectiveUnloadOneTxt.setText(comparisonReportDTO.getUnloading_power() + " KW");
            }

            // The part costs are rewritten with leading spaces and grouping. These lines have no
            // null checks on the views and throw if a cost is not a whole number.
            one_total_power_cost_value_txt.setText(" " + numberFormat.format(Integer.parseInt(comparisonReportDTO.getLifecycle_power_cost())));
            one_air_filter_element_value_txt.setText(" " + numberFormat.format(Integer.parseInt(comparisonReportDTO.getConsu_cost_airfilter())));
            one_pre_filter_element_value_txt.setText(" " + numberFormat.format(Integer.parseInt(comparisonReportDTO.getConsu_cost_prefilter())));
            one_oil_filter_element_value_txt.setText(" " + numberFormat.format(Integer.parseInt(comparisonReportDTO.getConsu_cost_oilfilter())));
            one_air_oil_filter_element_value_txt.setText(" " + numberFormat.format(Integer.parseInt(comparisonReportDTO.getConsu_cost_airoilseparator())));
            // Oil is parsed as a float, and the pattern's default half-even rounding drops the
            // fraction: "12.5" shows as "12" and "13.5" as "14".
            one_oil_value_txt.setText(" " + numberFormat.format(Float.parseFloat(comparisonReportDTO.getConsu_cost_oil())));
            one_valve_kits_value_txt.setText(" " + numberFormat.format(Integer.parseInt(comparisonReportDTO.getMainte_part_valvekits())));
            one_air_refurbishments_value_txt.setText("  " + numberFormat.format(Integer.parseInt(comparisonReportDTO.getHard_parts_airendreconditioning())));
            one_motor_refurbishement_value_txt.setText("  " + numberFormat.format(Integer.parseInt(comparisonReportDTO.getHard_parts_motorreconditioning())));
            one_drive_coupling_value_txt.setText("   " + numberFormat.format(Integer.parseInt(comparisonReportDTO.getHard_parts_drivecoupling())));
            bd_coolers1_value.setText(" " + numberFormat.format(Integer.parseInt(comparisonReportDTO.getBreakdown_parts_coolers())));
            bd_controllers1_value.setText(" " + numberFormat.format(Integer.parseInt(comparisonReportDTO.getBreakdown_parts_controllers())));
        }
        return comparisonReportDTO;
    }
    
    /**
     * Returns true when an initial cost category is filled in for some makes but not all, and
     * rebuilds initialCostMsg naming those categories. Each field is read whether or not its box
     * is ticked. A category is flagged when its values sum above zero and multiply to zero.
     * Example with two makes: compressor 50000 and 0 is flagged, while 0 and 0, or 50000 and
     * 60000, pass.
     */
    public boolean validateInitialCost()
    {
	    boolean isThird = false;
        boolean CompPrice = false;
        boolean AirDryerPrice = false;
        boolean AirReceiverPrice = false;
        boolean AutoDrainPrice = false;
        boolean FilterPrice = false;


        initialCostMsg="Please enter Intial Cost for all Makes :";
        // Empty text counts as 0. Text that is not a whole number makes Integer.parseInt throw,
        // and this method does not catch it.
        int c1 = edt_one_compressor.getText().toString().trim().equalsIgnoreCase("") ? 0:Integer.parseInt(edt_one_compressor.getText().toString().trim());
        int c2 = edt_two_compressor.getText().toString().trim().equalsIgnoreCase("") ? 0:Integer.parseInt(edt_two_compressor.getText().toString().trim());
        int c3 = 0;
        
        int ad1 = edt_one_air_dryer.getText().toString().trim().equalsIgnoreCase("") ? 0:Integer.parseInt(edt_one_air_dryer.getText().toString().trim());
        int ad2 = edt_two_air_dryer.getText().toString().trim().equalsIgnoreCase("") ? 0:Integer.parseInt(edt_two_air_dryer.getText().toString().trim());
        int ad3 = 0;

        int ar1 = edt_one_air_receiver.getText().toString().trim().equalsIgnoreCase("") ? 0:Integer.parseInt(edt_one_air_receiver.getText().toString().trim());
        int ar2 = edt_two_air_receiver.getText().toString().trim().equalsIgnoreCase("") ? 0:Integer.parseInt(edt_two_air_receiver.getText().toString().trim());
        int ar3 = 0;
        
        int dr1 = edt_one_auto_drain.getText().toString().trim().equalsIgnoreCase("") ? 0:Integer.parseInt(edt_one_auto_drain.getText().toString().trim());
        int dr2 = edt_two_auto_drain.getText().toString().trim().equalsIgnoreCase("") ? 0:Integer.parseInt(edt_two_auto_drain.getText().toString().trim());
        int dr3 = 0;
        
        int f1 = edt_one_filter.getText().toString().trim().equalsIgnoreCase("") ? 0:Integer.parseInt(edt_one_filter.getText().toString().trim());
        int f2 = edt_two_filter.getText().toString().trim().equalsIgnoreCase("") ? 0:Integer.parseInt(edt_two_filter.getText().toString().trim());
        int f3 = 0;

        // The third section's fields are read only when there are three makes. Otherwise those
        // values stay 0 and the two-make rules below apply.
        if (comparisonMakeArr.size() == 3) {

            isThird = true;
            c3 = edt_three_compressor.getText().toString().trim().equalsIgnoreCase("") ? 0 : Integer.parseInt(edt_three_compressor.getText().toString().trim());
            ad3 = edt_three_air_dryer.getText().toString().trim().equalsIgnoreCase("") ? 0 : Integer.parseInt(edt_three_air_dryer.getText().toString().trim());
            ar3 = edt_three_air_receiver.getText().toString().trim().equalsIgnoreCase("") ? 0 : Integer.parseInt(edt_three_air_receiver.getText().toString().trim());
            dr3 = edt_three_auto_drain.getText().toString().trim().equalsIgnoreCase("") ? 0 : Integer.parseInt(edt_three_auto_drain.getText().toString().trim());
            f3 = edt_three_filter.getText().toString().trim().equalsIgnoreCase("") ? 0 : Integer.parseInt(edt_three_filter.getText().toString().trim());


        }

        String strCompPrice = "";
        String strAirDryerPrice = "";
        String strAirReceiverPrice = "";
        String strAutoDrainPrice = "";
        String strFilterPrice = "";

        if(isThird)
        {

            // With three makes, the same sum-and-product rule covers all three values. Example:
            // 50000, 60000 and 0 is flagged, while 0, 0 and 0 is not.
            if((c1 + c2 + c3) > 0) {
                if((c1 * c2 * c3) == 0) {
                    CompPrice = true;
                    strCompPrice="Compressor";
                }
            }
            if((ad1 + ad2 + ad3) > 0) {
                if ((ad1 * ad2 * ad3) == 0) {
                    AirDryerPrice = true;
                    strAirDryerPrice = "Air Dryer";
                }
            }

            if((ar1 + ar2 + ar3) > 0) {
                if((ar1 * ar2 * ar3) == 0) {
                    AirReceiverPrice = true;
                    strAirReceiverPrice="Air Receiver";
                }
            }

            if((dr1 + dr2 + dr3) > 0) {
                if ((dr1 * dr2 * dr3) == 0) {
                    AutoDrainPrice = true;
                    strAutoDrainPrice="Auto Drain";
                }
            }

            if((f1 + f2 + f3) > 0) {
                if((f1 * f2 * f3) == 0) {
                    FilterPrice = true;
                    strFilterPrice="Filter";
                }
            }
        }
        else
        {

            if((c1 + c2) > 0) {
                if ((c1 * c2) == 0) {
                    CompPrice = true;
                }
            }

            if((c1 + c2) > 0) {
                if((c1 * c2) == 0) {
                    CompPrice = true;
                    strCompPrice="Compressor";
                }
            }

            if((ad1 + ad2) > 0) {
                if((ad1 * ad2) == 0) {
                    AirDryerPrice = true;
                    strAirDryerPrice="Air Dryer";
                }
            }

            if((ar1 + ar2) > 0) {
                if((ar1 * ar2) == 0) {
                    AirReceiverPrice = true;
                    strAirReceiverPrice="Ari Receiver";
                }
            }

            if((dr1 + dr2) > 0) {
                if((dr1 * dr2) == 0) {
                    AutoDrainPrice = true;
                    strAutoDrainPrice="Auto Drain";
                }
            }

            if((f1 + f2) > 0) {
                if((f1 * f2) == 0) {
                    FilterPrice = true;
                    strFilterPrice="Filter";
                }
            }
        }

        // The message lists the flagged names in the order compressor, receiver, dryer, auto
        // drain, filter. Unflagged names are empty strings, so only the separating spaces remain
        // for them, and the text always ends with "price not entered".
        initialCostMsg=initialCostMsg + " - " + strCompPrice + "  " + strAirReceiverPrice + " " + strAirDryerPrice + " " + strAutoDrainPrice + " " + strFilterPrice+ " " + "price not entered";
        // A single flagged category is enough to make the result true, which blocks both report
        // buttons.
        if(CompPrice || AirDryerPrice || AirReceiverPrice || AutoDrainPrice || FilterPrice)
        {
            return true;
        }
        return false;
    }

    /**
     * True when Integer.parseInt accepts the whole text. "42" and "+42" pass, but "", " 42" and
     * "4.2" fail because parseInt neither trims nor reads decimals. A null argument also throws
     * NumberFormatException and so yields false.
     */
    public boolean isStringInt(String s)
    {
        try
        {
            Integer.parseInt(s);
            return true;
        } catch (NumberFormatException ex)
        {
            return false;
        }
    }

    /**
     * Section two counterpart of getComparisonSingleOneData. It finds the row for the current
     * spinner choices, stores its index in comparisonReportSelTwo and refreshes section two's
     * fields, or returns null and changes nothing when no row matches.
     */
    public ComparisonReportDTO getComparisonSingleTwoData(String make) {
        String selectedMachineType = machineTypeTwoSpin.getSelectedItem().toString().trim();
        String ratedPressure = ratedPressureTwoSpin.getSelectedItem().toString().trim();
        ComparisonReportDTO mComparisonReportDTO = null;
        if (selectedMachineType != null && ratedPressure != null) {
            mComparisonReportDTO = getComparisonSingleData(make.toLowerCase(), selectedMachineType, ratedPressure);
        }
        if (mComparisonReportDTO != null) {
            comparisonReportSelTwo = mComparisonReportDTO.getReportPosition();
            NumberFormat formatter = new DecimalFormat("###,###,###");
            // The escape is the same rupee sign that section one writes as a literal character.
            if(totalCostTwoTxt != null)
                totalCostTwoTxt.setText("\u20B9 " + formatter.format(Integer.parseInt(mComparisonReportDTO.getTotal_lcc_cost())));
            if(flowMaxTwoTxt != null)
                flowMaxTwoTxt.setText(mComparisonReportDTO.getMax_flow() + " cfm");
            if(powerFullLoadTwoTxt != null)
                powerFullLoadTwoTxt.setText(mComparisonReportDTO.getFull_load_power() + "KW");
            if(typeTwoTxt != null)
                typeTwoTxt.setText(mComparisonReportDTO.getModel_rated_power() + "KW");
            if(unLoadTwoTxt != null)
                unLoadTwoTxt.setText(operatingPressure + " barg");
            // Fixed speed: 100 minus the effective unload time as a percentage, plus the unloading
            // power in the min flow field.
            if(productType.equalsIgnoreCase(context.getString(R.string.fixed_speed))) {
                if(effectiveUnloadTwoTxt != null)
                    effectiveUnloadTwoTxt.setText(String.valueOf(100 - Integer.parseInt(mComparisonReportDTO.getEffective_unload_time())) + " %");
                if(minFlowTwoTxt != null)
                    minFlowTwoTxt.setText(mComparisonReportDTO.getUnloading_power() + " KW");
            }
            if(productType.equalsIgnoreCase(context.getString(R.string.variable_speed))) {
                if(minFlowTwoTxt != null)
                    minFlowTwoTxt.setText(mComparisonReportDTO.getMin_flow() + " cfm");
                if(effectiveUnloadTwoTxt != null)
                    effectiveUnloadTwoTxt.setText(mComparisonReportDTO.getUnloading_power() + " KW");
            }
            // Every part cost here, oil included, is parsed with Integer.parseInt before grouping.
            two_total_power_cost_value_txt.setText("  " + formatter.format(Integer.parseInt(mComparisonReportDTO.getLifecycle_power_cost())));
            two_air_filter_element_value_txt.setText(" " + formatter.format(Integer.parseInt(mComparisonReportDTO.getConsu_cost_airfilter())));
            two_pre_filter_element_value_txt.setText(" " + formatter.format(Integer.parseInt(mComparisonReportDTO.getConsu_cost_prefilter())));
            two_oil_filter_element_value_txt.setText(" " + formatter.format(Integer.parseInt(mComparisonReportDTO.getConsu_cost_oilfilter())));
            two_air_oil_filter_element_value_txt.setText(" " + formatter.format(Integer.parseInt(mComparisonReportDTO.getConsu_cost_airoilseparator())));
            two_oil_value_txt.setText(" " + formatter.format(Integer.parseInt(mComparisonReportDTO.getConsu_cost_oil())));
            two_valve_kits_value_txt.setText("   " + formatter.format(Integer.parseInt(mComparisonReportDTO.getMainte_part_valvekits())));
            two_air_refurbishments_value_txt.setText(" " + formatter.format(Integer.parseInt(mComparisonReportDTO.getHard_parts_airendreconditioning())));
            two_motor_refurbishement_value_txt.setText("   " + formatter.format(Integer.parseInt(mComparisonReportDTO.getHard_parts_motorreconditioning())));
            two_drive_coupling_value_txt.setText("    " + formatter.format(Integer.parseInt(mComparisonReportDTO.getHard_parts_drivecoupling())));
            bd_coolers2_value.setText(" " + formatter.format(Integer.parseInt(mComparisonReportDTO.getBreakdown_parts_coolers())));
            bd_controllers2_value.setText(" " + formatter.format(Integer.parseInt(mComparisonReportDTO.getBreakdown_parts_controllers())));

        }

        return mComparisonReportDTO;
    }

    /**
     * Section three counterpart of getComparisonSingleOneData, updating comparisonReportSelThree
     * and section three's fields.
     */
    public ComparisonReportDTO getComparisonSingleThreeData(String make) {
        String selectedMachineType = machineTypeThreeSpin.getSelectedItem().toString().trim();
        String ratedPressure = ratedPressureThreeSpin.getSelectedItem().toString().trim();
        ComparisonReportDTO mComparisonReportDTO = null;
        if (selectedMachineType != null && ratedPressure != null) {
            mComparisonReportDTO = getComparisonSingleData(make.toLowerCase(), selectedMachineType, ratedPressure);
        }
        if (mComparisonReportDTO != null) {
            comparisonReportSelThree = mComparisonReportDTO.getReportPosition();
            NumberFormat formatter = new DecimalFormat("###,###,###");
            if(totalCostThreeTxt != null)
                totalCostThreeTxt.setText("\u20B9 " + formatter.format(Integer.parseInt(mComparisonReportDTO.getTotal_lcc_cost())));
            if(flowMaxThreeTxt != null)
                flowMaxThreeTxt.setText(mComparisonReportDTO.getMax_flow() + " cfm");
            if(powerFullLoadThreeTxt != null)
                powerFullLoadThreeTxt.setText(mComparisonReportDTO.getFull_load_power() + "KW");
            if(typeThreeTxt != null)
                typeThreeTxt.setText(mComparisonReportDTO.getModel_rated_power() + "KW");
            if(unLoadThreeTxt != null)
                unLoadThreeTxt.setText(operatingPressure + " barg");
            if(productType.equalsIgnoreCase(context.getString(R.string.fixed_speed))) {
                // Example: an effective unload time of "20" is shown as "80 %".
                if(effectiveUnloadThreeTxt != null)
                    effectiveUnloadThreeTxt.setText(String.valueOf(100 - Integer.parseInt(mComparisonReportDTO.getEffective_unload_time())) + " %");
                if(minFlowThreeTxt != null)
                    minFlowThreeTxt.setText(mComparisonReportDTO.getUnloading_power() + " KW");
            }
            if(productType.equalsIgnoreCase(context.getString(R.string.variable_speed))) {
                if(minFlowThreeTxt != null)
                    minFlowThreeTxt.setText(mComparisonReportDTO.getMin_flow() + " cfm");
                if(effectiveUnloadThreeTxt != null)
                    effectiveUnloadThreeTxt.setText(mComparisonReportDTO.getUnloading_power() + " KW");
            }
            three_total_power_cost_value_txt.setText(" " + formatter.format(Integer.parseInt(mComparisonReportDTO.getLifecycle_power_cost())));
            three_air_filter_element_value_txt.setText(" " + formatter.format(Integer.parseInt(mComparisonReportDTO.getConsu_cost_airfilter())));
            three_pre_filter_element_value_txt.setText(" " + formatter.format(Integer.parseInt(mComparisonReportDTO.getConsu_cost_prefilter())));
            three_oil_filter_element_value_txt.setText(" " + formatter.format(Integer.parseInt(mComparisonReportDTO.getConsu_cost_oilfilter())));
            three_air_oil_filter_element_value_txt.setText(" " + formatter.format(Integer.parseInt(mComparisonReportDTO.getConsu_cost_airoilseparator())));
            three_oil_value_txt.setText(" " + formatter.format(Integer.parseInt(mComparisonReportDTO.getConsu_cost_oil())));
            three_valve_kits_value_txt.setText(" " + formatter.format(Integer.parseInt(mComparisonReportDTO.getMainte_part_valvekits())));
            three_air_refurbishments_value_txt.setText("  " + formatter.format(Integer.parseInt(mComparisonReportDTO.getHard_parts_airendreconditioning())));
            three_motor_refurbishement_value_txt.setText("  " + formatter.format(Integer.parseInt(mComparisonReportDTO.getHard_parts_motorreconditioning())));
            three_drive_coupling_value_txt.setText("  " + formatter.format(Integer.parseInt(mComparisonReportDTO.getHard_parts_drivecoupling())));
            bd_coolers3_value.setText(" " + formatter.format(Integer.parseInt(mComparisonReportDTO.getBreakdown_parts_coolers())));
            bd_controllers3_value.setText(" " + formatter.format(Integer.parseInt(mComparisonReportDTO.getBreakdown_parts_controllers())));
        }

        return mComparisonReportDTO;
    }

    /**
     * Linear search for the first row whose make, model number and rated pressure all equal the
     * arguments, ignoring case. The match's list index is stored on the row with setReportPosition
     * so callers can copy it into their selection field. A row with a null field never matches,
     * because equalsIgnoreCase(null) is false. With duplicate rows the earliest wins. Example:
     * ("x", "M1", "7.5") matches a row with make "X", model "m1" and pressure "7.5".
     */
    public ComparisonReportDTO getComparisonSingleData(String make,
                                                       String machineType, String ratedpressure) {
        ComparisonReportDTO mComparisonReportDTO = null;
        for (int i = 0; i < comparisonReportDTOArrayList.size(); i++) {
            ComparisonReportDTO candidate = comparisonReportDTOArrayList.get(i);
            if(make.equalsIgnoreCase(candidate.getMake())
                    && machineType.equalsIgnoreCase(candidate.getModel_no())
                    && ratedpressure.equalsIgnoreCase(candidate.getRated_pressure())) {
                candidate.setReportPosition(i);
                mComparisonReportDTO = candidate;
                break;
            }
        }

        // null when no report matches the selection
        return mComparisonReportDTO;
    }

    /*
     * Builds the chart and PDF report data from up to three selected comparison entries,
     * adding the entered initial costs to each life cycle cost and storing the entered prices.
     */
    private void getChartData() {
        // The lists are new on every call, so pressing a report button twice does not duplicate
        // rows. All prices go through one editor and are saved with a single apply at the end.
        selectedDataDtoArrayList = new ArrayList<>();
        pdfDataDtoArrayList = new ArrayList<>();
        SharedPreferences.Editor editor = compSharePref.edit();

        // Section one's current row, at the index its spinners last selected.
        ComparisonReportDTO comparisonReportDTOOne = comparisonReportDTOArrayList.get(comparisonReportSelOne);

        if (comparisonReportDTOOne != null) {

            Float Consu_cost_airfilter = 0.0f, Consu_cost_prefilter = 0.0f, Consu_cost_oilfilter = 0.0f, Consu_cost_airoilseparator = 0.0f;
            String lcc_consu_cost, LCC_Minor, lcc_major_overhaul;
            String Price = "0", Accessory_air_dryer = "0", Accessory_Upsize_filter = "0", Accessory_Air_receiver = "0", Accessory_Auto_drain = "0";
            Float pcc, AD_CAD_price, AU_FU_price, HP_price;

            // An amount counts only when its box is ticked. An unticked box, or empty text,
            // contributes "0".
            if (chk_one_compressor.isChecked()) {
                Price = edt_one_compressor.getText().toString().trim();
                Price = Price.equalsIgnoreCase("") ? "0" : Price;
            }

            // The stored value is whatever this step used, so an unticked box saves "0" and the
            // field reloads as 0 the next time the section is built.
            if(Price.length() >0){
                editor.putString("CompressorPrice1",Price);
            }
            // Float.parseFloat accepts decimals, unlike the Integer parsing in the checkbox
            // listeners.
            pcc = Float.parseFloat(Price);

            if (chk_one_air_dryer.isChecked()) {
                Accessory_air_dryer = edt_one_air_dryer.getText().toString().trim();
                Accessory_air_dryer = Accessory_air_dryer.equalsIgnoreCase("") ? "0" : Accessory_air_dryer;
            }
            if(Accessory_air_dryer.length() >0){
                editor.putString("AirDryerCost1",Accessory_air_dryer);
            }
            AD_CAD_price = Float.parseFloat(Accessory_air_dryer);

            if (chk_one_auto_drain.isChecked()) {

                Accessory_Auto_drain = edt_one_auto_drain.getText().toString().trim();
                Accessory_Auto_drain = Accessory_Auto_drain.equalsIgnoreCase("") ? "0" : Accessory_Auto_drain;
            }
            if(Accessory_Auto_drain.length() >0){
                editor.putString("AutoDrainCost1",Accessory_Auto_drain);
            }
            AU_FU_price = Float.parseFloat(Accessory_Auto_drain);

            if (chk_one_air_receiver.isChecked()) {
                Accessory_Air_receiver = edt_one_air_receiver.getText().toString().trim();
                Accessory_Air_receiver = Accessory_Air_receiver.equalsIgnoreCase("") ? "0" : Accessory_Air_receiver;
            }
            if(Accessory_Air_receiver.length() >0){
                editor.putString("AirReceiverCost1",Accessory_Air_receiver);
            }
            Float Accessory_Air_receiver_price = Float.parseFloat(Accessory_Air_receiver);


            if (chk_one_filter.isChecked()) {
                Accessory_Upsize_filter = edt_one_filter.getText().toString().trim();
                Accessory_Upsize_filter = Accessory_Upsize_filter.equalsIgnoreCase("") ? "0" : Accessory_Upsize_filter;
            }
            if(Accessory_Upsize_filter.length() >0){
                editor.putString("FilterCost1",Accessory_Upsize_filter);
            }
            Float Upsize_filter_price = Float.parseFloat(Accessory_Upsize_filter);

            // The initial cost is the sum of the five amounts. Example: compressor 50000, dryer
            // 8000, filter 2000 and the others 0 give 60000.0, stored as the text "60000.0".
            HP_price = pcc + AD_CAD_price + AU_FU_price + Accessory_Air_receiver_price + Upsize_filter_price;

            comparisonReportDTOOne.setInitial_cost(String.valueOf(HP_price));
            // The accessory slots hold 1 air dryer, 2 auto drain, 3 air receiver and 4 filter; the
            // compressor amount goes to setPrice.
            comparisonReportDTOOne.setaccessory1_cost(Accessory_air_dryer);
            comparisonReportDTOOne.setaccessory2_cost(Accessory_Auto_drain);
            comparisonReportDTOOne.setaccessory3_cost(Accessory_Air_receiver);
            comparisonReportDTOOne.setaccessory4_cost(Accessory_Upsize_filter);
            comparisonReportDTOOne.setPrice(Price);


            // Unticked part costs are overwritten with "0" on the row itself. That row is the same
            // object held in comparisonReportDTOArrayList, so the zero remains for anything that
            // reads the row later.
            if (!chk_one_air_filter_element.isChecked()) {
                comparisonReportDTOOne.setConsu_cost_airfilter("0");
            }
            if (!chk_one_pre_filter_element.isChecked()) {
                comparisonReportDTOOne.setConsu_cost_prefilter("0");
            }
            if (!chk_one_oil_element.isChecked()) {
                comparisonReportDTOOne.setConsu_cost_oil("0");
            }
            if (!chk_one_oil_filter_element.isChecked()) {
                comparisonReportDTOOne.setConsu_cost_oilfilter("0");
            }
            if (!chk_one_air_oil_seperator.isChecked()) {
                comparisonReportDTOOne.setConsu_cost_airoilseparator("0");
            }
            if (!chk_one_valve_kits.isChecked()) {
                comparisonReportDTOOne.setMainte_part_valvekits("0");
            }
            if (!chk_one_motor_refurbishement.isChecked()) {
                comparisonReportDTOOne.setHard_parts_motorreconditioning("0");
            }
            if (!chk_one_air_refurbishments.isChecked()) {
                comparisonReportDTOOne.setHard_parts_airendreconditioning("0");
            }
            if (!chk_one_drive_coupling.isChecked()) {
                comparisonReportDTOOne.setHard_parts_drivecoupling("0");
            }
            if (!chk_one_bd_controllers1.isChecked()) {
                comparisonReportDTOOne.setBreakdown_parts_controllers("0");
            }
            if (!chk_one_bd_coolers1.isChecked()) {
                comparisonReportDTOOne.setBreakdown_parts_coolers("0");
            }

            // Consumables are the sum of air filter, oil filter, air-oil separator, oil and
            // pre-filter, taken after the zeroing above. Example: 1200, 800, 3000, 4500 and 600
            // give 10100.0.
            Consu_cost_airfilter = (Float.valueOf(comparisonReportDTOOne.getConsu_cost_airfilter()));
            Consu_cost_oilfilter = (Float.valueOf(comparisonReportDTOOne.getConsu_cost_oilfilter()));
            Consu_cost_airoilseparator = (Float.valueOf(comparisonReportDTOOne.getConsu_cost_airoilseparator()));
            Float Consu_cost_Oil = (Float.valueOf(comparisonReportDTOOne.getConsu_cost_oil()));
            Consu_cost_prefilter = (Float.valueOf(comparisonReportDTOOne.getConsu_cost_prefilter()));

            Float consumables = Consu_cost_airfilter + Consu_cost_oilfilter + Consu_cost_airoilseparator + Consu_cost_Oil + Consu_cost_prefilter;
            lcc_consu_cost = String.valueOf(consumables);

            // The minor overhaul figure is the valve kit cost alone.
            LCC_Minor = String.valueOf(comparisonReportDTOOne.getMainte_part_valvekits());

            // Major overhaul adds motor and airend reconditioning, drive coupling and the pipe
            // coupling field, which no checkbox zeroes. Integer.valueOf throws on text that
            // contains a decimal point.
            int HPmotorreconditionng = Integer.valueOf(comparisonReportDTOOne.getHard_parts_motorreconditioning());
            int HPairendreconditioning = Integer.valueOf(comparisonReportDTOOne.getHard_parts_airendreconditioning());
            int HPdrivecoupling = Integer.valueOf(comparisonReportDTOOne.getHard_parts_drivecoupling());
            int HPpipecouplingorgines = Integer.valueOf(comparisonReportDTOOne.getHard_parts_pipecouplingorgines());


            int hparts = HPmotorreconditionng + HPairendreconditioning + HPdrivecoupling + HPpipecouplingorgines;
            lcc_major_overhaul = String.valueOf(hparts);
            comparisonReportDTOOne.setlifecycle_major_overhaul_cost(lcc_major_overhaul);
            comparisonReportDTOOne.setlifecycle_minor_overhaul_cost(LCC_Minor);
            comparisonReportDTOOne.setlifecyle_consumables_cost(lcc_consu_cost);

            // The stored total already holds the ticked prices and parts (updateTotalAmountValue
            // adds or subtracts each on its tick), so it is the total the report shows.

            // Entry one's total is kept in a field because entries two and three are measured
            // against it when filling the PDF list.
            LCC_COST_ELGI = Float.valueOf(comparisonReportDTOOne.getTotal_lcc_cost());


            // Each report row carries the run's inputs from the intent extras: years, operating
            // pressure, power rate and annual usage.
            comparisonReportDTOOne.setyears(productInfoBundle.getString("no_of_years"));
            comparisonReportDTOOne.setoperating_pressure(productInfoBundle.getString("operating_pressure"));
            comparisonReportDTOOne.setpower_cost(productInfoBundle.getString("power_rate"));
            comparisonReportDTOOne.sethours_years(productInfoBundle.getString("annual_usage1"));
            // Entry one goes into both lists without any condition.
            selectedDataDtoArrayList.add(comparisonReportDTOOne);
            pdfDataDtoArrayList.add(comparisonReportDTOOne);
        }

        // Section two's current row, processed with the same steps and with keys ending in 2.
        ComparisonReportDTO comparisonReportDTOTwo = comparisonReportDTOArrayList.get(comparisonReportSelTwo);

        if (comparisonReportDTOTwo != null) {
            Float Air_Two_Filter, Pre_Two_Filter, Oil_Two_Element, Oil_Two_Filter,
                    Two_AD_CA_price, Two_AU_FU_price, Two_HP_price, Accessory_Two_Compressor_price;
            String Two_Addi_lcc_consu_cost, Two_LCC_Minor_OH, Two_LCC_Major_OH, Two_Acc_Two_Compressor = "0", Two_Acc_Two_Aird = "0",
                    Two_Acc_Two_Af = "0", Two_Acc_Two_Aro = "0", Two_Acc_Two_Ad = "0";
            int Two_hparts;

            if (chk_two_compressor.isChecked()) {
                Two_Acc_Two_Compressor = edt_two_compressor.getText().toString().trim();
                Two_Acc_Two_Compressor = Two_Acc_Two_Compressor.equalsIgnoreCase("") ? "0" : Two_Acc_Two_Compressor;
            }

            if(Two_Acc_Two_Compressor.length() >0){
                editor.putString("CompressorPrice2",Two_Acc_Two_Compressor);
            }
            Accessory_Two_Compressor_price = Float.parseFloat(Two_Acc_Two_Compressor);

            if (chk_two_air_dryer.isChecked()) {
                Two_Acc_Two_Aird = edt_two_air_dryer.getText().toString().trim();
                Two_Acc_Two_Aird = Two_Acc_Two_Aird.equalsIgnoreCase("") ? "0" : Two_Acc_Two_Aird;
            }

            if(Two_Acc_Two_Aird.length() >0){
                editor.putString("AirDryerCost2",Two_Acc_Two_Aird);
            }
            Two_AD_CA_price = Float.parseFloat(Two_Acc_Two_Aird);

            if (chk_two_auto_drain.isChecked()) {
                Two_Acc_Two_Ad = edt_two_auto_drain.getText().toString().trim();
                Two_Acc_Two_Ad = Two_Acc_Two_Ad.equalsIgnoreCase("") ? "0" : Two_Acc_Two_Ad;
            }

            if(Two_Acc_Two_Ad.length() >0){
                editor.putString("AutoDrainCost2",Two_Acc_Two_Ad);
            }
            Two_AU_FU_price = Float.parseFloat(Two_Acc_Two_Ad);

            if (chk_two_air_receiver.isChecked()) {
                Two_Acc_Two_Aro = edt_two_air_receiver.getText().toString().trim();
                Two_Acc_Two_Aro = Two_Acc_Two_Aro.equalsIgnoreCase("") ? "0" : Two_Acc_Two_Aro;
            }

            if(Two_Acc_Two_Aro.length() >0){
                editor.putString("AirReceiverCost2",Two_Acc_Two_Aro);
            }
            Float Two_Accessory_Air_receiver_price = Float.parseFloat(Two_Acc_Two_Aro);

            if (chk_two_filter.isChecked()) {
                Two_Acc_Two_Af = edt_two_filter.getText().toString().trim();
                Two_Acc_Two_Af = Two_Acc_Two_Af.equalsIgnoreCase("") ? "0" : Two_Acc_Two_Af;
            }

            if(Two_Acc_Two_Af.length() >0){
                editor.putString("FilterCost2",Two_Acc_Two_Af);
            }
            Float Two_filter_price = Float.parseFloat(Two_Acc_Two_Af);

            // The same five-amount sum as for entry one; for example 40000 + 0 + 1500 + 0 + 0
            // gives 41500.0.
            Two_HP_price = Accessory_Two_Compressor_price + Two_AD_CA_price + Two_AU_FU_price + Two_Accessory_Air_receiver_price + Two_filter_price;

            comparisonReportDTOTwo.setInitial_cost(String.valueOf(Two_HP_price));
            comparisonReportDTOTwo.setaccessory1_cost(Two_Acc_Two_Aird);
            comparisonReportDTOTwo.setaccessory2_cost(Two_Acc_Two_Ad);
            comparisonReportDTOTwo.setaccessory3_cost(Two_Acc_Two_Aro);
            comparisonReportDTOTwo.setaccessory4_cost(Two_Acc_Two_Af);
            comparisonReportDTOTwo.setPrice(Two_Acc_Two_Compressor);

            // Unticked parts on entry two are zeroed as they are for entry one.
            if (!chk_two_air_filter_element.isChecked()) {
                comparisonReportDTOTwo.setConsu_cost_airfilter("0");
            }
            if (!chk_two_pre_filter_element.isChecked()) {
                comparisonReportDTOTwo.setConsu_cost_prefilter("0");
            }
            if (!chk_two_oil_element.isChecked()) {
                comparisonReportDTOTwo.setConsu_cost_oil("0");
            }
            if (!chk_two_oil_filter_element.isChecked()) {
                comparisonReportDTOTwo.setConsu_cost_oilfilter("0");
            }
            if (!chk_two_air_oil_seperator.isChecked()) {
                comparisonReportDTOTwo.setConsu_cost_airoilseparator("0");
            }
            if (!chk_two_valve_kits.isChecked()) {
                comparisonReportDTOTwo.setMainte_part_valvekits("0");
            }
            if (!chk_two_motor_refurbishement.isChecked()) {
                comparisonReportDTOTwo.setHard_parts_motorreconditioning("0");
            }
            if (!chk_two_air_refurbishments.isChecked()) {
                comparisonReportDTOTwo.setHard_parts_airendreconditioning("0");
            }
            if (!chk_two_drive_coupling.isChecked()) {
                comparisonReportDTOTwo.setHard_parts_drivecoupling("0");
            }

            if (!chk_two_bd_controllers2.isChecked()) {
                comparisonReportDTOTwo.setBreakdown_parts_controllers("0");
            }
            if (!chk_two_bd_coolers2.isChecked()) {
                comparisonReportDTOTwo.setBreakdown_parts_coolers("0");
            }

            Air_Two_Filter = (Float.valueOf(comparisonReportDTOTwo.getConsu_cost_airfilter()));

            Oil_Two_Filter = (Float.valueOf(comparisonReportDTOTwo.getConsu_cost_oilfilter()));
            Float Two_Ao_filter = (Float.valueOf(comparisonReportDTOTwo.getConsu_cost_airoilseparator()));
            Oil_Two_Element = (Float.valueOf(comparisonReportDTOTwo.getConsu_cost_oil()));
            Pre_Two_Filter = (Float.valueOf(comparisonReportDTOTwo.getConsu_cost_prefilter()));

            // Entry two's consumables sum, stored as text such as "10100.0".
            Float Two_consu = Air_Two_Filter + Oil_Two_Filter + Two_Ao_filter + Oil_Two_Element + Pre_Two_Filter;

            Two_Addi_lcc_consu_cost = String.valueOf(Two_consu);

            Two_LCC_Minor_OH = String.valueOf(comparisonReportDTOTwo.getMainte_part_valvekits());

            // Entry two's major overhaul sum, built from the same four fields as entry one's.
            Two_hparts = Integer.valueOf(comparisonReportDTOTwo.getHard_parts_motorreconditioning()) + Integer.valueOf(comparisonReportDTOTwo.getHard_parts_airendreconditioning())
                    + Integer.valueOf(comparisonReportDTOTwo.getHard_parts_drivecoupling()) + Integer.valueOf(comparisonReportDTOTwo.getHard_parts_pipecouplingorgines());
            Two_LCC_Major_OH = String.valueOf(Two_hparts);
            comparisonReportDTOTwo.setlifecycle_major_overhaul_cost(Two_LCC_Major_OH);
            comparisonReportDTOTwo.setlifecycle_minor_overhaul_cost(Two_LCC_Minor_OH);
            comparisonReportDTOTwo.setlifecyle_consumables_cost(Two_Addi_lcc_consu_cost);

            // Entry two's current total, which is compared with entry one's below.
            LCC_COST2 = Float.valueOf(comparisonReportDTOTwo.getTotal_lcc_cost());

            comparisonReportDTOTwo.setyears(productInfoBundle.getString("no_of_years"));
            comparisonReportDTOTwo.setoperating_pressure(productInfoBundle.getString("operating_pressure"));
            comparisonReportDTOTwo.setpower_cost(productInfoBundle.getString("power_rate"));
            comparisonReportDTOTwo.sethours_years(productInfoBundle.getString("annual_usage1"));

            selectedDataDtoArrayList.add(comparisonReportDTOTwo);
            // The PDF list always holds entry one, but entry two joins it only when its total is
            // strictly above entry one's. Example: entry one at 1200 and entry two at 1150 leaves
            // entry two out of the PDF list, though it stays in selectedDataDtoArrayList. An equal
            // total also leaves it out.
            if(LCC_COST2 > LCC_COST_ELGI) {
                pdfDataDtoArrayList.add(comparisonReportDTOTwo);
            }
        }

        // Entry three is processed only when there are three makes; otherwise
        // comparisonReportSelThree is not read.
        if (comparisonMakeArr.size() == 3) {
            ComparisonReportDTO comparisonReportDTOThree = comparisonReportDTOArrayList.get(comparisonReportSelThree);


            if (comparisonReportDTOThree != null) {

                Float Three_AD_CA_price, Three_AU_FU_price, Three_HP_price, Accessory_Three_Compressor_price;
                String Lcc_Three_Addi_lcc_consu_cost, Three_LCC_Minor_OH, Three_LCC_Major_OH, Three_Acc_Three_Compressor = "0", Three_Acc_Three_Aird = "0",
                        Three_Acc_Three_af = "0", Three_Acc_Three_Aro = "0", Three_Acc_Three_Ad = "0";
                int Three_hparts;

                if (chk_three_compressor.isChecked()) {
                    Three_Acc_Three_Compressor = edt_three_compressor.getText().toString().trim();
                    Three_Acc_Three_Compressor = Three_Acc_Three_Compressor.equalsIgnoreCase("") ? "0" : Three_Acc_Three_Compressor;
                }

                // Keys ending in 3 prefill section three's fields on the next visit.
                if(Three_Acc_Three_Compressor.length() >0){
                    editor.putString("CompressorPrice3",Three_Acc_Three_Compressor);
                }
                Accessory_Three_Compressor_price = Float.parseFloat(Three_Acc_Three_Compressor);

                if (chk_three_air_dryer.isChecked()) {
                    Three_Acc_Three_Aird = edt_three_air_dryer.getText().toString().trim();
                    Three_Acc_Three_Aird = Three_Acc_Three_Aird.equalsIgnoreCase("") ? "0" : Three_Acc_Three_Aird;
                }

                if(Three_Acc_Three_Aird.length() >0){
                    editor.putString("AirDryerCost3",Three_Acc_Three_Aird);
                }
                Three_AD_CA_price = Float.parseFloat(Three_Acc_Three_Aird);

                if (chk_three_auto_drain.isChecked()) {
                    Three_Acc_Three_Ad = edt_three_auto_drain.getText().toString().trim();
                    Three_Acc_Three_Ad = Three_Acc_Three_Ad.equalsIgnoreCase("") ? "0" : Three_Acc_Three_Ad;
                }

                if(Three_Acc_Three_Ad.length() >0){
                    editor.putString("AutoDrainCost3",Three_Acc_Three_Ad);
                }
                Three_AU_FU_price = Float.parseFloat(Three_Acc_Three_Ad);

                if (chk_three_air_receiver.isChecked()) {
                    Three_Acc_Three_Aro = edt_three_air_receiver.getText().toString().trim();
                    Three_Acc_Three_Aro = Three_Acc_Three_Aro.equalsIgnoreCase("") ? "0" : Three_Acc_Three_Aro;
                }

                if(Three_Acc_Three_Aro.length() >0){
                    editor.putString("AirReceiverCost3",Three_Acc_Three_Aro);
                }
                Float Three_Accessory_Air_receiver_price = Float.parseFloat(Three_Acc_Three_Aro);

                if (chk_three_filter.isChecked()) {
                    Three_Acc_Three_af = edt_three_filter.getText().toString().trim();
                    Three_Acc_Three_af = Three_Acc_Three_af.equalsIgnoreCase("") ? "0" : Three_Acc_Three_af;
                }
                if(Three_Acc_Three_af.length() >0){
                    editor.putString("FilterCost3",Three_Acc_Three_af);
                }
                Float Three_filter_price = Float.parseFloat(Three_Acc_Three_af);

                // The five-amount initial cost for entry three, computed as for entries one and
                // two.
                Three_HP_price = Accessory_Three_Compressor_price + Three_AD_CA_price + Three_AU_FU_price + Three_Accessory_Air_receiver_price + Three_filter_price;

                comparisonReportDTOThree.setInitial_cost(String.valueOf(Three_HP_price));
                comparisonReportDTOThree.setaccessory1_cost(Three_Acc_Three_Aird);
                comparisonReportDTOThree.setaccessory2_cost(Three_Acc_Three_Ad);
                comparisonReportDTOThree.setaccessory3_cost(Three_Acc_Three_Aro);
                comparisonReportDTOThree.setaccessory4_cost(Three_Acc_Three_af);
                comparisonReportDTOThree.setPrice(Three_Acc_Three_Compressor);

                if (!chk_three_air_filter_element.isChecked()) {
                    comparisonReportDTOThree.setConsu_cost_airfilter("0");
                }
                if (!chk_three_pre_filter_element.isChecked()) {
                    comparisonReportDTOThree.setConsu_cost_prefilter("0");
                }
                if (!chk_three_oil_element.isChecked()) {
                    comparisonReportDTOThree.setConsu_cost_oil("0");
                }
                if (!chk_three_oil_filter_element.isChecked()) {
                    comparisonReportDTOThree.setConsu_cost_oilfilter("0");
                }
                if (!chk_three_air_oil_seperator.isChecked()) {
                    comparisonReportDTOThree.setConsu_cost_airoilseparator("0");
                }
                if (!chk_three_valve_kits.isChecked()) {
                    comparisonReportDTOThree.setMainte_part_valvekits("0");
                }
                if (!chk_three_motor_refurbishement.isChecked()) {
                    comparisonReportDTOThree.setHard_parts_motorreconditioning("0");
                }
                if (!chk_three_air_refurbishments.isChecked()) {
                    comparisonReportDTOThree.setHard_parts_airendreconditioning("0");
                }
                if (!chk_three_drive_coupling.isChecked()) {
                    comparisonReportDTOThree.setHard_parts_drivecoupling("0");
                }

                if (!chk_three_bd_controllers3.isChecked()) {
                    comparisonReportDTOThree.setBreakdown_parts_controllers("0");
                }
                if (!chk_three_bd_coolers3.isChecked()) {
                    comparisonReportDTOThree.setBreakdown_parts_coolers("0");
                }

                Float Air_Three_Filter = (Float.valueOf(comparisonReportDTOThree.getConsu_cost_airfilter()));
                Float Oil_three_Filter = (Float.valueOf(comparisonReportDTOThree.getConsu_cost_oilfilter()));
                Float Three_Ao_filter = (Float.valueOf(comparisonReportDTOThree.getConsu_cost_airoilseparator()));
                Float Three_Oil_Element = (Float.valueOf(comparisonReportDTOThree.getConsu_cost_oil()));
                Float Three_filter = (Float.valueOf(comparisonReportDTOThree.getConsu_cost_prefilter()));

                Float Three_consu = Air_Three_Filter + Oil_three_Filter + Three_Ao_filter + Three_Oil_Element + Three_filter;

                Lcc_Three_Addi_lcc_consu_cost = String.valueOf(Three_consu);


                Three_LCC_Minor_OH = String.valueOf(comparisonReportDTOThree.getMainte_part_valvekits());

                Three_hparts = Integer.valueOf(comparisonReportDTOThree.getHard_parts_motorreconditioning()) + Integer.valueOf(comparisonReportDTOThree.getHard_parts_airendreconditioning())
                        + Integer.valueOf(comparisonReportDTOThree.getHard_parts_drivecoupling()) + Integer.valueOf(comparisonReportDTOThree.getHard_parts_pipecouplingorgines());
                Three_LCC_Major_OH = String.valueOf(Three_hparts);

                // As for entries one and two, the consumables, minor and major overhaul sums are
                // written back on the entry.
                comparisonReportDTOThree.setlifecycle_major_overhaul_cost(Three_LCC_Major_OH);
                comparisonReportDTOThree.setlifecycle_minor_overhaul_cost(Three_LCC_Minor_OH);
                comparisonReportDTOThree.setlifecyle_consumables_cost(Lcc_Three_Addi_lcc_consu_cost);

                // Entry three's current total, which is compared with entry one's below.
                LCC_COST3 = Float.valueOf(comparisonReportDTOThree.getTotal_lcc_cost());

                comparisonReportDTOThree.setyears(productInfoBundle.getString("no_of_years"));
                comparisonReportDTOThree.setoperating_pressure(productInfoBundle.getString("operating_pressure"));
                comparisonReportDTOThree.setpower_cost(productInfoBundle.getString("power_rate"));
                comparisonReportDTOThree.sethours_years(productInfoBundle.getString("annual_usage1"));

                selectedDataDtoArrayList.add(comparisonReportDTOThree);
                // Entry three joins the PDF list only when its total is strictly above entry
                // one's. For example, 1300 against 1200 is added, but 1200 against 1200 is not.
                if(LCC_COST3 > LCC_COST_ELGI) {
                    pdfDataDtoArrayList.add(comparisonReportDTOThree);
                }
            }
        }
        // A single apply saves every price key. apply makes the values visible at once in memory
        // and writes them to storage in the background.
        editor.apply();
    }

    /**
     * Runs the report request off the main thread. onPreExecute shows the animation,
     * doInBackground calls the web service, and onPostExecute hides the animation and posts the
     * result code to comparisonHandler for the matching dialog.
     */
    private class ComparisonReportTask extends AsyncTask<Integer, Integer, Integer> {

        /**
         * The code that doInBackground returns; it stays 0 for any code other than
         * REPORT_GENERATION.
         */
        int result = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // animationView is still null if onCreate failed before finding it, so both visibility
            // changes are guarded.
            if (animationView != null) {
                animationView.setVisibility(View.VISIBLE);
                animationView.bringToFront();
            }
        }

        /**
         * Runs on a worker thread and returns the code that onPostExecute forwards to the handler.
         */
        @Override
        protected Integer doInBackground(Integer... params) {
            // 1062: send the comparison request; 1063 on success, 1064 on failure
            switch (params[0]) {
                case ThreadDefine.REPORT_GENERATION:
                    try {

                        RemoteWebService remoteWebService = new RemoteWebService();
                        // The endpoint is the app_url string resource with the request path
                        // appended.
                        String reportCompUrl = resources.getString(R.string.app_url) + "lcc-comparison-request";

                        String strCompRep = remoteWebService.sendReport(reportCompUrl);
                        // Any non-null response counts as success. A null response, or any
                        // exception below, becomes REPORT_GENERATION_FAIL.
                        result = strCompRep != null ? ThreadDefine.REPORT_GENERATION_SUCCESS : ThreadDefine.REPORT_GENERATION_FAIL;
                    } catch (Exception e) {
                        result = ThreadDefine.REPORT_GENERATION_FAIL;
                    }
                    break;

                default:
                    break;
            }
            return result;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            if (animationView != null) {
                animationView.setVisibility(View.GONE);
            }
            // Posting the code hands the dialog work back to comparisonHandler, which keeps every
            // result dialog in one place.
            comparisonHandler.sendEmptyMessage(result);
        }
    }

}
