package com.galvevik.lcc.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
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
import com.galvevik.lcc.util.ConnectionDetector;
import com.galvevik.lcc.util.MaterialDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Comparison report screen for up to three compressor makes, with per-make model and
 * rated-pressure choices, cost checkboxes and fields, and actions to open a chart or request a
 * PDF.
 */
public class ViewReport extends AppCompatActivity implements View.OnClickListener {

    private Typeface verdanaBoldType, verdanaNormalType;
    private Bundle productInfoBundle;
    public static final String MyPREFERENCES = "MyPrefs";
    private SharedPreferences compSharePref;
    private String competitor1;
    private String competitor2 = "";
    private Context context;
    private String op = "", productType = "";
    private LottieAnimationView animationView;
    /**
     * Static lists outlive this activity instance and are reachable from other classes; they are
     * null until assigned.
     */
    public static ArrayList<ComparisonReportDTO> pdfDataDtoArrayList = null;
    private Spinner machineTypeOneSpin, machineTypeTwoSpin, machineTypeThreeSpin, ratedPressureOneSpin, ratedPressureTwoSpin, ratedPressureThreeSpin;
    public static ArrayList<ComparisonReportDTO> selectedDataDtoArrayList = null;

    private MaterialDialog matDialog;
    private Resources resources;
    /**
     * Selected row index for each of the three report columns; 0 until a choice is made.
     */
    private int comparisonReportSelOne = 0, comparisonReportSelTwo = 0, comparisonReportSelThree = 0;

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

    private ArrayList<ComparisonReportDTO> comparisonReportDTOArrayList;
    private ArrayList<String> comparisonMakeArr;

    /**
     * Make name to its model numbers, as the DAO returns them.
     */
    private HashMap<String, List<String>> machineModelNoArrayList;
    /**
     * Make name to a map of model number to rated pressures. Only models with at least one
     * pressure appear.
     */
    private HashMap<String, HashMap<String, List<String>>> machineRatedPressureArrayList;
    /**
     * Groups thousands and drops the fraction, for example 1234567.8 becomes "1,234,568".
     */
    DecimalFormat formatter = new DecimalFormat("###,###,###");
    /**
     * Per-column cost inputs are kept as strings and start at "0" until set.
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

    private String _initialCost = "Please enter";
    private Float LCC_COST_ELGI, LCC_COST2, LCC_COST3 = 0.0f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_report);
        context = getApplicationContext();
        verdanaNormalType = Typeface.createFromAsset(getAssets(), "fonts/verdana.ttf");
        verdanaBoldType = Typeface.createFromAsset(getAssets(), "fonts/verdanab.ttf");
        findViewById(R.id.toolbar);
        TextView headertxt = ((TextView) findViewById(R.id.customer_info_head_txt));
        headertxt.setText("Comparison Report");
        overrideFonts(context, findViewById(R.id.fontViewGroup1));
        // This must come after overrideFonts, which sets every TextView, the header included, to
        // the normal face.
        headertxt.setTypeface(verdanaBoldType);
        compSharePref = getSharedPreferences(ThreadDefine.SHARED_PREF_NAME,
                Context.MODE_PRIVATE);
        int compSelectCount = compSharePref.getInt("compCount", 0);
        int Count = compSharePref.getInt("reportNo", 1);
        String comp1 = compSharePref.getString("competitor_name", "");
        // Both "compCount" and "reportNo" must agree. With the defaults (reportNo 1, compCount 0)
        // neither branch matches, so the else branch runs and shows the notice.
        if (Count == 2 && compSelectCount == 2) {
            competitor1 = "Comp A";
            competitor2 = "Comp K";
        } else if (Count == 1 && compSelectCount == 1) {
            // Only a name equal to "A", ignoring case, gives "Comp A"; any other value, including
            // the empty default, gives "Comp K".
            competitor1 = comp1.equalsIgnoreCase("A") ? "Comp A" : "Comp K";
        } else {
            competitor1 = comp1.equalsIgnoreCase("A") ? "Comp A" : "Comp K";
            // the competitor that was not selected has no matching models
            String second = comp1.equalsIgnoreCase("A") ? "K" : "A";
            Toast.makeText(getBaseContext(), "The Comp " + second + " does not have models for this Flow and Pressure", Toast.LENGTH_LONG).show();
        }

        try {
            resources = getResources();
            productInfoBundle = getIntent().getExtras();
            // The launching intent must carry extras. Without them this throws, and the empty
            // catch skips the views, listeners and data load below.
            op = productInfoBundle.getString("operating_pressure");
            // The keyboard stays hidden at start, and when it opens the window pans instead of
            // resizing.
            this.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                            | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            if (productInfoBundle
                    .containsKey(ThreadDefine.PRODUCT_CATEGORY_NAME)) {
                productType = productInfoBundle
                        .getString(ThreadDefine.PRODUCT_CATEGORY_NAME);
            }

            reportCompanyViewOne = (ViewStub) findViewById(R.id.report_one_viewstub);
            reportCompanyViewTwo = (ViewStub) findViewById(R.id.report_two_viewstub);
            reportCompanyViewThree = (ViewStub) findViewById(R.id.report_three_viewstub);
            LinearLayout thirdLinear = (LinearLayout) findViewById(R.id.report_three_lin);
            // The third column appears only when reportNo is 2. INVISIBLE still reserves its space
            // in the layout.
            if (Count == 2) {
                thirdLinear.setVisibility(View.VISIBLE);
            } else {
                thirdLinear.setVisibility(View.INVISIBLE);
            }

            overrideFonts(context, findViewById(R.id.fontViewGroup1));
            animationView = (LottieAnimationView) findViewById(R.id.animation_view);
            animationView.setVisibility(View.INVISIBLE);
            graphicalBtn = (Button) findViewById(R.id.btn_graphical);
            graphicalBtn.setTypeface(verdanaNormalType);
            graphicalBtn.setOnClickListener(this);
            sendPdfBtn = (Button) findViewById(R.id.btn_send_pdf);
            sendPdfBtn.setTypeface(verdanaNormalType);
            // Only "no" in any case hides the button, and a missing key counts as "yes". The click
            // listener is attached only when the button is shown.
            if (compSharePref.getString("pdf", "yes").equalsIgnoreCase("NO")) {
                sendPdfBtn.setVisibility(View.INVISIBLE);
            } else {
                sendPdfBtn.setVisibility(View.VISIBLE);
                sendPdfBtn.setTypeface(verdanaNormalType);
                sendPdfBtn.setOnClickListener(this);
            }
            backBtn = (ImageButton) findViewById(R.id.btn_back);
            backBtn.setOnClickListener(this);
            // The message is queued on the main looper, so loadData runs only after onCreate
            // returns; an exception earlier in this block skips the load entirely.
            comparisonHandler.sendEmptyMessage(1065);
        } catch (Exception e) {
        }
    }

    /**
     * Walks the view tree depth-first and gives each non-group TextView the normal face. Buttons
     * and EditTexts are TextView subclasses, so they change as well. Any exception stops the walk
     * quietly.
     */
    private void overrideFonts(Context context, View v) {
        try {
            // Groups are tested first, so containers recurse and only leaf views get a typeface.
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
     * Back, chart and PDF clicks. Chart and PDF both call getChartData only after the initial-cost
     * check passes.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                super.onBackPressed();
                break;
            case R.id.btn_graphical:
                // The chart opens only when validateInitialCost returns false; true shows whatever
                // text _initialCost holds.
                if (!validateInitialCost()) {
                    getChartData();
                    nextActivity();
                } else {
                    Toast.makeText(context, _initialCost, Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.btn_send_pdf:
                if (!validateInitialCost()) {
                    getChartData();
                    // The PDF request goes through the handler so it shares the connection check
                    // with code 1057.
                    comparisonHandler.sendEmptyMessage(1062);
                } else {
                    Toast.makeText(context, _initialCost, Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }

    private void nextActivity() {
        Intent myIntent = new Intent(ViewReport.this, ChartCompare.class);
        // All extras this screen received are passed on to the chart unchanged.
        myIntent.putExtras(productInfoBundle);
        startActivity(myIntent);
        // Finishing takes this screen off the back stack, so leaving the chart does not return
        // here.
        finish();
    }

    /**
     * Message codes: 1065 loads data, 1057 and 1062 start the report task, 1059 reports a fetch
     * failure, 1063 a generated report, and 1064 a failed one.
     */
    public Handler comparisonHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1065:
                    loadData();
                    break;
                case 1059:
                    // GONE here frees the animation's layout space, while the other result codes
                    // use INVISIBLE, which keeps it.
                    animationView.setVisibility(View.GONE);
                    matDialog = new MaterialDialog(ViewReport.this);
                    matDialog.setMessage(resources.getString(R.string.fetch_data_fail)).setPositiveButton(resources.getString(R.string.ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            matDialog.dismiss();
                        }
                    }).show();
                    break;
                case 1057:
                case 1062:
                    // The connection is checked before any task starts. msg.what is passed on so
                    // the task receives the code that triggered it.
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

                case 1063:
                    animationView.setVisibility(View.INVISIBLE);
                    matDialog = new MaterialDialog(ViewReport.this);
                    matDialog.setMessage(resources.getString(R.string.report_generated_success)).setPositiveButton(resources.getString(R.string.ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            matDialog.dismiss();
                        }
                    }).show();
                    break;

                case 1064:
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
            // Every message counts as handled, unknown codes included.
            return true;
        }
    });

    /**
     * Rebuilds the make list, the model map and the rated-pressure map from the DAO on each call,
     * then fills the report columns. A failure anywhere leaves the columns as they were.
     */
    public void loadData() {
        try {
            comparisonReportDTOArrayList = new ArrayList<ComparisonReportDTO>();
            comparisonMakeArr = new ArrayList<String>();
            ComparisonReportDAO comparisonReportDAO = (ComparisonReportDAO) DAOFactory
                    .createObjectDAO(this, ComparisonReportDTO.class);
            comparisonMakeArr = comparisonReportDAO.findCompanyByGroup();
            // move the ELGi make to the front of the list
            for (int companyMake = 0; companyMake < comparisonMakeArr.size(); companyMake++) {
                String make = comparisonMakeArr.get(companyMake);
                if (make.startsWith("ELG") || make.startsWith("Elgi") || make.startsWith("el")) {
                    Collections.swap(comparisonMakeArr, 0, companyMake);
                }
            }
            List<String> machineModelNoArr = new ArrayList<String>();
            machineModelNoArrayList = new HashMap<String, List<String>>();
            machineRatedPressureArrayList = new HashMap<String, HashMap<String, List<String>>>();
            for (int make = 0; make < comparisonMakeArr.size(); make++) {
                String makeNameStr = comparisonMakeArr.get(make);
                machineModelNoArr = new ArrayList<String>();
                machineModelNoArr = comparisonReportDAO.findByMachineModelNo(makeNameStr);
                machineModelNoArrayList.put(makeNameStr, machineModelNoArr);
                HashMap<String, List<String>> ratedPressureHashMap = new HashMap<String, List<String>>();
                for (int model = 0; model < machineModelNoArr.size(); model++) {
                    String machineModelNo = machineModelNoArr.get(model);
                    List<String> machineRatedPressureArr = new ArrayList<String>();
                    machineRatedPressureArr = comparisonReportDAO.findByRatedPressure(makeNameStr, machineModelNo);
                    // Models with no rated pressures are left out of the inner map, so it can hold
                    // fewer keys than the model list for the same make.
                    if (machineRatedPressureArr.size() > 0) {
                        ratedPressureHashMap.put(machineModelNo, machineRatedPressureArr);
                    }
                }
                machineRatedPressureArrayList.put(makeNameStr, ratedPressureHashMap);
            }
            // Read after the maps are built, so the setReport methods see all three structures
            // filled.
            comparisonReportDTOArrayList = comparisonReportDAO
                    .getAllComparisonReport();
            setReportOne();
            setReportTwo();
            // The first two report columns are always filled, while the third is filled only when
            // exactly three makes come back; with four or more makes the third column stays empty.
            if (comparisonMakeArr.size() == 3) {
                setReportThree();
            }
        } catch (Exception e) {

        }
    }
    
}
