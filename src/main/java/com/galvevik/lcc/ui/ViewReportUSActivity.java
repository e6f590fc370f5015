/*
 * Shows a side-by-side lifecycle cost comparison of compressor models from up to three makes. For
 * each make the user picks a model and a rated pressure and ticks cost categories in or out, then
 * either opens a chart screen or posts the chosen rows as JSON from the send-PDF button. onCreate
 * reads preferences and intent extras and posts LOAD_COMPARISON_REPORT to comparisonHandler;
 * loadData then reads makes, models, pressures and report rows through the DAO and fills each
 * column from a ViewStub. Spinner listeners find the matching row and keep its list index in
 * comparisonReportSelOne/Two/Three, while checkbox listeners change that row's totals in place and
 * mirror each tick onto the other columns. Both bottom actions first run getChartData, which fills
 * the two public static lists; the send path then runs ComparisonReportTask off the main thread
 * and reports back through the handler as a dialog.
 */
package com.galvevik.lcc.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.galvevik.lcc.R;
import com.galvevik.lcc.bean.ThreadDefine;
import com.galvevik.lcc.dao.ComparisonReportDAO;
import com.galvevik.lcc.dao.DAOFactory;
import com.galvevik.lcc.dto.ComparisonReportDTO;
import com.galvevik.lcc.util.ConnectionDetector;
import com.galvevik.lcc.util.MaterialDialog;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * The activity is its own click listener for the back, graphical and send-PDF buttons; every
 * per-column widget uses an anonymous listener instead. All column widgets are fields because the
 * spinner, checkbox, popup and chart-data code reach across columns through them.
 */
public class ViewReportUSActivity extends AppCompatActivity implements
        OnClickListener {
    /**
     * Both lists are public and static and are replaced by getChartData on every graphical or
     * send-PDF tap. selectedDataDtoArrayList holds one row per shown column. pdfDataDtoArrayList
     * holds column one plus any column whose summed cost is above column one's, and sendReport
     * builds its JSON from that list.
     */
    public static ArrayList<ComparisonReportDTO> selectedDataDtoArrayList;
    public static ArrayList<ComparisonReportDTO> pdfDataDtoArrayList;
    /**
     * Loading animation shown while ComparisonReportTask runs. The handler's result cases and the
     * task's onPostExecute both hide it again.
     */
    private LottieAnimationView animationView;
    private Context context;
    private Typeface verdanaNormalType;
    private Typeface verdanaBoldType;
    /**
     * Entries are numeric strings. onCreate parses each one and passes it to getMake as an index,
     * so a value outside 0 to 12, or text that is not a number, throws inside onCreate's try
     * block.
     */
    private ArrayList<String> selectedCompaniesArr;
    /**
     * Every comparison row loaded by the DAO. The Sel index fields point into this list. Checkbox
     * listeners and the price popups change its rows in place: the total, maintenance and initial
     * cost strings. Any later read sees the adjusted figures, not the DAO's original ones.
     */
    private ArrayList<ComparisonReportDTO> comparisonReportDTOArrayList;
    /**
     * One stub per column. A ViewStub can be inflated only once, so each setReport method may run
     * only a single time per activity. loadData is called only from the LOAD message that onCreate
     * posts, which keeps to that.
     */
    private ViewStub reportCompanyViewOne, reportCompanyViewTwo,
            reportCompanyViewThree;
    private Spinner machineTypeOneSpin;
    private Spinner machineTypeTwoSpin;
    private Spinner machineTypeThreeSpin;
    private Spinner ratedPressureOneSpin;
    private Spinner ratedPressureTwoSpin;
    private Spinner ratedPressureThreeSpin;
    /**
     * Make name to the list of model numbers the DAO returned for it, in DAO order. The first
     * entry becomes each column's default model.
     */
    private HashMap<String, List<String>> machineModelNoMap;
    /**
     * Make name to a map of model number to its rated pressures. A model whose pressure list came
     * back empty is left out, so get on that model returns null.
     */
    private HashMap<String, HashMap<String, List<String>>> machineRatedPressureMap;
    private TextView totalCostOneTxt, flowMaxOneTxt, minFlowOneTxt,
            powerFullLoadOneTxt, unLoadOneTxt, typeOneTxt,
            effectiveUnloadOneTxt;
    private TextView totalCostTwoTxt, flowMaxTwoTxt, minFlowTwoTxt,
            powerFullLoadTwoTxt, unLoadTwoTxt, typeTwoTxt, effectiveUnloadTwoTxt;
    private TextView totalCostThreeTxt, flowMaxThreeTxt, minFlowThreeTxt,
            powerFullLoadThreeTxt, unLoadThreeTxt, typeThreeTxt,
            effectiveUnloadThreeTxt;
    private TextView rated_flow_one_txt, min_one_txt, power_full_load_one_txt,
            unload_one_txt, type_one_txt, effective_unload_one_txt;
    private TextView rated_flow_two_txt, min_two_txt, power_full_load_two_txt,
            unload_two_txt, type_two_txt, effective_unload_two_txt;
    private TextView rated_flow_three_txt, min_three_txt,
            power_full_load_three_txt, unload_three_txt, type_three_txt,
            effective_unload_three_txt;
    private TextView power_cost_value_one, maintenance_value_one,
            compressor_one_value, cost_one_airend, cost_one_consumables,
            cost_one_valvekits;
    /**
     * Column one's category ticks. Each listener adds or subtracts one cost part of the selected
     * row and mirrors the tick to columns two and three. The maintenance box is hidden, and no
     * listener is attached to it.
     */
    private CheckBox chk_one_power_cost_value,
            chk_one_maintenance_cost_value, chk_one_compressor_value,
            chk_one_airend, chk_one_consumables, chk_one_valvekits;
    private TextView power_cost_value_two, maintenance_value_two,
            compressor_two_value, cost_two_airend, cost_two_consumables,
            cost_two_valvekits;
    private CheckBox chk_two_power_cost_value,
            chk_two_maintenance_cost_value, chk_two_compressor_value,
            chk_two_airend, chk_two_consumables, chk_two_valvekits;
    private TextView power_cost_value_three, maintenance_value_three,
            compressor_three_value, cost_three_airend,
            cost_three_consumables, cost_three_valvekits;
    private CheckBox chk_three_power_cost_value,
            chk_three_maintenance_cost_value, chk_three_compressor_value,
            chk_three_airend, chk_three_consumables, chk_three_valvekits;
    private EditText edt_one_compressor_value, edt_two_compressor_value,
            edt_three_compressor_value;
    private Button graphicalBtn, sendPdfBtn;
    private ImageButton backBtn;
    private MaterialDialog matDialog;
    private Dialog priceDialog;
    private Bundle productInfoBundle;
    private String[] makerList;
    /**
     * Opened on the SHARED_PREF_NAME file. The country, report number, competitor and PDF flags
     * are read from it in onCreate, and getChartData writes the make ids US_COMP1 and US_COMP2
     * back through it.
     */
    private SharedPreferences usViewReportSharedPref;
    /**
     * Read from the "country" preference with "IND" as the default. Sent as country_code in
     * sendReport, and compared with "US" ignoring case in onClick.
     */
    private String userCountry = "";
    /**
     * operatingPressure comes from the intent extras and is shown with a " psi g" suffix.
     * productType stays empty when the extra is absent, and then neither the fixed-speed nor the
     * variable-speed label and value branches run.
     */
    private String operatingPressure = "", productType = "";
    private Resources resources;
    /**
     * The pattern groups digits in threes with commas and shows no fraction digits, so 1234567
     * prints as "1,234,567" and 2499.6 as "2,500". Most methods build their own local formatter
     * with the same pattern.
     */
    DecimalFormat formatter = new DecimalFormat("###,###,###");
    /**
     * reportNo holds the reportNo preference. The Sel fields are indices into
     * comparisonReportDTOArrayList, not spinner positions.
     */
    private int reportNo, comparisonReportSelOne = 0, comparisonReportSelTwo = 0, comparisonReportSelThree = 0;
    /**
     * Start text of the three compressor price fields, read from the preferences
     * "CompressorPrice1" to "CompressorPrice3" with "0" as the default. They are shown until the
     * spinner callback replaces them with the selected row's initial cost.
     */
    private String CompressorPrice1 = "0", CompressorPrice2 = "0",
            CompressorPrice3 = "0";
    /**
     * Sums built in getChartData from each column's power, maintenance and compressor figures.
     * Columns two and three go into the PDF list only when their sum is larger than column one's.
     */
    private Integer LCC_COST_ELGI, LCC_COST2, LCC_COST3;
    private ArrayList<String> comparisonMakeArr;
    /**
     * Root layout of each inflated column. The matching price popup is centred on the window
     * through this view.
     */
    private LinearLayout popup1Linear, popup2Linear, popup3Linear;

    /**
     * Toast text that onClick shows for whichever outcome of validateInitialCost it does not act
     * on.
     */
    private String initialCostMsg = "Please enter", compWhat = "";
    String presentCompetitor = "";
    private String competitor1, competitor2 = "";

    // *************** set up handler *****************
    public Handler comparisonHandler = new Handler(new Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Every case runs on the main thread: the handler is created while the activity is
            // constructed, so it binds to that thread's looper. That is why loadData and the
            // dialogs can touch views here.
            switch (msg.what) {
                // Posted once from the end of onCreate. loadData runs only after onCreate has
                // finished and every stub and button field is set.
                case ThreadDefine.LOAD_COMPARISON_REPORT:
                    loadData();
                    break;

                // The three result cases below each hide the animation and open a one-button
                // MaterialDialog. The result code comes from ComparisonReportTask.onPostExecute.
                case ThreadDefine.REPORT_GENERATION_SUCCESS:
                    animationView.setVisibility(View.INVISIBLE);
                    matDialog = new MaterialDialog(
                            ViewReportUSActivity.this);
                    matDialog
                            .setMessage(resources
                                    .getString(R.string.report_generated_success))
                            .setPositiveButton(
                                    resources.getString(R.string.ok),
                                    new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            matDialog.dismiss();
                                        }
                                    }).show();
                    break;
                case ThreadDefine.REPORT_GENERATION_FAIL:
                    animationView.setVisibility(View.INVISIBLE);
                    matDialog = new MaterialDialog(
                            ViewReportUSActivity.this);
                    matDialog
                            .setMessage(
                                    resources
                                            .getString(R.string.report_gen_fail))
                            .setPositiveButton(
                                    resources.getString(R.string.ok),
                                    new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            matDialog.dismiss();
                                        }
                                    }).show();
                    break;
                case ThreadDefine.COMPARISON_REPORT_FAIL:
                    animationView.setVisibility(View.INVISIBLE);
                    matDialog = new MaterialDialog(
                            ViewReportUSActivity.this);
                    matDialog
                            .setMessage(
                                    resources
                                            .getString(R.string.fetch_data_fail))
                            .setPositiveButton(
                                    resources.getString(R.string.ok),
                                    new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            matDialog.dismiss();
                                        }
                                    }).show();
                    break;
                // The task is started only when ConnectionDetector reports a connection; otherwise
                // a no-internet dialog is shown. The message code is passed on as the task's
                // parameter, and doInBackground acts only on REPORT_GENERATION.
                case ThreadDefine.COMPARISON_REPORT:
                    if (new ConnectionDetector(context)
                            .isConnectingToInternet()) {
                        ComparisonReportTask comparisonReportTask = new ComparisonReportTask();
                        comparisonReportTask.execute(msg.what);
                    } else {
                        matDialog = new MaterialDialog(
                                ViewReportUSActivity.this);
                        matDialog
                                .setMessage(
                                        resources
                                                .getString(R.string.no_internet))
                                .setPositiveButton(
                                        resources.getString(R.string.ok),
                                        new OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                matDialog.dismiss();
                                            }
                                        }).show();
                    }
                    break;

                // Sent by the send-PDF button after getChartData has rebuilt pdfDataDtoArrayList,
                // which the task's sendReport call reads. The offline case shows the same dialog
                // as above.
                case ThreadDefine.REPORT_GENERATION:
                    if (new ConnectionDetector(context)
                            .isConnectingToInternet()) {
                        ComparisonReportTask comparisonReportTask = new ComparisonReportTask();
                        comparisonReportTask.execute(msg.what);
                    } else {
                        matDialog = new MaterialDialog(
                                ViewReportUSActivity.this);
                        matDialog
                                .setMessage(
                                        resources
                                                .getString(R.string.no_internet))
                                .setPositiveButton(
                                        resources.getString(R.string.ok),
                                        new OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                matDialog.dismiss();
                                            }
                                        }).show();
                    }
                    break;
            }
            // True tells the Handler the message was consumed, so no fallback handleMessage runs.
            return true;
        }
    });

    /**
     * Reads the stored and passed-in settings, decides which competitor columns apply, sets up the
     * buttons, and posts the load message. Everything after getResources sits in one try with an
     * empty catch. A failure there, such as missing extras or a bad company index, skips every
     * later step, including posting the load message.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_report);
        // The application context, not the activity, backs the fonts, adapters, toasts and
        // ConnectionDetector. Dialogs and popups instead use the activity itself.
        context = getApplicationContext();
        // Both faces are loaded from assets once here. overrideFonts loads its own copy for each
        // TextView it visits.
        verdanaNormalType = Typeface.createFromAsset(getAssets(),
                "fonts/verdana.ttf");
        verdanaBoldType = Typeface.createFromAsset(getAssets(),
                "fonts/verdanab.ttf");
        findViewById(R.id.toolbar);
        TextView headertxt = findViewById(R.id.customer_info_head_txt);
        headertxt.setText("Comparison Report");
        // Walks the whole fontViewGroup1 tree and sets the regular face on every TextView. The
        // bold header face is set afterwards so it is not overwritten.
        overrideFonts(context,
                findViewById(R.id.fontViewGroup1));
        headertxt.setTypeface(verdanaBoldType);

        usViewReportSharedPref = this.getSharedPreferences(
                ThreadDefine.SHARED_PREF_NAME, 0);// 0 - for private mode
        userCountry = usViewReportSharedPref.getString(
                "country", "IND");
        // Number of selected competitor makes, 0 when unset. Together with reportNo it picks one
        // of the three branches below.
        int compSelectCount = usViewReportSharedPref.getInt("compCount", 0);
        // Defaults to 1 when reportNo is absent. A value of 2 shows the third column here.
        reportNo = usViewReportSharedPref.getInt("reportNo", 1);
        usViewReportSharedPref.getString("competitor_name", "");

        try {
            resources = getResources();
            productInfoBundle = getIntent().getExtras();
            // pick up the user input values from previous screen as bundle object
            operatingPressure = productInfoBundle.getString("operating_pressure");
            // Pan mode keeps the focused field visible without resizing the layout, and the
            // keyboard stays hidden until a field is tapped.
            this.getWindow()
                    .setSoftInputMode(
                            android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                                    | android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            // Without this extra productType stays empty. The label and value branches in each
            // column then match neither speed type.
            if (productInfoBundle
                    .containsKey(ThreadDefine.PRODUCT_CATEGORY_NAME)) {
                productType = productInfoBundle
                        .getString(ThreadDefine.PRODUCT_CATEGORY_NAME);
            }

            // *************** setup data
            selectedCompaniesArr = productInfoBundle
                    .getStringArrayList("selected_companies");

            // Stored name of the competitor in use. The single-competitor branch copies it, and
            // the fallback branch uses it to find the other selected make.
            presentCompetitor = usViewReportSharedPref.getString(
                    "IS_COMPETITION", "");
            // Two competitors with report number 2, or one competitor with report number 1, is
            // treated as a full match. Any other pairing shows a toast naming one selected make
            // that has no models for the chosen flow and pressure.
            if (reportNo == 2 && compSelectCount == 2) {
                competitor1 = "Comp A";
                competitor2 = "Comp K";

            } else if (reportNo == 1 && compSelectCount == 1) {
                competitor1 = presentCompetitor;
            } else {
                // Keeps the last selected make whose name differs from presentCompetitor, ignoring
                // case. For example, entries "4" and "7" map through getMake to "Comp A" and "Comp
                // K"; with presentCompetitor "Comp A" the toast names "Comp K". An empty list
                // leaves the name empty.
                String missingCompetition = "";
                for (int i = 0; i < selectedCompaniesArr.size(); i++) {
                    int j = Integer.valueOf(selectedCompaniesArr.get(i));
                    String testCompetition = getMake(j);
                    if (!presentCompetitor.equalsIgnoreCase(testCompetition)) {
                        missingCompetition = testCompetition;
                    }
                }
                Toast.makeText(
                        getBaseContext(),
                        missingCompetition
                                + "  does not have models for this Flow and Pressure",
                        Toast.LENGTH_LONG).show();
            }

            // *************** View stubs for the three company reports
            reportCompanyViewOne = findViewById(R.id.report_one_viewstub);
            reportCompanyViewTwo = findViewById(R.id.report_two_viewstub);
            reportCompanyViewThree = findViewById(R.id.report_three_viewstub);

            // INVISIBLE, unlike GONE, keeps the third column's space in the layout when it is
            // hidden. The stub is still inflated when three makes load, whatever reportNo is.
            LinearLayout thirdLinear = findViewById(R.id.report_three_lin);
            if (reportNo == 2) {
                thirdLinear.setVisibility(View.VISIBLE);

            } else {

                thirdLinear.setVisibility(View.INVISIBLE);
            }
            overrideFonts(context,
                    findViewById(R.id.fontViewGroup1));

            // ****************** Bottom Buttons *********************
            animationView = findViewById(R.id.animation_view);
            animationView.setVisibility(View.INVISIBLE);

            // Button to view graphical comparison charts
            graphicalBtn = findViewById(R.id.btn_graphical);
            graphicalBtn.setTypeface(verdanaNormalType);
            graphicalBtn.setOnClickListener(this);

            // Button to send the pdf report
            sendPdfBtn = findViewById(R.id.btn_send_pdf);
            sendPdfBtn.setTypeface(verdanaNormalType);

            // When the "pdf" preference is "NO" in any case, the send button is hidden and gets no
            // click listener. Any other value, including the "yes" default, shows it.
            String whichPdf = usViewReportSharedPref.getString(
                    "pdf",
                    "yes");
            if (whichPdf
                    .equalsIgnoreCase("NO")) {
                sendPdfBtn.setVisibility(View.INVISIBLE);
            } else {
                sendPdfBtn.setVisibility(View.VISIBLE);
                sendPdfBtn.setTypeface(verdanaNormalType);
                sendPdfBtn.setOnClickListener(this);
            }
            backBtn = findViewById(R.id.btn_back);
            backBtn.setOnClickListener(this);
            // The table is filled through the handler rather than called directly, so loadData
            // runs on a later pass of the main loop, after onCreate returns.
            comparisonHandler
                    .sendEmptyMessage(ThreadDefine.LOAD_COMPARISON_REPORT);
        } catch (Exception exception) {
        }

    }

    /**
     * Maps a selection index to a display name, with index 0 being "NA". i must be 0 to 12; any
     * other value throws ArrayIndexOutOfBoundsException.
     */
    private String getMake(int i) {
        // The array is rebuilt on each call. Index 0 is "NA", so a selected company index of 0
        // compares against "NA".
        makerList = new String[] {"NA", "Elgi", "Comp S", "Comp I", "Comp A",
                "Comp G", "Comp F", "Comp K", "Comp B", "Comp SP", "Comp C",
                "Comp Q", "Comp KS"};

        return makerList[i];

    }

    /**
     * To override all fonts to Verdana.
     */
    private void overrideFonts(final Context context, final View v) {
        // Any exception while walking the tree is swallowed. The views visited before it keep the
        // new face and the rest keep theirs.
        try {
            // ViewGroup is checked first and recursed into; leaves that are TextView subclasses,
            // such as Button and EditText, also get the regular face. Other views, such as
            // ImageView and Spinner, are left alone.
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    overrideFonts(context, child);
                }
            } else if (v instanceof TextView) {
                ((TextView) v).setTypeface(Typeface.createFromAsset(
                        context.getAssets(), "fonts/verdana.ttf"));
            }
        } catch (Exception e) {
        }
    }

    /**
     * The back case calls the superclass onBackPressed directly.
     */
    @Override
    public void onClick(View sourceView) {
        switch (sourceView.getId()) {
            case R.id.btn_back:
                super.onBackPressed();
                break;
            case R.id.btn_graphical:
                // US users go straight to the charts. Elsewhere the charts open only when
                // validateInitialCost returns false, and a true result shows initialCostMsg as a
                // toast.
                if (userCountry.equalsIgnoreCase("US")) {
                    getChartData();
                    nextActivity();
                } else {
                    boolean result = validateInitialCost();
                    if (!result) {
                        getChartData();
                        nextActivity();
                    } else {
                        Toast.makeText(context, initialCostMsg,
                                Toast.LENGTH_LONG).show();
                    }
                }
                break;

            // getChartData must run before the REPORT_GENERATION message is sent. The background
            // task's sendReport builds its JSON from pdfDataDtoArrayList, which getChartData has
            // just rebuilt. On the other outcome only the initialCostMsg toast is shown.
            case R.id.btn_send_pdf:

                boolean result = validateInitialCost();
                if (result) {
                    getChartData();
                    comparisonHandler
                            .sendEmptyMessage(ThreadDefine.REPORT_GENERATION);
                } else {
                    Toast.makeText(context, initialCostMsg, Toast.LENGTH_LONG)
                            .show();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Loading the product information and render comparison report. Note: Order matters.
     */
    public void loadData() {
        // Any exception, from the DAO or from a column setup, is swallowed. Columns filled before
        // it stay on screen and later ones stay empty.
        try {

            comparisonReportDTOArrayList = new ArrayList<>();
            // ************ fetch the companies to compare
            comparisonMakeArr = new ArrayList<>();
            // A single DAO instance serves the make, model, pressure and row queries below.
            // findCompanyByGroup sets the order of makes, and that order decides which make lands
            // in which column.
            ComparisonReportDAO comparisonReportDAO = (ComparisonReportDAO) DAOFactory
                    .createObjectDAO(this, ComparisonReportDTO.class);
            comparisonMakeArr = comparisonReportDAO.findCompanyByGroup();

            // Put Elgi in the first pos
            for (int companyMake = 0; companyMake < comparisonMakeArr.size(); companyMake++) {
                // Each make starting with "ELG", "Elgi" or "el" is swapped into position 0. For
                // example, ["Comp A", X, "Comp K"], where X passes the test, becomes [X, "Comp A",
                // "Comp K"]. If several makes match, the last match ends up first.
                String make = comparisonMakeArr.get(companyMake);
                // The tests are case-sensitive prefix checks, so "ELG…", "Elgi…" and a lower-case
                // "el…" match, but "Elg…" only matches through "Elgi".
                if (make.startsWith("ELG") || make.startsWith("Elgi") || make.startsWith("el")) {
                    Collections.swap(comparisonMakeArr, 0, companyMake);
                }
            }

            // Both maps are rebuilt before the columns are set up. Each setReport method reads
            // them for its default model and pressure, and the machine-spinner listeners read
            // machineRatedPressureMap for later refills.
            machineModelNoMap = new HashMap<>();
            machineRatedPressureMap = new HashMap<>();
            HashMap<String, List<String>> ratedPressureHashMap;

            // Filter the machine model numbers based on the make
            // Filter the machine rated pressure based on the make and model
            // number
            for (int make = 0; make < comparisonMakeArr.size(); make++) {
                // One model query is made per make, then one pressure query per model. With 3
                // makes of 10 models each, that is 3 plus 30 DAO calls on the main thread.
                String makeNameStr = comparisonMakeArr.get(make);

                List<String> machineModelNoArr = comparisonReportDAO
                        .findByMachineModelNo(makeNameStr);
                machineModelNoMap.put(makeNameStr, machineModelNoArr);
                ratedPressureHashMap = new HashMap<>();

                for (int model = 0; model < machineModelNoArr.size(); model++) {
                    String machineModelNo = machineModelNoArr.get(model);

                    List<String> machineRatedPressureArr = comparisonReportDAO
                            .findByRatedPressure(makeNameStr, machineModelNo);
                    // A model with no pressures is left out of the inner map. A setReport method
                    // whose first model is such a model gets null from get, and the exception ends
                    // that column's setup early.
                    if (machineRatedPressureArr.size() > 0) {
                        ratedPressureHashMap.put(machineModelNo,
                                machineRatedPressureArr);
                    }
                }
                machineRatedPressureMap.put(makeNameStr,
                        ratedPressureHashMap);
            }

            // Rows are loaded after both maps. The setReport methods that follow look up their
            // default rows in this list, so they must come after it. Column one uses make index 0
            // and column two index 1, so fewer than two makes ends the load in the swallowed
            // catch.
            comparisonReportDTOArrayList = comparisonReportDAO
                    .getAllComparisonReport();

            // ***************** Render the Comparison Report Table ********

            // FILL COMPANY A REPORT
            setReportOne();
            // FILL COMPANY B REPORT
            setReportTwo();
            // FILL COMPANY C REPORT
            if (comparisonMakeArr.size() == 3) {
                // The third column is built only when exactly three makes load. The sync methods
                // and getChartData check the same size, so they never touch column three's unset
                // widgets.
                setReportThree();
            }

        } catch (Exception exception) {
        }

    }

    /**
     * Prepare report for the first company.
     */
    private void setReportOne() {
        // Fills column one for make index 0: inflate the stub, bind widgets, fill both spinners
        // with the first model and its pressures, show the matching row, then attach listeners.
        // Any exception, such as a make with no models, leaves the column partly filled.
        try {

            // A one-element array so the anonymous click listener below can flip the expanded
            // flag. A captured local must be effectively final, but an array element can still
            // change.
            final boolean[] isExpanded = {false};

            // The layout must be set before inflate. inflate returns the new view, and all of
            // column one's widgets are found under it.
            reportCompanyViewOne.setLayoutResource(R.layout.us_report_one);
            View convertView = reportCompanyViewOne.inflate();

            // Looked up through the activity, so the id must exist only once in the window. This
            // works here because the column layout has just been added to it.
            overrideFonts(context,
                    findViewById(R.id.fontViewChildGroup1));

            rated_flow_one_txt = convertView.findViewById(R.id.rated_flow_one_txt);
            min_one_txt = convertView.findViewById(R.id.min_one_txt);
            power_full_load_one_txt = convertView
                    .findViewById(R.id.power_full_load_one_txt);
            unload_one_txt = convertView.findViewById(R.id.unload_one_txt);
            type_one_txt = convertView.findViewById(R.id.type_one_txt);
            effective_unload_one_txt = convertView
                    .findViewById(R.id.effective_unload_one_txt);
            final TextView companyNameOneTxt = convertView
                    .findViewById(R.id.company_name_value_one_txt);

            totalCostOneTxt = convertView
                    .findViewById(R.id.amount_value_one_txt);
            flowMaxOneTxt = convertView
                    .findViewById(R.id.flow_max_value_one_txt);
            minFlowOneTxt = convertView.findViewById(R.id.min_value_one_txt);
            powerFullLoadOneTxt = convertView
                    .findViewById(R.id.power_full_load_value_one_txt);
            unLoadOneTxt = convertView
                    .findViewById(R.id.unload_value_one_txt);
            typeOneTxt = convertView.findViewById(R.id.type_value_one_txt);
            effectiveUnloadOneTxt = convertView
                    .findViewById(R.id.effective_unload_value_one_txt);

            machineTypeOneSpin = convertView
                    .findViewById(R.id.machine_type_one_spin);
            ratedPressureOneSpin = convertView
                    .findViewById(R.id.rated_pressure_one_spin);

            final ImageView indicatoroneImg = convertView
                    .findViewById(R.id.indicator_right_one_img);

            power_cost_value_one = convertView
                    .findViewById(R.id.power_cost_value_one_txt);
            chk_one_power_cost_value = convertView.findViewById(R.id.chk_one_power_cost);

            maintenance_value_one = convertView
                    .findViewById(R.id.maintenance_value_one_txt);
            chk_one_maintenance_cost_value = convertView
                    .findViewById(R.id.chk_one_maintenance_cost);
            // The maintenance box is hidden, yet setOneCheckboxes still ticks it. It has no
            // listener and plays no part in the totals.
            chk_one_maintenance_cost_value
                    .setVisibility(View.INVISIBLE);

            compressor_one_value = convertView
                    .findViewById(R.id.edt_one_compressor);
            chk_one_compressor_value = convertView
                    .findViewById(R.id.chk_one_compressor);

            cost_one_airend = convertView.findViewById(R.id.tk_one_value);
            chk_one_airend = convertView.findViewById(R.id.chk_tk_one_cost);

            cost_one_consumables = convertView.findViewById(R.id.ak_one_value);
            chk_one_consumables = convertView.findViewById(R.id.chk_ak_one_cost);

            cost_one_valvekits = convertView.findViewById(R.id.bk_one_value);
            chk_one_valvekits = convertView.findViewById(R.id.chk_bk_one_cost);

            // Column one always uses make index 0, which loadData's swap has turned into the
            // prefix-matched make when one is present. The label below is fixed text rather than
            // this name.
            final String companyMakeStr = comparisonMakeArr.get(0);

            String[] machineNoStrArr;

            String machineTypeSeleted = "";
            String ratedPressureSelected="";
            String[] ratedPressureStrArr=null;

            // toArray on a list always returns an array, possibly empty. An empty array then
            // throws on index 0 just below, and the outer catch ends this column's setup.
            machineNoStrArr = machineModelNoMap.get(companyMakeStr)
                    .toArray(new String[0]);

            // Only the first model's pressures fill the pressure spinner at first. The
            // machine-spinner listener refills it when a different model is picked.
            if(machineNoStrArr!=null){
                ratedPressureStrArr=machineRatedPressureMap.get(companyMakeStr).get(machineNoStrArr[0]).toArray(new String[0]);
            }

            companyNameOneTxt.setText("ELGi   ");
            companyNameOneTxt.setTypeface(verdanaBoldType);

            // The first pressure becomes the default and is used with the first model to find the
            // starting row.
            if(ratedPressureStrArr.length>0) {
                ratedPressureSelected=ratedPressureStrArr[0];
                // rated pressure value adapter
                ArrayAdapter<String> machineTypeArrayAdapter = new ArrayAdapter<>(
                        this.context, R.layout.spinner_report, ratedPressureStrArr);
                ratedPressureOneSpin.setAdapter(machineTypeArrayAdapter);
            }

            if ( machineNoStrArr != null && machineNoStrArr.length > 0 ) {
                machineTypeSeleted = machineNoStrArr[0];
                // rated Machine Model No. value adapter
                ArrayAdapter<String> machineValueArrayAdapter = new ArrayAdapter<>(
                        this.context, R.layout.spinner_report, machineNoStrArr);
                machineTypeOneSpin.setAdapter(machineValueArrayAdapter);
            }
            // Looks up the row for make, first model and first pressure. If no row matches,
            // everything below, including every listener, is skipped, and the column shows only
            // its spinners.
            final ComparisonReportDTO comparisonReportDTO = getComparisonSingleData(
                    companyMakeStr, machineTypeSeleted, ratedPressureSelected);


            // **** Default selection of drop downs
            // ************
            if ( comparisonReportDTO != null ) {
                // The Sel index is the row's position in comparisonReportDTOArrayList. All later
                // reads and writes for column one go through it.
                comparisonReportSelOne = comparisonReportDTO
                        .getReportPosition();

                // Variable-speed and fixed-speed products use different row captions. The value
                // cells under them are filled to match in getComparisonSingleOneData.
                if (productType
                        .equalsIgnoreCase(context.getString(R.string.variable_speed))) {
                    rated_flow_one_txt.setText("Max                    Flow");
                    min_one_txt.setText("Min                    Flow");
                    power_full_load_one_txt.setText("Input Power at   Max Flow");
                    unload_one_txt.setText("Rated           Pressure");
                    type_one_txt.setText("Rated               Power");
                    effective_unload_one_txt.setText("Input Power at  Min Flow");

                }
                if (productType
                        .equalsIgnoreCase(context.getString(R.string.fixed_speed))) {
                    rated_flow_one_txt.setText("Rated                Flow");
                    min_one_txt.setText("Zero Load         Power");
                    effective_unload_one_txt.setText("Loading");
                    power_full_load_one_txt.setText("Full Load Power");
                    unload_one_txt.setText("Rated           Pressure");
                    type_one_txt.setText("Rated               Power");
                }


                // Raw, unformatted values at first. Once the spinners are laid out and report
                // their first items, the listener chain ends in getComparisonSingleOneData, which
                // rewrites these cells with grouping and units.
                totalCostOneTxt.setText(""+comparisonReportDTO
                        .getTotal_lcc_cost());

                totalCostOneTxt.setTypeface(verdanaBoldType);
                flowMaxOneTxt.setText(""+comparisonReportDTO
                        .getMax_flow());
                minFlowOneTxt.setText(""+comparisonReportDTO
                        .getMin_flow());
                typeOneTxt.setText(""+comparisonReportDTO
                        .getModel_rated_power());

                // Picking a model only refills the pressure spinner. The row lookup happens in the
                // pressure spinner's listener.
                machineTypeOneSpin
                        .setOnItemSelectedListener(new OnItemSelectedListener() {

                            @Override
                            public void onItemSelected(
                                    AdapterView<?> parent, View view,
                                    int position, long id) {
                                if ( companyMakeStr != null ) {
                                    updateRatedPressureOneSpin(companyMakeStr);
                                }
                            }

                            @Override
                            public void onNothingSelected(
                                    AdapterView<?> parent) {

                            }
                        });

                // On each reported pressure selection, all of column one's ticks are reset to
                // their defaults. The column is then filled from the row matching the current
                // model and pressure, and that row's index becomes comparisonReportSelOne.
                ratedPressureOneSpin
                        .setOnItemSelectedListener(new OnItemSelectedListener() {

                            @Override
                            public void onItemSelected(
                                    AdapterView<?> parent, View view,
                                    int position, long id) {
                                if ( companyMakeStr != null
                                        && ratedPressureOneSpin
                                        .getSelectedItem().toString()
                                        .trim() != null ) {
                                    // Resetting before the lookup means any box that changes fires
                                    // its listener against the old comparisonReportSelOne. Only
                                    // after that does the index move to the new row.
                                    setOneCheckboxes();

                                    final ComparisonReportDTO comparisonReport = getComparisonSingleOneData( companyMakeStr );
                                    if ( comparisonReport != null ) {
                                        comparisonReportSelOne = comparisonReport
                                                .getReportPosition();
                                    }
                                }

                            }

                            @Override
                            public void onNothingSelected(
                                    AdapterView<?> parent) {

                            }
                        });

                // The detail area with the cost parts starts collapsed, and the indicator image
                // toggles it.
                LinearLayout report_child_whole_one_plus = convertView
                        .findViewById(R.id.report_child_whole_one_plus);
                report_child_whole_one_plus.setVisibility(View.GONE);

                // GONE, not INVISIBLE, so the collapsed area takes no space. The icon changes to
                // show which way the next tap will go.
                indicatoroneImg.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (isExpanded[0]) {
                            report_child_whole_one_plus
                                    .setVisibility(View.GONE);
                            isExpanded[0] = false;
                            indicatoroneImg
                                    .setImageResource(R.drawable.ic_action_expand);
                        } else {
                            indicatoroneImg
                                    .setImageResource(R.drawable.ic_action_collapse);
                            report_child_whole_one_plus
                                    .setVisibility(View.VISIBLE);
                            isExpanded[0] = true;
                        }
                    }
                });

                // Called before any checkbox listener is attached, so these first ticks change no
                // totals. Every row's total is therefore taken as already including the ticked
                // parts.
                setOneCheckboxes();

                // The price shown first comes from preferences, not from the row. The spinner
                // callback later replaces it with the row's initial cost.
                SharedPreferences myPrefs = this
                        .getSharedPreferences(
                                ThreadDefine.SHARED_PREF_NAME,
                                MODE_PRIVATE);
                CompressorPrice1 = myPrefs.getString("CompressorPrice1",
                        "0");
                popup1Linear = convertView
                        .findViewById(R.id.fontViewChildGroup1);
                // Tapping the price text opens the price popup for this column, centred on the
                // column's root layout.
                compressor_one_value.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onButtonShowPopupWindowClick1(popup1Linear);

                    }
                });
                compressor_one_value.setText(CompressorPrice1);

                DecimalFormat formatter = new DecimalFormat("###,###,###");

                power_cost_value_one.setText(comparisonReportDTO
                        .getLifecycle_power_cost());

                if ( comparisonReportDTO != null ) {
                    chk_one_compressor_value
                            .setOnCheckedChangeListener(new OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    try {
                                        // The amount is read through comparisonReportSelOne at tap
                                        // time, not through the row captured when the column was
                                        // built. After a new model or pressure is picked, the
                                        // toggle uses the new row.
                                        String selectedCostAmount = comparisonReportDTOArrayList.get(comparisonReportSelOne).getInitial_cost();


                                        // Mirroring comes before this column's own update. Each
                                        // other column's listener runs inside the sync call and
                                        // adjusts its own row, while this column's box is already
                                        // in the new state and does not fire again.
                                        syncInitalCostCheckBoxs(isChecked);
                                        updateTotalAmountValue(
                                                selectedCostAmount,
                                                comparisonReportSelOne,
                                                totalCostOneTxt,isChecked);

                                    } catch (Exception exception) {
                                    }
                                }

                            });
                }

                // Power cost is only added to or removed from the total. It is not part of the
                // maintenance figure.
                chk_one_power_cost_value
                        .setOnCheckedChangeListener(new OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                try {
                                    String selectedCostAmount = comparisonReportDTOArrayList.get(comparisonReportSelOne).getLifecycle_power_cost();

                                    syncPowerCostCheckBoxs(isChecked);
                                    updateTotalAmountValue(
                                            selectedCostAmount,
                                            comparisonReportSelOne,
                                            totalCostOneTxt,isChecked);
                                } catch (Exception exception) {
                                }
                            }

                        });

                // Major-overhaul cost counts in both the total and the maintenance figure, so both
                // are changed by the same amount.
                chk_one_airend
                        .setOnCheckedChangeListener(new OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                try {
                                    String selectedCostAmount = comparisonReportDTOArrayList.get(comparisonReportSelOne).getlifecycle_major_overhaul_cost();

                                    syncAirendCostCheckBoxs(isChecked);
                                    updateTotalAmountValue(
                                            selectedCostAmount,
                                            comparisonReportSelOne,
                                            totalCostOneTxt,isChecked);

                                    // For example, with maintenance 9000 and a part of 4000,
                                    // unticking shows "5,000" and ticking again restores 9000.
                                    updateMaintenanceAmountValue(
                                            selectedCostAmount,
                                            comparisonReportSelOne,
                                            maintenance_value_one,isChecked);
                                } catch (Exception exception) {
                                }
                            }

                        });

                // Consumables follow the same pattern: mirrored to the other columns, then taken
                // out of or put back into both the total and the maintenance figure.
                chk_one_consumables
                        .setOnCheckedChangeListener(new OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                try {
                                    String selectedCostAmount = comparisonReportDTOArrayList.get(comparisonReportSelOne).getlifecyle_consumables_cost();

                                    syncConsummablesCostCheckBoxs(isChecked);
                                    updateTotalAmountValue(
                                            selectedCostAmount,
                                            comparisonReportSelOne,
                                            totalCostOneTxt,isChecked);
                                    updateMaintenanceAmountValue(
                                            selectedCostAmount,
                                            comparisonReportSelOne,
                                            maintenance_value_one,isChecked);

                                } catch (Exception exception) {
                                }
                            }

                        });

                // The minor-overhaul part also changes both figures, mirrored to the other columns
                // first.
                chk_one_valvekits
                        .setOnCheckedChangeListener(new OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                try {
                                    String selectedCostAmount = comparisonReportDTOArrayList.get(comparisonReportSelOne).getlifecycle_minor_overhaul_cost();

                                    syncValvekitsCostCheckBoxs(isChecked);
                                    updateTotalAmountValue(
                                            selectedCostAmount,
                                            comparisonReportSelOne,
                                            totalCostOneTxt,isChecked);

                                    updateMaintenanceAmountValue(
                                            selectedCostAmount,
                                            comparisonReportSelOne,
                                            maintenance_value_one,isChecked);

                                } catch (Exception exception) {
                                }
                            }

                        });

            }
        } catch (Exception exception) {
        }
    }

    /**
     * Opens a centred price editor for column one's compressor. It starts filled with the current
     * row's initial cost. Proceed stores a new whole-number price and ticks the compressor box;
     * Cancel just ticks the box.
     */
    public void onButtonShowPopupWindowClick1 ( View view ) {

        // Unticking first takes the current price out of every column's total through the listener
        // and the sync. The tick given by Proceed or Cancel later adds a price back. Dismissing
        // the popup by tapping outside leaves the box unticked.
        chk_one_compressor_value.setChecked(false);

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.price_layout, null);
        overrideFonts(context,
                popupView);

        // create the popup window
        int width = LinearLayout.LayoutParams.WRAP_CONTENT;
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;
        boolean focusable = true; // lets taps outside the popup also dismiss it
        // Passing focusable as true lets the EditText inside take keyboard input.
        final PopupWindow popupWindow = new PopupWindow(popupView,
                width, height, focusable);

        // show the popup window
        popupWindow.showAtLocation(view,
                Gravity.CENTER, 0, 0);

        final EditText edtView1 = (EditText) popupView.findViewById(R.id.edt_compressor_price);

        // Prefilled from the row that comparisonReportSelOne points at, not from the text on
        // screen.
        edtView1.setText(comparisonReportDTOArrayList.get(comparisonReportSelOne).getInitial_cost());

        Button btnProceed = (Button) popupView.findViewById(R.id.btn_proceed);
        Button btnCancel = (Button) popupView.findViewById(R.id.btn_cancel);
        btnProceed.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Proceed does nothing until newPrice is a plain integer string, because
                // Integer.parseInt below throws on empty text, commas or decimals.
                String newPrice = edtView1.getText().toString().trim();
                if (!isStringInt(newPrice)) {
                    return;
                }
                // The row's initial cost must change before the box is ticked. The compressor
                // listener reads getInitial_cost at tick time, so this order adds the new price,
                // not the old one.
                comparisonReportDTOArrayList.get(comparisonReportSelOne).setInitial_cost(newPrice);
                NumberFormat numberFormat = new DecimalFormat("###,###,###");
                // For example, entering "1500000" stores "1500000" in the row and shows
                // "1,500,000".
                compressor_one_value.setText(numberFormat.format(Integer.parseInt(newPrice)));
                chk_one_compressor_value.setChecked(true);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Closes the keyboard before the popup goes away, using the popup view's window
                // token.
                imm.hideSoftInputFromWindow(popupView.getWindowToken(), 0);
                popupWindow.dismiss();
            }
        });
        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ticking again puts the unchanged row price back into each column's total,
                // undoing the untick from when the popup opened.
                chk_one_compressor_value.setChecked(true);
                popupWindow.dismiss();
            }
        });
    }
    /**
     * Fills column two for make index 1 the same way setReportOne fills column one. Its header
     * shows the make name upper-cased, and state is kept in comparisonReportSelTwo and the
     * two-suffixed widgets.
     */
    private void setReportTwo() {
        try {
            final boolean[] isExpanded = {false};
            reportCompanyViewTwo.setLayoutResource(R.layout.us_report_two);
            View convertView = reportCompanyViewTwo.inflate();

            overrideFonts(context,
                    findViewById(R.id.fontViewChildGroup2));

            rated_flow_two_txt = convertView
                    .findViewById(R.id.rated_flow_two_txt);
            min_two_txt = convertView.findViewById(R.id.min_two_txt);
            power_full_load_two_txt = convertView
                    .findViewById(R.id.power_full_load_two_txt);
            unload_two_txt = convertView.findViewById(R.id.unload_two_txt);
            type_two_txt = convertView.findViewById(R.id.type_two_txt);
            effective_unload_two_txt = convertView
                    .findViewById(R.id.effective_unload_two_txt);
            final TextView companyNameTwoTxt = convertView
                    .findViewById(R.id.company_name_value_two_txt);

            totalCostTwoTxt = convertView
                    .findViewById(R.id.amount_value_two_txt);
            flowMaxTwoTxt = convertView
                    .findViewById(R.id.flow_max_value_two_txt);
            minFlowTwoTxt = convertView.findViewById(R.id.min_value_two_txt);
            powerFullLoadTwoTxt = convertView
                    .findViewById(R.id.power_full_load_value_two_txt);
            unLoadTwoTxt = convertView
                    .findViewById(R.id.unload_value_two_txt);
            typeTwoTxt = convertView.findViewById(R.id.type_value_two_txt);
            effectiveUnloadTwoTxt = convertView
                    .findViewById(R.id.effective_unload_value_two_txt);

            machineTypeTwoSpin = convertView
                    .findViewById(R.id.machine_type_two_spin);
            ratedPressureTwoSpin = convertView
                    .findViewById(R.id.rated_pressure_two_spin);

            final ImageView indicatortwoImg = convertView
                    .findViewById(R.id.indicator_right_two_img);

            power_cost_value_two = convertView
                    .findViewById(R.id.power_cost_value_two_txt);
            chk_two_power_cost_value = convertView.findViewById(R.id.chk_two_power_cost);

            maintenance_value_two = convertView
                    .findViewById(R.id.maintenance_value_two_txt);
            chk_two_maintenance_cost_value = convertView
                    .findViewById(R.id.chk_two_maintenance_cost);
            chk_two_maintenance_cost_value
                    .setVisibility(View.INVISIBLE);

            compressor_two_value = convertView
                    .findViewById(R.id.edt_two_compressor);
            chk_two_compressor_value = convertView
                    .findViewById(R.id.chk_two_compressor);

            cost_two_airend = convertView.findViewById(R.id.tk_two_value);
            chk_two_airend = convertView.findViewById(R.id.chk_tk_two_cost);

            cost_two_consumables = convertView.findViewById(R.id.ak_two_value);
            chk_two_consumables = convertView.findViewById(R.id.chk_ak_two_cost);

            cost_two_valvekits = convertView.findViewById(R.id.bk_two_value);
            chk_two_valvekits = convertView.findViewById(R.id.chk_bk_two_cost);


            DecimalFormat formatter = new DecimalFormat("###,###,###");

            String[] machineNoStrArr;

            // get the second company
            final String companyMakeStr = comparisonMakeArr
                    .get(1);
            String machineTypeSeleted = "";
            String ratedPressureSelected="";
            String[] ratedPressureStrArr=null;

            // An empty model list for this make throws on index 0 here, and the catch leaves
            // column two partly filled.
            machineNoStrArr = machineModelNoMap.get(companyMakeStr)
                    .toArray(new String[0]);

            if(machineNoStrArr!=null){
                ratedPressureStrArr=machineRatedPressureMap.get(companyMakeStr).get(machineNoStrArr[0]).toArray(new String[0]);
            }

            // Upper-cased make name, with trailing spaces, as the column header.
            String comp1 = comparisonMakeArr.get(1).toUpperCase();
            companyNameTwoTxt.setText(comp1+"     ");
            companyNameTwoTxt.setTypeface(verdanaBoldType);

            if(ratedPressureStrArr.length>0) {
                ratedPressureSelected=ratedPressureStrArr[0];
                // rated pressure value adapter
                ArrayAdapter<String> machineTypeArrayAdapter = new ArrayAdapter<>(
                        this.context, R.layout.spinner_report, ratedPressureStrArr);
                ratedPressureTwoSpin.setAdapter(machineTypeArrayAdapter);
            }

            if ( machineNoStrArr != null && machineNoStrArr.length > 0 ) {
                machineTypeSeleted = machineNoStrArr[0];
                // rated Machine Model No. value adapter
                ArrayAdapter<String> machineValueArrayAdapter = new ArrayAdapter<>(
                        this.context, R.layout.spinner_report, machineNoStrArr);
                machineTypeTwoSpin.setAdapter(machineValueArrayAdapter);
            }

            // If no row matches the first model and pressure, the rest of column two, including
            // its listeners, is skipped.
            final ComparisonReportDTO comparisonReportDTO = getComparisonSingleData(
                    companyMakeStr, machineTypeSeleted,
                    ratedPressureSelected);

            // **** Default selection of drop downs
            // ************
            if ( comparisonReportDTO != null ) {
                // Later reads and writes for column two use this row index in
                // comparisonReportDTOArrayList.
                comparisonReportSelTwo = comparisonReportDTO
                        .getReportPosition();

                if (productType
                        .equalsIgnoreCase(context.getString(R.string.variable_speed))) {
                    rated_flow_two_txt.setText("Max                    Flow");
                    min_two_txt.setText("Min                    Flow");
                    power_full_load_two_txt.setText("Input Power at   Max Flow");
                    unload_two_txt.setText("Rated           Pressure");
                    type_two_txt.setText("Rated               Power");
                    effective_unload_two_txt.setText("Input Power at  Min Flow");

                }
                if (productType
                        .equalsIgnoreCase(context.getString(R.string.fixed_speed))) {
                    rated_flow_two_txt.setText("Rated                Flow");
                    min_two_txt.setText("Zero Load         Power");
                    effective_unload_two_txt.setText("Loading");
                    power_full_load_two_txt.setText("Full Load Power");
                    unload_two_txt.setText("Rated           Pressure");
                    type_two_txt.setText("Rated               Power");
                }



                // Raw values first. Formatted text with units comes from
                // getComparisonSingleTwoData once the pressure spinner reports a selection.
                totalCostTwoTxt.setText(""+comparisonReportDTO
                        .getTotal_lcc_cost());
                totalCostTwoTxt.setTypeface(verdanaBoldType);
                flowMaxTwoTxt.setText(""+comparisonReportDTO
                        .getMax_flow());
                minFlowTwoTxt.setText(""+comparisonReportDTO
                        .getMin_flow());
                typeTwoTxt.setText(""+comparisonReportDTO
                        .getModel_rated_power());

                // Changing the model refills this column's pressure spinner from
                // machineRatedPressureMap.
                machineTypeTwoSpin
                        .setOnItemSelectedListener(new OnItemSelectedListener() {

                            @Override
                            public void onItemSelected(
                                    AdapterView<?> parent, View view,
                                    int position, long id) {
                                if ( companyMakeStr != null ) {
                                    updateRatedPressureTwoSpin(companyMakeStr);
                                }
                            }

                            @Override
                            public void onNothingSelected(
                                    AdapterView<?> parent) {

                            }

                        });

                ratedPressureTwoSpin
                        .setOnItemSelectedListener(new OnItemSelectedListener() {

                            @Override
                            public void onItemSelected(
                                    AdapterView<?> parent, View view,
                                    int position, long id) {
                                if ( companyMakeStr != null
                                        && ratedPressureOneSpin
                                        .getSelectedItem().toString()
                                        .trim() != null ) {

                                    setOneCheckboxes();

                                    // Fills column two from the row matching its current spinner
                                    // values, and moves comparisonReportSelTwo to that row.
                                    final ComparisonReportDTO comparisonReport = getComparisonSingleTwoData( companyMakeStr );
                                    if ( comparisonReport != null ) {
                                        comparisonReportSelTwo = comparisonReport
                                                .getReportPosition();
                                    }
                                }

                            }

                            @Override
                            public void onNothingSelected(
                                    AdapterView<?> parent) {

                            }
                        });

                LinearLayout report_child_whole_two_plus = convertView
                        .findViewById(R.id.report_child_whole_two_plus);
                report_child_whole_two_plus.setVisibility(View.GONE);

                indicatortwoImg.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (isExpanded[0]) {
                            report_child_whole_two_plus
                                    .setVisibility(View.GONE);
                            isExpanded[0] = false;
                            indicatortwoImg
                                    .setImageResource(R.drawable.ic_action_expand);
                        } else {
                            indicatortwoImg
                                    .setImageResource(R.drawable.ic_action_collapse);
                            report_child_whole_two_plus
                                    .setVisibility(View.VISIBLE);
                            isExpanded[0] = true;
                        }
                    }
                });

                // Ticks are set before the checkbox listeners exist, so no totals change here.
                setTwoCheckboxes();

                SharedPreferences myPrefs = this
                        .getSharedPreferences(
                                ThreadDefine.SHARED_PREF_NAME,
                                MODE_PRIVATE);
                // Starting price text comes from the "CompressorPrice2" preference, with "0" as
                // the default.
                CompressorPrice2 = myPrefs.getString("CompressorPrice2", "0");
                popup2Linear = convertView
                        .findViewById(R.id.fontViewChildGroup2);
                compressor_two_value.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onButtonShowPopupWindowClick2(popup2Linear);

                    }
                });
                compressor_two_value.setText(CompressorPrice2);

                power_cost_value_two.setText(comparisonReportDTO
                        .getLifecycle_power_cost());

                if ( comparisonReportDTO != null ) {
                    chk_two_compressor_value
                            .setOnCheckedChangeListener(new OnCheckedChangeListener() {

                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    try {
                                        // Read through comparisonReportSelTwo when the box
                                        // changes, so the currently selected row is the one
                                        // adjusted.
                                        String selectedCostAmount = comparisonReportDTOArrayList.get(comparisonReportSelTwo).getInitial_cost();
                                        // Mirroring first runs columns one and three's listeners,
                                        // each once, against their own rows. Then column two's own
                                        // total changes.
                                        syncInitalCostCheckBoxs(isChecked);
                                        updateTotalAmountValue(
                                                selectedCostAmount,
                                                comparisonReportSelTwo,
                                                totalCostTwoTxt,isChecked);
                                    } catch (Exception exception) {
                                    }
                                }
                            });
                }

                chk_two_power_cost_value
                        .setOnCheckedChangeListener(new OnCheckedChangeListener() {

                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                try {
                                    String selectedCostAmount = comparisonReportDTOArrayList.get(comparisonReportSelTwo).getLifecycle_power_cost();
                                    syncPowerCostCheckBoxs(isChecked);
                                    updateTotalAmountValue(
                                            selectedCostAmount,
                                            comparisonReportSelTwo,
                                            totalCostTwoTxt,isChecked);
                                } catch (Exception exception) {
                                }
                            }
                        });

                chk_two_airend
                        .setOnCheckedChangeListener(new OnCheckedChangeListener() {

                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                try {
                                    // Major-overhaul cost moves both column two's total and its
                                    // maintenance figure.
                                    String selectedCostAmount = comparisonReportDTOArrayList.get(comparisonReportSelTwo).getlifecycle_major_overhaul_cost();

                                    syncAirendCostCheckBoxs(isChecked);
                                    updateTotalAmountValue(
                                            selectedCostAmount,
                                            comparisonReportSelTwo,
                                            totalCostTwoTxt,isChecked);

                                    updateMaintenanceAmountValue(
                                            selectedCostAmount,
                                            comparisonReportSelTwo,
                                            maintenance_value_two,isChecked);

                                } catch (Exception exception) {
                                }
                            }
                        });

                chk_two_consumables
                        .setOnCheckedChangeListener(new OnCheckedChangeListener() {

                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                try {
                                    // Consumables adjust both figures after mirroring to the other
                                    // columns.
                                    String selectedCostAmount = comparisonReportDTOArrayList.get(comparisonReportSelTwo).getlifecyle_consumables_cost();
                                    syncConsummablesCostCheckBoxs(isChecked);
                                    updateTotalAmountValue(
                                            selectedCostAmount,
                                            comparisonReportSelTwo,
                                            totalCostTwoTxt,isChecked);
                                    updateMaintenanceAmountValue(
                                            selectedCostAmount,
                                            comparisonReportSelTwo,
                                            maintenance_value_two,isChecked);

                                } catch (Exception exception) {
                                }
                            }
                        });

                chk_two_valvekits
                        .setOnCheckedChangeListener(new OnCheckedChangeListener() {

                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                try {
                                    // Minor-overhaul cost adjusts both figures after mirroring to
                                    // the other columns.
                                    String selectedCostAmount = comparisonReportDTOArrayList.get(comparisonReportSelTwo).getlifecycle_minor_overhaul_cost();
                                    syncValvekitsCostCheckBoxs(isChecked);
                                    updateTotalAmountValue(
                                            selectedCostAmount,
                                            comparisonReportSelTwo,
                                            totalCostTwoTxt,isChecked);
                                    updateMaintenanceAmountValue(
                                            selectedCostAmount,
                                            comparisonReportSelTwo,
                                            maintenance_value_two,isChecked);

                                } catch (Exception exception) {
                                }
                            }
                        });

            }
        } catch (Exception exception) {
        }
    }

    /**
     * Column two's price editor. It behaves like onButtonShowPopupWindowClick1 but reads and
     * writes the row at comparisonReportSelTwo and updates column two's widgets.
     */
    public void onButtonShowPopupWindowClick2 ( View view ) {

        // Unticking first removes every column's price through the listener and the sync. Proceed
        // or Cancel ticks it again.
        chk_two_compressor_value.setChecked(false);

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.price_layout, null);
        overrideFonts(context,
                popupView);

        // create the popup window
        int width = LinearLayout.LayoutParams.WRAP_CONTENT;
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;
        boolean focusable = true; // lets taps outside the popup also dismiss it
        final PopupWindow popupWindow = new PopupWindow(popupView,
                width, height, focusable);

        popupWindow.showAtLocation(view,
                Gravity.CENTER, 0, 0);

        final EditText edtView1 = (EditText) popupView.findViewById(R.id.edt_compressor_price);

        edtView1.setText(comparisonReportDTOArrayList.get(comparisonReportSelTwo).getInitial_cost());

        Button btnProceed = (Button) popupView.findViewById(R.id.btn_proceed);
        Button btnCancel = (Button) popupView.findViewById(R.id.btn_cancel);
        btnProceed.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String newPrice = edtView1.getText().toString().trim();
                if (!isStringInt(newPrice)) {
                    return;
                }
                NumberFormat numberFormat = new DecimalFormat("###,###,###");
                // The row is updated before the tick just below, so the compressor listener adds
                // the newly entered price.
                comparisonReportDTOArrayList.get(comparisonReportSelTwo).setInitial_cost(newPrice);
                compressor_two_value.setText(numberFormat.format(Integer.parseInt(newPrice)));
                chk_two_compressor_value.setChecked(true);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(popupView.getWindowToken(), 0);
                popupWindow.dismiss();
            }
        });
        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel re-ticks, adding back the price removed when the popup opened.
                chk_two_compressor_value.setChecked(true);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Fills column three for make index 2. It is only called when loadData found exactly three
     * makes. Otherwise it matches the other two column builders, with state kept in
     * comparisonReportSelThree.
     */
    private void setReportThree() {
        try {
            final boolean[] isExpanded = {false};
            reportCompanyViewThree.setLayoutResource(R.layout.us_report_three);
            View convertView = reportCompanyViewThree.inflate();

            overrideFonts(context,
                    findViewById(R.id.fontViewChildGroup3));

            rated_flow_three_txt = convertView
                    .findViewById(R.id.rated_flow_three_txt);
            min_three_txt = convertView.findViewById(R.id.min_three_txt);
            power_full_load_three_txt = convertView
                    .findViewById(R.id.power_full_load_three_txt);
            unload_three_txt = convertView.findViewById(R.id.unload_three_txt);
            type_three_txt = convertView.findViewById(R.id.type_three_txt);
            effective_unload_three_txt = convertView
                    .findViewById(R.id.effective_unload_three_txt);
            final TextView companyNameThreeTxt = convertView
                    .findViewById(R.id.company_name_value_three_txt);

            totalCostThreeTxt = convertView
                    .findViewById(R.id.amount_value_three_txt);
            flowMaxThreeTxt = convertView
                    .findViewById(R.id.flow_max_value_three_txt);
            minFlowThreeTxt = convertView.findViewById(R.id.min_value_three_txt);
            powerFullLoadThreeTxt = convertView
                    .findViewById(R.id.power_full_load_value_three_txt);
            unLoadThreeTxt = convertView
                    .findViewById(R.id.unload_value_three_txt);
            typeThreeTxt = convertView.findViewById(R.id.type_value_three_txt);
            effectiveUnloadThreeTxt = convertView
                    .findViewById(R.id.effective_unload_value_three_txt);

            machineTypeThreeSpin = convertView
                    .findViewById(R.id.machine_type_three_spin);
            ratedPressureThreeSpin = convertView
                    .findViewById(R.id.rated_pressure_three_spin);

            final ImageView indicatorthreeImg = convertView
                    .findViewById(R.id.indicator_right_three_img);

            power_cost_value_three = convertView
                    .findViewById(R.id.power_cost_value_three_txt);
            chk_three_power_cost_value = convertView.findViewById(R.id.chk_three_power_cost);

            maintenance_value_three = convertView
                    .findViewById(R.id.maintenance_value_three_txt);
            chk_three_maintenance_cost_value = convertView
                    .findViewById(R.id.chk_three_maintenance_cost);
            chk_three_maintenance_cost_value
                    .setVisibility(View.INVISIBLE);

            compressor_three_value = convertView
                    .findViewById(R.id.edt_three_compressor);
            chk_three_compressor_value = convertView
                    .findViewById(R.id.chk_three_compressor);

            cost_three_airend = convertView.findViewById(R.id.tk_three_value);
            chk_three_airend = convertView.findViewById(R.id.chk_tk_three_cost);

            cost_three_consumables = convertView.findViewById(R.id.ak_three_value);
            chk_three_consumables = convertView.findViewById(R.id.chk_ak_three_cost);

            cost_three_valvekits = convertView.findViewById(R.id.bk_three_value);
            chk_three_valvekits = convertView.findViewById(R.id.chk_bk_three_cost);

            String[] machineNoStrArr;

            final String companyMakeStr = comparisonMakeArr.get(2);
            String machineTypeSeleted = "";
            String ratedPressureSelected="";
            String[] ratedPressureStrArr=null;
            // An empty model list for the third make throws on index 0, leaving the column partly
            // built.
            machineNoStrArr = machineModelNoMap.get(companyMakeStr)
                    .toArray(new String[0]);
            if(machineNoStrArr!=null){
                ratedPressureStrArr=machineRatedPressureMap.get(companyMakeStr).get(machineNoStrArr[0]).toArray(new String[0]);
            }

            String comp2 = comparisonMakeArr.get(2).toUpperCase();
            companyNameThreeTxt.setText(comp2+"     ");
            companyNameThreeTxt.setTypeface(verdanaBoldType);

            if(ratedPressureStrArr.length>0) {
                ratedPressureSelected=ratedPressureStrArr[0];
                // rated pressure value adapter
                ArrayAdapter<String> machineTypeArrayAdapter = new ArrayAdapter<>(
                        this.context, R.layout.spinner_report, ratedPressureStrArr);
                ratedPressureThreeSpin.setAdapter(machineTypeArrayAdapter);
            }

            if ( machineNoStrArr != null && machineNoStrArr.length > 0 ) {
                machineTypeSeleted = machineNoStrArr[0];
                // rated Machine Model No. value adapter
                ArrayAdapter<String> machineValueArrayAdapter = new ArrayAdapter<>(
                        this.context, R.layout.spinner_report, machineNoStrArr);
                machineTypeThreeSpin.setAdapter(machineValueArrayAdapter);
            }

            // A missing row for the first model and pressure skips the rest of the column,
            // including its listeners.
            final ComparisonReportDTO comparisonReportDTO = getComparisonSingleData(
                    companyMakeStr, machineTypeSeleted,
                    ratedPressureSelected);

            // **** Default selection of drop downs
            // ************
            if ( comparisonReportDTO != null ) {
                // Later reads and writes for column three use this row index.
                comparisonReportSelThree = comparisonReportDTO
                        .getReportPosition();

                if (productType
                        .equalsIgnoreCase(context.getString(R.string.variable_speed))) {
                    rated_flow_three_txt.setText("Max                    Flow");
                    min_three_txt.setText("Min                    Flow");
                    power_full_load_three_txt.setText("Input Power at   Max Flow");
                    unload_three_txt.setText("Rated           Pressure");
                    type_three_txt.setText("Rated               Power");
                    effective_unload_three_txt.setText("Input Power at  Min Flow");

                }
                if (productType
                        .equalsIgnoreCase(context.getString(R.string.fixed_speed))) {
                    rated_flow_three_txt.setText("Rated                Flow");
                    min_three_txt.setText("Zero Load         Power");
                    effective_unload_three_txt.setText("Loading");
                    power_full_load_three_txt.setText("Full Load Power");
                    unload_three_txt.setText("Rated           Pressure");
                    type_three_txt.setText("Rated               Power");
                }

                DecimalFormat formatter = new DecimalFormat("###,###,###");

                // Unformatted at first. getComparisonSingleThreeData later replaces these with
                // grouped values and units.
                totalCostThreeTxt.setText(""+comparisonReportDTO
                        .getTotal_lcc_cost());
                totalCostThreeTxt.setTypeface(verdanaBoldType);
                flowMaxThreeTxt.setText(""+comparisonReportDTO
                        .getMax_flow());
                minFlowThreeTxt.setText(""+comparisonReportDTO
                        .getMin_flow());
                typeThreeTxt.setText(""+comparisonReportDTO
                        .getModel_rated_power());

                // A new model choice refills the third pressure spinner.
                machineTypeThreeSpin
                        .setOnItemSelectedListener(new OnItemSelectedListener() {

                            @Override
                            public void onItemSelected(
                                    AdapterView<?> parent, View view,
                                    int position, long id) {
                                if ( companyMakeStr != null ) {
                                    updateRatedPressureThreeSpin(companyMakeStr);
                                }
                            }

                            @Override
                            public void onNothingSelected(
                                    AdapterView<?> parent) {

                            }
                        });

                ratedPressureThreeSpin
                        .setOnItemSelectedListener(new OnItemSelectedListener() {

                            @Override
                            public void onItemSelected(
                                    AdapterView<?> parent, View view,
                                    int position, long id) {
                                if ( companyMakeStr != null
                                        && ratedPressureOneSpin
                                        .getSelectedItem().toString()
                                        .trim() != null ) {
                                    setOneCheckboxes();

                                    // Fills column three from the current spinner values and moves
                                    // comparisonReportSelThree to that row.
                                    final ComparisonReportDTO comparisonReport = getComparisonSingleThreeData( companyMakeStr );
                                    if ( comparisonReport != null ) {
                                        comparisonReportSelThree = comparisonReport
                                                .getReportPosition();
                                    }
                                }

                            }

                            @Override
                            public void onNothingSelected(
                                    AdapterView<?> parent) {

                            }
                        });

                LinearLayout report_child_whole_three_plus = convertView
                        .findViewById(R.id.report_child_whole_three_plus);
                report_child_whole_three_plus.setVisibility(View.GONE);

                indicatorthreeImg.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (isExpanded[0]) {
                            report_child_whole_three_plus
                                    .setVisibility(View.GONE);
                            isExpanded[0] = false;
                            indicatorthreeImg
                                    .setImageResource(R.drawable.ic_action_expand);
                        } else {
                            indicatorthreeImg
                                    .setImageResource(R.drawable.ic_action_collapse);
                            report_child_whole_three_plus
                                    .setVisibility(View.VISIBLE);
                            isExpanded[0] = true;
                        }
                    }
                });

                // Ticks are set before the listeners exist, so the starting totals are left as
                // loaded.
                setThreeCheckboxes();

                SharedPreferences myPrefs = this
                        .getSharedPreferences(
                                ThreadDefine.SHARED_PREF_NAME,
                                MODE_PRIVATE);
                // Starting price text comes from the "CompressorPrice3" preference, with "0" as
                // the default.
                CompressorPrice3 = myPrefs.getString("CompressorPrice3", "0");
                popup3Linear = convertView
                        .findViewById(R.id.fontViewChildGroup3);
                compressor_three_value.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onButtonShowPopupWindowClick3(popup3Linear);

                    }
                });
                compressor_three_value.setText(CompressorPrice3);

                power_cost_value_three.setText(comparisonReportDTO
                        .getLifecycle_power_cost());

                if ( comparisonReportDTO != null ) {
                    chk_three_compressor_value
                            .setOnCheckedChangeListener(new OnCheckedChangeListener() {

                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    try {
                                        // Read through comparisonReportSelThree at tap time.
                                        String selectedCostAmount = comparisonReportDTOArrayList.get(comparisonReportSelThree).getInitial_cost();
                                        // Mirroring runs the other two columns' listeners once
                                        // each before column three's own total changes.
                                        syncInitalCostCheckBoxs(isChecked);
                                        updateTotalAmountValue(
                                                selectedCostAmount,
                                                comparisonReportSelThree,
                                                totalCostThreeTxt,isChecked);
                                    } catch (Exception exception) {
                                    }
                                }
                            });
                }

                chk_three_power_cost_value
                        .setOnCheckedChangeListener(new OnCheckedChangeListener() {

                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                try {
                                    String selectedCostAmount = comparisonReportDTOArrayList.get(comparisonReportSelThree).getLifecycle_power_cost();
                                    syncPowerCostCheckBoxs(isChecked);
                                    updateTotalAmountValue(
                                            selectedCostAmount,
                                            comparisonReportSelThree,
                                            totalCostThreeTxt,isChecked);
                                } catch (Exception exception) {
                                }
                            }
                        });

                chk_three_airend
                        .setOnCheckedChangeListener(new OnCheckedChangeListener() {

                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                try {
                                    // Major-overhaul cost moves both the third total and the third
                                    // maintenance figure.
                                    String selectedCostAmount = comparisonReportDTOArrayList.get(comparisonReportSelThree).getlifecycle_major_overhaul_cost();

                                    syncAirendCostCheckBoxs(isChecked);
                                    updateTotalAmountValue(
                                            selectedCostAmount,
                                            comparisonReportSelThree,
                                            totalCostThreeTxt,isChecked);

                                    updateMaintenanceAmountValue(
                                            selectedCostAmount,
                                            comparisonReportSelThree,
                                            maintenance_value_three,isChecked);
                                } catch (Exception exception) {
                                }
                            }
                        });

                chk_three_consumables
                        .setOnCheckedChangeListener(new OnCheckedChangeListener() {

                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                try {
                                    // Consumables adjust both third-column figures after
                                    // mirroring.
                                    String selectedCostAmount = comparisonReportDTOArrayList.get(comparisonReportSelThree).getlifecyle_consumables_cost();
                                    syncConsummablesCostCheckBoxs(isChecked);
                                    updateTotalAmountValue(
                                            selectedCostAmount,
                                            comparisonReportSelThree,
                                            totalCostThreeTxt,isChecked);
                                    updateMaintenanceAmountValue(
                                            selectedCostAmount,
                                            comparisonReportSelThree,
                                            maintenance_value_three,isChecked);
                                } catch (Exception exception) {
                                }
                            }
                        });

                chk_three_valvekits
                        .setOnCheckedChangeListener(new OnCheckedChangeListener() {

                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                try {
                                    // Minor-overhaul cost adjusts both third-column figures after
                                    // mirroring.
                                    String selectedCostAmount = comparisonReportDTOArrayList.get(comparisonReportSelThree).getlifecycle_minor_overhaul_cost();
                                    syncValvekitsCostCheckBoxs(isChecked);
                                    updateTotalAmountValue(
                                            selectedCostAmount,
                                            comparisonReportSelThree,
                                            totalCostThreeTxt,isChecked);
                                    updateMaintenanceAmountValue(
                                            selectedCostAmount,
                                            comparisonReportSelThree,
                                            maintenance_value_three,isChecked);
                                } catch (Exception exception) {
                                }
                            }
                        });

            }
        } catch (Exception exception) {
        }

    }
    /**
     * Column three's price editor, matching the other two but working on the row at
     * comparisonReportSelThree.
     */
    public void onButtonShowPopupWindowClick3 ( View view ) {

        // The untick takes each column's price out of its total. The later tick from Proceed or
        // Cancel puts a price back.
        chk_three_compressor_value.setChecked(false);

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.price_layout, null);

        overrideFonts(context,
                popupView);

        // create the popup window
        int width = LinearLayout.LayoutParams.WRAP_CONTENT;
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;
        boolean focusable = true; // lets taps outside the popup also dismiss it
        final PopupWindow popupWindow = new PopupWindow(popupView,
                width, height, focusable);

        // show the popup window
        popupWindow.showAtLocation(view,
                Gravity.CENTER, 0, 0);

        final EditText edtView1 = (EditText) popupView.findViewById(R.id.edt_compressor_price);

        edtView1.setText(comparisonReportDTOArrayList.get(comparisonReportSelThree).getInitial_cost());

        // close the popup window on button click

        Button btnProceed = (Button) popupView.findViewById(R.id.btn_proceed);
        Button btnCancel = (Button) popupView.findViewById(R.id.btn_cancel);
        btnProceed.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String newPrice = edtView1.getText().toString().trim();
                if (!isStringInt(newPrice)) {
                    return;
                }
                NumberFormat numberFormat = new DecimalFormat("###,###,###");
                // Stored before the tick so the listener picks up the new price.
                comparisonReportDTOArrayList.get(comparisonReportSelThree).setInitial_cost(newPrice);
                compressor_three_value.setText(numberFormat.format(Integer.parseInt(newPrice)));
                chk_three_compressor_value.setChecked(true);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(popupView.getWindowToken(), 0);
                popupWindow.dismiss();
            }
        });
        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel re-ticks, restoring the price removed when the popup opened.
                chk_three_compressor_value.setChecked(true);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Default state: every cost part ticked except the compressor price. While the listeners
     * exist, each box whose state actually changes runs its listener, and so also the sync into
     * the other columns.
     */
    private void setOneCheckboxes() {
        chk_one_maintenance_cost_value.setChecked(true);
        chk_one_power_cost_value.setChecked(true);
        chk_one_compressor_value.setChecked(false);
        chk_one_airend.setChecked(true);
        chk_one_valvekits.setChecked(true);
        chk_one_consumables.setChecked(true);
    }

    /**
     * Column two's defaults, the same pattern as column one.
     */
    private void setTwoCheckboxes() {
        chk_two_maintenance_cost_value.setChecked(true);
        chk_two_power_cost_value.setChecked(true);
        chk_two_compressor_value.setChecked(false);
        chk_two_airend.setChecked(true);
        chk_two_valvekits.setChecked(true);
        chk_two_consumables.setChecked(true);
    }

    /**
     * Column three's defaults. Only called once column three's widgets have been bound.
     */
    private void setThreeCheckboxes() {
        chk_three_maintenance_cost_value.setChecked(true);
        chk_three_power_cost_value.setChecked(true);
        chk_three_compressor_value.setChecked(false);
        chk_three_airend.setChecked(true);
        chk_three_valvekits.setChecked(true);
        chk_three_consumables.setChecked(true);
    }

    /**
     * Next we should display the comparison.
     */
    private void nextActivity() {

        // The intent carries the same extras this screen received. The chart data itself is left
        // in the public static lists.
        Intent myIntent = new Intent(
                ViewReportUSActivity.this,
                ChartCompare.class);
        myIntent.putExtras(productInfoBundle); /* pass user input */
        startActivity(myIntent);
        // Finishing removes this screen from the back stack, so going back from the chart screen
        // does not return here.
        this.finish();
    }

    public boolean validateInitialCost() {
        return true;
    }

    /**
     * Refill the rated pressure spinner for the selected machine model.
     *
     * @param make
     */
    private void updateRatedPressureOneSpin(final String make) {
        // Reads the model now shown and looks up its pressures for this make.
        String machineTypeSel = machineTypeOneSpin.getSelectedItem().toString()
                .trim();

        // A model missing from the inner map, because it had no pressures, gives null. The old
        // pressure adapter then stays in place.
        List<String> machineTypeSelLst = machineRatedPressureMap.get(make)
                .get(machineTypeSel);
        String[] machineTypeSelArr = machineTypeSelLst != null
                ? machineTypeSelLst.toArray(new String[0]) : null;

        if ( machineTypeSelArr != null && machineTypeSelArr.length > 0 ) {

            // Refills use the spinner_layout_red item layout, while the first fill used
            // spinner_report.
            ArrayAdapter<String> machineTypeArrayAdapter = new ArrayAdapter<String>(context,
                    R.layout.spinner_layout_red, machineTypeSelArr);

            ratedPressureOneSpin.setAdapter(machineTypeArrayAdapter);

        }
    }

    /**
     * Column two's refill, the same lookup and null handling as column one.
     */
    private void updateRatedPressureTwoSpin(final String make) {
        String machineTypeSel = machineTypeTwoSpin.getSelectedItem().toString()
                .trim();

        List<String> machineTypeSelLst = machineRatedPressureMap.get(make)
                .get(machineTypeSel);
        String[] machineTypeSelArr = machineTypeSelLst != null
                ? machineTypeSelLst.toArray(new String[0]) : null;

        if ( machineTypeSelArr != null && machineTypeSelArr.length > 0 ) {
            ArrayAdapter<String> machineTypeArrayAdapter = new ArrayAdapter<String>(
                    context, R.layout.spinner_layout_red,
                    machineTypeSelArr);
            ratedPressureTwoSpin.setAdapter(machineTypeArrayAdapter);
        }
    }

    /**
     * Column three's refill, the same lookup and null handling as column one.
     */
    private void updateRatedPressureThreeSpin(final String make) {
        String machineTypeSel = machineTypeThreeSpin.getSelectedItem()
                .toString().trim();

        List<String> machineTypeSelLst = machineRatedPressureMap.get(make)
                .get(machineTypeSel);
        String[] machineTypeSelArr = machineTypeSelLst != null
                ? machineTypeSelLst.toArray(new String[0]) : null;

        if ( machineTypeSelArr != null && machineTypeSelArr.length > 0 ) {

            ArrayAdapter<String> machineTypeArrayAdapter = new ArrayAdapter<String>(
                    context, R.layout.spinner_layout_red,
                    machineTypeSelArr);

            ratedPressureThreeSpin.setAdapter(machineTypeArrayAdapter);

        }
    }

    /**
     * Fetch the data for the selected machine type and the pressure based on the make.
     */
    public ComparisonReportDTO getComparisonSingleOneData(
            final String comparisonReportMake) {
        // Looks up the row for column one's current model and pressure. If found, it moves
        // comparisonReportSelOne to that row and writes formatted values into column one. Returns
        // null, leaving the texts untouched, when nothing matches.
        ComparisonReportDTO comparisonReportDTO = null;

        String machineTypeStr = machineTypeOneSpin.getSelectedItem().toString()
                .trim();
        String ratedPressureStr = ratedPressureOneSpin.getSelectedItem()
                .toString().trim();
        if ( machineTypeStr != null && ratedPressureStr != null ) {

            // The make is lower-cased here, but getComparisonSingleData compares ignoring case, so
            // this does not change which row matches.
            comparisonReportDTO = getComparisonSingleData(
                    comparisonReportMake.toLowerCase(), machineTypeStr,
                    ratedPressureStr);
        }
        if ( comparisonReportDTO != null ) {
            DecimalFormat formatter = new DecimalFormat("###,###,###");

            comparisonReportSelOne = comparisonReportDTO.getReportPosition();
            if ( totalCostOneTxt != null ) {
                // Total is parsed as an int, so a value such as "48250" shows as "$ 48,250". A
                // value with a decimal point or a comma throws NumberFormatException here.
                totalCostOneTxt.setText("$ "
                        + formatter.format(Integer.parseInt(comparisonReportDTO
                        .getTotal_lcc_cost())));

            }
            if ( flowMaxOneTxt != null ) {
                flowMaxOneTxt.setText(formatter
                        .format(Integer.valueOf(comparisonReportDTO
                                .getMax_flow()))
                        + " cfm");
            }
            if ( powerFullLoadOneTxt != null ) {
                powerFullLoadOneTxt.setText(comparisonReportDTO
                        .getFull_load_power() + "kW");
            }
            if (typeOneTxt != null) {
                typeOneTxt.setText(comparisonReportDTO
                        .getModel_rated_power() + " kW");
            }
            if ( unLoadOneTxt != null ) {
                // Shows the operating pressure from the intent extras, not the row's rated
                // pressure.
                unLoadOneTxt.setText(operatingPressure + " psi g");
            }
            // For fixed speed, the loading figure is 100 minus the row's effective unload time,
            // and the minimum-flow cell shows unloading power instead of flow. For example, an
            // unload time of "30" shows "70 %".
            if (productType
                    .equalsIgnoreCase(context.getString(R.string.fixed_speed))) {
                if (effectiveUnloadOneTxt != null) {
                    effectiveUnloadOneTxt.setText(String
                            .valueOf((100-Integer.parseInt(comparisonReportDTO
                                    .getEffective_unload_time())))
                            + " %");
                }
                if (minFlowOneTxt != null) {
                    minFlowOneTxt.setText(comparisonReportDTO
                            .getUnloading_power() + " kW");
                }
            }

            // For variable speed, the min-flow cell shows flow in cfm and the other cell shows
            // unloading power in kW.
            if (productType
                    .equalsIgnoreCase(context.getString(R.string.variable_speed))) {
                if (minFlowOneTxt != null) {
                    minFlowOneTxt.setText(comparisonReportDTO.getMin_flow()+" cfm");
                }
                if (effectiveUnloadOneTxt != null) {
                    effectiveUnloadOneTxt. setText(comparisonReportDTO
                            .getUnloading_power() + " kW");
                }
            }
            // Cost parts are parsed as doubles and printed without decimals. For example,
            // "123456.7" becomes " 123,457". The leading space is removed later by trim in
            // getChartData.
            compressor_one_value.setText(" "
                    + formatter.format(Double.parseDouble(comparisonReportDTO
                    .getInitial_cost())));
            power_cost_value_one.setText(" "
                    + formatter.format(Double
                    .parseDouble(comparisonReportDTO
                            .getLifecycle_power_cost())));
            maintenance_value_one.setText(" "
                    + formatter.format(Double
                    .parseDouble(comparisonReportDTO
                            .getLifecycle_maintenance_cost())));
            cost_one_consumables
                    .setText(" "
                            + formatter.format(Double
                            .parseDouble(comparisonReportDTO
                                    .getlifecyle_consumables_cost())));
            cost_one_valvekits
                    .setText(" "
                            + formatter.format(Double
                            .parseDouble(comparisonReportDTO
                                    .getlifecycle_minor_overhaul_cost())));
            cost_one_airend
                    .setText(" "
                            + formatter.format(Double
                            .parseDouble(comparisonReportDTO
                                    .getlifecycle_major_overhaul_cost())));

        }

        return comparisonReportDTO;

    }

    /**
     * Column two's version of getComparisonSingleOneData, moving comparisonReportSelTwo and
     * writing column two's widgets.
     */
    public ComparisonReportDTO getComparisonSingleTwoData(
            final String comparisonReportMake) {
        ComparisonReportDTO comparisonReportDTO = null;

        String machineTypeStr = machineTypeTwoSpin.getSelectedItem()
                .toString().trim();
        String ratedPressureStr = ratedPressureTwoSpin.getSelectedItem()
                .toString().trim();

        if ( machineTypeStr != null && ratedPressureStr != null ) {
            comparisonReportDTO = getComparisonSingleData(
                    comparisonReportMake.toLowerCase(), machineTypeStr,
                    ratedPressureStr);
        }
        if ( comparisonReportDTO != null ) {
            DecimalFormat formatter = new DecimalFormat("###,###,###");

            // Moves column two to the matched row before its texts are written.
            comparisonReportSelTwo = comparisonReportDTO.getReportPosition();
            if ( totalCostTwoTxt != null ) {
                totalCostTwoTxt.setText("$ "
                        + formatter.format(Integer.parseInt(comparisonReportDTO
                        .getTotal_lcc_cost())));
            }
            if ( flowMaxTwoTxt != null ) {
                flowMaxTwoTxt.setText(formatter
                        .format(Integer.valueOf(comparisonReportDTO
                                .getMax_flow()))
                        + " cfm");
            }
            if ( powerFullLoadTwoTxt != null ) {
                powerFullLoadTwoTxt.setText(comparisonReportDTO
                        .getFull_load_power() + "kW");
            }
            if (typeTwoTxt != null) {
                typeTwoTxt.setText(comparisonReportDTO
                        .getModel_rated_power() + "kW");
            }
            if ( unLoadTwoTxt != null ) {
                unLoadTwoTxt.setText(operatingPressure + " psi g");
            }
            // Changes for Fixed and Variable Speed
            if (productType
                    .equalsIgnoreCase(context.getString(R.string.fixed_speed))) {
                if (effectiveUnloadTwoTxt != null) {
                    effectiveUnloadTwoTxt.setText(String
                            .valueOf((100-Integer.parseInt(comparisonReportDTO
                                    .getEffective_unload_time())))
                            + " %");
                }
                if (minFlowTwoTxt != null) {
                    minFlowTwoTxt.setText(comparisonReportDTO
                            .getUnloading_power() + " kW");
                }
            }

            if (productType
                    .equalsIgnoreCase(context.getString(R.string.variable_speed))) {
                if (minFlowTwoTxt != null) {
                    minFlowTwoTxt.setText(comparisonReportDTO.getMin_flow()+" cfm");
                }
                if (effectiveUnloadTwoTxt != null) {
                    effectiveUnloadTwoTxt. setText(comparisonReportDTO
                            .getUnloading_power() + " kW");
                }
            }
            compressor_two_value.setText(" "
                    + formatter.format(Double.parseDouble(comparisonReportDTO
                    .getInitial_cost())));
            power_cost_value_two.setText(" "
                    + formatter.format(Double
                    .parseDouble(comparisonReportDTO
                            .getLifecycle_power_cost())));
            maintenance_value_two.setText(" "
                    + formatter.format(Double
                    .parseDouble(comparisonReportDTO
                            .getLifecycle_maintenance_cost())));
            cost_two_consumables
                    .setText(" "
                            + formatter.format(Double
                            .parseDouble(comparisonReportDTO
                                    .getlifecyle_consumables_cost())));
            cost_two_valvekits
                    .setText(" "
                            + formatter.format(Double
                            .parseDouble(comparisonReportDTO
                                    .getlifecycle_minor_overhaul_cost())));
            cost_two_airend
                    .setText(" "
                            + formatter.format(Double
                            .parseDouble(comparisonReportDTO
                                    .getlifecycle_major_overhaul_cost())));

        }

        return comparisonReportDTO;

    }

    /**
     * Column three's version of getComparisonSingleOneData, moving comparisonReportSelThree and
     * writing column three's widgets.
     */
    public ComparisonReportDTO getComparisonSingleThreeData(
            final String comparisonReportMake) {
        ComparisonReportDTO comparisonReportDTO = null;

        String machineTypeStr = machineTypeThreeSpin.getSelectedItem()
                .toString().trim();
        String ratedPressureStr = ratedPressureThreeSpin.getSelectedItem()
                .toString().trim();

        if ( machineTypeStr != null && ratedPressureStr != null ) {
            comparisonReportDTO = getComparisonSingleData(
                    comparisonReportMake.toLowerCase(), machineTypeStr,
                    ratedPressureStr);
        }
        if ( comparisonReportDTO != null ) {
            DecimalFormat formatter = new DecimalFormat("###,###,###");

            // Moves column three to the matched row before its texts are written.
            comparisonReportSelThree = comparisonReportDTO.getReportPosition();
            if ( totalCostThreeTxt != null ) {
                totalCostThreeTxt.setText("$ "
                        + formatter.format(Integer
                        .parseInt(comparisonReportDTO
                                .getTotal_lcc_cost())));
            }
            if ( flowMaxThreeTxt != null ) {
                flowMaxThreeTxt.setText(formatter
                        .format(Integer.valueOf(comparisonReportDTO
                                .getMax_flow()))
                        + " cfm");
            }
            if ( powerFullLoadThreeTxt != null ) {
                powerFullLoadThreeTxt.setText(comparisonReportDTO
                        .getFull_load_power() + "kW");
            }
            if (typeThreeTxt != null) {
                typeThreeTxt.setText(comparisonReportDTO
                        .getModel_rated_power() + "kW");
            }
            if ( unLoadThreeTxt != null ) {
                unLoadThreeTxt.setText(operatingPressure+" psi g");
            }
            // Changes for Fixed and Variable Speed
            if (productType
                    .equalsIgnoreCase(context.getString(R.string.fixed_speed))) {
                if (effectiveUnloadThreeTxt != null) {
                    effectiveUnloadThreeTxt.setText(String
                            .valueOf((100-Integer.parseInt(comparisonReportDTO
                                    .getEffective_unload_time())))
                            + " %");
                }
                if (minFlowThreeTxt != null) {
                    minFlowThreeTxt.setText(comparisonReportDTO
                            .getUnloading_power() + " kW");
                }
            }

            if (productType
                    .equalsIgnoreCase(context.getString(R.string.variable_speed))) {
                if (minFlowThreeTxt != null) {
                    minFlowThreeTxt.setText(comparisonReportDTO.getMin_flow()+" cfm");
                }
                if (effectiveUnloadThreeTxt != null) {
                    effectiveUnloadThreeTxt. setText(comparisonReportDTO
                            .getUnloading_power() + " kW");
                }
            }
            compressor_three_value
                    .setText(" "
                            + formatter.format(Double
                            .parseDouble(comparisonReportDTO
                                    .getInitial_cost())));
            power_cost_value_three.setText(" "
                    + formatter.format(Double.parseDouble(comparisonReportDTO
                    .getLifecycle_power_cost())));
            maintenance_value_three
                    .setText(" "
                            + formatter.format(Double
                            .parseDouble(comparisonReportDTO
                                    .getLifecycle_maintenance_cost())));
            cost_three_consumables
                    .setText(" "
                            + formatter.format(Double
                            .parseDouble(comparisonReportDTO
                                    .getlifecyle_consumables_cost())));
            cost_three_valvekits
                    .setText(" "
                            + formatter.format(Double
                            .parseDouble(comparisonReportDTO
                                    .getlifecycle_minor_overhaul_cost())));
            cost_three_airend
                    .setText(" "
                            + formatter.format(Double
                            .parseDouble(comparisonReportDTO
                                    .getlifecycle_major_overhaul_cost())));

        }

        return comparisonReportDTO;

    }

    /**
     * Integer.parseInt accepts an optional leading sign, so "-500" passes. Empty text, "1,000",
     * "12.5" and anything above 2147483647 fail.
     */
    public boolean isStringInt(String s) {
        boolean valid;
        try {
            Integer.parseInt(s);
            valid = true;
        } catch (NumberFormatException ex) {
            valid = false;
        }
        return valid;
    }

    /**
     * Get the report for a given make, modelNo, and pressure.
     *
     * @param comparisonReportMake
     * @param machineType
     * @param machineRatedPressure
     * @return the matching report, or null when nothing matches
     */
    public ComparisonReportDTO getComparisonSingleData(
            final String comparisonReportMake, String machineType,
            String machineRatedPressure) {
        ComparisonReportDTO comparisonReportDTO = null;
        // An empty list or no match returns null.
        for ( int report = 0; report < comparisonReportDTOArrayList.size(); report++ ) {
            // Returns the first row whose make, model number and rated pressure all match,
            // ignoring case.
            comparisonReportDTO = comparisonReportDTOArrayList.get(report);
            if (comparisonReportMake.equalsIgnoreCase(comparisonReportDTO
                    .getMake())
                    && machineType
                    .equalsIgnoreCase(comparisonReportDTO.getModel_no())
                    && machineRatedPressure
                    .equalsIgnoreCase(comparisonReportDTO
                            .getRated_pressure())) {
                // The row's own position field is set to its index. Callers copy it into the Sel
                // fields, which index this same list.
                comparisonReportDTO.setReportPosition(report);
                return comparisonReportDTO;
            }
        }

        return null;
    }

    /**
     * Adds the part to the row's stored total when ticked and subtracts it when unticked, then
     * writes the new total back and shows it. For example, a total of "5000" with a part of
     * "1200", unticked, becomes "3800", shown as "$ 3,800".
     */
    private void updateTotalAmountValue ( final String selectedCostAmount,
                                          final int groupPosition, final TextView totalCostTxtView, boolean isChecked) {
        String selCostAmount;
        try {

            if ( !isChecked ) {
                int totalCostAmt = Integer
                        .parseInt(comparisonReportDTOArrayList.get(groupPosition)
                                .getTotal_lcc_cost());
                int selectedCostAmt = Integer.parseInt(selectedCostAmount);
                selCostAmount = String.valueOf(totalCostAmt
                        - selectedCostAmt);
            } else {
                int totalCostAmt = Integer
                        .parseInt(comparisonReportDTOArrayList.get(groupPosition)
                                .getTotal_lcc_cost());
                int selectedCostAmt = Integer.parseInt(selectedCostAmount);
                selCostAmount = String.valueOf(totalCostAmt
                        + selectedCostAmt);
            }

            // Writing back means the next toggle starts from this adjusted total, so ticking and
            // unticking the same part ends at the starting value.
            comparisonReportDTOArrayList.get(groupPosition).setTotal_lcc_cost(
                    selCostAmount);

            if ( totalCostTxtView != null ) {
                final String s=selCostAmount;
                // Listeners already run on the UI thread, where runOnUiThread runs the block
                // straight away.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        DecimalFormat formatter = new DecimalFormat("###,###,###");
                        totalCostTxtView.setText("$ "
                                + formatter.format(Integer.parseInt(s)));
                    }
                });
            }
        } catch ( Exception exception ) {
        }
    }


    /**
     * Copies each column's shown, comma-free figures into its selected row. Each category's
     * original value is kept in the chart fields, and unticked parts become "1". The sums and
     * result lists come from these values, and the competitor make ids are saved. Every call
     * replaces both static lists.
     */
    private void getChartData ( ) {
        selectedDataDtoArrayList = new ArrayList<ComparisonReportDTO>();
        pdfDataDtoArrayList = new ArrayList<ComparisonReportDTO>();
        SharedPreferences.Editor editor = this.usViewReportSharedPref.edit();

        ComparisonReportDTO comparisonReportDTOOne = comparisonReportDTOArrayList
                .get(comparisonReportSelOne);

        if ( comparisonReportDTOOne != null ) {

            // The original power cost is copied into the chart field before the checkbox branch
            // below replaces getLifecycle_power_cost, so the chart field keeps the loaded figure.
            comparisonReportDTOOne
                    .setChartPowerCost(comparisonReportDTOOne.getLifecycle_power_cost());
            String compressorCost = "0";
            String powerCost = "0";
            // A ticked box takes the on-screen price with commas removed, for example " 1,500,000"
            // becomes "1500000". When unticked, the price field is set to "1" and the sum counts
            // the compressor as 0.
            if ( chk_one_compressor_value.isChecked() ) {
                compressorCost = compressor_one_value.getText().toString().trim();
                String plainCompressorCost = compressorCost.replaceAll(",", "");

                if ( compressorCost.equalsIgnoreCase("") ) {
                    compressorCost = "0";
                }

                comparisonReportDTOOne.setInitial_cost(plainCompressorCost);
                comparisonReportDTOOne.setPrice(plainCompressorCost);
            } else {
                comparisonReportDTOOne.setPrice("1");
            }

            // Maintenance is read from the screen every time, whatever the ticks are. The
            // sub-ticks have already changed this figure through updateMaintenanceAmountValue.
            String maintenanceCost = maintenance_value_one.getText().toString().trim();

            if ( maintenanceCost.equalsIgnoreCase("") ) {
                maintenanceCost = "0";
            }

            String plainMaintenanceCost = maintenanceCost.replaceAll(",", "");

            comparisonReportDTOOne.setLifecycle_maintenance_cost(plainMaintenanceCost);
            // Each part's value is copied into its own field here. The unticked checks below then
            // replace the copy with "1".
            comparisonReportDTOOne
                    .setConsu_cost_prefilter(comparisonReportDTOOne.getlifecyle_consumables_cost());
            comparisonReportDTOOne
                    .setMainte_part_valvekits(comparisonReportDTOOne.getlifecycle_minor_overhaul_cost());
            comparisonReportDTOOne
                    .setConsu_cost_airfilter(comparisonReportDTOOne.getlifecycle_major_overhaul_cost());

            // A ticked power box takes the screen value without commas. When unticked, the row's
            // power cost becomes "1" and the sum counts power as 0.
            if ( chk_one_power_cost_value.isChecked() ) {
                powerCost = power_cost_value_one.getText().toString().trim();
                String plainPowerCost = powerCost.replaceAll(",", "");

                if ( powerCost.equalsIgnoreCase("") ) {
                    powerCost = "0";
                }

                comparisonReportDTOOne.setLifecycle_power_cost(plainPowerCost);
            } else {
                comparisonReportDTOOne.setLifecycle_power_cost("1");
            }
            if ( !chk_one_airend.isChecked() ) {
                comparisonReportDTOOne
                        .setConsu_cost_airfilter("1");
            }
            if ( !chk_one_consumables.isChecked() ) {
                comparisonReportDTOOne
                        .setConsu_cost_prefilter("1");
            }
            if ( !chk_one_valvekits.isChecked() ) {
                comparisonReportDTOOne
                        .setMainte_part_valvekits("1");
            }

            // For example, power "12,000", maintenance "3000" and compressor "5,000" sum to 20000.
            // Integer.valueOf throws on text that still has a decimal point after the commas are
            // removed.
            LCC_COST_ELGI = (Integer.valueOf(powerCost.replaceAll(",", "")))
                    + (Integer.valueOf(plainMaintenanceCost))
                    + Integer.valueOf(compressorCost.replaceAll(",", ""));
            // Years, operating pressure, power rate and annual usage come from the intent extras
            // and are attached to each row for the chart and the JSON.
            comparisonReportDTOOne.setyears(productInfoBundle
                    .getString("no_of_years"));
            comparisonReportDTOOne.setoperating_pressure(productInfoBundle
                    .getString("operating_pressure"));
            comparisonReportDTOOne.setpower_cost(productInfoBundle
                    .getString("power_rate"));
            comparisonReportDTOOne.sethours_years(productInfoBundle
                    .getString("annual_usage1"));
            selectedDataDtoArrayList.add(comparisonReportDTOOne);
            // Column one always enters both lists, so it is always the first entry in
            // pdfDataDtoArrayList.
            pdfDataDtoArrayList.add(comparisonReportDTOOne);
        }

        ComparisonReportDTO comparisonReportDTOTwo = comparisonReportDTOArrayList
                .get(comparisonReportSelTwo);
        if ( comparisonReportDTOTwo != null ) {
            String compressorCost = "0";
            String powerCost = "0";

            comparisonReportDTOTwo
                    .setChartPowerCost(comparisonReportDTOTwo.getLifecycle_power_cost());
            if ( chk_two_compressor_value.isChecked() ) {
                compressorCost = compressor_two_value.getText().toString().trim();
                String plainCompressorCost = compressorCost.replaceAll(",", "");

                if ( compressorCost.equalsIgnoreCase("") ) {
                    compressorCost = "0";
                }
                comparisonReportDTOTwo.setInitial_cost(plainCompressorCost);
                comparisonReportDTOTwo.setPrice(plainCompressorCost);
            } else {
                comparisonReportDTOTwo.setPrice("1");
            }

            String maintenanceCost = maintenance_value_two.getText().toString().trim();

            if ( maintenanceCost.equalsIgnoreCase("") ) {
                maintenanceCost = "0";
            }

            String plainMaintenanceCost = maintenanceCost.replaceAll(",", "");

            comparisonReportDTOTwo.setLifecycle_maintenance_cost(plainMaintenanceCost);
            comparisonReportDTOTwo
                    .setConsu_cost_prefilter(comparisonReportDTOTwo.getlifecyle_consumables_cost());
            comparisonReportDTOTwo
                    .setMainte_part_valvekits(comparisonReportDTOTwo.getlifecycle_minor_overhaul_cost());
            comparisonReportDTOTwo
                    .setConsu_cost_airfilter(comparisonReportDTOTwo.getlifecycle_major_overhaul_cost());

            if ( chk_two_power_cost_value.isChecked() ) {
                powerCost = power_cost_value_two.getText().toString().trim();
                String plainPowerCost = powerCost.replaceAll(",", "");

                if ( powerCost.equalsIgnoreCase("") ) {
                    powerCost = "0";
                }

                comparisonReportDTOTwo.setLifecycle_power_cost(plainPowerCost);
            } else {
                comparisonReportDTOTwo.setLifecycle_power_cost("1");
            }

            if ( !chk_two_airend.isChecked() ) {
                comparisonReportDTOTwo
                        .setConsu_cost_airfilter("1");
            }
            if ( !chk_two_consumables.isChecked() ) {
                comparisonReportDTOTwo
                        .setConsu_cost_prefilter("1");
            }
            if ( !chk_two_valvekits.isChecked() ) {
                comparisonReportDTOTwo
                        .setMainte_part_valvekits("1");
            }
            LCC_COST2 = (Integer.valueOf(powerCost.replaceAll(",", "")))
                    + (Integer.valueOf(maintenanceCost.replaceAll(",", "")))
                    + Integer.valueOf(compressorCost.replaceAll(",", ""));
            comparisonReportDTOTwo.setyears(productInfoBundle
                    .getString("no_of_years"));
            comparisonReportDTOTwo
                    .setoperating_pressure(productInfoBundle
                            .getString("operating_pressure"));
            comparisonReportDTOTwo.setpower_cost(productInfoBundle
                    .getString("power_rate"));
            comparisonReportDTOTwo.sethours_years(productInfoBundle
                    .getString("annual_usage1"));
            selectedDataDtoArrayList.add(comparisonReportDTOTwo);
            // Saves column two's make id under "US_COMP1". The preference is written by apply at
            // the end of this method.
            editor.putInt("US_COMP1",
                    comparisonReportDTOTwo.getMake_fkid());
            // Column two goes into the PDF list only when its sum is strictly larger than column
            // one's. With equal sums it stays out.
            if ( LCC_COST2 > LCC_COST_ELGI ) {
                pdfDataDtoArrayList.add(comparisonReportDTOTwo);
            }

        }
        // Column three is handled only when three makes loaded, the same condition under which its
        // widgets were bound.
        if ( comparisonMakeArr.size() == 3 ) {

            ComparisonReportDTO comparisonReportDTOThree = comparisonReportDTOArrayList
                    .get(comparisonReportSelThree);

            comparisonReportDTOThree
                    .setChartPowerCost(comparisonReportDTOThree.getLifecycle_power_cost());
            if ( comparisonReportDTOThree != null ) {
                String compressorCost = "0";
                String powerCost = "0";

                if ( chk_three_compressor_value.isChecked() ) {
                    compressorCost = compressor_three_value.getText().toString()
                            .trim();
                    String plainCompressorCost = compressorCost.replaceAll(",", "");

                    if ( compressorCost.equalsIgnoreCase("") ) {
                        compressorCost = "0";
                    }
                    comparisonReportDTOThree.setInitial_cost(plainCompressorCost);
                    comparisonReportDTOThree.setPrice(plainCompressorCost);
                } else {
                    comparisonReportDTOThree.setPrice("1");
                }

                String maintenanceCost = maintenance_value_three.getText().toString()
                        .trim();

                if ( maintenanceCost.equalsIgnoreCase("") ) {
                    maintenanceCost = "0";
                }

                String plainMaintenanceCost = maintenanceCost.replaceAll(",", "");

                comparisonReportDTOThree.setLifecycle_maintenance_cost(plainMaintenanceCost);
                comparisonReportDTOThree
                        .setConsu_cost_prefilter(comparisonReportDTOThree.getlifecyle_consumables_cost());
                comparisonReportDTOThree
                        .setMainte_part_valvekits(comparisonReportDTOThree.getlifecycle_minor_overhaul_cost());
                comparisonReportDTOThree
                        .setConsu_cost_airfilter(comparisonReportDTOThree.getlifecycle_major_overhaul_cost());

                if ( chk_three_power_cost_value.isChecked() ) {
                    powerCost = power_cost_value_three.getText().toString().trim();
                    String plainPowerCost = powerCost.replaceAll(",", "");

                    if ( powerCost.equalsIgnoreCase("") ) {
                        powerCost = "0";
                    }

                    comparisonReportDTOThree.setLifecycle_power_cost(plainPowerCost);
                } else {
                    comparisonReportDTOThree.setLifecycle_power_cost("1");
                }

                if ( !chk_three_airend.isChecked() ) {
                    comparisonReportDTOThree
                            .setConsu_cost_airfilter("1");
                }
                if ( !chk_three_consumables.isChecked() ) {
                    comparisonReportDTOThree
                            .setConsu_cost_prefilter("1");
                }
                if ( !chk_three_valvekits.isChecked() ) {
                    comparisonReportDTOThree
                            .setMainte_part_valvekits("1");
                }

                // Same three-part sum as the other columns, compared with column one's below.
                LCC_COST3 = (Integer.valueOf(powerCost.replaceAll(",", "")))
                        + (Integer.valueOf(maintenanceCost.replaceAll(",", "")))
                        + Integer.valueOf(compressorCost.replaceAll(",", ""));

                comparisonReportDTOThree.setyears(productInfoBundle
                        .getString("no_of_years"));
                comparisonReportDTOThree.setoperating_pressure(productInfoBundle
                        .getString("operating_pressure"));
                comparisonReportDTOThree.setpower_cost(productInfoBundle
                        .getString("power_rate"));
                comparisonReportDTOThree.sethours_years(productInfoBundle
                        .getString("annual_usage1"));
                selectedDataDtoArrayList.add(comparisonReportDTOThree);
                // Column three's make id is saved under "US_COMP2".
                editor.putInt("US_COMP2",
                        comparisonReportDTOThree.getMake_fkid());
                if ( LCC_COST3 > LCC_COST_ELGI ) {
                    pdfDataDtoArrayList.add(comparisonReportDTOThree);
                }

            }
        }
        // apply writes to memory at once and to disk in the background, so the ids are readable
        // from the next screen right away.
        editor.apply();

    }

    /**
     * Mirrors one column's compressor tick onto every column. setChecked on a box already in the
     * requested state fires no listener. So the box the user touched does not fire again, and each
     * other column adds or subtracts its own initial cost exactly once. The third column is only
     * touched when three makes were loaded, the same condition under which loadData builds it.
     */
    private void syncInitalCostCheckBoxs ( final boolean flag ) {
        chk_one_compressor_value.setChecked(flag);
        chk_two_compressor_value.setChecked(flag);
        if ( comparisonMakeArr.size() == 3 ) {
            chk_three_compressor_value.setChecked(flag);
        }
    }

    // unused
    private void syncMaintenanceCostCheckBoxs ( final boolean flag ) {
        chk_one_maintenance_cost_value.setChecked(flag);
        chk_two_maintenance_cost_value.setChecked(flag);
        if ( comparisonMakeArr.size() == 3 ) {
            chk_three_maintenance_cost_value.setChecked(flag);
        }
    }

    /**
     * Same cascade as the compressor sync. Each other column's power listener fires once for its
     * own row, and the box already in the requested state stays silent.
     */
    private void syncPowerCostCheckBoxs ( boolean flag ) {

        chk_one_power_cost_value.setChecked(flag);
        chk_two_power_cost_value.setChecked(flag);
        if ( comparisonMakeArr.size() == 3 ) {
            chk_three_power_cost_value.setChecked(flag);
        }
    }

    /**
     * Mirrors the major-overhaul tick, with each other column changing its own total and
     * maintenance once.
     */
    private void syncAirendCostCheckBoxs ( final boolean flag ) {
        chk_one_airend.setChecked(flag);
        chk_two_airend.setChecked(flag);
        if ( comparisonMakeArr.size() == 3 ) {
            chk_three_airend.setChecked(flag);
        }
    }

    /**
     * Mirrors the consumables tick across columns in the same way.
     */
    private void syncConsummablesCostCheckBoxs ( final boolean flag ) {
        chk_one_consumables.setChecked(flag);
        chk_two_consumables.setChecked(flag);
        if ( comparisonMakeArr.size() == 3 ) {
            chk_three_consumables.setChecked(flag);
        }
    }

    /**
     * Mirrors the minor-overhaul tick across columns in the same way.
     */
    private void syncValvekitsCostCheckBoxs ( final boolean flag ) {
        chk_one_valvekits.setChecked(flag);
        chk_two_valvekits.setChecked(flag);
        if ( comparisonMakeArr.size() == 3 ) {
            chk_three_valvekits.setChecked(flag);
        }
    }

    /**
     * Same add-or-subtract as updateTotalAmountValue, applied to the row's maintenance figure. The
     * cell shows the number without a currency sign. For example, maintenance "9000" with a part
     * of "4000", ticked, becomes "13000", shown as "13,000".
     */
    private void updateMaintenanceAmountValue ( final String selectedCostAmount,
                                                final int groupPosition, final TextView maintainCostTxtView, boolean isChecked ) {
        String selCostAmount;
        try {

            if ( !isChecked ) {
                int maintainCostAmt =
                        Integer.parseInt(
                                comparisonReportDTOArrayList.get(groupPosition)
                                        .getLifecycle_maintenance_cost());
                int selectedCostAmt = Integer.parseInt(selectedCostAmount);
                selCostAmount = String.valueOf(maintainCostAmt
                        - selectedCostAmt);
            } else {
                int maintainCostAmt =
                        Integer.parseInt(
                                comparisonReportDTOArrayList.get(groupPosition)
                                        .getLifecycle_maintenance_cost());
                int selectedCostAmt = Integer.parseInt(selectedCostAmount);
                selCostAmount = String.valueOf(maintainCostAmt
                        + selectedCostAmt);
            }
            // Stored back so getChartData and later toggles work from the adjusted maintenance
            // figure.
            comparisonReportDTOArrayList.get(groupPosition)
                    .setLifecycle_maintenance_cost(selCostAmount);

            if ( maintainCostTxtView != null ) {
                final String s=selCostAmount;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DecimalFormat formatter = new DecimalFormat("###,###,###");
                        maintainCostTxtView.setText(formatter.format(Integer.parseInt(s)));
                    }
                });
            }
        } catch ( Exception exception ) {
        }

    }



    /**
     * Post the reports selected for the pdf as JSON to the given URL.
     *
     * @param requestURL
     * @return the response body, or null when the request fails
     */
    public String sendReport ( String requestURL ) {
        // Runs a blocking HTTP call, so it must stay off the main thread; here it is called only
        // from ComparisonReportTask.doInBackground. Any exception, or a non-success status,
        // returns null.
        String resultString = null;
        try {

            OkHttpClient client = new OkHttpClient();
            JSONObject wholeJSONObj = new JSONObject();
            // Every request carries the fixed token from ThreadDefine under auth_code.
            wholeJSONObj
                    .put("auth_code", ThreadDefine.AUTHENTICATION_TOKEN);
            MediaType JSON = MediaType
                    .parse("application/json; charset=utf-8");

            int selRep;

            if ( pdfDataDtoArrayList != null ) {

                // template_key is the number of rows in the PDF list as a string, so 1, 2 or 3
                // depending on how many competitor sums beat column one's.
                int template_count = pdfDataDtoArrayList.size();

                wholeJSONObj.put("template_key",
                        String.valueOf(template_count));
                wholeJSONObj.put("country_code", userCountry);
                for (selRep = 0; selRep < pdfDataDtoArrayList.size(); selRep++) {
                    ComparisonReportDTO comparisonReportDTO = pdfDataDtoArrayList
                            .get(selRep);
                    if ( comparisonReportDTO != null ) {
                        String addInTemplate = comparisonReportDTO.getMake();
                        // Keys: the make "Elgi" becomes "lcc", others keep their make name. When
                        // exactly two rows are sent, the non-lcc one becomes "c2". For example,
                        // three rows give "lcc", "Comp A" and "Comp K"; two rows give "lcc" and
                        // "c2".
                        if ( comparisonReportDTO.getMake()
                                .equalsIgnoreCase("Elgi") ) {
                            addInTemplate = "lcc";
                        }

                        if ( template_count == 2 &&
                                !addInTemplate.equalsIgnoreCase("lcc") ) {
                            addInTemplate = "c2";
                        }

                        // JSONObject.put replaces an existing key, so two rows with the same key
                        // leave only the later one.
                        wholeJSONObj.put(addInTemplate,
                                comparisonReportDTO.toJSONObject());

                    }
                }
            }

            RequestBody requestBody = RequestBody.create(JSON,
                    wholeJSONObj.toString());

            Request request = new Request.Builder().url(requestURL)
                    .post(requestBody).build();

            // execute blocks until the response arrives. Only a successful response's body is
            // read, and read just once.
            Response response = client.newCall(request).execute();
            // A failed status closes the body and leaves resultString null, which the task turns
            // into REPORT_GENERATION_FAIL.
            if ( !response.isSuccessful() ) {
                response.body().close();
            } else {
                resultString = response.body().string();
            }
        } catch ( Exception exception ) {
        }
        return resultString;

    }

    /**
     * Async task used to generate report asynch without locking up the UI
     */
    private class ComparisonReportTask extends AsyncTask<Integer, Integer, Integer> {
        /**
         * Stays 0 for any message code other than REPORT_GENERATION, and that 0 is what
         * onPostExecute sends to the handler.
         */
        int result = 0;

        /**
         * Runs on the UI thread before the background work. bringToFront keeps the animation above
         * the report columns.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if ( animationView != null ) {
                animationView.setVisibility(View.VISIBLE);
                animationView.bringToFront();
            }
        }

        @Override
        protected Integer doInBackground(Integer ... param) {
            // Only the report-generation code does network work. Any other code skips straight to
            // returning the default result.
            switch (param[0]) {
                case ThreadDefine.REPORT_GENERATION:

                    try {
                        // The endpoint is the app_url string resource with
                        // "lcc-comparison-request" appended.
                        String reportCompUrl = resources
                                .getString(R.string.app_url)
                                + "lcc-comparison-request";

                        String strCompRep = sendReport(reportCompUrl);

                        // Any non-null body counts as success; its content is not inspected.
                        result = strCompRep != null ? ThreadDefine.REPORT_GENERATION_SUCCESS : ThreadDefine.REPORT_GENERATION_FAIL;
                    } catch ( Exception exception ) {
                        result = ThreadDefine.REPORT_GENERATION_FAIL;
                    }

                    break;

                default:
                    break;

            }
            return result;
        }

        /**
         * Back on the UI thread, the animation is hidden and the result code is passed to
         * comparisonHandler, which shows the matching dialog.
         */
        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            if ( animationView != null ) {
                animationView.setVisibility(View.INVISIBLE);
            }
            comparisonHandler.sendEmptyMessage(result);
        }
    }
}
