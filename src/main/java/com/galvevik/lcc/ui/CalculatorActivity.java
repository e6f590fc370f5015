/*
 * Runs a set of engineering calculators inside one activity: air receiver sizing, actual flow
 * conversion, pressure drop, ducting, oil carry-over, power cost, and two energy-saver screens for
 * motor replacement and VFD retrofit. setCalculatorChildView is the single entry point. It removes
 * the current screen from calculatorViewHolder, sets the header and calls the builder that
 * inflates the next input or result layout and wires its listeners. Each input screen's calculate
 * handler parses the fields, converts them to the units its formula needs, and stores the results
 * and spinner positions in fields that the matching result screen then reads. A result screen's
 * edit control sets isBack, so the rebuilt input screen restores its entries through
 * setReturnValues. Power cost instead posts to comparisonHandler, which runs ComparisonReportTask
 * against a remote service and shows its result screen when the response succeeds.
 */
package com.galvevik.lcc.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import com.galvevik.lcc.R;
import com.galvevik.lcc.adapter.ElgiSpinnerAdapter;
import com.galvevik.lcc.adapter.ElgiSpinnerPdAdapter;
import com.galvevik.lcc.bean.ThreadDefine;
import com.galvevik.lcc.dto.ComparisonReportDTO;
import com.galvevik.lcc.dto.ductingRefTable;
import com.galvevik.lcc.dto.vpRefTable;
import com.galvevik.lcc.remote.RemoteWebService;
import com.galvevik.lcc.util.ConnectionDetector;
import com.galvevik.lcc.util.MaterialDialog;
import com.galvevik.lcc.util.ServiceEngUtil;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONObject;

public class CalculatorActivity extends AppCompatActivity {
    /**
     * The screen currently inside calculatorViewHolder. setCalculatorChildView removes it before
     * the next builder runs, and each builder assigns its freshly inflated layout here before
     * adding it, so one calculator screen is attached at a time.
     */
    private View childView;
    private Context context;
    /**
     * Pass flag shared by the input checks. Most calculate handlers clear it at the start of a
     * click, set it true once their required fields are present, and compute a result only while
     * it is true.
     */
    private boolean isValidate;
    /**
     * Set true by a result screen's edit control and false by every reset button. When an input
     * builder finds it true, it restores spinner positions and calls setReturnValues, which
     * refills the fields and sets it false again, so the next plain visit starts empty.
     */
    private boolean isBack;
    private ViewGroup calculatorViewHolder;
    private Typeface verdanaNormalType, verdanaBoldType;
    /**
     * Two-decimal formatter built from the default locale's symbols by the receiver result and
     * ACFM input screens, so its decimal separator follows the device rather than the US-symbol
     * formatters below.
     */
    private DecimalFormat df2;
    /**
     * Receiver input spinners. The positions read from them at calculate time go into the receiver
     * POS fields, so an edit-back can select the same units again.
     */
    private Spinner unitSpinReceiverFlow, unitSpinReceiverLoadPressure, unitSpinReceiverInletPressure, unitSpinReceiverAmbientTemperature, unitSpinReceiverMaxTemp, spinCycleFrequency;
    private ArrayList<CharSequence> unitFlowList;
    private ArrayList<CharSequence> unitPressureGradedlist;
    private ArrayList<CharSequence> unitPressureAbsList;
    private ArrayList<CharSequence> unitTempList, unitVolumeList;
    private Spinner unitSpinReceiverResult;
    private EditText edit1, edit3, edit5, edit6, edit7;
    private TextView hv1, hv2, hv3, hv4, hv5, hv6, hv7, tv1;
    /**
     * Receiver entries exactly as typed, before unit conversion. setReturnValues writes them back
     * with String.valueOf, so an entry of 100 returns to its field as "100.0".
     */
    private double receiverFlow, loadPressure, unloadPressure, receiverMaxTemp, ambTemp;
    /**
     * Load and unload pressure in bar g. The calculate handler sets both, converting psi g
     * entries. The load-pressure spinner listener also rewrites valueLP from the field whenever
     * the unit changes.
     */
    private double valueLP = 0, valueUL;
    /**
     * Receiver volume as the string form of the double result. The result screen shows it
     * unchanged at its first unit position, litre, and parses it again on every unit change.
     */
    private String receiverVol;
    private TextView receiver_vol, headerTxt, receiverUnitTxtUL, receiverInletPressureTV;
    /**
     * Last position chosen on the load-pressure spinner, written only by that spinner's listener.
     */
    private int loadPressureUnitPos;
    /**
     * Receiver spinner positions captured during calculate (the inlet one by its listener) and
     * selected again when isBack is true. The cycle-frequency position is restored by
     * setReturnValues instead.
     */
    private int receiverUnitSpinInletPressurePOS, receiverUnitSpinLoadPressurePOS, receiverUnitSpinFlowPOS, receiverUnitSpinAmbTemperaturePOS, receiverSpinMaxTemperaturePOS, receiverSpinCycleFrequencyPOS;

    private RadioButton ncfmRadio, scfmRadio;

    private EditText  ncfmEdtFlow, ncfmEdtTemp, ncfmEdtPressure;
    /**
     * B3, B4 and B6 hold the pressure drop's raw flow, straight length and pressure as typed. The
     * ducting calculator reuses B6 and B7 for the confirmed model's two table dimensions, shown in
     * mm, and B13 for ambient temperature in °C. So B6 is written by both calculators.
     */
    private double B13, B16, B17, B18, B3, B4, B6, B7;

    private ArrayList<CharSequence> unitScfmFlowList, unitScfmTempList, unitsScfmPressureList, unitAcfmFlowList;
    private Spinner ncfmRefPressureSpin,  ncfmFlowRateSpin, ncfmInletPressureSpin,ncfmRefTempSpin,  ncfmTempSpin, scfmStandardTemSpin, scfmFlowRateSpin, scfmActualPressureNewSpin, scfmActualTempSpin, scfmStanadardPressureSpin, scfmSvpStandardTempSpin, scfmSvpActualTempSpin,scfmAtmosphereicPressureSpin;
    private TextView ncfmRefPressureTextView, ncfmRefTempTextView, scfmStdPressureTV, scfmAtmPressureTV, scfmSaturedVPTV, svpTemperatureTV, scfmStdTempTV;
    /**
     * Text of the checked radio button. The ACFM converter compares it with "NCFM to ACFM" and the
     * motor replacement screen with "IE1 to IE3". The ACFM reset path reads the value the screen
     * being reset left here.
     */
    private String convert, ncfmFlow, ncfmInletTemp, ncfmInletPressure;
    private String ncfmRefTemp;
    private String ncfmRefPressure;
    /**
     * isConverterTypeNCFM selects the NCFM branch in calculate, the default result unit and the
     * fields setReturnValues refills. isReset is set only by the ACFM reset button, so the rebuilt
     * screen keeps the converter mode that was in use.
     */
    private boolean isConverterTypeNCFM = false, isReset = false;
    private EditText scfmEdtFlow, scfmEdtActualTemp, scfmEdtActualPressure, scfmEdtActualRh;
    /**
     * SCFM entries and reference constants kept as strings. The SCFM formula reads
     * scfmStdPressure, scfmAtmPressure, scfmSaturedVP, scfmStdTemp and scfmStdRh directly,
     * whatever the display spinners show. scfmVP starts at "0" so the actual-temperature listener
     * can parse it before any table lookup.
     */
    private String scfmSaturedVP, scfmVP = "0", scfmActualTemp, scfmActualRh, scfmStdTemp, scfmStdRh, scfmStdPressure, scfmAtmPressure;
    /**
     * acfmResult is the unformatted double string of the last conversion. It is in l/s after NCFM
     * and in cfm after SCFM, matching the default the result spinner selects. scfmActualPressure
     * always holds psi g, while scfmActualPressureEntered keeps the entry for refilling the field.
     */
    private String acfmResult = "", scfmFlow, scfmActualPressureEntered, scfmActualPressure;
    /**
     * Created on each valid SCFM calculation to turn a whole-degree °F string into the vapour
     * pressure string stored in scfmVP.
     */
    private vpRefTable vpTable;
    private DecimalFormat df4;
    private RadioGroup acfmRG;
    /**
     * Id of the radio that is checked once the reset or back branch of the ACFM builder has run.
     * Its text decides which converter form goes into the container first.
     */
    private int checkedAcfmID;
    private int ncfmAirFlowSpinPOS, ncfmTemperatureSpinPOS, ncfmInletPressureSpinPOS, scfmFlowSpinPOS, scfmActualTemperatureSpinPOS, scfmSvpStandardTempSpinPOS, scfmSvpActualTempSpinPOS,
            scfmStandardTemSpinPOS, scfmStanadardPressureSpinPOS, scfmAtmosphereicPressureSpinPOS, scfmActualPressureNewSpinPOS;
    /**
     * Holds one converter form at a time. Both forms are inflated on each visit and swapped in and
     * out by the radio listener, so text typed into the hidden form remains while the screen is
     * open.
     */
    private LinearLayout converterContainerLL;
    private View convertChild1;
    private View convertChild2;

    /**
     * Formats with DecimalFormat's default HALF_EVEN rounding, so 0.125 gives "0.12". The ACFM
     * result screen replaces it with an identical instance.
     */
    private DecimalFormat df;

    //Acfm
    private Spinner acfmResultSpin;
    private TextView acfmResultTV;

    //Oil Carry Over
    private EditText oilCarryOver, oilFlow, oilOperatingHours;
    private TextView oil_grade_value, oil_density_unit, oilVol;
    /**
     * Oil entries for refilling the fields: carry-over and hours as typed, and the flow as typed
     * for cfm or reformatted to two decimals otherwise. densityValue is the kg/m3 figure chosen by
     * the grade spinner, and the volume formula divides by it.
     */
    private String oil_carry_over, oil_compressor_flow, oil_operating_hours, densityValue;
    private String  oilCarriedOverVolume;
    private Spinner unitSpinOilFlow, unitSpinOilResultVolume;
    /**
     * Grade spinner position, selected again on return. density keeps the grade's label text.
     */
    private int oilDensityIndex;
    private String density;

    private int unitSpinOIlFlowPOS;

    /*
    * Global Variable Declaration
    * */

    /*pressure drop*/
    private ArrayList<CharSequence> pdFlowList;
    private ArrayList<CharSequence> pdDiaList;
    private ArrayList<CharSequence> pdLenthList;
    private ArrayList<CharSequence> bendSpecifications;

    private EditText pdEdtFlow;
    private Spinner pdFlowSpin;
    private int pdFlowSpinPOS;
    private EditText pdEdtInternalDia;
    private Spinner pdInternalDiaSpin;
    private int pdInternalDiaSpinPOS;
    private Spinner spinBendSpecs;
    private int pdBendSpecsPOS;
    private EditText pdEdtUnloadPressure;
    private Spinner pdUnloadPressureSpin;
    private int pdUnloadPressureSpinPOS;
    private EditText pdEdtStraightPipeLength;
    private Spinner pdPipeLengthSpin;
    private int pdPipeLengthSpinPOS;
    private EditText pdBendEdt1;
    private EditText pdBendEdt2;
    private EditText pdBendEdt3;
    private EditText pdBendEdt4;
    private EditText pdBendEdt5;
    private EditText pdBendEdt6;
    private EditText pdBendEdt7;
    private EditText pdBendEdt8;
    private EditText pdBendEdt9;
    private ImageView bendRefImg;
    /**
     * 1 while the fittings panel is hidden and 2 while it is shown. Each build of the pressure
     * drop screen sets it to 1 and hides the panel.
     */
    private int toggleBend;
    private LinearLayout imgContainer1;
    private Spinner pdpressureDropResultSpin;
    /**
     * Result of the pressure drop formula in bar g. The result screen converts it to psi g when
     * that unit is chosen.
     */
    private double pdPressureDrop;

    /**
     * B5 is shared by two calculators. Pressure drop stores the raw internal diameter here, and
     * ducting stores the confirmed model's airflow in m3/h. The ducting reset zeroes it, and
     * ducting will not calculate while it is 0.
     */
    private double B5;
    /**
     * Extra length from the fittings in metres, rounded to two decimals before the formula adds it
     * to the straight length.
     */
    private double pdAdditionalLength;
    /**
     * Bend quantities as strings, with "0" for empty fields. setReturnValues writes them back, so
     * an empty field returns as "0".
     */
    private String pd1;
    private String pd2;
    private String pd3;
    private String pd4;
    private String pd5;
    private String pd6;
    private String pd7;
    private String pd8;
    private String pd9 = "0" ;

    /**
     * Request parameters for the power cost service. Each visit to the power cost input builds a
     * new bundle with fixed category entries; calculate adds the user's values and
     * ComparisonReportTask sends it.
     */
    private Bundle calculatorInfoBundle;

    private TextView pcCost1;

    private TextView pcCost2;

    private TextView pcCost3;

    private TextView pcModel1;

    private TextView pcModel2;

    private TextView pcModel3;

    private EditText edit2;

    private EditText edit4;

    private Spinner unitSpinPcFlow;

    private Spinner unitSpinPressureGflow;

    /**
     * Power cost unit positions saved on calculate and selected again by setReturnValues.
     */
    private int unitSpinPcFlowPOS;

    private int intUnitSpinPcPressurePOS;

    /**
     * Power cost entries as setReturnValues writes them back: flow as typed for cfm, otherwise
     * reformatted to two decimals; pressure normalised through Double for bar g or reformatted for
     * psi g.
     */
    private String pc_flow;

    private String pc_pressure;

    private String pc_usage;

    private String pc_years;

    private String pc_rate;

    /**
     * Rows parsed from the comparison response by ComparisonReportTask. The power cost result
     * screen reads indices 0, 1 and 2.
     */
    private ArrayList<ComparisonReportDTO> comparisonReportDTOArrayList;

    //Formatter

    private DecimalFormat df1;

    /**
     * Grouped, no-decimal formatter for the life-cycle costs.
     */
    private DecimalFormat decimalFormat;

    /**
     * Ids sent as selected_companies. Calculate always fills it with "1", "2" and "3".
     */
    private ArrayList<String> selectedCompaniesArr;

    private ImageView ductingRefImg, kRefImg;
    private ScrollView scrollK;

    /**
     * Grouped formatter with no decimals and CEILING rounding for ducting figures, so any fraction
     * rounds up: 17,657.5 shows as 17,658 and 0.2 as 1.
     */
    private DecimalFormat df3;
    private ArrayList<CharSequence> unitLengthList;
    private ArrayList<CharSequence> unitLargeFlowList;
    private TextView ductingA1, ductingB1;
    private Spinner ductingAirFlowSpin, ductingA1Spin, ductingH1spin, ductingB1spin, ductingL1spin, ductingdL1spin, ductingRoomTempspin, ductingAmbientTempspin;
    private EditText ductingH1, ductingdL1, ductingRoomTemp, ductingAmbientTemp, ductingL1;
    private TextView ductingAirFlow;
    private ImageView imageView1;
    /**
     * 1 while the matching reference panel is collapsed and 2 while it is expanded. Both are set
     * to 1 whenever the ducting screen is built.
     */
    private int toggleDucting, toggleK;
    private LinearLayout imgContainer2;
    /**
     * modelTxtAutoFill is the model text as typed, restored on return and cleared by reset. model
     * is that text with the fixed prefix the table lookup needs. kf is the selected k-factor
     * label, parsed as a double on calculate.
     */
    private String modelTxtAutoFill, kf, model;
    /**
     * Table row for the confirmed model: [0] airflow, [1] and [2] the two dimensions, shown in the
     * spinners' first units.
     */
    private String[] values;
    /**
     * Ducting spinner positions captured on calculate, or by the listeners for flow, A1, B1 and
     * k-factor, and selected again on return for the length, temperature and k-factor spinners.
     */
    private int kfSpinIndex, ductingL1spinPOS, ductingH1spinPOS, ductingRoomTempspinPOS, ductingAmbientTempspinPOS, ductingAirFlowSpinPOS, ductingA1SpinPOS, ductingB1spinPOS, ductingdL1spinPOS;
    /**
     * k-factor parsed from kf at calculate time; it scales the sp3 term.
     */
    private double B11;
    /**
     * ductingStaticPresure is the summed static pressure and ductingDeltaT is room minus ambient
     * in °C. The result screen chooses the duct type from both.
     */
    private double ductingStaticPresure, ductingDeltaT;
    /**
     * Ducting entries as typed, in whatever units the spinners showed. setReturnValues writes
     * these back, not the converted values.
     */
    private double AB8, AB9, AB10, AB12, AB13;
    /**
     * The same entries after conversion: B8, B9 and B10 in mm and B12 in °C.
     */
    private double B8, B9, B10, B12;
    /**
     * Lookup tables for ducting models, motor efficiencies and VFD data. The ducting builder,
     * getEfficiency and getVFDdata each replace it with a new instance.
     */
    private ductingRefTable ductingTable;

    private TextView ductingRequired,ductingType,ductingVentillation,ductingFlow,ductingSP;
    private Spinner ductingResultFlowSpin;
    private Spinner ductingResultPressureSpin;
    private ArrayList<CharSequence> polesList;

    private EditText mrUnitRate,mrDayHours,mrMotorCost;
    private TextView mrServiceFactor1,mrServiceFactor2,mrCurrent1,mrCurrent2, mrPF1,mrPF2,mrIP1,mrIP2;
    private TextView mrOP1,mrOP2,mrEff1,mrEff2,mrHeader2;
    private RadioGroup motorRG;
    private int checkedMotorID;
    private RadioButton mrIE1rb,mrIE2rb;
    /**
     * Service and power factors shown on the motor screen. getEfficiency reads the service factors
     * back from their TextViews and uses sf1 and pf1 for the rated current.
     */
    private Double sf1 = 1.15;
    Double pf1=0.86,sf2=1.15,pf2=0.86;
    /**
     * True when the IE2 to IE3 radio is checked. On return it decides which radio and header text
     * to restore.
     */
    private Boolean isIE2toIE3=false;
    /**
     * Six-string efficiency row for the selected model. mrEff1 takes index 0 or 1 in IE1 mode and
     * 2 or 3 otherwise, chosen by pole count; mrEff2 takes index 4 or 5 in both modes.
     */
    private String[] efficiencyData;
    /**
     * mrPD is the input-power difference last computed by getEfficiency. Calculate derives annual
     * savings and ROI from it, so it must be computed before the button is pressed.
     */
    private Double mrPD=0.00, mrAnnualSavings=0.00, mrROI=0.00;
    /**
     * Integer figures for the motor result screen, plus spinner and radio positions kept for the
     * return path.
     */
    private int mrAnnualSavingsInt,mrROIInt,spinModelsPOS,spinPolesPOS,spinVoltagePOS,radioChecked;
    private Boolean isFirstTime;
    private Spinner spinModels,spinPoles,spinVoltage;
    /**
     * Motor inputs as trimmed text, restored on return. voltageValue is the first three characters
     * of the voltage label.
     */
    private String mrMotorCostValue="",mrUnitRateValue,voltageValue,mrDayHoursValue;

    /**
     * poleValue is "2" or "4", the first character of the pole label. getEfficiency parses it to
     * choose efficiency indices.
     */
    private String poleValue ="",selectedModel,selectedPole,selectedVoltage;

    // Motor Replacement
    private String powerValue;
    /**
     * VFD table entries for the selected model. vfdFAD feeds the flow rows and vfdRetrofitPanel
     * the model shown on the result screen.
     */
    private String vfdCompModel, vfdFAD, vfdRetrofitPanel;
    private TextView mrROItxt, mrSavings;
    private Double currentValue;

    /**
     * Ten-entry row returned by getVFDdata. The model listener copies its entries into the vfd
     * fields by index.
     */
    private String[] vfdData;

    /**
     * Payback figure: cost × 12 divided by the annual cost savings, shown with two decimals.
     */
    private String vfdROI = "";

    private TextView vfdModelTV, investmentReqdTV, fiveYearSavingsTV, eneryCostBeforeTV, energyCostAfterTV, cycle1TV, cycle2TV, cycle3TV, cycle4TV, cycle5TV, cycle6TV, speed1TV, speed2TV, speed3TV, speed4TV, speed5TV, speed6TV, power1TV, power2TV, power3TV, power4TV, power5TV;
    private TextView power6TV, flow1TV, flow2TV, flow3TV, flow4TV, flow5TV, flow6TV, annualPowerSavingTV, annaulSavingsTV, roiTV;

    private Resources resources;
    /**
     * Holds the latest dialog so its OK button can dismiss it.
     */
    private MaterialDialog matDialog;

    /**
     * Loads the two typefaces and the shared unit lists, then shows the calculator whose id
     * arrives in the launch intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator);
        context = this;
        resources = getResources();
        // Loaded once here and applied to headers and buttons. overrideFonts creates its own
        // regular face for every TextView it visits.
        verdanaNormalType = Typeface.createFromAsset(getAssets(), "fonts/verdana.ttf");
        verdanaBoldType = Typeface.createFromAsset(getAssets(), "fonts/verdanab.ttf");
        headerTxt = (TextView) findViewById(R.id.customer_info_head_txt);
        headerTxt.setTypeface(verdanaBoldType);
        calculatorViewHolder = (ViewGroup) findViewById(R.id.calculatorViewHolder);
        // The header back button takes the same route as the system back key.
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // No digit grouping and a "." decimal point in every locale: these outputs are parsed
        // back with Double.valueOf and sent.
        df = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
        // Same pattern and symbols as df. Only the psi g branch of the power cost calculator uses
        // it.
        df1 = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));

        // Positions follow the conversion factors the calculators apply to each spinner.
        unitFlowList = new ArrayList<CharSequence>();
        unitFlowList.add(Html.fromHtml("cfm"));
        unitFlowList.add(Html.fromHtml("m<sup><small>3</small></sup>/min"));
        unitFlowList.add(Html.fromHtml("l/s"));

        // Position 0 is °C and position 1 is °F. The receiver, NCFM and ducting handlers convert a
        // position-1 entry with (F − 32) × 5 / 9, so 68 °F becomes 20 °C.
        unitTempList = new ArrayList<CharSequence>();
        unitTempList.add(Html.fromHtml("<sup><small>o</small></sup>C"));
        unitTempList.add(Html.fromHtml("<sup><small>o</small></sup>F"));

        // Absolute pressure units; the receiver inlet and NCFM inlet spinners use this list.
        unitPressureAbsList = new ArrayList<CharSequence>();
        unitPressureAbsList.add(Html.fromHtml("bar a"));
        unitPressureAbsList.add(Html.fromHtml("psi a"));

        // Gauge pressure units. Wherever a handler reads this list, position 1 is converted by
        // 14.5038 between psi g and bar g.
        unitPressureGradedlist = new ArrayList<CharSequence>();
        unitPressureGradedlist.add(Html.fromHtml("bar g"));
        unitPressureGradedlist.add(Html.fromHtml("psi g"));

        // Result volume units. The receiver and oil result screens multiply the litre value by
        // .000999999 for m3 and .035314667 for ft3.
        unitVolumeList = new ArrayList<CharSequence>();
        unitVolumeList.add(Html.fromHtml("litre"));
        unitVolumeList.add(Html.fromHtml("m<sup><small>3</small></sup>"));
        unitVolumeList.add(Html.fromHtml("ft<sup><small>3</small></sup>"));

        // l/s comes first here, unlike unitFlowList, so the NCFM handler leaves position 0
        // unchanged and converts cfm at position 1.
        unitAcfmFlowList = new ArrayList<CharSequence>();
        unitAcfmFlowList.add(Html.fromHtml("l/s"));
        unitAcfmFlowList.add(Html.fromHtml("cfm"));

        // m3/min comes first, because the pressure drop formula works in m3/min.
        pdFlowList = new ArrayList<CharSequence>();
        pdFlowList.add(Html.fromHtml("m<sup><small>3</small></sup>/min"));
        pdFlowList.add(Html.fromHtml("cfm"));
        pdFlowList.add(Html.fromHtml("l/s"));

        // Pipe length units; the handler converts in and ft to metres.
        pdLenthList = new ArrayList<CharSequence>();
        pdLenthList.add(Html.fromHtml("m"));
        pdLenthList.add(Html.fromHtml("in"));
        pdLenthList.add(Html.fromHtml("ft"));

        // Length units for the ducting dimensions; the calculate handler converts every one of
        // them to mm.
        unitLengthList = new ArrayList<CharSequence>();
        unitLengthList.add(Html.fromHtml("mm"));
        unitLengthList.add(Html.fromHtml("in"));
        unitLengthList.add(Html.fromHtml("ft"));
        unitLengthList.add(Html.fromHtml("m"));

        // Ducting airflow units; the table value is in the first, m3/h.
        unitLargeFlowList = new ArrayList<CharSequence>();
        unitLargeFlowList.add(Html.fromHtml("m<sup><small>3</small></sup>/h"));
        unitLargeFlowList.add(Html.fromHtml("ft<sup><small>3</small></sup>/h"));
        unitLargeFlowList.add(Html.fromHtml("l/h"));

        // The motor listeners keep only the first character of the selected label as poleValue.
        polesList = new ArrayList<CharSequence>();
        polesList.add(Html.fromHtml("2-pole"));
        polesList.add(Html.fromHtml("4-pole"));

        // The launching intent must carry an int "calculator" extra. If it has no extras,
        // getExtras() returns null and onCreate throws before any screen is shown.
        setCalculatorChildView(getIntent().getExtras().getInt("calculator"));
    }

    /**
     * Shows one calculator screen: removes the current child, sets the header text and calls the
     * builder for selectView. Any exception from a builder, including the ParseException the VFD
     * builders declare or a number-parse error in a result screen, ends in the catch below and is
     * not reported.
     */
    public void setCalculatorChildView(int selectView) {
        try {
            // childView is null only before the first screen, so the first call skips the removal.
            if (childView != null)
                calculatorViewHolder.removeView(childView);

            // Ids come from ThreadDefine. An unknown id changes nothing except that the previous
            // screen has already been removed.
            switch (selectView) {
                case ThreadDefine.CALCULATOR_RECEIVER_VIEW:
                    headerTxt.setText("Air Receiver Sizing");
                    setReceiverInputView();
                    break;
                case ThreadDefine.CALCULATOR_ACFM_VIEW:
                    headerTxt.setText("Actual Flow");
                    setAcfmInputView();
                    break;
                case ThreadDefine.CALCULATOR_PRESSURE_DROP_VIEW:
                    headerTxt.setText("Pressure Drop");
                    setPressureDropInputView();
                    break;
                case ThreadDefine.CALCULATOR_DUCTING_VIEW:
                    headerTxt.setText("Ducting");
                    setDuctingInputView();
                    break;
                case ThreadDefine.CALCULATOR_OIL_CARRY_OVER_VIEW:
                    headerTxt.setText("Oil Carry Over");
                    setOilCarryOverInputView();
                    break;
                case ThreadDefine.CALCULATOR_POWER_COST_VIEW:
                    headerTxt.setText("Power Cost");
                    setPowerCostInputView();
                    break;
                case ThreadDefine.CALCULATOR_RECEIVER_RESULT_VIEW:
                    headerTxt.setText("Air Receiver Sizing");
                    setReceiverResultView();
                    break;

                case ThreadDefine.CALCULATOR_ACFM_RESULT_VIEW:
                    headerTxt.setText("Actual Flow");
                    setAcfmResultView();
                    break;
                case ThreadDefine.CALCULATOR_PRESSURE_DROP_RESULT_VIEW:
                    headerTxt.setText("Pressure Drop");
                    setPressureDropResultView();
                    break;
                case ThreadDefine.CALCULATOR_DUCTING_RESULT_VIEW:
                    headerTxt.setText("Ducting");
                    setDuctingResultView();
                    break;
                case ThreadDefine.CALCULATOR_OIL_CARRY_OVER_RESULT_VIEW:
                    headerTxt.setText("Oil Carry Over");
                    setOilCarryOverResultView();
                    break;
                case ThreadDefine.CALCULATOR_POWER_COST_RESULT_VIEW:
                    headerTxt.setText("Power Cost");
                    setPowerCostResultView();
                    break;

                case ThreadDefine.CALCULATOR_ENERY_SAVER_VIEW:
                    headerTxt.setText("Energy Saver ");
                    setEneryCalculatorMainView();
                    break;

                case ThreadDefine.CALCULATOR_MOTOR_REPLACMENT_INPUT_VIEW:
                    headerTxt.setText("Energy Saver Motor Replacement");
                    setMotorReplacementView();
                    break;
                case ThreadDefine.CALCULATOR_MOTOR_REPLACMENT_RESULT_VIEW:
                    headerTxt.setText("ROI - Motor Replacement");
                    setMotorReplacementResultView();
                    break;

                case ThreadDefine.CALCULATOR_VFD_RETROFIT_INPUT_VIEW:
                    headerTxt.setText("Energy Saver VFD Retrofit");
                    setVFDRetrofitView();
                    break;
                case ThreadDefine.CALCULATOR_VFD_RETROFIT_RESULT_VIEW:
                    headerTxt.setText("ROI - VFD Retrofit");
                    setVFDRetrofitResultView();
                    break;
                case ThreadDefine.CALCULATOR_VFD_RETROFIT_RESULT_GRAPH_VIEW:
                    headerTxt.setText("VFD Retrofit - Graphical");
                    setVFDRetrofitGraphicalView();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
        }

    }

    /**
     * Builds the receiver input screen. Calculate validates all five fields, converts flow to the
     * unit of position 0, pressures to bar g and temperatures to °C, checks the ranges, computes
     * the volume and switches to the result screen.
     */
    private void setReceiverInputView() {
        childView = getLayoutInflater().inflate(R.layout.cal_receiver_input, null);
        calculatorViewHolder.addView(childView);
        ViewGroup VG1 = (ViewGroup) childView.findViewById(R.id.llFields);
        overrideFonts(this, VG1);
        tv1 = (TextView) childView.findViewById(R.id.textView0);
        tv1.setTypeface(verdanaBoldType);
        hv1 = (TextView) childView.findViewById(R.id.receiver_flow_txt);
        hv2 = (TextView) childView.findViewById(R.id.receiver_inlet_pressure_txt);
        hv3 = (TextView) childView.findViewById(R.id.receiver_max_ambient_temp_txt);
        hv4 = (TextView) childView.findViewById(R.id.receiver_maxcycle_freq_txt);
        hv5 = (TextView) childView.findViewById(R.id.receiver_load_pressure_txt);
        hv6 = (TextView) childView.findViewById(R.id.receiver_unload_pressure_txt);
        hv7 = (TextView) childView.findViewById(R.id.receiver_max_temp_txt);
        receiverUnitTxtUL = (TextView) childView.findViewById(R.id.receiver_unload_pressure_unit);
        unitSpinReceiverFlow = (Spinner) childView.findViewById(R.id.spinReceiverFlowUnit);
        ElgiSpinnerAdapter flowAdapter = new ElgiSpinnerAdapter(this, R.layout.spinner_layout_black, unitFlowList);
        unitSpinReceiverFlow.setAdapter(flowAdapter);
        unitSpinReceiverAmbientTemperature = (Spinner) childView.findViewById(R.id.spinMaxAmbientTempUnit);
        unitSpinReceiverMaxTemp = (Spinner) childView.findViewById(R.id.spinReceiverMaxTempUnit);
        ElgiSpinnerAdapter temp1Adapter = new ElgiSpinnerAdapter(this, R.layout.spinner_layout_black, unitTempList);
        unitSpinReceiverMaxTemp.setAdapter(temp1Adapter);
        ElgiSpinnerAdapter temp2Adapter = new ElgiSpinnerAdapter(this, R.layout.spinner_layout_black, unitTempList);
        unitSpinReceiverAmbientTemperature.setAdapter(temp2Adapter);
        spinCycleFrequency = (Spinner) childView.findViewById(R.id.editSpin_maxcycle_freq);
        // The cycle-frequency choices come from a resource array; calculate parses the selected
        // label with Double.parseDouble, so each entry must be a plain number.
        ArrayAdapter<CharSequence> freqAdapter = ArrayAdapter.createFromResource(context, R.array.arr_cycle_frequency, R.layout.spinner_layout_red);
        spinCycleFrequency.setAdapter(freqAdapter);
        receiverInletPressureTV = (TextView) childView.findViewById(R.id.tv_receiver_inlet_pressure);
        unitSpinReceiverInletPressure = (Spinner) childView.findViewById(R.id.receiver_inlet_pressure_unit);
        ElgiSpinnerAdapter pressure1Adapter = new ElgiSpinnerAdapter(this, R.layout.spinner_layout_black, unitPressureAbsList);
        unitSpinReceiverInletPressure.setAdapter(pressure1Adapter);
        // Only changes the displayed inlet pressure and its saved position; the receiver formula
        // does not read the inlet pressure.
        unitSpinReceiverInletPressure.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (position == 0) {
                    receiverUnitSpinInletPressurePOS = 0;
                    receiverInletPressureTV.setText("1");

                } else {
                    receiverUnitSpinInletPressurePOS = 1;
                    receiverInletPressureTV.setText("14.5");
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
        unitSpinReceiverLoadPressure = (Spinner) childView.findViewById(R.id.receiver_load_pressure_unit);
        ElgiSpinnerAdapter pressure2Adapter = new ElgiSpinnerAdapter(this, R.layout.spinner_layout_black, unitPressureGradedlist);
        unitSpinReceiverLoadPressure.setAdapter(pressure2Adapter);
        hv1.setText(Html.fromHtml("Compressor  flow"));
        hv2.setText(Html.fromHtml("Compressor inlet pressure"));
        hv3.setText(Html.fromHtml("Maximum ambient temperature"));
        hv4.setText(Html.fromHtml("Maximum cycle frequency"));
        hv5.setText(Html.fromHtml("Load pressure"));
        hv6.setText(Html.fromHtml("Unload pressure"));
        hv7.setText(Html.fromHtml("Maximum temperature in receiver"));

        edit1 = (EditText) childView.findViewById(R.id.edt_receiver_flow);
        edit3 = (EditText) childView.findViewById(R.id.edt_receiver_max_ambient_temp);
        edit7 = (EditText) childView.findViewById(R.id.edt_receiver_max_temp);
        edit5 = (EditText) childView.findViewById(R.id.edt_receiver_load_pressure);
        edit6 = (EditText) childView.findViewById(R.id.edt_receiver_unload_pressure);

        // Unload pressure has no spinner of its own. Its unit label follows this spinner, and
        // calculate converts both pressures by this spinner's position.
        unitSpinReceiverLoadPressure.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                double valueLPBAR = 0;
                EditText edt_receiver_load_pressure = (EditText) childView.findViewById(R.id.edt_receiver_load_pressure);
                if (position == 0) {
                    loadPressureUnitPos = position;
                    receiverUnitSpinLoadPressurePOS = 0;
                    receiverUnitTxtUL.setText("bar g");
                    // An empty or partial entry leaves valueLP at 0. The value is recalculated from
                    // the fields on calculate anyway.
                    if (validateNumeric(edt_receiver_load_pressure.getText().toString().trim())) {
                        valueLPBAR = Double.valueOf(edt_receiver_load_pressure.getText().toString().trim());

                    }
                } else {
                    loadPressureUnitPos = position;
                    receiverUnitSpinLoadPressurePOS = 1;
                    receiverUnitTxtUL.setText("psi g");
                    if (validateNumeric(edt_receiver_load_pressure.getText().toString().trim())) {
                        // psi g to bar g
                        valueLPBAR = Double.valueOf(edt_receiver_load_pressure.getText().toString().trim()) / 14.5038;

                    }
                }
                // Keeps valueLP in bar g for the current text; 100 psi g gives 100 / 14.5038 ≈
                // 6.895.
                valueLP = valueLPBAR;

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        // Restores the unit positions first, then setReturnValues refills the text and the cycle
        // frequency and clears isBack.
        if (isBack) {
            unitSpinReceiverInletPressure.setSelection(receiverUnitSpinInletPressurePOS);
            unitSpinReceiverLoadPressure.setSelection(receiverUnitSpinLoadPressurePOS);
            unitSpinReceiverFlow.setSelection(receiverUnitSpinFlowPOS);
            unitSpinReceiverAmbientTemperature.setSelection(receiverUnitSpinAmbTemperaturePOS);
            unitSpinReceiverMaxTemp.setSelection(receiverSpinMaxTemperaturePOS);
            setReturnValues("RECEIVER");
        }

        Button btnCalculate = (Button) childView.findViewById(R.id.cal_calculate);
        btnCalculate.setTypeface(verdanaNormalType);
        btnCalculate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isValidate = false;

                // Every field must hold a number. Blank or partial input such as "." shows the
                // "enter all values" toast, and no value is parsed.
                if (validateNumeric(edit1.getText().toString())
                        && validateNumeric(edit3.getText().toString())
                        && validateNumeric(edit5.getText().toString())
                        && validateNumeric(edit6.getText().toString())
                        && validateNumeric(edit7.getText().toString())) {
                    isValidate = true;
                }

                if (isValidate) {
                    // Parsing here cannot fail, because every field passed validateNumeric above.
                    receiverFlow = Double.valueOf(edit1.getText().toString());
                    double receiverTmpFlow;
                    if (unitSpinReceiverFlow.getSelectedItemPosition() == 0) {
                        receiverUnitSpinFlowPOS = 0;
                        // Rounded to two decimals, e.g. 12.345 becomes 12.35.
                        receiverTmpFlow = Math.round(receiverFlow * 100.0) / 100.0;
                    } else if (unitSpinReceiverFlow.getSelectedItemPosition() == 1) {
                        receiverUnitSpinFlowPOS = 1;
                        // Converts to the flow unit of position 0 before rounding. Example: 10 *
                        // 35.3147 = 353.147, stored as 353.15.
                        receiverTmpFlow = Math.round(receiverFlow * 35.3147 * 100.0) / 100.0;
                    } else {
                        // l/s to the unit of position 0: 10 × 2.118881996 = 21.18881996, stored as
                        // 21.19.
                        receiverUnitSpinFlowPOS = 2;
                        receiverTmpFlow = Math.round(receiverFlow * 2.118881996 * 100.0) / 100.0;
                    }

                    // Each check sets its own flag, and the toast chain below reports only the
                    // first failure in the order temperature, load, unload, difference.
                    boolean isOutsideRangeUL = false;
                    boolean isOutsideRangePressure = false;
                    Double pressureDiff;
                    if (unitSpinReceiverLoadPressure.getSelectedItemPosition() == 0) {
                        loadPressure = Double.valueOf(edit5.getText().toString());
                        valueLP = loadPressure;
                        unloadPressure = Double.valueOf(edit6.getText().toString());
                        valueUL = unloadPressure;
                        // Zero or negative when unload does not exceed load; that case is rejected
                        // below so the volume never divides by zero or a negative difference.
                        pressureDiff = (valueUL - valueLP);


                    } else {
                        loadPressure = Double.valueOf(edit5.getText().toString());
                        // Converts psi g to bar g and keeps four decimals. Example: 100 / 14.5038
                        // = 6.89474..., stored as 6.8947.
                        valueLP = Math.round(loadPressure / 14.5038 * 10000) / 10000.0;
                        unloadPressure = Double.valueOf(edit6.getText().toString());
                        valueUL = Math.round(unloadPressure / 14.5038 * 10000) / 10000.0;

                        pressureDiff = (valueUL - valueLP);
                    }

                    // Both branches test the same bar g window, because psi g entries were
                    // converted above: 100 psi g → 6.8947 passes, 60 psi g → 4.1369 fails.
                    if (unitSpinReceiverLoadPressure.getSelectedItemPosition() == 0) {
                        if (valueLP < 4.5 | valueLP > 12.5)
                            isOutsideRangePressure = true;
                        if (valueUL < 4.5 | valueUL > 12.5)
                            isOutsideRangeUL = true;
                    } else {
                        if (valueLP < 4.5 | valueLP > 12.5)
                            isOutsideRangePressure = true;
                        if (valueUL < 4.5 | valueUL > 12.5)
                            isOutsideRangeUL = true;
                    }

                    boolean isOutsideRangeTemp = false;
                    receiverMaxTemp = Double.valueOf(edit7.getText().toString());
                    double maxTmpTemp;
                    // The receiver formula uses °C, so °F entries are converted: 104 °F gives 40
                    // °C.
                    if (unitSpinReceiverMaxTemp.getSelectedItemPosition() == 0) {
                        maxTmpTemp = receiverMaxTemp;
                        receiverSpinMaxTemperaturePOS = 0;
                    } else {
                        maxTmpTemp = (receiverMaxTemp - 32) * 5 / 9;
                        receiverSpinMaxTemperaturePOS = 1;
                    }

                    ambTemp = Double.valueOf(edit3.getText().toString());
                    double ambTmpTemp;

                    if (unitSpinReceiverAmbientTemperature.getSelectedItemPosition() == 0) {
                        ambTmpTemp = ambTemp;
                        receiverUnitSpinAmbTemperaturePOS = 0;
                    } else {
                        receiverUnitSpinAmbTemperaturePOS = 1;
                        ambTmpTemp = (ambTemp - 32) * 5 / 9;

                    }

                    // Checked in °C, so 41 °F converts to exactly 5 °C and passes, matching the
                    // toast text.
                    if ((maxTmpTemp) < 5)
                        isOutsideRangeTemp = true;

                    if (isOutsideRangeTemp) {
                        CharSequence styledText = "\u00B0";
                        Toast.makeText(CalculatorActivity.this, "Maximum receiver temperature must be above 5" + styledText + "C " + "or 41" + styledText + "F ", Toast.LENGTH_SHORT).show();

                    } else if (isOutsideRangePressure) {
                        Spanned txt = Html.fromHtml("between 4.5 to 12.5 bar g or 65 to 182 psi g ");
                        Toast.makeText(CalculatorActivity.this, "Load pressure must be" + txt, Toast.LENGTH_SHORT).show();
                    } else if (isOutsideRangeUL) {
                        Spanned txt = Html.fromHtml("between 4.5 to 12.5 bar g or 65 to 182 psi g ");
                        Toast.makeText(CalculatorActivity.this, "Unload pressure must be" + txt, Toast.LENGTH_SHORT).show();
                    } else if ((pressureDiff) <= 0.0) {
                        Toast.makeText(CalculatorActivity.this, "The unload pressure must be greater than load pressure", Toast.LENGTH_SHORT).show();
                    } else {
                        double cycleFreq;
                        cycleFreq = Double.parseDouble(spinCycleFrequency.getSelectedItem()
                                .toString());
                        receiverSpinCycleFrequencyPOS = spinCycleFrequency.getSelectedItemPosition();
                        double vol;
                        // Worked example: 100 cfm flow, 40 °C receiver temperature, cycle
                        // frequency 15, a 1 bar difference and 30 °C ambient give 0.25 × 100 ×
                        // 0.471947443 × 313 × 15 / (1 × 303) ≈ 182.82, shown as litres.
                        vol = (.25) * receiverTmpFlow * (.471947443) * (273 + maxTmpTemp) * cycleFreq / (pressureDiff * (273 + ambTmpTemp));
                        receiverVol = String.valueOf(vol);
                        // The result screen reads receiverVol, so it must be set before this
                        // switch.
                        setCalculatorChildView(ThreadDefine.CALCULATOR_RECEIVER_RESULT_VIEW);
                    }
                } else {
                    Toast.makeText(CalculatorActivity.this, "Please enter all values", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Rebuilds the screen with isBack false, so every field and spinner returns to its
        // default.
        Button btnReset = (Button) childView.findViewById(R.id.cal_reset);
        btnReset.setTypeface(verdanaNormalType);
        btnReset.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isBack = false;
                setCalculatorChildView(ThreadDefine.CALCULATOR_RECEIVER_VIEW);
            }
        });
    }

    /**
     * Shows the receiver volume and converts it to the chosen unit from receiverVol each time, so
     * switching units back and forth never compounds rounding.
     */
    private void setReceiverResultView() {
        childView = getLayoutInflater().inflate(R.layout.cal_receiver_result, null);
        calculatorViewHolder.addView(childView);
        tv1 = (TextView) childView.findViewById(R.id.textView0);
        ViewGroup VG1 = (ViewGroup) childView.findViewById(R.id.llFields);
        overrideFonts(this, VG1);
        tv1.setTypeface(verdanaBoldType);
        unitSpinReceiverResult = (Spinner) childView.findViewById(R.id.unit_receiver_result);
        ElgiSpinnerAdapter volume1Adapter = new ElgiSpinnerAdapter(this, R.layout.spinner_layout_black, unitVolumeList);
        unitSpinReceiverResult.setAdapter(volume1Adapter);
        // Built with default-locale symbols, so the decimal separator follows the device.
        df2 = new DecimalFormat("#.##");
        receiver_vol = (TextView) childView.findViewById(R.id.reveiverVolume);
        receiver_vol.setText(df2.format(Double.valueOf(receiverVol)));

        unitSpinReceiverResult.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Example: 182.82 litres shows as 0.18 m3 (× .000999999) or 6.46 ft3 (×
                // .035314667).
                if (position == 0)
                    receiver_vol.setText(df2.format(Double.valueOf(receiverVol)));
                else if (position == 1)
                    receiver_vol.setText(df2.format(Double.valueOf(receiverVol) * .000999999));
                else
                    receiver_vol.setText(df2.format(Double.valueOf(receiverVol) * .035314667));

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        // The whole button row takes the click, not only the edit label inside it.
        LinearLayout back = (LinearLayout) childView.findViewById(R.id.llButtons);

        TextView editBtn = (TextView) childView.findViewById(R.id.edit_input);
        editBtn.setTypeface(verdanaBoldType);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isBack = true;
                setCalculatorChildView(ThreadDefine.CALCULATOR_RECEIVER_VIEW);
            }
        });

    }

    // Builds the ACFM converter screen (NCFM and SCFM inputs) and wires its spinners and buttons.
    private void setAcfmInputView() {
        // Builds the ACFM screen. The radio group decides which of the NCFM and SCFM forms sits in
        // the container, calculate validates the visible form, and a valid conversion stores
        // acfmResult and opens the result screen.
        childView = getLayoutInflater().inflate(
                R.layout.acfm_converter_input, null);

        calculatorViewHolder.addView(childView);

        tv1 = (TextView) childView.findViewById(R.id.textView);
        // One decimal with CEILING and US symbols; only the SCFM bar g to psi g step uses it: 7
        // bar × 14.5038 = 101.5266 becomes "101.6".
        df4 = new DecimalFormat("#.#", new DecimalFormatSymbols(Locale.US));
        df4.setRoundingMode(RoundingMode.CEILING);
        ViewGroup VG1 = (ViewGroup) childView.findViewById(R.id.llFields);
        overrideFonts(this, VG1);
        tv1.setTypeface(verdanaBoldType);

        // SCFM lists put psi g, cfm and °F first, the reverse of the shared lists, and the SCFM
        // handler converts the second position in each case. They are rebuilt on every visit.
        unitsScfmPressureList = new ArrayList<CharSequence>();
        unitsScfmPressureList.add(Html.fromHtml("psi g"));
        unitsScfmPressureList.add(Html.fromHtml("bar g"));

        unitScfmFlowList = new ArrayList<CharSequence>();
        unitScfmFlowList.add(Html.fromHtml("cfm"));
        unitScfmFlowList.add(Html.fromHtml("lps"));

        unitScfmTempList = new ArrayList<CharSequence>();
        unitScfmTempList.add(Html.fromHtml("<sup><small>o</small></sup> F"));
        unitScfmTempList.add(Html.fromHtml("<sup><small>o</small></sup>C"));
        converterContainerLL = (LinearLayout) childView.findViewById(R.id.converterContainer);
        // Clears any form left in the container, so exactly one is added below.
        converterContainerLL.removeAllViews();
        convertChild1 = getLayoutInflater().inflate(
                R.layout.ncfm_input, null);
        convertChild2 = getLayoutInflater().inflate(
                R.layout.scfm_input, null);

        ViewGroup VG2 = (ViewGroup) convertChild1.findViewById(R.id.llFields2);
        ViewGroup VG3 = (ViewGroup) convertChild2.findViewById(R.id.llFields2);
        overrideFonts(this, VG2);
        overrideFonts(this, VG3);

        TextView tv1 = (TextView) convertChild1.findViewById(R.id.textView0);
        TextView tv2 = (TextView) convertChild2.findViewById(R.id.textView0);
        tv1.setTypeface(verdanaBoldType);
        tv2.setTypeface(verdanaBoldType);


        acfmRG = (RadioGroup) childView.findViewById(R.id.radioACFM);
        ncfmRadio = (RadioButton) childView.findViewById(R.id.radio1);
        scfmRadio = (RadioButton) childView.findViewById(R.id.radio2);
        ncfmRadio.setTypeface(verdanaNormalType);
        scfmRadio.setTypeface(verdanaNormalType);
        // After a reset, the radio matching the previous mode is checked; otherwise NCFM is the
        // default. The back path below may check a radio again.
        if (isReset) {
            isReset = false;
            if (convert.equalsIgnoreCase("NCFM to ACFM")) {
                ncfmRadio.setChecked(true);
            } else {
                scfmRadio.setChecked(true);
            }
        }else{
            ncfmRadio.setChecked(true);
        }
        ncfmEdtFlow = (EditText) convertChild1.findViewById(R.id.edt_volume_flow);
        ncfmEdtTemp = (EditText) convertChild1.findViewById(R.id.edt_ncfm_inlet_temperature);
        ncfmEdtPressure = (EditText) convertChild1.findViewById(R.id.edt_ncfm_inlet_pressure);
        ncfmRefTempTextView = (TextView) convertChild1.findViewById(R.id.NormalRefTemp);
        ncfmRefPressureTextView = (TextView) convertChild1.findViewById(R.id.NormalRefPressure);

        // Display values only. The NCFM formula uses its own 1.013 and 273 and does not read
        // ncfmRefTemp or ncfmRefPressure.
        ncfmRefTemp = "0.0";
        ncfmRefPressure = "1.013";

        ncfmRefTempTextView.setText(ncfmRefTemp);
        ncfmRefPressureTextView.setText(ncfmRefPressure);

        scfmEdtFlow = (EditText) convertChild2.findViewById(R.id.edt_scfm);
        scfmEdtActualRh = (EditText) convertChild2.findViewById(R.id.edt_actual_rh);
        scfmEdtActualTemp = (EditText) convertChild2.findViewById(R.id.edt_actual_temp);
        svpTemperatureTV = (TextView) convertChild2.findViewById(R.id.scfmSvpat);
        scfmEdtActualPressure = (EditText) convertChild2.findViewById(R.id.scfmActualPressure_new);

        scfmStdPressureTV = (TextView) convertChild2.findViewById(R.id.scfmStandardPressure);
        scfmAtmPressureTV = (TextView) convertChild2.findViewById(R.id.scfmAtmosphericPressure);
        scfmSaturedVPTV = (TextView) convertChild2.findViewById(R.id.scfmSvpst);
        scfmStdTempTV = (TextView) convertChild2.findViewById(R.id.scfmStandardTemp);

        // The SCFM formula reads these constants directly; the standard and atmospheric spinners
        // below change only the TextViews.
        scfmStdPressure = "14.7";
        scfmAtmPressure = "14.7";
        scfmSaturedVP = "0.3391";
        scfmStdTemp = "68";
        scfmStdRh = "0.36";

        ncfmFlowRateSpin = (Spinner) convertChild1.findViewById(R.id.spinVolumeFlowUnit);
        ElgiSpinnerAdapter ncfmFlowAdapter = new ElgiSpinnerAdapter(CalculatorActivity.this, R.layout.spinner_layout_black, unitAcfmFlowList);
        ncfmFlowRateSpin.setAdapter(ncfmFlowAdapter);

        ncfmInletPressureSpin = (Spinner) convertChild1.findViewById(R.id.spinInletPressureUit);
        ElgiSpinnerAdapter ncfmPressureAdapter = new ElgiSpinnerAdapter(CalculatorActivity.this, R.layout.spinner_layout_black, unitPressureAbsList);
        ncfmInletPressureSpin.setAdapter(ncfmPressureAdapter);

        ncfmTempSpin = (Spinner) convertChild1.findViewById(R.id.spinInletTempUit);
        ElgiSpinnerAdapter ncfmTempAdapter = new ElgiSpinnerAdapter(CalculatorActivity.this, R.layout.spinner_layout_black, unitTempList);
        ncfmTempSpin.setAdapter(ncfmTempAdapter);

        ncfmRefPressureSpin = (Spinner) convertChild1.findViewById(R.id.spinNormalRefPressureUnit);
        ElgiSpinnerAdapter ncfmRefPressureAdapter = new ElgiSpinnerAdapter(CalculatorActivity.this, R.layout.spinner_layout_black, unitPressureGradedlist);
        ncfmRefPressureSpin.setAdapter(ncfmRefPressureAdapter);

        ncfmRefTempSpin = (Spinner) convertChild1.findViewById(R.id.spinNormalRefTempUnit);
        ElgiSpinnerAdapter ncfmRefTempAdapter = new ElgiSpinnerAdapter(CalculatorActivity.this, R.layout.spinner_layout_black, unitTempList);
        ncfmRefTempSpin.setAdapter(ncfmRefTempAdapter);

        // Position 0 shows 1.013 and position 1 shows 14.7; the text is not used in the
        // calculation.
        ncfmRefPressureSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long itemId) {
                if (position == 0) {
                    ncfmRefPressure = "1.013";
                } else {
                    ncfmRefPressure = "14.7";
                }
                ncfmRefPressureTextView.setText(ncfmRefPressure);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Shows 0 for °C or 32 for °F as the reference temperature label.
        ncfmRefTempSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long itemId) {
                if (position == 0) {
                    ncfmRefTemp = "0";
                } else {
                    ncfmRefTemp = "32";
                }
                ncfmRefTempTextView.setText(ncfmRefTemp);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        // Spinner adapters for the SCFM input
        scfmFlowRateSpin = (Spinner) convertChild2.findViewById(R.id.spinScfmUnit);
        ElgiSpinnerAdapter scfmFlowAdapter = new ElgiSpinnerAdapter(CalculatorActivity.this, R.layout.spinner_layout_black, unitScfmFlowList);
        scfmFlowRateSpin.setAdapter(scfmFlowAdapter);

        // The actual-pressure unit decides whether calculate converts the entry from bar g to psi
        // g.
        scfmActualPressureNewSpin = (Spinner) convertChild2.findViewById(R.id.spinScfmActualPressureUnit_new);
        ElgiSpinnerAdapter scfmActPressure1Adapter = new ElgiSpinnerAdapter(CalculatorActivity.this, R.layout.spinner_layout_black, unitsScfmPressureList);
        scfmActualPressureNewSpin.setAdapter(scfmActPressure1Adapter);

        scfmActualTempSpin = (Spinner) convertChild2.findViewById(R.id.spinActualTempUnit);
        ElgiSpinnerAdapter scfmActualTempAdapter = new ElgiSpinnerAdapter(CalculatorActivity.this, R.layout.spinner_layout_black, unitScfmTempList);
        scfmActualTempSpin.setAdapter(scfmActualTempAdapter);

        scfmStanadardPressureSpin = (Spinner) convertChild2.findViewById(R.id.spinScfmStandardPressureUnit);
        ElgiSpinnerAdapter scfmPressure1Adapter = new ElgiSpinnerAdapter(CalculatorActivity.this, R.layout.spinner_layout_black, unitsScfmPressureList);
        scfmStanadardPressureSpin.setAdapter(scfmPressure1Adapter);
        // Display only: 14.7 for psi g, 1.013 for bar g.
        scfmStanadardPressureSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long itemId) {
                if (position == 0) {
                    scfmStdPressureTV.setText("14.7");
                } else {
                    scfmStdPressureTV.setText("1.013");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Display only, with the same two values as the standard pressure.
        scfmAtmosphereicPressureSpin = (Spinner) convertChild2.findViewById(R.id.spinScfmAtmosphericPressureUnit);
        ElgiSpinnerAdapter scfmAtmPressure1Adapter = new ElgiSpinnerAdapter(CalculatorActivity.this, R.layout.spinner_layout_black, unitsScfmPressureList);
        scfmAtmosphereicPressureSpin.setAdapter(scfmAtmPressure1Adapter);
        scfmAtmosphereicPressureSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long itemId) {
                if (position == 0) {
                    scfmAtmPressureTV.setText("14.7");
                } else {
                    scfmAtmPressureTV.setText("1.013");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Display only: 0.3391 at position 0, 0.03 at position 1.
        scfmSvpStandardTempSpin = (Spinner) convertChild2.findViewById(R.id.spinScfmSvpst);
        ElgiSpinnerAdapter scfmSvpPressure1Adapter = new ElgiSpinnerAdapter(CalculatorActivity.this, R.layout.spinner_layout_black, unitsScfmPressureList);
        scfmSvpStandardTempSpin.setAdapter(scfmSvpPressure1Adapter);
        scfmSvpStandardTempSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long itemId) {
                if (position == 0) {
                    scfmSaturedVPTV.setText("0.3391");
                } else {
                    scfmSaturedVPTV.setText("0.03");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        scfmSvpActualTempSpin = (Spinner) convertChild2.findViewById(R.id.spinScfmSvpat);
        ElgiSpinnerAdapter scfmSvpPressure2Adapter = new ElgiSpinnerAdapter(CalculatorActivity.this, R.layout.spinner_layout_black, unitsScfmPressureList);
        scfmSvpActualTempSpin.setAdapter(scfmSvpPressure2Adapter);
        scfmSvpActualTempSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long itemId) {
                // Shows scfmVP as stored at position 0, or divided by 14.5 and rounded to three
                // decimals at position 1: 0.3391 would show as 0.023.
                if (position == 0) {
                    svpTemperatureTV.setText(scfmVP);
                } else {
                    svpTemperatureTV.setText(String.valueOf((Math.round((Double.valueOf(scfmVP) / 14.5) * 1000.0)) / 1000.0));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Display only: 20 for °C, 68 for °F.
        scfmStandardTemSpin = (Spinner) convertChild2.findViewById(R.id.spinScfmStandardTemp);
        ElgiSpinnerAdapter scfmTemp2Adapter = new ElgiSpinnerAdapter(CalculatorActivity.this, R.layout.spinner_layout_black, unitTempList);
        scfmStandardTemSpin.setAdapter(scfmTemp2Adapter);
        scfmStandardTemSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long itemId) {
                if (position == 0) {
                    scfmStdTempTV.setText("20");
                } else {
                    scfmStdTempTV.setText("68");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        // Checks the radio of the last mode and restores that form's spinner positions before
        // setReturnValues refills its fields.
        if (isBack) {
            if (isConverterTypeNCFM) {
                ncfmRadio.setChecked(true);
                ncfmTempSpin.setSelection(ncfmTemperatureSpinPOS);
                ncfmInletPressureSpin.setSelection(ncfmInletPressureSpinPOS);
                ncfmFlowRateSpin.setSelection(ncfmAirFlowSpinPOS);
            } else {
                scfmRadio.setChecked(true);
                scfmActualTempSpin.setSelection(scfmActualTemperatureSpinPOS);
                scfmFlowRateSpin.setSelection(scfmFlowSpinPOS);
                scfmSvpStandardTempSpin.setSelection(scfmSvpStandardTempSpinPOS);
                scfmStandardTemSpin.setSelection(scfmStandardTemSpinPOS);
                scfmSvpActualTempSpin.setSelection(scfmSvpActualTempSpinPOS);
                scfmStanadardPressureSpin.setSelection(scfmStanadardPressureSpinPOS);
                scfmAtmosphereicPressureSpin.setSelection(scfmAtmosphereicPressureSpinPOS);
            }
            setReturnValues("ACFM");
        }
        // Read only after the reset and back branches have checked a radio, so the container
        // receives the form for the mode actually in use.
        checkedAcfmID = acfmRG.getCheckedRadioButtonId();
        convert = ((RadioButton) acfmRG.findViewById(checkedAcfmID)).getText().toString();
        if (convert.equalsIgnoreCase("NCFM to ACFM")) {
            isConverterTypeNCFM = true;
            converterContainerLL.addView(convertChild1);
        } else {
            isConverterTypeNCFM = false;
            converterContainerLL.addView(convertChild2);
        }
        // Swapping forms keeps each form's views and text; only the container's child changes.
        acfmRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int radioCheckedId) {
                RadioButton radio = (RadioButton) group.findViewById(radioCheckedId);
                convert = radio.getText().toString();
                if (convert.equalsIgnoreCase("NCFM to ACFM")) {
                    isConverterTypeNCFM = true;
                    converterContainerLL.removeAllViews();
                    converterContainerLL.addView(convertChild1);
                } else {
                    isConverterTypeNCFM = false;
                    converterContainerLL.removeAllViews();
                    converterContainerLL.addView(convertChild2);
                }

            }
        });


        df2 = new DecimalFormat("#.##");
        Button btnCalculate = (Button) childView.findViewById(R.id.cal_calculate);
        btnCalculate.setTypeface(verdanaNormalType);
        btnCalculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing isReset means a later rebuild that is not a reset defaults to NCFM
                // again.
                isReset = false;
                // AFLOW, ATEMP and APRESSURE carry NCFM values in l/s, °C and bar a; BFLOW and
                // BTEMP carry SCFM values in cfm and °F. They stay empty unless their field is
                // filled.
                String AFLOW = "";
                String ATEMP = "";
                String APRESSURE = "";
                String BFLOW = "";
                String BTEMP = "";
                CharSequence styledText;

                String txt;
                isValidate = false;
                boolean isOutsideRange = false;
                // Each field is read only when every earlier field is non-empty, and isValidate
                // turns true only at the innermost level once all three NCFM fields are filled.
                if (isConverterTypeNCFM) {
                    if (!ncfmEdtFlow.getText().toString().equalsIgnoreCase("")) {
                        ncfmFlow = ncfmEdtFlow.getText().toString();
                        if (ncfmFlowRateSpin.getSelectedItemPosition() == 0) {
                            AFLOW = ncfmFlow;
                            ncfmAirFlowSpinPOS = 0;
                        } else {
                            // cfm to l/s: 100 cfm × 0.471946999 ≈ 47.19 l/s.
                            AFLOW = String.valueOf(Double.valueOf(ncfmFlow) * 0.471946999);
                            ncfmAirFlowSpinPOS = 1;
                        }
                        if (!ncfmEdtTemp.getText().toString().equalsIgnoreCase("")) {
                            ncfmInletTemp = ncfmEdtTemp.getText().toString();
                            if (ncfmTempSpin.getSelectedItemPosition() == 0) {
                                ATEMP = ncfmInletTemp;
                                ncfmTemperatureSpinPOS = 0;
                            } else {
                                ATEMP = String.valueOf((Double.valueOf(ncfmInletTemp) - 32.0) * 5.0 / 9.0);
                                ncfmTemperatureSpinPOS = 1;
                            }
                            if (!ncfmEdtPressure.getText().toString().equalsIgnoreCase("")) {
                                ncfmInletPressure = ncfmEdtPressure.getText().toString();
                                if (ncfmInletPressureSpin.getSelectedItemPosition() == 0) {
                                    // Adding 0.0001 turns an entry of 0 bar a into 0.0001, so the
                                    // later division by a1Value is never by zero in this branch;
                                    // psi a entries are divided by 14.5038 instead.
                                    APRESSURE = String.valueOf(0.0001 + Double.valueOf(ncfmInletPressure));
                                    ncfmInletPressureSpinPOS = 0;
                                } else {
                                    APRESSURE = String.valueOf((Double.valueOf(ncfmInletPressure)) / 14.5038);
                                    ncfmInletPressureSpinPOS = 1;
                                }
                                isValidate = true;
                            }

                        }
                    }
                } else {
                    // The display-unit positions are saved before validation, so they are kept
                    // even when the entry is rejected.
                    if (scfmStanadardPressureSpin.getSelectedItemPosition() == 0) { // standard pressure
                        scfmStanadardPressureSpinPOS = 0;
                    } else {
                        scfmStanadardPressureSpinPOS = 1;
                    }
                    if (scfmAtmosphereicPressureSpin.getSelectedItemPosition() == 0) { // atmospheric pressure
                        scfmAtmosphereicPressureSpinPOS = 0;
                    } else {
                        scfmAtmosphereicPressureSpinPOS = 1;
                    }
                    if (scfmSvpStandardTempSpin.getSelectedItemPosition() == 0) { // standard saturated vapor pressure
                        scfmSvpStandardTempSpinPOS = 0;
                    } else {
                        scfmSvpStandardTempSpinPOS = 1;
                    }
                    if (scfmSvpActualTempSpin.getSelectedItemPosition() == 0) { // saturated vapor pressure at actual temp
                        scfmSvpActualTempSpinPOS = 0;
                    } else {
                        scfmSvpActualTempSpinPOS = 1;
                    }

                    if (scfmStandardTemSpin.getSelectedItemPosition() == 0) { // standard temp
                        scfmStandardTemSpinPOS = 0;
                    } else {
                        scfmStandardTemSpinPOS = 1;
                    }

                    if (!scfmEdtFlow.getText().toString().equalsIgnoreCase("")) {
                        scfmFlow = scfmEdtFlow.getText().toString().trim();
                        if (scfmFlowRateSpin.getSelectedItemPosition() == 0) {
                            scfmFlowSpinPOS = 0;
                            BFLOW = scfmFlow;

                        } else {
                            scfmFlowSpinPOS = 1;
                            // lps to cfm: 10 lps × 2.118881996 ≈ 21.19 cfm.
                            BFLOW = String.valueOf((Double.valueOf(scfmFlow) * 2.118881996));
                        }

                        if (!scfmEdtActualPressure.getText().toString().equalsIgnoreCase("")) {
                            scfmActualPressureEntered = scfmEdtActualPressure.getText().toString().trim();
                            if (scfmActualPressureNewSpin.getSelectedItemPosition() == 0) { // actual pressure
                                scfmActualPressureNewSpinPOS = 0;
                                scfmActualPressure = scfmActualPressureEntered;
                            } else {
                                scfmActualPressureNewSpinPOS = 1;
                                // The formula needs psi g, so bar g entries are converted and
                                // rounded up to one decimal by df4.
                                scfmActualPressure = df4.format((Double.valueOf(scfmActualPressureEntered) * 14.5038));
                            }

                            if (!scfmEdtActualRh.getText().toString().equalsIgnoreCase("")) {
                                String scfmActualRhTempValue = scfmEdtActualRh.getText().toString().trim();
                                // Percent to a fraction: 50 becomes 0.5. An entry above 100
                                // becomes more than 1 and is rejected before the formula.
                                scfmActualRh = String.valueOf((Double.valueOf(scfmActualRhTempValue) / 100.0));

                                if (!scfmEdtActualTemp.getText().toString().equalsIgnoreCase("")) {
                                    scfmActualTemp = scfmEdtActualTemp.getText().toString().trim();
                                    String btempIntStr;
                                    if (scfmActualTempSpin.getSelectedItemPosition() == 0) { // actual temperature
                                        BTEMP = scfmActualTemp;
                                        scfmActualTemperatureSpinPOS = 0;
                                        int btempInt = (int) Math.round(Double.valueOf(BTEMP)); // btempInt is used for obtaining index of saturated vapor after calling vptable
                                        btempIntStr = String.valueOf(btempInt);
                                    } else {
                                        // °C to °F for both the formula and the table key: 25 °C
                                        // becomes 77.0 °F with key "77".
                                        BTEMP = String.valueOf(Double.valueOf(scfmActualTemp) * 9.0 / 5.0 + 32.0);
                                        int btempInt = (int) Math.round(Double.valueOf(scfmActualTemp) * 9.0 / 5.0 + 32.0);
                                        btempIntStr = String.valueOf(btempInt);
                                        scfmActualTemperatureSpinPOS = 1;
                                    }
                                    Double fValue = Double.valueOf(BTEMP);
                                    // Only 32 to 113 °F, inclusive, is accepted; outside it the
                                    // range toast replaces the generic one.
                                    if (fValue > 113.0 | fValue < 32.0) {
                                        isOutsideRange = true;
                                        isValidate = false;
                                    } else {
                                        isValidate = true;
                                        vpTable = new vpRefTable();
                                        // The key is the rounded whole °F, so 76.6 °F looks up
                                        // "77".
                                        scfmVP = (vpTable.getTableValues(vpTable.getVpIndex(btempIntStr)));
                                        svpTemperatureTV.setText(scfmVP);
                                    }
                                }
                            }
                        }
                    }

                }

                // On success the result is stored before switching screens, because the result
                // screen reads acfmResult.
                if (isValidate) {
                    double BR;

                    if (isConverterTypeNCFM) {
                        double ncfmFlowValue = Double.valueOf(AFLOW);
                        double ncfmTempValue = Double.valueOf(ATEMP);
                        double a1Value = Double.valueOf(APRESSURE);
                        double b1Value = Double.valueOf("1.013");
                        // NCFM example: 100 l/s at 20 °C and 7 bar a gives 293/273 × 100 ×
                        // 1.013/7.0001 ≈ 15.53 l/s.
                        BR = (273.0 + ncfmTempValue) / 273.0 * ncfmFlowValue * (b1Value / a1Value);
                        acfmResult = String.valueOf(BR);
                        setCalculatorChildView(ThreadDefine.CALCULATOR_ACFM_RESULT_VIEW);
                    } else {
                       // SCFM uses humidity-corrected pressures, a temperature ratio on the 460 +
                       // °F scale and atmospheric over actual pressure. With 100 cfm, 0 RH, 68 °F
                       // and 100 psi g: (14.7 − 0.36 × 0.3391)/14.7 × 100 × 1 × 14.7/100 ≈ 14.58
                       // cfm.
                       double scfmFlowValue = Double.valueOf(BFLOW);
                        double   actualRhValue = Double.valueOf(scfmActualRh);
                        double   actualTempF = Double.valueOf(BTEMP);
                        double stdPressure = Double.valueOf(scfmStdPressure);
                        double atmPressure =  Double.valueOf(scfmAtmPressure);
                        double actualPressureValue = Double.valueOf(scfmActualPressure);
                        double stdRhValue= Double.valueOf(scfmStdRh);
                        double svpValue = Double.valueOf(scfmSaturedVP);
                        double vpValue = Double.valueOf(scfmVP);
                        double stdTempValue =  Double.valueOf(scfmStdTemp);


                        // RH is checked after the other inputs were accepted, so 120 % shows this
                        // toast and leaves the screen unchanged.
                        if(actualRhValue>1){
                            Toast.makeText(CalculatorActivity.this, "Relative Humidity cannot exceed 100", Toast.LENGTH_SHORT).show();
                        }else {
                            BR = ((stdPressure - stdRhValue * svpValue) /
                                    (atmPressure - actualRhValue * vpValue))
                                    * scfmFlowValue * ((460.0 + actualTempF) / (460.0 + stdTempValue)) * (atmPressure / actualPressureValue);
                            acfmResult = String.valueOf(BR);
                            setCalculatorChildView(ThreadDefine.CALCULATOR_ACFM_RESULT_VIEW);
                        }
                    }
                } else {
                    // Distinguishes the temperature range failure from missing fields; SCFM
                    // entries rejected for range also leave isValidate false.
                    if (isOutsideRange) {
                        styledText = "\u00b0";
                        txt = "Actual temperature must be from 32" + styledText + "F to 113" + styledText + "F only";
                        Toast.makeText(CalculatorActivity.this, txt, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(CalculatorActivity.this, "Please enter all values", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        Button btnReset = (Button) childView.findViewById(R.id.cal_reset);
        btnReset.setTypeface(verdanaNormalType);
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset rebuilds the screen empty but keeps the converter mode through isReset.
                isReset = true;
                isBack = false;
                setCalculatorChildView(ThreadDefine.CALCULATOR_ACFM_VIEW);
            }
        });

    }

    /**
     * Shows the converted flow and lets the user view it in cfm or lps, recomputing from
     * acfmResult on every selection.
     */
    private void setAcfmResultView()
    {
        childView = getLayoutInflater().inflate(R.layout.acfm_result, null);
        calculatorViewHolder.addView(childView);

        tv1 = (TextView) childView.findViewById(R.id.textView0);
        ViewGroup fieldsGroup = (ViewGroup) childView.findViewById(R.id.llFields);
        overrideFonts(this, fieldsGroup);
        tv1.setTypeface(verdanaBoldType);
        acfmResultTV = (TextView) childView.findViewById(R.id.acfmFlow);
        // The unformatted result shows only until the spinner's first selection callback replaces
        // it with formatted text.
        acfmResultTV.setText(acfmResult);

        df = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));

        acfmResultSpin = (Spinner) childView.findViewById(R.id.spinAcfmResult);

        // The result spinner lists cfm then lps, the SCFM order, so the default selected below
        // depends on the mode.
        ElgiSpinnerAdapter acfmResultSpinAdapter = new ElgiSpinnerAdapter(this, R.layout.spinner_layout_black, unitScfmFlowList);
        acfmResultSpin.setAdapter(acfmResultSpinAdapter);

        // NCFM results are in l/s, so lps (position 1) is preselected; SCFM results are in cfm,
        // position 0.
        if (isConverterTypeNCFM)
        {
            acfmResultSpin.setSelection(1);
        }
        else
        {
            acfmResultSpin.setSelection(0);
        }

        acfmResultSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l)
            {
                // In NCFM mode position 1 shows the raw result (l/s), and otherwise position 0 does
                // (cfm). The other position converts: l/s to cfm multiplies by 2.118881996, so 100
                // shows as 211.89; cfm to l/s divides by it.
                if (isConverterTypeNCFM)
                {
                    if (position == 1)
                        acfmResultTV.setText(df.format(Double.valueOf(acfmResult)));
                    else
                        acfmResultTV.setText(df.format(Double.valueOf(acfmResult) * 2.118881996));
                }
                else
                {
                    if (position == 0)
                        acfmResultTV.setText(df.format(Double.valueOf(acfmResult)));
                    else
                        acfmResultTV.setText(df.format(Double.valueOf(acfmResult) / 2.118881996));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView)
            {

            }
        });

        LinearLayout layout = (LinearLayout) childView.findViewById(R.id.llButtons);

        TextView editBtn = (TextView) childView.findViewById(R.id.edit_input);
        editBtn.setTypeface(verdanaBoldType);
        // Sets isBack so the input screen restores the last mode, spinners and fields.
        editBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                isBack = true;
                setCalculatorChildView(ThreadDefine.CALCULATOR_ACFM_VIEW);
            }
        });
    }

    /**
     * Builds the oil carry-over input screen. Calculate requires all three fields, converts flow
     * to cfm, rejects more than 8760 hours, and turns the yearly oil mass into a volume through
     * the chosen grade's density.
     */
    private void setOilCarryOverInputView()
    {
        childView = getLayoutInflater().inflate(R.layout.cal_oilcarryover_input, null);
        calculatorViewHolder.addView(childView);

        tv1 = (TextView) childView.findViewById(R.id.textView0);
        ViewGroup fieldsGroup = (ViewGroup) childView.findViewById(R.id.llFields);
        overrideFonts(this, fieldsGroup);
        tv1.setTypeface(verdanaBoldType);
        oilCarryOver = (EditText) childView.findViewById(R.id.edt_oil_carry_over);
        oilFlow = (EditText) childView.findViewById(R.id.edt_oil_compressor_flow);
        oilOperatingHours = (EditText) childView.findViewById(R.id.edt_oil_operating_hours);
        oil_grade_value = (TextView) childView.findViewById(R.id.oil_desnity_value);
        oil_density_unit = (TextView) childView.findViewById(R.id.oil_density_unit);
        oil_density_unit.setText(Html.fromHtml("kg/m<sup><small>3</small></sup>"));

        Spinner spinDensity = (Spinner) childView.findViewById(R.id.oil_grade_spinner);

        // Grades come from a resource array; the listener maps its positions 0 to 5 to fixed
        // densities.
        final ArrayAdapter<CharSequence> operatingAdapter = ArrayAdapter.createFromResource(context, R.array.oil_density,
                R.layout.oil_desnsity_spin);

        spinDensity.setAdapter(operatingAdapter);
        // Position 2 is the default grade, density 865.
        spinDensity.setSelection(2);

        spinDensity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l)
            {
                density = adapterView.getSelectedItem().toString();
                oilDensityIndex = position;

                // Any position after 4 falls to the last density, 875.
                if (position == 0)
                {
                    densityValue = "857";
                }
                else if (position == 1)
                {
                    densityValue = "861";
                }
                else if (position == 2)
                {
                    densityValue = "865";
                }
                else if (position == 3)
                {
                    densityValue = "869";
                }
                else if (position == 4)
                {
                    densityValue = "872";
                }
                else
                {
                    densityValue = "875";
                }

                oil_grade_value.setText(densityValue);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView)
            {

            }
        });

        unitSpinOilFlow = (Spinner) childView.findViewById(R.id.oil_compressor_flow_unit);

        ElgiSpinnerAdapter oilFlowAdapter = new ElgiSpinnerAdapter(this, R.layout.spinner_layout_black, unitFlowList);
        unitSpinOilFlow.setAdapter(oilFlowAdapter);

        isValidate = false;

        // The grade and flow positions are restored before setReturnValues refills the text
        // fields.
        if (isBack)
        {
            spinDensity.setSelection(oilDensityIndex);
            unitSpinOilFlow.setSelection(unitSpinOIlFlowPOS);
            setReturnValues("OIL_CARRY_OVER");
        }

        Button btnCalculate = (Button) childView.findViewById(R.id.cal_calculate);
        btnCalculate.setTypeface(verdanaNormalType);
        btnCalculate.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // validate the current field contents on every click
                isValidate = false;

                // Non-empty fields are required, but they are not checked as numbers before
                // Double.valueOf parses them below.
                if (!oilCarryOver.getText().toString().equalsIgnoreCase(""))
                {
                    oil_carry_over = oilCarryOver.getText().toString();
                    if (!oilFlow.getText().toString().equalsIgnoreCase(""))
                    {
                        oil_compressor_flow = oilFlow.getText().toString();

                        if (!oilOperatingHours.getText().toString().equalsIgnoreCase(""))
                        {
                            oil_operating_hours = oilOperatingHours.getText().toString();

                            isValidate = true;

                        }
                    }
                }

                if (isValidate)
                {

                    String oil_flow_temp;

                    if (unitSpinOilFlow.getSelectedItemPosition() == 0)      // cfm unit
                    {
                        oil_compressor_flow = oilFlow.getText().toString().trim();
                        oil_flow_temp = oil_compressor_flow;
                        unitSpinOIlFlowPOS = 0;
                    }
                    else if (unitSpinOilFlow.getSelectedItemPosition() == 1)
                    {
                        // m3/min to cfm: 2 × 35.3147 = 70.6294, formatted as "70.63".
                        oil_compressor_flow = df.format(Double.valueOf(oilFlow.getText().toString().trim()));
                        oil_flow_temp = df.format(Double.valueOf(oilFlow.getText().toString().trim()) * 35.3147);
                        unitSpinOIlFlowPOS = 1;
                    }
                    else
                    {
                        oil_compressor_flow = df.format(Double.valueOf(oilFlow.getText().toString().trim()));
                        // l/s to cfm: 10 × 2.118881996, formatted as "21.19".
                        oil_flow_temp = df.format(Double.valueOf(oilFlow.getText().toString().trim()) * 2.118881996);
                        unitSpinOIlFlowPOS = 2;
                    }


                    // 8760 is accepted and anything above it shows the toast, with no result
                    // computed.
                    if (Double.valueOf(oil_operating_hours) > 8760)
                    {
                        Toast.makeText(CalculatorActivity.this, "The annual hours  must be less than  8760  hours", Toast.LENGTH_LONG).show();
                    }
                    else
                    {
                        // annual oil mass from the carry-over rate, the flow in cfm converted to m3 and the yearly minutes
                        double OilLostMass = (Double.valueOf(oil_carry_over) / 1) * Double.valueOf(oil_flow_temp) * 0.02831685 * Double.valueOf(oil_operating_hours) * 60 / 1000000;
                        // Example: carry-over 3, 100 cfm, 8000 hours and density 865 give a mass
                        // of 3 × 100 × 0.02831685 × 8000 × 60 / 1,000,000 ≈ 4.0776, and a volume
                        // of 4.0776 / 865 × 1000 ≈ 4.71.
                        oilCarriedOverVolume = String.valueOf((OilLostMass / Double.valueOf(densityValue)) * 1000);


                        // Switch after oilCarriedOverVolume is set, because the result screen
                        // parses it at once.
                        setCalculatorChildView(ThreadDefine.CALCULATOR_OIL_CARRY_OVER_RESULT_VIEW);
                    }
                }
                else
                {
                    Toast.makeText(CalculatorActivity.this, "Please enter all values", Toast.LENGTH_SHORT).show();
                }

            }
        });

        Button btnReset = (Button) childView.findViewById(R.id.cal_reset);
        btnReset.setTypeface(verdanaNormalType);
        btnReset.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Clearing isBack makes the rebuilt screen skip restoration, so the fields start
                // empty.
                isBack = false;
                setCalculatorChildView(ThreadDefine.CALCULATOR_OIL_CARRY_OVER_VIEW);
            }
        });
    }

    /**
     * Shows the oil volume in the chosen unit, always recomputed from oilCarriedOverVolume.
     */
    private void setOilCarryOverResultView()
    {
        childView = getLayoutInflater().inflate(R.layout.cal_oilcarryover_result, null);
        calculatorViewHolder.addView(childView);

        tv1 = (TextView) childView.findViewById(R.id.textView0);
        oilVol = (TextView) childView.findViewById(R.id.oil_volume);

        ViewGroup fieldsGroup = (ViewGroup) childView.findViewById(R.id.llFields);
        overrideFonts(this, fieldsGroup);
        tv1.setTypeface(verdanaBoldType);
        oilVol.setText(df.format(Double.valueOf(oilCarriedOverVolume)));

        unitSpinOilResultVolume = (Spinner) childView.findViewById(R.id.spin_oil_result_unit);
        ElgiSpinnerAdapter oilVolAdapter = new ElgiSpinnerAdapter(this, R.layout.spinner_layout_black, unitVolumeList);
        unitSpinOilResultVolume.setAdapter(oilVolAdapter);

        unitSpinOilResultVolume.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l)
            {
                // Example: 4.71 litres shows as 0 m3 at two decimals (0.0047) or 0.17 ft3.
                double tempOilVolume = Double.valueOf(oilCarriedOverVolume);
                if (position == 0)
                {
                    oilVol.setText(df.format(tempOilVolume));
                }
                else if (position == 1)
                {
                    oilVol.setText(df.format(tempOilVolume * .000999999));
                }
                else
                {
                    oilVol.setText(df.format(tempOilVolume * .035314667));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView)
            {

            }
        });

        LinearLayout back = (LinearLayout) childView.findViewById(R.id.llButtons);

        TextView editBtn = (TextView) childView.findViewById(R.id.edit_input);
        editBtn.setTypeface(verdanaBoldType);
        // The whole button row returns to the input screen with isBack set.
        back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                isBack = true;
                setCalculatorChildView(ThreadDefine.CALCULATOR_OIL_CARRY_OVER_VIEW);
            }
        });
    }

    /*child view*/
    private void setPressureDropInputView() {
        /*...................holding child layout.......................*/
        childView = getLayoutInflater().inflate(R.layout.cal_pd_input, null);
        // Builds the pressure drop input screen. Calculate converts flow to m3/min, diameter to
        // mm, pressure to bar g and length to metres, adds fitting lengths for the chosen pipe
        // size, and stores the drop in bar g.
        calculatorViewHolder.addView(childView);
        /*......................head text view...........................................*/
        tv1 = (TextView) childView.findViewById(R.id.textView0);
        ViewGroup fieldsGroup = (ViewGroup) childView.findViewById(R.id.llFields);
        overrideFonts(this, fieldsGroup);
        tv1.setTypeface(verdanaBoldType);
        /* ---------------- Airflow, Internal Diameter, Compressor Pressure and Pipe Length Calculation ---------------------- */
        /*Air flow*/
        pdEdtFlow = (EditText) childView.findViewById(R.id.edt_airflow);
        pdEdtInternalDia = (EditText) childView.findViewById(R.id.edt_internal_dia);
        pdEdtUnloadPressure = (EditText) childView.findViewById(R.id.edt_compressor_pressure);
        pdEdtStraightPipeLength = (EditText) childView.findViewById(R.id.edt_pipe_length);

        // Rebuilt on each visit. Inches are multiplied by 25.4 to reach mm.
        pdDiaList = new ArrayList<>();
        pdDiaList.add(Html.fromHtml("mm"));
        pdDiaList.add(Html.fromHtml("in"));
        pdFlowSpin = (Spinner) childView.findViewById(R.id.pd_airflow_unit_spin);
        ElgiSpinnerAdapter pdFlowAdapter = new ElgiSpinnerAdapter(this, R.layout.spinner_layout_black, pdFlowList);
        pdFlowSpin.setAdapter(pdFlowAdapter);

        /*Internal Diameter*/
        pdInternalDiaSpin = (Spinner) childView.findViewById(R.id.pd_internal_diameter_spin);
        ElgiSpinnerAdapter pdDiaAdapter = new ElgiSpinnerAdapter(this,R.layout.spinner_layout_black,pdDiaList);
        pdInternalDiaSpin.setAdapter(pdDiaAdapter);

        /* ---------------- Bend Specifications ---------------------- */

        bendSpecifications = new ArrayList<>();
        // Four pipe sizes; the calculate handler picks one of the four arrays below by this
        // spinner's position.
        bendSpecifications.add(Html.fromHtml("DNS 25/NPS 1\""));
        bendSpecifications.add(Html.fromHtml("DNS 40/NPS 1.25\""));
        bendSpecifications.add(Html.fromHtml("DNS 50/NPS 2\""));
        bendSpecifications.add(Html.fromHtml("DNS 80/NPS 3\""));
        // Each array lists nine lengths added per fitting, in the same order as the nine quantity
        // fields. Calculate multiplies each quantity by its entry and sums the products into
        // metres of extra length.
        String[] DN25 = new String[]{"1.5","0.3","0.4","0.5","1.5","5.0","0.3","2.0","0.5"};
        String[] DN40 = new String[]{"2.4","0.5","0.6","0.8","2.4","8.0","0.5","3.2","0.7"};
        String[] DN50 = new String[]{"3.0","0.6","0.8","1.0","3.0","12.0","0.6","4.0","1.0"};
        String[] DN80 = new String[]{"4.8","1.0","1.3","1.6","4.8","20.0","1.0","6.4","2.0"};

        spinBendSpecs = (Spinner) childView.findViewById(R.id.pd_pipe_specs_spin);
        ElgiSpinnerPdAdapter bendSpecsAdapter = new ElgiSpinnerPdAdapter(this, R.layout.oil_desnsity_spin, bendSpecifications);
        spinBendSpecs.setAdapter(bendSpecsAdapter);
        // Stores the chosen size so the back path can select it again.
        spinBendSpecs.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                if(position == 0){
                    pdBendSpecsPOS = 0;
                }else if(position == 1){
                    pdBendSpecsPOS = 1;
                }else if(position == 2){
                    pdBendSpecsPOS = 2;
                }else{
                    pdBendSpecsPOS = 3;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        /* ---------------- Unloacd Pressiure and Pipe Length Calculation ---------------------- */
        /*Unload Pressiure*/
        pdUnloadPressureSpin = (Spinner) childView.findViewById(R.id.pd_compressor_pressure_unit);
        ElgiSpinnerAdapter pdPressureAdapter = new ElgiSpinnerAdapter(this, R.layout.spinner_layout_black, unitPressureGradedlist);
        pdUnloadPressureSpin.setAdapter(pdPressureAdapter);

        /*pipe length*/
        pdPipeLengthSpin = (Spinner) childView.findViewById(R.id.pd_pipe_length_spin);
        ElgiSpinnerAdapter pdPileLengthAdapter = new ElgiSpinnerAdapter(this, R.layout.spinner_layout_black, pdLenthList);
        pdPipeLengthSpin.setAdapter(pdPileLengthAdapter);

        /* ---------------- Additional Pipe Length Calculation ---------------------- */
        /*additional pipe length*/
        bendRefImg = (ImageView) childView.findViewById(R.id.imgView);
        // The expand icon toggles the fittings panel. INVISIBLE keeps the panel's space in the
        // layout while hidden.
        bendRefImg.setImageResource(R.drawable.ic_action_expand);
        imgContainer1 = (LinearLayout) childView.findViewById(R.id.imageContainer);
        LayoutInflater pdfInflator = getLayoutInflater();
        final View pdBendView = pdfInflator.inflate(R.layout.pd_bends, null);
        imgContainer1.addView(pdBendView);
        pdBendView.setVisibility(View.INVISIBLE);


        pdBendEdt1 = (EditText) pdBendView.findViewById(R.id.edt_bendQty1);
        pdBendEdt2 = (EditText) pdBendView.findViewById(R.id.edt_bendQty2);
        pdBendEdt3 = (EditText) pdBendView.findViewById(R.id.edt_bendQty3);
        pdBendEdt4 = (EditText) pdBendView.findViewById(R.id.edt_bendQty4);
        pdBendEdt5 = (EditText) pdBendView.findViewById(R.id.edt_bendQty5);
        pdBendEdt6 = (EditText) pdBendView.findViewById(R.id.edt_bendQty6);
        pdBendEdt7 = (EditText) pdBendView.findViewById(R.id.edt_bendQty7);
        pdBendEdt8 = (EditText) pdBendView.findViewById(R.id.edt_bendQty8);
        pdBendEdt9 = (EditText) pdBendView.findViewById(R.id.edt_bendQty9);

        // Starts collapsed on each build, matching the INVISIBLE panel above.
        toggleBend = 1;
        bendRefImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(toggleBend == 1){
                    toggleBend = 2;
                    bendRefImg.setImageResource(R.drawable.ic_action_collapse);
                    pdBendView.setVisibility(View.VISIBLE);
                }else{
                    toggleBend = 1;
                    bendRefImg.setImageResource(R.drawable.ic_action_expand);
                    pdBendView.setVisibility(View.INVISIBLE);
                }
            }
        });


        /*initialise when use goback*/
        isValidate = false;

        // Spinner positions are restored before setReturnValues refills the text and bend fields.
        if(isBack){
            pdFlowSpin.setSelection(pdFlowSpinPOS);
            pdInternalDiaSpin.setSelection(pdInternalDiaSpinPOS);
            pdUnloadPressureSpin.setSelection(pdUnloadPressureSpinPOS);
            pdPipeLengthSpin.setSelection(pdPipeLengthSpinPOS);
            spinBendSpecs.setSelection(pdBendSpecsPOS);
            setReturnValues("PRESSURE_DROP");
        }

        /*---------------------------btn calculate and reset-------------------------------------------*/
        Button btnCalculate = (Button) childView.findViewById(R.id.cal_calculate);
        btnCalculate.setTypeface(verdanaNormalType);
        btnCalculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                double pdTempFlow = 0;
                double pdTempDia = 0;
                double pdTempPressure = 0;
                double pdTempPipeLength=0;
                // Clears the raw values so a field that fails the nested checks leaves 0 rather
                // than an older entry.
                B4 = 0;
                B5 = 0;
                B6 = 0;
                B3 = 0;


                /*Get the values*/
                /* ---------------- Airflow, Internal Diameter, Compressor Pressure and Pipe Length Calculation ---------------------- */
                /*airflow*/
                if (!pdEdtFlow.getText().toString().equalsIgnoreCase("")) {
                    B3 = Double.valueOf(pdEdtFlow.getText().toString().trim());
                    if (pdFlowSpin.getSelectedItemPosition() == 0) {
                        pdTempFlow = B3;
                        pdFlowSpinPOS = 0;
                    } else if (pdFlowSpin.getSelectedItemPosition() == 1) {
                        // cfm to m3/min: 100 cfm × 0.02831682 ≈ 2.83; l/s × 0.06 gives m3/min, so
                        // 50 l/s becomes 3.
                        pdTempFlow = B3 * 0.02831682;
                        pdFlowSpinPOS = 1;
                    } else {
                        pdTempFlow = B3 * 0.06;
                        pdFlowSpinPOS = 2;
                    }

                    /*Internal diameter*/
                    if (!pdEdtInternalDia.getText().toString().equalsIgnoreCase("")) {
                        B5 = Double.valueOf(pdEdtInternalDia.getText().toString().trim());
                        if (pdInternalDiaSpin.getSelectedItemPosition() == 0) {
                            pdTempDia = B5;
                            pdInternalDiaSpinPOS = 0;
                        } else{
                            // Inches to mm: 2 in gives 50.8 mm.
                            pdTempDia = B5 * 25.4;
                            pdInternalDiaSpinPOS = 1;
                        }

                        /*Compressor pressure*/
                        if (!pdEdtUnloadPressure.getText().toString().equalsIgnoreCase("")) {
                            B6 = Double.valueOf(pdEdtUnloadPressure.getText().toString().trim());
                            if (pdUnloadPressureSpin.getSelectedItemPosition() == 0) {
                                pdTempPressure = B6;
                                pdUnloadPressureSpinPOS = 0;
                            } else {
                                // psi g to bar g: 100 / 14.5038 ≈ 6.89.
                                pdTempPressure = B6 / 14.5038;
                                pdUnloadPressureSpinPOS = 1;
                            }

                            /*pipe length*/
                            if (!pdEdtStraightPipeLength.getText().toString().equalsIgnoreCase("")) {
                                B4 = Double.valueOf(pdEdtStraightPipeLength.getText().toString().trim());
                                if (pdPipeLengthSpin.getSelectedItemPosition() == 0) {
                                    pdTempPipeLength = B4;
                                    pdPipeLengthSpinPOS = 0;
                                } else if(pdPipeLengthSpin.getSelectedItemPosition() == 1){
                                    // in to m × 0.0254 and ft to m × 0.30479999, so 100 ft ≈ 30.48
                                    // m.
                                    pdTempPipeLength = B4 * 0.0254;
                                    pdPipeLengthSpinPOS = 1;
                                } else{
                                    pdTempPipeLength = B4 * 0.30479999;
                                    pdPipeLengthSpinPOS = 2;
                                }

                                isValidate =  true;

                            }
                        }
                    }
                }

                if(isValidate){
                    pdAdditionalLength = 0;
                    // Empty quantity fields count as 0, so only the four main fields are required.
                    pd1 = bendQty(pdBendEdt1);
                    pd2 = bendQty(pdBendEdt2);
                    pd3 = bendQty(pdBendEdt3);
                    pd4 = bendQty(pdBendEdt4);
                    pd5 = bendQty(pdBendEdt5);
                    pd6 = bendQty(pdBendEdt6);
                    pd7 = bendQty(pdBendEdt7);
                    pd8 = bendQty(pdBendEdt8);
                    pd9 = bendQty(pdBendEdt9);

                    double tempLength;
                    // Example: 2 fittings in the first slot and 1 in the sixth for the first size
                    // add 2 × 1.5 + 1 × 5.0 = 8 m.
                    if(spinBendSpecs.getSelectedItemPosition() == 0){
                       tempLength = ((Double.valueOf(pd1))*(Double.valueOf(DN25[0])))+
                               ((Double.valueOf(pd2))*(Double.valueOf(DN25[1])))+
                               ((Double.valueOf(pd3))*(Double.valueOf(DN25[2])))+
                               ((Double.valueOf(pd4))*(Double.valueOf(DN25[3])))+
                               ((Double.valueOf(pd5))*(Double.valueOf(DN25[4])))+
                               ((Double.valueOf(pd6))*(Double.valueOf(DN25[5])))+
                               ((Double.valueOf(pd7))*(Double.valueOf(DN25[6])))+
                               ((Double.valueOf(pd8))*(Double.valueOf(DN25[7])))+
                               ((Double.valueOf(pd9))*(Double.valueOf(DN25[8])));
                    }else if(spinBendSpecs.getSelectedItemPosition() == 1){
                        tempLength = ((Double.valueOf(pd1))*(Double.valueOf(DN40[0])))+
                                ((Double.valueOf(pd2))*(Double.valueOf(DN40[1])))+
                                ((Double.valueOf(pd3))*(Double.valueOf(DN40[2])))+
                                ((Double.valueOf(pd4))*(Double.valueOf(DN40[3])))+
                                ((Double.valueOf(pd5))*(Double.valueOf(DN40[4])))+
                                ((Double.valueOf(pd6))*(Double.valueOf(DN40[5])))+
                                ((Double.valueOf(pd7))*(Double.valueOf(DN40[6])))+
                                ((Double.valueOf(pd8))*(Double.valueOf(DN40[7])))+
                                ((Double.valueOf(pd9))*(Double.valueOf(DN40[8])));
                    }else if(spinBendSpecs.getSelectedItemPosition() == 2){
                        tempLength = ((Double.valueOf(pd1))*(Double.valueOf(DN50[0])))+
                                ((Double.valueOf(pd2))*(Double.valueOf(DN50[1])))+
                                ((Double.valueOf(pd3))*(Double.valueOf(DN50[2])))+
                                ((Double.valueOf(pd4))*(Double.valueOf(DN50[3])))+
                                ((Double.valueOf(pd5))*(Double.valueOf(DN50[4])))+
                                ((Double.valueOf(pd6))*(Double.valueOf(DN50[5])))+
                                ((Double.valueOf(pd7))*(Double.valueOf(DN50[6])))+
                                ((Double.valueOf(pd8))*(Double.valueOf(DN50[7])))+
                                ((Double.valueOf(pd9))*(Double.valueOf(DN50[8])));
                    }else{
                        tempLength = ((Double.valueOf(pd1))*(Double.valueOf(DN80[0])))+
                                ((Double.valueOf(pd2))*(Double.valueOf(DN80[1])))+
                                ((Double.valueOf(pd3))*(Double.valueOf(DN80[2])))+
                                ((Double.valueOf(pd4))*(Double.valueOf(DN80[3])))+
                                ((Double.valueOf(pd5))*(Double.valueOf(DN80[4])))+
                                ((Double.valueOf(pd6))*(Double.valueOf(DN80[5])))+
                                ((Double.valueOf(pd7))*(Double.valueOf(DN80[6])))+
                                ((Double.valueOf(pd8))*(Double.valueOf(DN80[7])))+
                                ((Double.valueOf(pd9))*(Double.valueOf(DN80[8])));
                    }

                    // Rounds to two decimals through df and parses the text back, which depends on
                    // df's '.' separator and lack of grouping.
                    pdAdditionalLength = Double.valueOf(df.format(tempLength));
                    // Example: 10 m3/min, 50 mm, 7 bar g and 100 m with no fittings give 1.6 ×
                    // (10/60)^1.85 × 100 × 10^8 / (50^5 × 7) ≈ 0.27 bar.
                    pdPressureDrop = ((1.6*(Math.pow((pdTempFlow/60),1.85))*(pdAdditionalLength+pdTempPipeLength)*100000000)/(Math.pow(pdTempDia,5)*pdTempPressure));
                    setCalculatorChildView(ThreadDefine.CALCULATOR_PRESSURE_DROP_RESULT_VIEW);
                }else{
                    Toast.makeText(CalculatorActivity.this, "Please enter all values", Toast.LENGTH_SHORT).show();
                }

            }
        });


        Button btnReset = (Button) childView.findViewById(R.id.cal_reset);
        btnReset.setTypeface(verdanaNormalType);
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isBack = false;
                setCalculatorChildView(ThreadDefine.CALCULATOR_PRESSURE_DROP_VIEW);
            }
        });
    }

    /**
     * Shows the pressure drop in bar g or psi g, recomputed from pdPressureDrop on each unit
     * change.
     */
    private void setPressureDropResultView() {
        /*...................holding child layout.......................*/
        childView = getLayoutInflater().inflate(R.layout.cal_pd_result, null);
        calculatorViewHolder.addView(childView);
        /*......................head text view...........................................*/
        tv1 = (TextView) childView.findViewById(R.id.textView0);
        ViewGroup fieldsGroup = (ViewGroup) childView.findViewById(R.id.llFields);
        overrideFonts(this, fieldsGroup);
        tv1.setTypeface(verdanaBoldType);

        final TextView pdTextView = (TextView) childView.findViewById(R.id.pressureDrop);
        pdTextView.setText(df.format(pdPressureDrop));

        pdpressureDropResultSpin = (Spinner) childView.findViewById(R.id.pressure_drop_result_spin);
        ElgiSpinnerAdapter pdPressureResultAdapter = new ElgiSpinnerAdapter(this, R.layout.spinner_layout_black, unitPressureGradedlist);
        pdpressureDropResultSpin.setAdapter(pdPressureResultAdapter);
        pdpressureDropResultSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                double tempPressure = Double.valueOf(pdPressureDrop);
                if(position == 0){
                    pdTextView.setText(df.format(tempPressure));
                }else{
                    // 0.27 bar becomes about 3.86 psi (× 14.5038).
                    pdTextView.setText(df.format(tempPressure * 14.5038));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        /*Edit button*/
        TextView editBtn = (TextView) childView.findViewById(R.id.edit_input);
        editBtn.setTypeface(verdanaBoldType);
        // Returns to the input screen with isBack set, so the flow, sizes and bend counts come
        // back.
        editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isBack = true;
                setCalculatorChildView(ThreadDefine.CALCULATOR_PRESSURE_DROP_VIEW);
            }
        });
    }

    /**
     * Builds the power cost input screen. Calculate converts flow to cfm and pressure to bar g,
     * puts them in calculatorInfoBundle with fixed customer fields, and asks comparisonHandler to
     * fetch the comparison; the result screen opens only once the response arrives.
     */
    private void setPowerCostInputView(){
        this.childView = this.getLayoutInflater().inflate(R.layout.pc_input, null);

        this.calculatorViewHolder.addView(this.childView);

        tv1 = (TextView) this.childView.findViewById(R.id.textView0);

        ViewGroup VG1 = (ViewGroup) this.childView.findViewById(R.id.llFields);

        overrideFonts(this, VG1);

        tv1.setTypeface(this.verdanaBoldType);

        //Data Input

        this.edit1 = (EditText) this.childView.findViewById(R.id.edt_pc_flow);

        this.edit2 = (EditText) this.childView.findViewById(R.id.edt_pc_pressure);

        this.edit3 = (EditText) this.childView.findViewById(R.id.edt_pc_hours);

        this.edit4 = (EditText) this.childView.findViewById(R.id.edt_pc_years);

        this.edit5 = (EditText) this.childView.findViewById(R.id.edt_pc_power_rate);

        //PCFLow

        this.unitSpinPcFlow = (Spinner) this.childView.findViewById(R.id.spinPcFlowUnit);

        // Uses the shared flow list: cfm, m3/min, l/s.
        ElgiSpinnerAdapter pcFlowAdapter = new ElgiSpinnerAdapter(this, R.layout.spinner_layout_black, this.unitFlowList);

        this.unitSpinPcFlow.setAdapter(pcFlowAdapter);

        //PCPressure


        this.unitSpinPressureGflow = (Spinner) this.childView.findViewById(R.id.spinPcPressureUnit);

        ElgiSpinnerAdapter pcPressureAdapter = new ElgiSpinnerAdapter(this, R.layout.spinner_layout_black, this.unitPressureGradedlist);

        this.unitSpinPressureGflow.setAdapter(pcPressureAdapter);

        // A new bundle on each visit, so values from an earlier request do not carry over; the
        // category entries are fixed.
        this.calculatorInfoBundle = new Bundle();

        this.calculatorInfoBundle.putString(ThreadDefine.PRODUCT_CATEGORY_NAME, "EG FIXED");

        this.calculatorInfoBundle.putString(ThreadDefine.PRODUCT_CATEGORY_ID, "1");

        this.isValidate = false;

        // Only the text fields and unit positions are restored; the bundle is rebuilt at the next
        // calculate.
        if (isBack) {
            setReturnValues("POWER_COST");
        }

        Button btnCalculate = (Button) this.childView.findViewById(R.id.cal_calculate);

        btnCalculate.setTypeface(this.verdanaNormalType);

        btnCalculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tracks the hours limit separately so the toast below can name that failure.
                boolean isLongUsage = false;

                isValidate = false;

                if (!edit1.getText().toString().equalsIgnoreCase("")) {

                    pc_flow = edit1.getText().toString();

                    if (!edit2.getText().toString().equalsIgnoreCase("")) {

                        pc_pressure = edit2.getText().toString();

                        if (!edit3.getText().toString().equalsIgnoreCase("")) {

                            pc_usage = edit3.getText().toString();

                            // More than 8760 hours blocks the request even when every field is
                            // filled.
                            if (Double.valueOf(pc_usage) > 8760) {
                                isLongUsage = true;
                            }

                            if (!edit4.getText().toString().equalsIgnoreCase("")) {

                                pc_years = edit4.getText().toString();

                                if (!edit5.getText().toString().equalsIgnoreCase("")) {

                                    pc_rate = edit5.getText().toString();

                                    // isValidate becomes true only when all five fields are
                                    // non-empty and annual usage is at most 8760 hours.
                                    isValidate = !isLongUsage;

                                }
                            }

                        }
                    }
                }

                if (isValidate) {

                    // Years, rate and hours go to the service as typed; flow and pressure are
                    // added after conversion.
                    calculatorInfoBundle.putString("no_of_years", pc_years);

                    calculatorInfoBundle.putString("power_rate", pc_rate);

                    calculatorInfoBundle.putString("annual_usage1", pc_usage);

                    String pc_flow_temp;

                    // The service gets flow in cfm: 2 m3/min becomes "70.63" and 10 l/s becomes
                    // "21.19".
                    if (unitSpinPcFlow.getSelectedItemPosition() == 0) {

                        pc_flow = edit1.getText().toString().trim();

                        pc_flow_temp = pc_flow;

                        unitSpinPcFlowPOS = 0;

                    } else if (unitSpinPcFlow.getSelectedItemPosition() == 1) {

                        pc_flow = df.format(Double.valueOf(edit1.getText().toString().trim()));

                        pc_flow_temp = df.format(Double.valueOf(edit1.getText().toString().trim())*35.3147);

                        unitSpinPcFlowPOS = 1;

                    } else {

                        pc_flow = df.format(Double.valueOf(edit1.getText().toString().trim()));

                        pc_flow_temp = df.format(Double.valueOf(edit1.getText().toString().trim())*2.118881996);

                        unitSpinPcFlowPOS = 2;

                    }

                    calculatorInfoBundle.putString("flow_one1", pc_flow_temp);

                    String pc_pressure_temp;

                    // The service gets pressure in bar g. psi g is multiplied by 0.068947448: 100
                    // psi g sends "6.89".
                    if (unitSpinPressureGflow.getSelectedItemPosition() == 0) {


                        pc_pressure = String.valueOf(Double.valueOf(edit2.getText().toString().trim()));

                        pc_pressure_temp = pc_pressure;

                        intUnitSpinPcPressurePOS = 0;

                    } else {

                        pc_pressure = df1.format(Double.valueOf(edit2.getText().toString().trim()));

                        pc_pressure_temp = df1.format(Double.valueOf(edit2.getText().toString().trim())*0.068947448);

                        intUnitSpinPcPressurePOS = 1;
                    }

                    calculatorInfoBundle.putString("operating_pressure", pc_pressure_temp);


                    // Fixed placeholder customer fields for requests from this screen.
                    calculatorInfoBundle.putString("company_name", "CALCULATOR");

                    calculatorInfoBundle.putString("company_address", "LOCAL");

                    calculatorInfoBundle.putString("customer_contact", "NA");

                    calculatorInfoBundle.putString("customer_email", "NA");

                    calculatorInfoBundle.putString("customer_country", "NA");

                    calculatorInfoBundle.putString("customer_state", "NA");

                    calculatorInfoBundle.putString("screen_num", "one");

                    calculatorInfoBundle.putString("customer_town", "NA");

                    calculatorInfoBundle.putString("customer_phone", "NA");

                    //Comparison

                    selectedCompaniesArr = new ArrayList<String>();

                    selectedCompaniesArr.add("1");

                    selectedCompaniesArr.add("2");

                    selectedCompaniesArr.add("3");


                    calculatorInfoBundle.putStringArrayList("selected_companies", selectedCompaniesArr);


                    // Posting to the handler, rather than starting the task here, lets the handler
                    // check connectivity first.
                    comparisonHandler.sendEmptyMessage(ThreadDefine.COMPARISON_REPORT);

                } else {

                    // The hours toast takes precedence, because an over-limit entry also leaves
                    // isValidate false.
                    if (isLongUsage) {
                        Toast.makeText(CalculatorActivity.this, " Annual usage cannot exceed8760 hours", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(CalculatorActivity.this,"Please enter all values",Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

        Button btnReset = (Button) this.childView.findViewById(R.id.cal_reset);

        btnReset.setTypeface(this.verdanaNormalType);

        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isBack = false;

                setCalculatorChildView(ThreadDefine.CALCULATOR_POWER_COST_VIEW);

            }
        });


    }

	/**
	 * Shows the first three rows of the comparison: each model with a displayed rated pressure and
	 * its life-cycle power cost with grouping.
	 */
	private void setPowerCostResultView() {

        this.childView = this.getLayoutInflater().inflate(R.layout.pc_output, null);

        this.calculatorViewHolder.addView(this.childView);

        tv1 = (TextView) this.childView.findViewById(R.id.textView0);

        ViewGroup VG1 = (ViewGroup) this.childView.findViewById(R.id.llFields);

        overrideFonts(this, VG1);

        tv1.setTypeface(this.verdanaBoldType);

        //Model

        this.pcModel1 = (TextView) this.childView.findViewById(R.id.pc_one_model);

        this.pcModel2 = (TextView) this.childView.findViewById(R.id.pc_two_model);

        this.pcModel3 = (TextView) this.childView.findViewById(R.id.pc_three_model);

        this.pcCost1 = (TextView) this.childView.findViewById(R.id.power_cost_one);

        this.pcCost2 = (TextView) this.childView.findViewById(R.id.power_cost_two);

        this.pcCost3 = (TextView) this.childView.findViewById(R.id.power_cost_three);

        //Models whose displayed rated pressure uses the lower mapping
        String myLowerModelsArray[] = {"EG11","EG15","EG18","EG22","EG26", "EG30", "EG37"  };

        //Model
        String model_no0 = comparisonReportDTOArrayList.get(0).getModel_no();
        String model_no1 = comparisonReportDTOArrayList.get(1).getModel_no();
        String model_no2 = comparisonReportDTOArrayList.get(2).getModel_no();




        // Displayed rated pressures by row. add(k, …) appends, because the list has exactly k
        // entries when row k is added.
        List<String> listRP = new ArrayList<String>();


        for (int k = 0; k < 3; k++) {

            String stringToLocate = comparisonReportDTOArrayList.get(k).getModel_no();//Models No

            // Membership in the lower list picks one of two mappings from the returned rated
            // pressure to the displayed one: 7.0 shows as 7.5 for a listed model and as 8
            // otherwise. Unlisted values fall to 13 or 13.5.
            if (Arrays.asList(myLowerModelsArray).contains(stringToLocate)) {
                if(comparisonReportDTOArrayList.get(k).getRated_pressure().equalsIgnoreCase("7.0")) {
                    listRP.add(k, "7.5");
                } else if(comparisonReportDTOArrayList.get(k).getRated_pressure().equalsIgnoreCase("8.0")) {
                    listRP.add(k, "8.5");
                } else if(comparisonReportDTOArrayList.get(k).getRated_pressure().equalsIgnoreCase("9.5")) {
                    listRP.add(k, "10");
                } else {
                    listRP.add(k, "13");
                }
            } else {

                // Here 9.5 and 10.0 both show as 10.5, and 12.5 or any other value as 13.5.
                if(comparisonReportDTOArrayList.get(k).getRated_pressure().equalsIgnoreCase("7.0")) {
                    listRP.add(k, "8");
                } else if(comparisonReportDTOArrayList.get(k).getRated_pressure().equalsIgnoreCase("8.0")) {
                    listRP.add(k, "9");
                } else if(comparisonReportDTOArrayList.get(k).getRated_pressure().equalsIgnoreCase("9.5")) {
                    listRP.add(k, "10.5");
                } else  if(comparisonReportDTOArrayList.get(k).getRated_pressure().equalsIgnoreCase("10.0")) {
                    listRP.add(k, "10.5");
                } else  if(comparisonReportDTOArrayList.get(k).getRated_pressure().equalsIgnoreCase("12.5")) {
                    listRP.add(k, "13.5");
                } else {
                    listRP.add(k, "13.5");
                }

            }

        }

        //Rated Pressure
        String rated_pressure0 = comparisonReportDTOArrayList.get(0).getModel_no()+" - "+comparisonReportDTOArrayList.get(0).getRated_pressure();
        String rated_pressure1 = comparisonReportDTOArrayList.get(1).getModel_no()+" - "+comparisonReportDTOArrayList.get(1).getRated_pressure();
        String rated_pressure2 = comparisonReportDTOArrayList.get(2).getModel_no()+" - "+comparisonReportDTOArrayList.get(2).getRated_pressure();

        String rated_pressure00 = model_no0+" - "+listRP.get(0);
        String rated_pressure11 = model_no1+" - "+listRP.get(1);
        String rated_pressure22 = model_no2+" - "+listRP.get(2);



        this.pcModel1.setTypeface(this.verdanaNormalType);
        this.pcModel2.setTypeface(this.verdanaNormalType);
        this.pcModel3.setTypeface(this.verdanaNormalType);


        // The models show with the mapped pressure from listRP, not the returned value.
        this.pcModel1.setText(rated_pressure00);
        this.pcModel2.setText(rated_pressure11);
        this.pcModel3.setText(rated_pressure22);

        //Cost

        decimalFormat = new DecimalFormat("###,###,###");

        double power1;

        double power2;

        double power3;


        // The cost arrives as a string; a missing field parses as an empty string and throws,
        // which ends in setCalculatorChildView's catch.
        power1 = Double.valueOf(comparisonReportDTOArrayList.get(0).getLifecycle_power_cost());

        this.pcCost1.setText(decimalFormat.format(power1));

        this.pcCost1.setTypeface(this.verdanaNormalType);

        power2 = Double.valueOf(comparisonReportDTOArrayList.get(1).getLifecycle_power_cost());

        this.pcCost2.setText(decimalFormat.format(power2));

        this.pcCost2.setTypeface(this.verdanaNormalType);


        power3 = Double.valueOf(comparisonReportDTOArrayList.get(2).getLifecycle_power_cost());

        this.pcCost3.setText(decimalFormat.format(power3));

        this.pcCost3.setTypeface(this.verdanaNormalType);




        LinearLayout layout = (LinearLayout) this.childView.findViewById(R.id.llButtons);


        TextView editBtn = (TextView) this.childView.findViewById(R.id.edit_input);

        editBtn.setTypeface(this.verdanaBoldType);

        // Returns to the input screen with isBack set; the earlier bundle values are not reused.
        editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isBack = true;

                setCalculatorChildView(ThreadDefine.CALCULATOR_POWER_COST_VIEW);
            }
        });

    }

    /**
     * Builds the ducting input screen. A confirmed model fills airflow and two duct dimensions
     * from ductingTable. Calculate converts the lengths to mm and temperatures to °C, sums the
     * static pressure terms and opens the result screen, which picks a duct type.
     */
    private void setDuctingInputView() {
        final AutoCompleteTextView modelAuto;
        Button btnCalculate, btnReset;
        Spinner k_spin;
        TextView confirmTV;
        LayoutInflater ducting;
        final LayoutInflater kfInflator;
        View kview;

        ducting = getLayoutInflater();
        childView = ducting.inflate(R.layout.cal_ducting_input, null);
        calculatorViewHolder.addView(childView);

        //bind the layout's views

        tv1 = (TextView) childView.findViewById(R.id.textView0);
        ViewGroup VG1 = (ViewGroup) childView.findViewById(R.id.llFields);

        overrideFonts(this, VG1);
        tv1.setTypeface(verdanaBoldType);

        // Shared by this screen's flow and dimension displays and by the result screen.
        df3 = new DecimalFormat("####,###,###");
        df3.setRoundingMode(RoundingMode.CEILING);

        //Ducting flow components mapping

        ductingAirFlow = (TextView) childView.findViewById(R.id.edt_airflow);
        ductingA1 = (TextView) childView.findViewById(R.id.edt_a1);
        ductingB1 = (TextView) childView.findViewById(R.id.edt_b1);

        ductingL1 = (EditText) childView.findViewById(R.id.edt_l1);
        ductingH1 = (EditText) childView.findViewById(R.id.edt_h1);
        ductingdL1 = (EditText) childView.findViewById(R.id.edt_dl1);
        ductingRoomTemp = (EditText) childView.findViewById(R.id.edt_room_temperature);
        ductingAmbientTemp = (EditText) childView.findViewById(R.id.edt_ambient_temperature);

        // Model suggestions come from a resource array; tapping the field opens the full list.
        ArrayAdapter newAdapter = ArrayAdapter.createFromResource(context, R.array.array_model_number, R.layout.spinner_layout_red);
        modelAuto = (AutoCompleteTextView) childView.findViewById(R.id.model_text);
        modelAuto.setAdapter(newAdapter);
        modelAuto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                modelAuto.showDropDown();
            }
        });

        ductingAirFlowSpin = (Spinner) childView.findViewById(R.id.ducting_airflow_unit_spinner);
        ElgiSpinnerAdapter flow1Adapter = new ElgiSpinnerAdapter(CalculatorActivity.this, R.layout.spinner_layout_black, unitLargeFlowList);
        ductingAirFlowSpin.setAdapter(flow1Adapter);

        ductingA1Spin = (Spinner) childView.findViewById(R.id.ducting_a1_unit_spinner);
        ElgiSpinnerAdapter length1Adapter = new ElgiSpinnerAdapter(CalculatorActivity.this, R.layout.spinner_layout_black, unitLengthList);
        ductingA1Spin.setAdapter(length1Adapter);

        ductingB1spin = (Spinner) childView.findViewById(R.id.ducting_b1_unit_spinner);
        ElgiSpinnerAdapter length2Adapter = new ElgiSpinnerAdapter(CalculatorActivity.this, R.layout.spinner_layout_black, unitLengthList);
        ductingB1spin.setAdapter(length2Adapter);

        confirmTV = (TextView) childView.findViewById(R.id.confirm);
        confirmTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int number;

                // The typed text is what gets restored on return.
                modelTxtAutoFill = modelAuto.getText().toString();
                if (modelTxtAutoFill.equalsIgnoreCase("")) {
                    Toast.makeText(CalculatorActivity.this.context, "No model Selected. Please select a model ", Toast.LENGTH_LONG).show();
                } else {
                    // The table is keyed by the model with a fixed prefix, so the user enters only
                    // the suffix. getIndex returns 200 when no row matches.
                    model = "EG" + modelTxtAutoFill;
                    number = ductingTable.getIndex(model);
                    if (number == 200) {
                        Toast.makeText(context, "The model is not valid. Please select a differet model ", Toast.LENGTH_LONG).show();
                    } else {
                        values = ductingTable.getTableValues(number);
                        // Resets the display units to the first positions, because the table
                        // values are in m3/h and mm.
                        ductingAirFlowSpin.setSelection(0);
                        ductingA1Spin.setSelection(0);
                        ductingB1spin.setSelection(0);
                        ductingAirFlow.setText(values[0].toString());
                        // The table values are stored as numbers here; calculate uses them, not
                        // the displayed text.
                        B5 = Double.valueOf(values[0].toString());
                        ductingA1.setText(values[1].toString());
                        B6 = Double.valueOf(values[1].toString());
                        ductingB1.setText(values[2].toString());
                        B7 = Double.valueOf(values[2].toString());
                    }
                }
            }
        });

        ductingAirFlowSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int id, long position) {
                Double tempVolume = B5;
                if (id == 0) {
                    ductingAirFlow.setText(String.valueOf(tempVolume));
                    ductingAirFlowSpinPOS = 0;
                } else if (id == 1) {
                    // m3/h to ft3/h × 35.315 and to l/h × 1000.001, rounded up: 500 m3/h shows as
                    // 17,658 ft3/h.
                    ductingAirFlow.setText(df3.format(tempVolume * 35.315));
                    ductingAirFlowSpinPOS = 1;
                } else {
                    ductingAirFlow.setText(df3.format(tempVolume * 1000.001));
                    ductingAirFlowSpinPOS = 2;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ductingA1Spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int id, long position) {
                // Shown from the stored mm value: 600 mm becomes 23.62 in, displayed as "24"
                // because df3 rounds up to whole numbers.
                Double tempA1 = B6;
                if (id == 0) {
                    ductingA1.setText(String.valueOf(tempA1));
                    ductingA1SpinPOS = 0;
                } else if (id == 1) {
                    ductingA1.setText(df3.format(tempA1 * 39.37019 / 1000));
                    ductingA1SpinPOS = 1;
                } else if (id == 2) {
                    ductingA1.setText(df3.format(tempA1 * 3.28084 / 1000));
                    ductingA1SpinPOS = 2;
                } else {
                    ductingA1.setText(df3.format(tempA1 / 1000));
                    ductingA1SpinPOS = 3;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ductingB1spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int id, long position) {
                Double tempB1 = B7;
                if (id == 0) {
                    ductingB1.setText(String.valueOf(tempB1));
                    ductingB1spinPOS = 0;
                } else if (id == 1) {
                    ductingB1.setText(df3.format(tempB1 * 39.37019 / 1000));
                    ductingB1spinPOS = 1;
                } else if (id == 2) {
                    ductingB1.setText(df3.format(tempB1 * 3.28084 / 1000));
                    ductingB1spinPOS = 2;
                } else {
                    ductingB1.setText(df3.format(tempB1 / 1000));
                    ductingB1spinPOS = 3;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Dimension entries use unitLengthList; calculate converts every position to mm.
        ductingL1spin = (Spinner) childView.findViewById(R.id.ducting_l1_unit);
        ElgiSpinnerAdapter length3Adapter = new ElgiSpinnerAdapter(CalculatorActivity.this, R.layout.spinner_layout_black, unitLengthList);
        ductingL1spin.setAdapter(length3Adapter);

        ductingH1spin = (Spinner) childView.findViewById(R.id.ducting_h1_unit_spinner);
        ElgiSpinnerAdapter length4Adapter = new ElgiSpinnerAdapter(CalculatorActivity.this, R.layout.spinner_layout_black, unitLengthList);
        ductingH1spin.setAdapter(length4Adapter);

        ductingdL1spin = (Spinner) childView.findViewById(R.id.ducting_dl1_unit_spinner);
        ElgiSpinnerAdapter length5Adapter = new ElgiSpinnerAdapter(CalculatorActivity.this, R.layout.spinner_layout_black, unitLengthList);
        ductingdL1spin.setAdapter(length5Adapter);

        ductingRoomTempspin = (Spinner) childView.findViewById(R.id.ducting_room_temperature_unit_spinner);
        ElgiSpinnerAdapter Temp1Adapter = new ElgiSpinnerAdapter(CalculatorActivity.this, R.layout.spinner_layout_black, unitTempList);
        ductingRoomTempspin.setAdapter(Temp1Adapter);

        ductingAmbientTempspin = (Spinner) childView.findViewById(R.id.ducting_ambient_temperature_unit_spinner);
        ElgiSpinnerAdapter Temp2Adapter = new ElgiSpinnerAdapter(CalculatorActivity.this, R.layout.spinner_layout_black, unitTempList);
        ductingAmbientTempspin.setAdapter(Temp2Adapter);

        toggleDucting = 1;
        toggleK = 1;

        // Created here because the confirm listener, defined earlier, reads it only when clicked.
        ductingTable = new ductingRefTable();
        k_spin = (Spinner) childView.findViewById(R.id.spin_kfactor);
        ArrayAdapter<CharSequence> kAdapter = ArrayAdapter.createFromResource(context, R.array.k_factor, R.layout.spinner_layout_red);
        k_spin.setAdapter(kAdapter);


        isValidate = false;

        // B5, B6 and B7 are not reset on the back path, so the last confirmed model's values still
        // apply without another confirm.
        if (isBack) {

            modelAuto.setText(modelTxtAutoFill);
            k_spin.setSelection(kfSpinIndex);
            ductingL1spin.setSelection(ductingL1spinPOS);
            ductingH1spin.setSelection(ductingH1spinPOS);
            ductingdL1spin.setSelection(ductingdL1spinPOS);
            ductingdL1spin.setSelection(ductingdL1spinPOS);
            ductingRoomTempspin.setSelection(ductingRoomTempspinPOS);
            ductingAmbientTempspin.setSelection(ductingAmbientTempspinPOS);
            setReturnValues("DUCTING");
        }

        ductingRefImg = (ImageView) childView.findViewById(R.id.ducting_expander);
        ductingRefImg.setImageResource(R.drawable.ic_action_expand);
        imgContainer1 = (LinearLayout) childView.findViewById(R.id.imageContainer);
        // One ImageView per screen build, added on expand and removed on collapse.
        imageView1 = new ImageView(this);
        ductingRefImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (toggleDucting == 1) {
                    toggleDucting = 2;
                    ductingRefImg.setImageResource(R.drawable.ic_action_collapse);
                    imageView1.setImageResource(R.drawable.layout_illustration);
                    imgContainer1.addView(imageView1);
                } else {
                    toggleDucting = 1;
                    ductingRefImg.setImageResource(R.drawable.ic_action_expand);
                    imgContainer1.removeAllViews();
                }
            }
        });
        // Keeps the selected k-factor label for calculate and its position for the return path.
        k_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int id, long position) {
                kf = parent.getSelectedItem().toString();
                kfSpinIndex = id;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        kRefImg = (ImageView) childView.findViewById(R.id.kfactor_img);
        kRefImg.setImageResource(R.drawable.ic_action_expand);
        imgContainer2 = (LinearLayout) childView.findViewById(R.id.imageContainerKF);

        kfInflator = getLayoutInflater();
        // Inflated once per build and re-added on each expand, after the collapse branch removed
        // it.
        kview = kfInflator.inflate(R.layout.ducting_reference_layout, null);

        kRefImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (toggleK == 1) {
                    toggleK = 2;
                    kRefImg.setImageResource(R.drawable.ic_action_collapse);

                    imgContainer2.addView(kview);
                    imgContainer2.setVisibility(View.VISIBLE);
                    scrollK = (ScrollView) childView.findViewById(R.id.scrollView);
                    scrollK.setVerticalScrollbarPosition(70);
                } else {
                    toggleK = 1;
                    kRefImg.setImageResource(R.drawable.ic_action_expand);
                    imgContainer2.removeAllViews();
                }
            }
        });

        btnCalculate = (Button) childView.findViewById(R.id.cal_calculate);
        btnCalculate.setTypeface(verdanaNormalType);
        btnCalculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double sp1, sp2, sp3, sp4, sp5, SF;
                // The selected k-factor label must parse as a number.
                B11 = Double.valueOf(kf);

                // Each dimension is converted to mm: 3 m gives 3000 mm, and 10 in gives 254 mm.
                if (!ductingL1.getText().toString().equalsIgnoreCase("")) {
                    AB8 = Double.valueOf(ductingL1.getText().toString());
                    if (ductingL1spin.getSelectedItemPosition() == 0) {
                        B8 = AB8;
                        ductingL1spinPOS = 0;
                    } else if (ductingL1spin.getSelectedItemPosition() == 1) {
                        B8 = (AB8 * 0.0254) * 1000;
                        ductingL1spinPOS = 1;
                    } else if (ductingL1spin.getSelectedItemPosition() == 2) {
                        B8 = (AB8 * 0.30479999) * 1000;
                        ductingL1spinPOS = 2;
                    } else {
                        B8 = AB8 * 1000;
                        ductingL1spinPOS = 3;
                    }
                    if (!ductingH1.getText().toString().equalsIgnoreCase("")) {
                        AB9 = Double.valueOf(ductingH1.getText().toString());
                        if (ductingH1spin.getSelectedItemPosition() == 0) {
                            B9 = AB9;
                            ductingH1spinPOS = 0;
                        } else if (ductingH1spin.getSelectedItemPosition() == 1) {
                            B9 = (AB9 * 0.0254) * 1000;
                            ductingH1spinPOS = 1;
                        } else if (ductingH1spin.getSelectedItemPosition() == 2) {
                            B9 = (AB9 * 0.30479999) * 1000;
                            ductingH1spinPOS = 2;
                        } else {
                            B9 = AB9 * 1000;
                            ductingH1spinPOS = 3;
                        }
                        if (!ductingdL1.getText().toString().equalsIgnoreCase("")) {
                            AB10 = Double.valueOf(ductingdL1.getText().toString());
                            if (ductingdL1spin.getSelectedItemPosition() == 0) {
                                B10 = AB10;
                                ductingdL1spinPOS = 0;
                            } else if (ductingdL1spin.getSelectedItemPosition() == 1) {
                                B10 = (AB10 * 0.0254) * 1000;
                                ductingdL1spinPOS = 1;
                            } else if (ductingdL1spin.getSelectedItemPosition() == 2) {
                                B10 = (AB10 * 0.30479999) * 1000;
                                ductingdL1spinPOS = 2;
                            } else {
                                B10 = AB10 * 1000;
                                ductingdL1spinPOS = 3;
                            }
                            if (!ductingRoomTemp.getText().toString().equalsIgnoreCase("")) {
                                AB12 = Double.valueOf(ductingRoomTemp.getText().toString());
                                if (ductingRoomTempspin.getSelectedItemPosition() == 0) {
                                    B12 = AB12;
                                    ductingRoomTempspinPOS = 0;
                                } else {
                                    // °F to °C: 95 °F gives 35 °C.
                                    B12 = (AB12 - 32) * 5 / 9;
                                    ductingRoomTempspinPOS = 1;
                                }
                                if (!ductingAmbientTemp.getText().toString().equalsIgnoreCase("")) {
                                    AB13 = Double.valueOf(ductingAmbientTemp.getText().toString());
                                    if (ductingAmbientTempspin.getSelectedItemPosition() == 0) {
                                        B13 = AB13;
                                        ductingAmbientTempspinPOS = 0;
                                    } else {
                                        B13 = (AB13 - 32) * 5 / 9;
                                        ductingAmbientTempspinPOS = 1;
                                    }

                                    // Needs all five entries plus a confirmed model; any zero
                                    // among B5, B6 and B7, as after a reset, keeps the toast.
                                    isValidate = !(B5 == 0 | B6 == 0 | B7 == 0);
                                }
                            }
                        }
                    }
                }

                if (isValidate) {
                    SF = 3600;//seconds per hour
                    //Ducting calculation formulae
                    sp1 = (0.022243 * Math.pow((B5 / SF), 1.852) * (B8 + B10) / 1000) / Math.pow((1.26 * Math.pow((Math.pow(B6 * B7, 3) / (B6 + B7)), 0.2) / 1000), 4.973);
                    // Proportional to B9 converted from mm to m.
                    sp2 = (10.47708 * B9 / 1000);
                    // Velocity is airflow in m3/s over the duct area in m2, the product of the two
                    // mm dimensions over 1,000,000. 3600 m3/h through 500 × 400 mm gives 1 / 0.2 =
                    // 5 m/s, so 1.068 × 25 / 2 = 13.35 is scaled by the k-factor.
                    sp3 = B11 * (1.068 * (Math.pow(B5 / SF / (B6 * B7 / 1000000), 2) / 2));
                    // sp4 and sp5 evaluate the same expression, so they cancel and the total rests
                    // on sp1 + sp2 + sp3.
                    sp4 = 1 * (1.068 * Math.pow(B5 / SF / (B6 * B7 / 1000000), 2) / 2);
                    sp5 = 1.068 * (Math.pow(B5 / SF / (B6 * B7 / 1000000), 2) / 2);
                    // Positive when the room is warmer than the ambient air; the result screen
                    // compares it with 2.
                    ductingDeltaT = B12 - B13;
                    ductingStaticPresure = sp1 + sp2 + sp3 + sp4 - sp5;
                    setCalculatorChildView(ThreadDefine.CALCULATOR_DUCTING_RESULT_VIEW);

                } else {
                    Toast.makeText(CalculatorActivity.this, "Please enter all values", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnReset = (Button) childView.findViewById(R.id.cal_reset);
        btnReset.setTypeface(verdanaNormalType);
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the model and its table values, so calculate refuses until a model is
                // confirmed again.
                isBack = false;
                modelTxtAutoFill = "";
                B5 = 0;
                B6 = 0;
                B7 = 0;
                setCalculatorChildView(ThreadDefine.CALCULATOR_DUCTING_VIEW);
            }
        });

    }

    /**
     * Decides the duct type from ductingDeltaT and ductingStaticPresure. Flow and static-pressure
     * rows stay hidden unless the type is A or C.
     */
    private void setDuctingResultView() {
        childView = getLayoutInflater().inflate(R.layout.cal_ducting_result, null);
        calculatorViewHolder.addView(childView);
        tv1 = (TextView) childView.findViewById(R.id.textView0);
        ViewGroup VG1 = (ViewGroup) childView.findViewById(R.id.llFields);
        overrideFonts(CalculatorActivity.this,VG1);
        tv1.setTypeface(verdanaBoldType);
        ductingRequired = (TextView) childView.findViewById(R.id.ducting_required_value_txt);
        ductingType = (TextView) childView.findViewById(R.id.ducting_type_value_txt);
        ductingVentillation = (TextView) childView.findViewById(R.id.ducting_ventilation_value_txt);
        ductingFlow = (TextView) childView.findViewById(R.id.ducting_flow_value_txt);
        ductingSP = (TextView) childView.findViewById(R.id.ducting_sp_value_txt);
        TextView ductingRequiredTxt = (TextView) childView.findViewById(R.id.ducting_required_txt);
        TextView ductingTypeTxt = (TextView) childView.findViewById(R.id.ducting_type_txt);
        TextView ductingVentillationTxt = (TextView) childView.findViewById(R.id.ducting_ventilation_txt);
        TextView ductingFlowTxt = (TextView) childView.findViewById(R.id.ducting_flow_txt);
        TextView ductingSpTxt = (TextView) childView.findViewById(R.id.ducting_sp_txt);
        ductingResultFlowSpin = (Spinner) childView.findViewById(R.id.ducting_flow_unit);
        ductingResultPressureSpin = (Spinner) childView.findViewById(R.id.ducting_sp_unit);
        // Hidden by default; only the A and C branches below show them.
        ductingFlow.setVisibility(childView.INVISIBLE);
        ductingSP.setVisibility(childView.INVISIBLE);
        ductingFlowTxt.setVisibility(childView.INVISIBLE);
        ductingSpTxt.setVisibility(childView.INVISIBLE);
        ductingResultFlowSpin.setVisibility(childView.INVISIBLE);
        ductingResultPressureSpin.setVisibility(childView.INVISIBLE);
         // CSP Value...
        double ductingCSP = 25.0;

        // The image for the chosen type goes into this container.
        LinearLayout imgContainer = (LinearLayout) childView.findViewById(R.id.linearImageContainer);
        ImageView imageView = new ImageView(this);

        // Example: ΔT 1.5 °C gives type A. ΔT 5 °C with a static pressure of 20 gives type B
        // against the fixed 25; with 30 it gives type C.
        if(ductingDeltaT <= 2.0){

            ductingRequired.setText("No");
            ductingVentillation.setText("Yes");
            ductingType.setText("A");
            imageView.setImageResource(R.drawable.duct_typea);
            imgContainer.addView(imageView);
            ductingFlow.setVisibility(childView.VISIBLE);
            ductingFlowTxt.setVisibility(childView.VISIBLE);
            ductingFlow.setText(df3.format(B5));
            ductingSP.setVisibility(childView.VISIBLE);
            ductingSpTxt.setVisibility(childView.VISIBLE);
            ductingSP.setText(df3.format(ductingStaticPresure));
            ductingResultFlowSpin.setVisibility(childView.VISIBLE);
            ductingResultPressureSpin.setVisibility(childView.VISIBLE);
        }

        else {

            ductingRequired.setText("Yes");


            if(ductingCSP >= ductingStaticPresure){

                ductingVentillation.setText("No");
                ductingType.setText("B");
                imageView.setImageResource(R.drawable.duct_typeb);
                imgContainer.addView(imageView);
            }
            else {
                imageView.setImageResource(R.drawable.duct_typec);
                imgContainer.addView(imageView);
                ductingVentillation.setText("Yes");
                ductingType.setText("C");
                ductingFlow.setVisibility(childView.VISIBLE);
                ductingSP.setVisibility(childView.VISIBLE);
                ductingFlowTxt.setVisibility(childView.VISIBLE);
                ductingSpTxt.setVisibility(childView.VISIBLE);
                ductingResultFlowSpin.setVisibility(childView.VISIBLE);
                ductingResultPressureSpin.setVisibility(childView.VISIBLE);
                ductingFlow.setText(df3.format(B5));
                ductingSP.setText(df3.format(ductingStaticPresure));
            }
        }

        // Flow shown from B5 in m3/h, ft3/h or l/h with the input screen's factors.
        ElgiSpinnerAdapter FlowAdapter = new ElgiSpinnerAdapter(CalculatorActivity.this,
                R.layout.spinner_layout_black, unitLargeFlowList);
        ductingResultFlowSpin.setAdapter(FlowAdapter);
        ductingResultFlowSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

                Double tempFlow = B5;

                if (position == 0) {

                    ductingFlow.setText(df3.format(tempFlow));
                } else if(position == 1) {
                    double flowConverted = tempFlow * 35.315;
                    ductingFlow.setText(df3.format(flowConverted));
                } else{
                    double flowConverted = tempFlow * 1000.001;
                    ductingFlow.setText(df3.format(flowConverted));
                }
            }

            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });
        ElgiSpinnerAdapter pressureAdapter = new ElgiSpinnerAdapter(CalculatorActivity.this,
                R.layout.spinner_layout_black, unitPressureGradedlist);
        ductingResultPressureSpin.setAdapter(pressureAdapter);

        ductingResultPressureSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

                // Position 1 multiplies by 14.5038, the factor the other screens use between bar
                // and psi.
                Double tempPressure = ductingStaticPresure;
                if (position == 0) {

                    ductingSP.setText(df3.format(tempPressure));
                } else {
                    double conversionValue = 14.5038;
                    double pressureConverted = tempPressure * conversionValue;
                    ductingSP.setText(df3.format(pressureConverted));
                }
            }

            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });



        LinearLayout back = (LinearLayout) childView.findViewById(R.id.llButtons);
        TextView editBtn = (TextView) childView.findViewById(R.id.edit_input);
        editBtn.setTypeface(verdanaBoldType);
        // The whole button row returns to the input screen with isBack set.
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isBack=true;
                setCalculatorChildView(ThreadDefine.CALCULATOR_DUCTING_VIEW);
            }
        });

    }

    /**
     * Shows the energy-saver menu, whose two rows open the motor replacement and VFD retrofit
     * input screens.
     */
    private void setEneryCalculatorMainView() {

        childView = getLayoutInflater().inflate(R.layout.energy_saver_main, null);
        calculatorViewHolder.addView(childView);

        try {
            // The menu was added to the holder just above, so the activity-wide findViewById finds
            // these rows; any failure is swallowed by the catch.
            LinearLayout mrLL = (LinearLayout) findViewById(R.id.motorReplacment);
            LinearLayout vfdLL = (LinearLayout) findViewById(R.id.vfdRetrofit);

            mrLL.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    setCalculatorChildView(ThreadDefine.CALCULATOR_MOTOR_REPLACMENT_INPUT_VIEW);
                }
            });

            vfdLL.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    setCalculatorChildView(ThreadDefine.CALCULATOR_VFD_RETROFIT_INPUT_VIEW);
                }
            });
        } catch (Exception e1) {

        }
    }

    /**
     * Builds the motor replacement input screen. Every change to model, voltage, poles or the IE
     * radio calls getEfficiency, which refreshes the shown efficiencies, powers and current and
     * updates mrPD. Calculate turns mrPD, the unit rate and the daily hours into annual savings
     * and a payback in months.
     */
    private void setMotorReplacementView() {
        isFirstTime=true;
        childView = getLayoutInflater().inflate(R.layout.motor_replacement_input, null);
        calculatorViewHolder.addView(childView);

        motorRG = (RadioGroup) childView.findViewById(R.id.radioMotorGroup);
        // The radio checked by the layout sets convert before any listener runs.
        checkedMotorID = motorRG.getCheckedRadioButtonId();

        mrIE1rb = (RadioButton) childView.findViewById(R.id.mrRadio1);
        mrIE2rb = (RadioButton) childView.findViewById(R.id.mrRadio2);


        RadioButton radio = (RadioButton) motorRG.findViewById(checkedMotorID);
        convert = radio.getText().toString();

        ViewGroup VG1 = (ViewGroup) childView.findViewById(R.id.llFields);
        overrideFonts(CalculatorActivity.this,VG1);

        tv1 = (TextView) childView.findViewById(R.id.textView0);
        tv1.setTypeface(verdanaBoldType);
        mrServiceFactor1 = (TextView) childView.findViewById(R.id.service_factor_value1_txt);
        mrServiceFactor2 = (TextView) childView.findViewById(R.id.service_factor_value2_txt);
        mrCurrent1 = (TextView) childView.findViewById(R.id.current_value1_txt);
        mrCurrent2 = (TextView) childView.findViewById(R.id.current_value2_txt);
        mrPF1 = (TextView) childView.findViewById(R.id.power_factor_value1_txt);
        mrPF2 = (TextView) childView.findViewById(R.id.power_factor_value2_txt);
        mrIP1 = (TextView) childView.findViewById(R.id.input_power_value1_txt);
        mrIP2 = (TextView) childView.findViewById(R.id.input_power_value2_txt);
        mrOP1 = (TextView) childView.findViewById(R.id.output_power_value1_txt);
        mrOP2 = (TextView) childView.findViewById(R.id.output_power_value2_txt);
        mrEff1 = (TextView) childView.findViewById(R.id.efficiency_value1_txt);
        mrEff2 = (TextView) childView.findViewById(R.id.efficiency_value2_txt);
        mrHeader2 = (TextView) childView.findViewById(R.id.header2_txt);
        mrUnitRate = (EditText) childView.findViewById(R.id.edt_energy_cost);
        mrDayHours = (EditText) childView.findViewById(R.id.edt_hours);
        mrMotorCost = (EditText) childView.findViewById(R.id.edt_motor_cost);

        // Shows the fixed factors; getEfficiency reads the service factors back from these
        // TextViews.
        mrPF1.setText(String.valueOf(pf1));
        mrPF2.setText(String.valueOf(pf2));
        mrServiceFactor1.setText(String.valueOf(sf1));
        mrServiceFactor2.setText(String.valueOf(sf2));


        spinModels = (Spinner) childView.findViewById(R.id.spinModels);

        ArrayAdapter<CharSequence> modelsAdapter = ArrayAdapter.createFromResource(context,
                R.array.models_array_mr, R.layout.spinner_layout_red);
        spinModels.setAdapter(modelsAdapter);

        spinVoltage = (Spinner) childView.findViewById(R.id.spinVoltage);

        ArrayAdapter<CharSequence> voltageAdapter = ArrayAdapter.createFromResource(context, R.array.arr_voltage,
                R.layout.spinner_layout_red);
        spinVoltage.setAdapter(voltageAdapter);

        spinPoles = (Spinner) childView.findViewById(R.id.spinPoles);
        ElgiSpinnerAdapter polesAdapter = new ElgiSpinnerAdapter(context,
                R.layout.spinner_layout_black, polesList);
        spinPoles.setAdapter(polesAdapter);

        // Changing the radio recomputes with the current model, pole and voltage selections.
        motorRG.setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {
                    public void onCheckedChanged(RadioGroup group, int radioCheckedId) {

                        RadioButton radio = (RadioButton) group.findViewById(radioCheckedId);

                        convert = radio.getText().toString();
                        radioChecked = radioCheckedId;

                        if(convert.equalsIgnoreCase("IE1 to IE3")){
                            isIE2toIE3=false;
                            radioChecked=radioCheckedId;
                            mrHeader2.setText("IE1");
                        }else{
                            isIE2toIE3=true;
                            mrHeader2.setText("IE2");
                        }

                        efficiencyData = getEfficiency(selectedModel,poleValue,selectedVoltage,convert);
                    }
                });

        // Restores the spinners, radio and header first, then the three text fields.
        if(isBack){
            spinModels.setSelection(spinModelsPOS);
            spinPoles.setSelection(spinPolesPOS);
            spinVoltage.setSelection(spinVoltagePOS);

            if(isIE2toIE3){
                mrIE2rb.setChecked(true);
                mrHeader2.setText("IE2");
            }else{
                mrIE1rb.setChecked(true);
                mrHeader2.setText("IE1");
            }
            setReturnValues("MOTOR_REPLACEMENT");
        }

        spinModels.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id){

                selectedModel = (String) spinModels.getSelectedItem();
                if(spinPoles.getSelectedItemPosition() == 0){selectedPole = "2-pole";spinPolesPOS=0;}
                else{selectedPole = "4-pole";spinPolesPOS=1;}
                // poleValue is "2" or "4", which getEfficiency parses with Integer.valueOf.
                poleValue = selectedPole.substring(0, 1);
                spinModelsPOS= spinModels.getSelectedItemPosition();

                efficiencyData = getEfficiency(selectedModel,poleValue,selectedVoltage,convert);

            }

            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

        spinVoltage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

                if(spinPoles.getSelectedItemPosition() == 0){selectedPole = "2-pole";spinPolesPOS=0;}
                else{selectedPole = "4-pole";spinPolesPOS=1;}
                poleValue = selectedPole.substring(0, 1);

                selectedVoltage = spinVoltage.getSelectedItem().toString();
                // getEfficiency does not read its voltage argument; voltageValue is stored but not
                // read by the calculation.
                voltageValue = selectedVoltage.substring(0, 3);

                spinVoltagePOS = spinVoltage.getSelectedItemPosition();

                efficiencyData = getEfficiency(selectedModel,poleValue,selectedVoltage,convert);
            }

            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

        spinPoles.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

                if(spinPoles.getSelectedItemPosition() == 0){selectedPole = "2-pole";spinPolesPOS=0;}
                else{selectedPole = "4-pole";spinPolesPOS=1;}
                poleValue = selectedPole.substring(0, 1);

                efficiencyData = getEfficiency(selectedModel,poleValue,selectedVoltage,convert);

            }

            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

        // Fills the table for a fixed model, 2-pole, before any spinner callback runs. Both
        // branches pass the same arguments, and getEfficiency branches on convert itself.
        if(convert.equalsIgnoreCase("IE1 to IE3")){
            efficiencyData = getEfficiency("EG11","2","380",convert);
        }else{
            efficiencyData = getEfficiency("EG11","2","380",convert);
        }

        Button btnCalculate = (Button) childView.findViewById(R.id.cal_calculate);
        btnCalculate.setTypeface(verdanaNormalType);
        btnCalculate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isValidate = false;

                // The unit rate, hours and motor cost must each parse as a number before any of
                // them reaches Double.valueOf below.
                if(!mrUnitRate.getText().toString().equalsIgnoreCase("")){
                    mrUnitRateValue = mrUnitRate.getText().toString().trim();
                    if(validateNumeric(mrUnitRateValue)){

                        if(validateNumeric(mrDayHours.getText().toString()) &&
                                validateNumeric(mrMotorCost.getText().toString())){

                            mrMotorCostValue = mrMotorCost.getText().toString().trim();
                            mrDayHoursValue = mrDayHours.getText().toString().trim();
                            isValidate = true;

                        }
                    }
                }

                // A calculation runs only when all three fields parse as numbers; otherwise a
                // toast asks for all values.
                if(isValidate){
                    // Example: mrPD 1.5, rate 8 and 20 hours a day give 1.5 × 8 × 20 × 365 =
                    // 87,600.
                    mrAnnualSavings = Math.abs(mrPD * Double.valueOf(mrUnitRate.getText().toString())
                            * Double.valueOf(mrDayHours.getText().toString())*365);
                    // Truncated toward zero and, unlike mrAnnualSavings, without Math.abs, so a
                    // negative mrPD gives a negative figure on the result screen.
                    mrAnnualSavingsInt = (int) (mrPD * Double.valueOf(mrUnitRate.getText().toString()) * Double.valueOf(mrDayHours.getText().toString())* 365);

                    // Months of payback rounded up: a motor cost of 50,000 against 87,600 gives
                    // 50,000 / 87,600 × 12 ≈ 6.85, so 7.
                    mrROI = Math.ceil((Double.valueOf(mrMotorCost.getText().toString()) / (mrAnnualSavings)) * 12);

                    // ROI in months, rounded to the nearest whole month
                    mrROIInt = (int) ((Double.valueOf(mrMotorCost.getText().toString()) / (mrAnnualSavings)) * 12 + 0.5);
                    // Switch after the integers are set, because the result screen reads them at
                    // once.
                    setCalculatorChildView(ThreadDefine.CALCULATOR_MOTOR_REPLACMENT_RESULT_VIEW);
                }else{
                    Toast.makeText(CalculatorActivity.this, "Please enter all values", Toast.LENGTH_SHORT).show();
                }

            }
        });
        Button btnReset = (Button) childView.findViewById(R.id.cal_reset);
        btnReset.setTypeface(verdanaNormalType);
        btnReset.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isBack=false;
                setCalculatorChildView(ThreadDefine.CALCULATOR_MOTOR_REPLACMENT_INPUT_VIEW);
            }
        });
    }

    /** A fitting count; an empty field counts none of that fitting. */
    private String bendQty(EditText edit) {
        String qty = edit.getText().toString().trim();
        return qty.equals("") ? "0" : qty;
    }

    /**
     * Double.parseDouble ignores surrounding whitespace and accepts forms such as "1e3", "5d",
     * "NaN" and "Infinity", so these count as numeric; "", "." and "abc" do not.
     */
    private boolean validateNumeric(String string) {
        boolean isNumeric = true;

        try {

            Double.valueOf(Double.parseDouble(string));

        } catch (NumberFormatException e) {
            isNumeric = false;
        }
        return isNumeric;
    }

    /**
     * Looks up the model's efficiency row and power, picks two efficiencies by mode and pole
     * count, shows output power, input power and current, and sets mrPD to the first input power
     * minus the second. Every screen value it writes is derived from the current selections.
     */
    private String[] getEfficiency(String model, String Pole, String voltage, String convert) {
        DecimalFormat df = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
        // Two decimals rounded down: 22.2222 becomes 22.22.
        df.setRoundingMode(RoundingMode.FLOOR);
        poleValue = Pole;
        efficiencyData = new String[6];
        ductingTable = new ductingRefTable();
        // The row comes from the table by the model's index; the six-element array assigned above
        // is replaced.
        efficiencyData = ductingTable.getEfficiencyValue(ductingTable.getIndexForEfficiency(model));
        double OP1Value = 0.0, OP2Value = 0.0, IP1Value = 0.0, IP2Value = 0.0;
        powerValue = ductingTable.getPowerValue(model);

        // Only the first efficiency's indices depend on the mode; the second always comes from
        // index 4 or 5.
        if (convert.equalsIgnoreCase("IE1 to IE3")) {
            if (Integer.valueOf(poleValue) == 2) {
                mrEff1.setText(efficiencyData[0]);
                mrEff2.setText(efficiencyData[4]);
            } else {
                mrEff1.setText(efficiencyData[1]);
                mrEff2.setText(efficiencyData[5]);
            }


            // Output power is the model power times the service factor read from its TextView,
            // rounded down to two decimals.
            OP1Value = new Double(df.format(Double.valueOf(powerValue) * Double.valueOf(mrServiceFactor1.getText().toString())));
            OP2Value = new Double(df.format(Double.valueOf(powerValue) * Double.valueOf(mrServiceFactor2.getText().toString())));

            new Double(df.format((OP1Value * 100) / Double.valueOf(mrEff1.getText().toString())));
            new Double(df.format((OP2Value * 100) / Double.valueOf(mrEff2.getText().toString())));
            // Input power is output over efficiency: 20 at 90 % gives 22.22.
            IP1Value = new Double(df.format((OP1Value * 100) / Double.valueOf(mrEff1.getText().toString())));
            IP2Value = new Double(df.format((OP2Value * 100) / Double.valueOf(mrEff2.getText().toString())));
            mrOP1.setText(String.valueOf(OP1Value));
            mrOP2.setText(String.valueOf(OP2Value));

            mrIP1.setText(String.valueOf(IP1Value));
            mrIP2.setText(String.valueOf(IP2Value));
            // Uses the unrounded quotients. With 20 kW each at 90 % and 94 %: 22.222 − 21.277 ≈
            // 0.945.
            mrPD = (OP1Value * 100) / Double.valueOf(mrEff1.getText().toString()) - ((OP2Value * 100) / Double.valueOf(mrEff2.getText().toString()));
        } else {
            if (Integer.valueOf(poleValue) == 2) {
                mrEff1.setText(efficiencyData[2]);
                mrEff2.setText(efficiencyData[4]);
            } else {
                mrEff1.setText(efficiencyData[3]);
                mrEff2.setText(efficiencyData[5]);
            }


            OP1Value = new Double(df.format(Double.valueOf(powerValue) * Double.valueOf(mrServiceFactor1.getText().toString())));
            OP2Value = new Double(df.format(Double.valueOf(powerValue) * Double.valueOf(mrServiceFactor2.getText().toString())));
            mrOP1.setText(String.valueOf(OP1Value));
            mrOP2.setText(String.valueOf(OP2Value));

            // This branch reads output power back from the TextViews, so the rounded values enter
            // the input power and mrPD.
            IP1Value = new Double(df.format(100 * Double.valueOf(mrOP1.getText().toString()) / Double.valueOf(mrEff1.getText().toString())));
            IP2Value = new Double(df.format(100 * Double.valueOf(mrOP2.getText().toString()) / Double.valueOf(mrEff2.getText().toString())));
            mrIP1.setText(String.valueOf(IP1Value));
            mrIP2.setText(String.valueOf(IP2Value));
            mrPD = ((Double.valueOf(mrOP1.getText().toString()) * 100) / Double.valueOf(mrEff1.getText().toString())) - ((Double.valueOf(mrOP2.getText().toString()) * 100) / Double.valueOf(mrEff2.getText().toString()));
        }

        // Rated current at 400 V, three phase
        currentValue = new Double(df.format(Double.valueOf(powerValue) * Double.valueOf(sf1) * 1000 / (1.732 * Double.valueOf("400") * Double.valueOf(pf1))));
        mrCurrent1.setText(String.valueOf(currentValue));
        mrCurrent2.setText(String.valueOf(currentValue));
        // Callers also assign the returned row to efficiencyData, which this method has already
        // set.
        return efficiencyData;
    }

    /**
     * Shows the payback months and the annual savings computed by the motor calculate handler.
     */
    private void setMotorReplacementResultView() {
        DecimalFormat df = new DecimalFormat("###,###,###.##");
        // Grouped output with CEILING; the savings are already whole, so 87600 shows as "87,600".
        df.setRoundingMode(RoundingMode.CEILING);
        childView = getLayoutInflater().inflate(R.layout.motor_replacement_output, null);
        calculatorViewHolder.addView(childView);

        ViewGroup VG1 = (ViewGroup) childView.findViewById(R.id.llFields);
        overrideFonts(this, VG1);

        tv1 = (TextView) childView.findViewById(R.id.textView0);
        tv1.setTypeface(verdanaBoldType);

        mrROItxt = (TextView) childView.findViewById(R.id.motorReplacementROI);
        mrROItxt.setText(String.valueOf(mrROIInt));

        mrSavings = (TextView) childView.findViewById(R.id.motorReplacementSavings);
        mrSavings.setText(df.format(Integer.valueOf(mrAnnualSavingsInt)));


        LinearLayout back = (LinearLayout) childView.findViewById(R.id.llButtons);
        TextView editBtn = (TextView) childView.findViewById(R.id.edit_input);
        editBtn.setTypeface(verdanaBoldType);

        // The whole button row returns to the input screen with isBack set.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBack = true;
                setCalculatorChildView(ThreadDefine.CALCULATOR_MOTOR_REPLACMENT_INPUT_VIEW);
            }
        });

    }

    // VFD RETROFIT START
    private String vfdEneryCost, vfdDutyCycle, vfdRunningHrs, vfdWorkingDays, vfdUnloadPressure, vfdAppPressure, vfdCost;
    /**
     * VFD quantities kept as strings. The calculate handler builds them from the table row and
     * entries, and the result screen parses them again with Double.valueOf.
     */
    private String vfdRatedKW, vfdSF, vfdEff, vfdShaftKW, vfdMotorSpeed, vfdUnloadingPower, vfdInputPower;
    private String vfdDutyCycleUnload, vfdYearHrs, vfdLoadHrs, vfdUnloadHrs, vfdDiffPressure, vfdEnergyConsumeLoad, vfdEneryConsumeUnload;
    private String vfdESUnloadElimination, vfdESOpressureReduce, vfdEnergyLossVFD, vfdAnnualSavingsVFD, vfdEnergyCostSavings;

    /**
     * Seven VFD inputs; calculate requires every one to be non-empty.
     */
    private EditText vfdEdtEneryCost, vfdEdtDutyCycle, vfdEdtRunningHours, vfdEdtWorkDays, vfdEdtUnloadingPressure, vfdEdtApplicationPressure, vfdEdtCost;

    /**
     * Builds the VFD retrofit input screen. Selecting a model loads its table row, and calculate
     * derives yearly load and unload hours, energy saved by removing unloading and lowering
     * pressure, energy lost in the drive, and the cost savings and payback used by the result
     * screen.
     */
    private void setVFDRetrofitView() {
        DecimalFormat df = new DecimalFormat("#.##");
        df.setRoundingMode(RoundingMode.CEILING);
        childView = getLayoutInflater().inflate(R.layout.vfd_retrofit_input, null);
        calculatorViewHolder.addView(childView);

        ViewGroup viewGroup = (ViewGroup) childView.findViewById(R.id.fontViewChildGroup1);
        overrideFonts(context, viewGroup);

        vfdEdtEneryCost = (EditText) childView.findViewById(R.id.enery_cost_value);
        vfdEdtDutyCycle = (EditText) childView.findViewById(R.id.duty_cycle_value);
        vfdEdtRunningHours = (EditText) childView.findViewById(R.id.running_hrs_value);
        vfdEdtWorkDays = (EditText) childView.findViewById(R.id.working_days_monthly_value);
        vfdEdtUnloadingPressure = (EditText) childView.findViewById(R.id.unloading_pressure_value);
        vfdEdtApplicationPressure = (EditText) childView.findViewById(R.id.application_pressure_value);
        vfdEdtCost = (EditText) childView.findViewById(R.id.vfd_cost_value);

        spinModels = (Spinner) childView.findViewById(R.id.spinModels);

        ArrayAdapter<CharSequence> modelsAdapter = ArrayAdapter.createFromResource(context,
                R.array.models_array_vfd, R.layout.spinner_layout_red);
        spinModels.setAdapter(modelsAdapter);

        // The model position is restored before setReturnValues refills the seven fields.
        if (isBack) {
            spinModels.setSelection(spinModelsPOS);
            setReturnValues("VFD_RETROFIT");
        }

        // The table row must be loaded before calculate, which reads vfdInputPower,
        // vfdUnloadingPower and the other copied entries.
        spinModels.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                selectedModel = (String) spinModels.getSelectedItem();
                spinModelsPOS = spinModels.getSelectedItemPosition();
                vfdData = getVFDdata(selectedModel);
                vfdCompModel = vfdData[0];
                vfdRatedKW = vfdData[1];
                vfdSF = vfdData[2];
                vfdEff = vfdData[3];
                vfdShaftKW = vfdData[4];
                vfdMotorSpeed = vfdData[5];
                vfdUnloadingPower = vfdData[6];
                vfdInputPower = vfdData[7];
                vfdRetrofitPanel = vfdData[8];
                vfdFAD = vfdData[9];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        Button btnCalculate = (Button) childView.findViewById(R.id.cal_calculate);
        btnCalculate.setTypeface(verdanaNormalType);
        btnCalculate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isValidate = false;
                // Non-empty checks only, nested, so isValidate turns true when all seven fields
                // are filled.
                if (!vfdEdtEneryCost.getText().toString().equalsIgnoreCase("")) {
                    vfdEneryCost = vfdEdtEneryCost.getText().toString().trim();
                    if (!vfdEdtDutyCycle.getText().toString().equalsIgnoreCase("")) {
                        vfdDutyCycle = vfdEdtDutyCycle.getText().toString().trim();
                        if (!vfdEdtRunningHours.getText().toString().equalsIgnoreCase("")) {
                            vfdRunningHrs = vfdEdtRunningHours.getText().toString().trim();
                            if (!vfdEdtWorkDays.getText().toString().equalsIgnoreCase("")) {
                                vfdWorkingDays = vfdEdtWorkDays.getText().toString().trim();
                                if (!vfdEdtUnloadingPressure.getText().toString().equalsIgnoreCase("")) {
                                    vfdUnloadPressure = vfdEdtUnloadingPressure.getText().toString().trim();
                                    if (!vfdEdtApplicationPressure.getText().toString().equalsIgnoreCase("")) {
                                        vfdAppPressure = vfdEdtApplicationPressure.getText().toString().trim();
                                        if (!vfdEdtCost.getText().toString().equalsIgnoreCase("")) {
                                            vfdCost = vfdEdtCost.getText().toString().trim();
                                            isValidate = true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                if (isValidate) {
                    // The worked example that follows uses 70 % duty, 20 h/day, 26 days, input
                    // power 40, unloading power 12, pressures 7.5 and 6.5, a rate of 8 and a cost
                    // of 500,000.
                    vfdDutyCycleUnload = String.valueOf(100 - Double.valueOf(vfdDutyCycle));
                    // Running hours × days × 12 months: 20 × 26 × 12 = 6240.
                    vfdYearHrs = String.valueOf(Double.valueOf(vfdRunningHrs) * Double.valueOf(vfdWorkingDays) * 12);
                    // Load hours are the duty share of the year: 6240 × 70 / 100 = 4368, leaving
                    // 1872 unload hours.
                    vfdLoadHrs = String.valueOf(Double.valueOf(vfdYearHrs) * Double.valueOf(vfdDutyCycle) / 100);
                    vfdUnloadHrs = String.valueOf(Double.valueOf(vfdYearHrs) - Double.valueOf(vfdLoadHrs));
                    vfdDiffPressure = String.valueOf(Double.valueOf(vfdUnloadPressure) - Double.valueOf(vfdAppPressure));
                    // Energy at load 40 × 4368 = 174,720 and while unloading 12 × 1872 = 22,464.
                    vfdEnergyConsumeLoad = String.valueOf(Double.valueOf(vfdInputPower) * Double.valueOf(vfdLoadHrs));
                    vfdEneryConsumeUnload = String.valueOf(Double.valueOf(vfdUnloadingPower) * Double.valueOf(vfdUnloadHrs));
                    // Removing unloading is taken to save all of the unloading energy.
                    vfdESUnloadElimination = vfdEneryConsumeUnload;
                    // (7.5 − 6.5 − 0.2) × 4368 × 40 × 0.07 = 9,784.32.
                    vfdESOpressureReduce = String.valueOf((Double.valueOf(vfdUnloadPressure) - Double.valueOf(vfdAppPressure) - 0.2) * Double.valueOf(vfdLoadHrs) * Double.valueOf(vfdInputPower) * 0.07);
                    // The drive's loss is 3 % of input power over all year hours: 40 × 0.03 × 6240
                    // = 7,488.
                    vfdEnergyLossVFD = String.valueOf(Double.valueOf(vfdInputPower) * 0.03 * Double.valueOf(vfdYearHrs));
                    // 22,464 + 9,784.32 − 7,488 = 24,760.32.
                    vfdAnnualSavingsVFD = String.valueOf(Double.valueOf(vfdESUnloadElimination) + Double.valueOf(vfdESOpressureReduce) - Double.valueOf(vfdEnergyLossVFD));
                    // Times the energy rate: 24,760.32 × 8 = 198,082.56.
                    vfdEnergyCostSavings = String.valueOf(Double.valueOf(vfdAnnualSavingsVFD) * Double.valueOf(vfdEneryCost));
                    // Cost × 12 over yearly cost savings: 500,000 × 12 / 198,082.56 ≈ 30.29. Zero
                    // savings would give Infinity.
                    vfdROI = String.valueOf(Double.valueOf(vfdCost) * 12 / Double.valueOf(vfdEnergyCostSavings));
                    setCalculatorChildView(ThreadDefine.CALCULATOR_VFD_RETROFIT_RESULT_VIEW);
                } else {
                    Toast.makeText(CalculatorActivity.this, "Please enter all values", Toast.LENGTH_SHORT).show();
                }
            }
        });

        Button btnReset = (Button) childView.findViewById(R.id.cal_reset);
        btnReset.setTypeface(verdanaNormalType);
        btnReset.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clears isBack, so the rebuilt screen starts empty.
                isBack = false;
                setCalculatorChildView(ThreadDefine.CALCULATOR_VFD_RETROFIT_INPUT_VIEW);
            }
        });
    }
    // VFD RETROFIT END

    private void setVFDRetrofitResultView() throws ParseException {
        //to print 2 digits
        DecimalFormat df = new DecimalFormat("###,###,###.##");
        // CEILING rounds every shown value up, e.g. 12.341 becomes "12.35". Later steps and the
        // graph view parse these TextViews back with this grouped pattern, so this format decides
        // the numbers they read.
        df.setRoundingMode(RoundingMode.CEILING);

        // Formats the stored VFD results and fills the six-row table at 100 % down to 50 %. Later
        // values are parsed from the text already shown, so the CEILING rounding carries into them
        // and into the graph screen.
        childView = getLayoutInflater().inflate(R.layout.vfd_retrofit_result, null);
        calculatorViewHolder.addView(childView);
        ViewGroup root1 = (ViewGroup) this.childView.findViewById(R.id.fontViewChildGroup1);
        overrideFonts(this.context, root1);

        cycle1TV = (TextView) childView.findViewById(R.id.percent1_txt);
        cycle2TV = (TextView) childView.findViewById(R.id.percent2_txt);
        cycle3TV = (TextView) childView.findViewById(R.id.percent3_txt);
        cycle4TV = (TextView) childView.findViewById(R.id.percent4_txt);
        cycle5TV = (TextView) childView.findViewById(R.id.percent5_txt);
        cycle6TV = (TextView) childView.findViewById(R.id.percent6_txt);

        power1TV = (TextView) childView.findViewById(R.id.power1_txt);
        power2TV = (TextView) childView.findViewById(R.id.power2_txt);
        power3TV = (TextView) childView.findViewById(R.id.power3_txt);
        power4TV = (TextView) childView.findViewById(R.id.power4_txt);
        power5TV = (TextView) childView.findViewById(R.id.power5_txt);
        power6TV = (TextView) childView.findViewById(R.id.power6_txt);

        speed1TV = (TextView) childView.findViewById(R.id.speed1_txt);
        speed2TV = (TextView) childView.findViewById(R.id.speed2_txt);
        speed3TV = (TextView) childView.findViewById(R.id.speed3_txt);
        speed4TV = (TextView) childView.findViewById(R.id.speed4_txt);
        speed5TV = (TextView) childView.findViewById(R.id.speed5_txt);
        speed6TV = (TextView) childView.findViewById(R.id.speed6_txt);

        flow1TV = (TextView) childView.findViewById(R.id.flow1_txt);
        flow2TV = (TextView) childView.findViewById(R.id.flow2_txt);
        flow3TV = (TextView) childView.findViewById(R.id.flow3_txt);
        flow4TV = (TextView) childView.findViewById(R.id.flow4_txt);
        flow5TV = (TextView) childView.findViewById(R.id.flow5_txt);
        flow6TV = (TextView) childView.findViewById(R.id.flow6_txt);

        annualPowerSavingTV = (TextView) childView.findViewById(R.id.power_savings_value);
        annaulSavingsTV = (TextView) childView.findViewById(R.id.savings_annual_value);
        roiTV = (TextView) childView.findViewById(R.id.roi_value);
        vfdModelTV = (TextView) childView.findViewById(R.id.vfd_model);
        investmentReqdTV = (TextView) childView.findViewById(R.id.investment_value);
        fiveYearSavingsTV = (TextView) childView.findViewById(R.id.five_year_value);
        eneryCostBeforeTV = (TextView) childView.findViewById(R.id.energy_cost_before);
        energyCostAfterTV = (TextView) childView.findViewById(R.id.energy_cost_after);

        // With the worked figures this shows "24,760.33", because CEILING rounds up.
        annualPowerSavingTV.setText(df.format(Double.valueOf(vfdAnnualSavingsVFD)));

        // 24,760.32 × 8 shows as "198,082.56".
        annaulSavingsTV.setText(df.format(Double.valueOf(vfdAnnualSavingsVFD) * Double.valueOf(vfdEneryCost)));
        roiTV.setText(df.format(Double.valueOf(vfdROI)));

        vfdModelTV.setText(vfdRetrofitPanel);
        // Shown as typed, without formatting.
        investmentReqdTV.setText(vfdCost);
        // Parses the grouped text back and prints five years without grouping: 198,082.56 × 5
        // gives "990412.8".
        fiveYearSavingsTV.setText(String.valueOf(Double.valueOf(df.parse(annaulSavingsTV.getText().toString()).doubleValue() * 5)));
        // Load plus unload energy times the rate: (174,720 + 22,464) × 8 = 1,577,472.
        eneryCostBeforeTV.setText(df.format(Double.valueOf((Double.valueOf(vfdEnergyConsumeLoad) + Double.valueOf(vfdEneryConsumeUnload)) * Double.valueOf(vfdEneryCost))));
        // Before minus savings, from the shown texts: 1,577,472 − 198,082.56 = 1,379,389.44.
        energyCostAfterTV.setText(df.format(Double.valueOf(df.parse(eneryCostBeforeTV.getText().toString()).doubleValue() - df.parse(annaulSavingsTV.getText().toString()).doubleValue())));

        // Row labels in percent; the speed, power and flow rows below scale by the same fractions.
        cycle1TV.setText("100");
        cycle2TV.setText("90");
        cycle3TV.setText("80");
        cycle4TV.setText("70");
        cycle5TV.setText("60");
        cycle6TV.setText("50");

        // Speed scales linearly: 1500 gives 1350, 1200, 1050, 900 and 750.
        speed1TV.setText(df.format(Double.valueOf(vfdMotorSpeed)));
        speed2TV.setText(df.format(Double.valueOf(vfdMotorSpeed) * 0.90));
        speed3TV.setText(df.format(Double.valueOf(vfdMotorSpeed) * 0.80));
        speed4TV.setText(df.format(Double.valueOf(vfdMotorSpeed) * 0.70));
        speed5TV.setText(df.format(Double.valueOf(vfdMotorSpeed) * 0.60));
        speed6TV.setText(df.format(Double.valueOf(vfdMotorSpeed) * 0.50));

        // Input power is scaled by the same fractions as speed.
        power1TV.setText(df.format(Double.valueOf(vfdInputPower)));
        power2TV.setText(df.format(Double.valueOf(vfdInputPower) * 0.90));
        power3TV.setText(df.format(Double.valueOf(vfdInputPower) * 0.80));
        power4TV.setText(df.format(Double.valueOf(vfdInputPower) * 0.70));
        power5TV.setText(df.format(Double.valueOf(vfdInputPower) * 0.60));
        power6TV.setText(df.format(Double.valueOf(vfdInputPower) * 0.50));

        // FAD is scaled the same way; the graph screen plots these rows.
        flow1TV.setText(df.format(Double.valueOf(vfdFAD)));
        flow2TV.setText(df.format(Double.valueOf(vfdFAD) * 0.90));
        flow3TV.setText(df.format(Double.valueOf(vfdFAD) * 0.80));
        flow4TV.setText(df.format(Double.valueOf(vfdFAD) * 0.70));
        flow5TV.setText(df.format(Double.valueOf(vfdFAD) * 0.60));
        flow6TV.setText(df.format(Double.valueOf(vfdFAD) * 0.50));

        final Button editBtn = (Button) childView.findViewById(R.id.btn_edit);
        editBtn.setTypeface(verdanaNormalType);
        editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isBack = true;
                setCalculatorChildView(ThreadDefine.CALCULATOR_VFD_RETROFIT_INPUT_VIEW);
            }
        });

        // Opening the graph keeps isBack unchanged; the graph's back control rebuilds this screen
        // from the stored fields.
        Button graphBtn = (Button) childView.findViewById(R.id.btn_graph);
        graphBtn.setTypeface(verdanaNormalType);
        graphBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCalculatorChildView(ThreadDefine.CALCULATOR_VFD_RETROFIT_RESULT_GRAPH_VIEW);
            }
        });
    }

    /**
     * Draws a pie of energy cost after installation against annual savings and a line chart of
     * flow and power. It parses the TextViews of the last result screen, which must have been
     * built before this screen.
     */
    private void setVFDRetrofitGraphicalView() throws ParseException {
        // The result screen's pattern, to read its grouped numbers back.
        DecimalFormat df = new DecimalFormat("###,###,###.##");
        // The result screen's TextViews remain readable after that screen was removed from the
        // holder.
        childView = getLayoutInflater().inflate(R.layout.vfd_retrofit_result_graph, null);
        calculatorViewHolder.addView(childView);
        ViewGroup root1 = (ViewGroup) this.childView.findViewById(R.id.fontViewChildGroup1);
        overrideFonts(this.context, root1);

        // Truncated to an int: 198,082.56 × 100 / 1,577,472 ≈ 12.56 gives 12, so the after-cost
        // share shows 88.
        int saving_percent = (int) (df.parse(annaulSavingsTV.getText().toString()).doubleValue() * 100.0 / df.parse(eneryCostBeforeTV.getText().toString()).doubleValue());
        int after_cost_percent = 100 - saving_percent;

        // The graph layout is attached just above, so the activity-wide lookup finds the chart.
        PieChart savingPie = (PieChart) findViewById(R.id.savings_chart);
        ArrayList<Entry> savingPieValueEntry = new ArrayList<>();
        // The two slices use x indices 0 and 1, in the order of the two descriptions below.
        savingPieValueEntry.add(new Entry(df.parse(energyCostAfterTV.getText().toString()).floatValue(), 0));
        savingPieValueEntry.add(new Entry(df.parse(annaulSavingsTV.getText().toString()).floatValue(), 1));

        PieDataSet savingsPieData = new PieDataSet(savingPieValueEntry, "savings");
        // The colors are resource ids; this overload resolves them through the context.
        savingsPieData.setColors(new int[]{R.color.elgi_graph, R.color.c1_graph}, this.context);
        savingsPieData.setSliceSpace(2.0f);
        savingsPieData.setValueTextSize(12.0f);

        ArrayList<String> pieDescription = new ArrayList<>();
        pieDescription.add("Enery Cost after installation of VFD, " + String.valueOf(after_cost_percent) + "%");
        pieDescription.add("Annual Savings with VFD, " + String.valueOf(saving_percent) + "%");
        PieData pie = new PieData(pieDescription, savingsPieData);

        savingPie.setData(pie);
        savingPie.setDescription("");
        savingPie.setHoleColor(ContextCompat.getColor(this.context, R.color.elgi_graph));

        LineChart powerFlowLine = (LineChart) findViewById(R.id.power_flow_chart);

        // Five flow rows, at x indices 1 to 5, are plotted against the six x labels below.
        ArrayList<Entry> flowList = new ArrayList<>();
        flowList.add(new Entry(df.parse(flow1TV.getText().toString()).floatValue(), 1));
        flowList.add(new Entry(df.parse(flow2TV.getText().toString()).floatValue(), 2));
        flowList.add(new Entry(df.parse(flow3TV.getText().toString()).floatValue(), 3));
        flowList.add(new Entry(df.parse(flow4TV.getText().toString()).floatValue(), 4));
        flowList.add(new Entry(df.parse(flow5TV.getText().toString()).floatValue(), 5));

        // Power rows use the same five indices, so both lines share the x axis.
        ArrayList<Entry> powerList = new ArrayList<>();
        powerList.add(new Entry(df.parse(power1TV.getText().toString()).floatValue(), 1));
        powerList.add(new Entry(df.parse(power2TV.getText().toString()).floatValue(), 2));
        powerList.add(new Entry(df.parse(power3TV.getText().toString()).floatValue(), 3));
        powerList.add(new Entry(df.parse(power4TV.getText().toString()).floatValue(), 4));
        powerList.add(new Entry(df.parse(power5TV.getText().toString()).floatValue(), 5));

        ArrayList<LineDataSet> lineDataSets = new ArrayList<>();
        String xVal[] = {"1", "2", "3", "4", "5", "6"};

        LineDataSet flowLineData = new LineDataSet(flowList, "Flow");
        flowLineData.setColors(new int[]{R.color.elgi_graph}, this.context);
        flowLineData.setValueTextSize(12.0f);
        flowLineData.setLineWidth(4.0f);

        lineDataSets.add(flowLineData);

        LineDataSet powerLineData = new LineDataSet(powerList, "Power");
        powerLineData.setColors(new int[]{R.color.c1_graph}, this.context);
        lineDataSets.add(powerLineData);
        powerLineData.setLineWidth(4.0f);

        LineData lineData = new LineData(xVal, lineDataSets);
        powerFlowLine.setData(lineData);
        powerFlowLine.setDescription("");
        powerLineData.setValueTextSize(12.0f);
        powerFlowLine.setDrawGridBackground(false);

        Button backBTN = (Button) childView.findViewById(R.id.btn_back);
        backBTN.setTypeface(verdanaNormalType);
        // Rebuilds the result screen from the stored VFD fields, which also resets its TextViews
        // for a later graph view.
        backBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCalculatorChildView(ThreadDefine.CALCULATOR_VFD_RETROFIT_RESULT_VIEW);
            }
        });

        Button editBtn = (Button) childView.findViewById(R.id.btn_edit);
        editBtn.setTypeface(verdanaNormalType);
        // Goes back to the input screen with isBack set, skipping the result screen.
        editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isBack = true;
                setCalculatorChildView(ThreadDefine.CALCULATOR_VFD_RETROFIT_INPUT_VIEW);
            }
        });

    }

    //get vfd data
    private String[] getVFDdata(String vfdRetrofitPanel) {
        //to print 2 digits
        DecimalFormat df = new DecimalFormat("#.##");
        df.setRoundingMode(RoundingMode.FLOOR);

        vfdData = new String[10];
        ductingTable = new ductingRefTable();
        // Looks up the panel's index and returns the table's row for it; the array assigned above
        // is replaced.
        vfdData = ductingTable.getVfdData(ductingTable.getIndexForVFD(vfdRetrofitPanel));
        return vfdData;
    }

    //send values back to screen
    private void setReturnValues(String key) {

        // Each branch refills one input screen from the values kept at its last calculate and
        // clears isBack. An unknown key leaves isBack unchanged.
        if (key.equalsIgnoreCase("RECEIVER")) {
            // Doubles are written with String.valueOf, so 100 returns as "100.0".
            edit1.setText(String.valueOf(receiverFlow));
            edit5.setText(String.valueOf(loadPressure));
            edit6.setText(String.valueOf(unloadPressure));
            edit3.setText(String.valueOf(ambTemp));
            edit7.setText(String.valueOf(receiverMaxTemp));
            spinCycleFrequency.setSelection(receiverSpinCycleFrequencyPOS);
            isBack = false;
        } else if (key.equalsIgnoreCase("POWER_COST")) {
            // These strings were reformatted for non-default units, so 2 m3/min returns as "2".
            edit1.setText(pc_flow);
            edit2.setText(pc_pressure);
            edit3.setText(pc_usage);
            edit4.setText(pc_years);
            edit5.setText(pc_rate);
            unitSpinPcFlow.setSelection(unitSpinPcFlowPOS);
            unitSpinPressureGflow.setSelection(intUnitSpinPcPressurePOS);
            isBack = false;
        } else if (key.equalsIgnoreCase("DUCTING")) {
            // Writes the raw entries; the spinner positions were restored by the builder.
            ductingL1.setText(String.valueOf(AB8));
            ductingH1.setText(String.valueOf(AB9));
            ductingdL1.setText(String.valueOf(AB10));
            ductingRoomTemp.setText(String.valueOf(AB12));
            ductingAmbientTemp.setText(String.valueOf(AB13));
            isBack = false;
        } else if (key.equalsIgnoreCase("OIL_CARRY_OVER")) {
            // The flow returns in the unit the spinner had, because oil_compressor_flow keeps the
            // unconverted value.
            oilCarryOver.setText(String.valueOf(oil_carry_over));
            oilFlow.setText(String.valueOf(oil_compressor_flow));
            oilOperatingHours.setText(String.valueOf(oil_operating_hours));
            isBack = false;
        }else if (key.equalsIgnoreCase("PRESSURE_DROP")) {
            // Diameter and pressure come from B5 and B6, which the ducting calculator can
            // overwrite between visits.
            pdEdtFlow.setText(String.valueOf(B3));
            pdEdtInternalDia.setText(String.valueOf(B5));
            pdEdtUnloadPressure.setText(String.valueOf(B6));
            pdEdtStraightPipeLength.setText(String.valueOf(B4));
            // Empty bend fields return as "0", the value bendQty stored.
            pdBendEdt1.setText(pd1);
            pdBendEdt2.setText(pd2);
            pdBendEdt3.setText(pd3);
            pdBendEdt4.setText(pd4);
            pdBendEdt5.setText(pd5);
            pdBendEdt6.setText(pd6);
            pdBendEdt7.setText(pd7);
            pdBendEdt8.setText(pd8);
            pdBendEdt9.setText(pd9);
            isBack = false;
        } else if (key.equalsIgnoreCase("ACFM")) {

            // Only the mode that was last calculated is refilled.
            if (isConverterTypeNCFM) {
                ncfmEdtFlow.setText(ncfmFlow);
                ncfmEdtTemp.setText(ncfmInletTemp);
                ncfmEdtPressure.setText(ncfmInletPressure);
            } else {
                scfmEdtFlow.setText(scfmFlow);
                // The stored fraction is turned back into percent: 0.5 returns as "50.0".
                scfmEdtActualRh.setText(String.valueOf(Double.valueOf(scfmActualRh)*100) );
                scfmEdtActualTemp.setText(scfmActualTemp);
                svpTemperatureTV.setText(scfmVP);
                scfmEdtActualPressure.setText(scfmActualPressureEntered);
                scfmActualPressureNewSpin.setSelection(scfmActualPressureNewSpinPOS);
            }
            isBack = false;
        } else if (key.equalsIgnoreCase("MOTOR_REPLACEMENT")) {
            // Restores the three text fields; mrPD keeps the value from the restored selections.
            mrUnitRate.setText(mrUnitRateValue);
            mrMotorCost.setText(mrMotorCostValue);
            mrDayHours.setText(mrDayHoursValue);
            isBack = false;
        } else if (key.equalsIgnoreCase("VFD_RETROFIT")) {
            // All seven fields return as trimmed strings.
            vfdEdtEneryCost.setText(vfdEneryCost);
            vfdEdtDutyCycle.setText(vfdDutyCycle);
            vfdEdtRunningHours.setText(vfdRunningHrs);
            vfdEdtWorkDays.setText(vfdWorkingDays);
            vfdEdtUnloadingPressure.setText(vfdUnloadPressure);
            vfdEdtApplicationPressure.setText(vfdAppPressure);
            vfdEdtCost.setText(vfdCost);
            isBack = false;
        }
    }

    /**
     * Opens a stored image in another app through a FileProvider content URI. The file is looked
     * up under external storage in the folder named by a string resource.
     */
    private void openImage(final String imgFileName) {
        try {
            String imagesPath = Environment.getExternalStorageDirectory().getAbsolutePath() + getString(R.string.folder_downloads);
            // The file name is appended directly, so it must include any separator the folder
            // string lacks.
            File imgFile = new File(imagesPath + imgFileName);

            // The authority is the package name plus ".com.galvevik.lcc.provider" and must match the
            // declared FileProvider authority. Otherwise getUriForFile throws
            // IllegalArgumentException, which the catch below only logs.
            Uri photoURI = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".com.galvevik.lcc.provider", imgFile);

            Intent intent = new Intent(Intent.ACTION_VIEW);

            // Temp permission for receiving app to read this file
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Grants the receiving app read access to the content URI.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The receiving app is chosen from the image MIME type.
            intent.setDataAndType(photoURI, "image/*");
            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the layout illustration to external storage on a background thread.
     */
    public void storeImages() {
        ImageStoreTask imageStoreTask = new ImageStoreTask();
        imageStoreTask.execute();
    }

    /**
     * Decodes the illustration drawable and saves it as PNG in a folder under external storage,
     * replacing any file of the same name.
     */
    private class ImageStoreTask extends AsyncTask<Void, Void, Void> {

        private String filePath = "";
        private File destFile;

        public ImageStoreTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            Bitmap bitmap = BitmapFactory.decodeResource(CalculatorActivity.this.getResources(),
                    R.drawable.layout_illustration);
            File filepath = Environment.getExternalStorageDirectory();

            // Create a new folder in SD Card
            File dir = new File(filepath.getAbsolutePath() + "/com.galvevik.lcc/");
            // Creates the folder and any missing parents; an existing folder is left as is.
            dir.mkdirs();

            // Create a name for the saved image
            File file = new File(dir, "layout_illustration.png");

            try {
                // PNG ignores the quality value; write errors are printed and not reported.
                OutputStream output = new FileOutputStream(file);
                // Compress into png format image at quality 100
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
                output.flush();
                output.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

        }
    }

    /**
     * Removes the downloads folder under external storage through ServiceEngUtil.deleteDirectory.
     */
    public void deleteFolder() {
        String filePath = Environment.getExternalStorageDirectory().toString() + getString(R.string.folder_downloads);
        File folder = new File(filePath);
        ServiceEngUtil.deleteDirectory(folder);
    }

    /**
     * Every back press, from the header button or the system, leaves this activity and opens
     * CalculatorMainActivity, so it does not return from a result screen to its input screen; the
     * edit controls do that.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();
        Intent calMainInt = new Intent(CalculatorActivity.this, CalculatorMainActivity.class);
        startActivity(calMainInt);
        finish();

    }

    // Request code 1057 fetches the comparison report; 1058 (success) or 1059 (failure) goes to comparisonHandler
    private class ComparisonReportTask extends AsyncTask<Integer, Integer, Integer> {

        /**
         * 0 is returned for any request other than the comparison report; comparisonHandler
         * ignores it.
         */
        int result = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(Integer... params) {

            switch (params[0]) {
                case ThreadDefine.COMPARISON_REPORT:
                    try {
                        RemoteWebService remoteWebService = new RemoteWebService();
                        // The endpoint is the base URL from resources plus a fixed path.
                        String reportCompUrl = resources.getString(R.string.app_url) + "elgi-comparison";
                        // Runs on the background thread; the bundle is the one the power cost
                        // calculate filled.
                        String strCompRep = remoteWebService.getComparisonReport(reportCompUrl,
                                calculatorInfoBundle);

                        // A body that is not JSON throws and is reported as a failure by the
                        // catch.
                        JSONObject comparisonReportWholeJsonObj = new JSONObject(strCompRep);
                        if (comparisonReportWholeJsonObj.has("status_code")) {

                            // status_code is compared as a string; any value other than "200" is a
                            // failure.
                            if (comparisonReportWholeJsonObj.getString("status_code").equals("200")) {
                                comparisonReportDTOArrayList = new ArrayList<>();

                                // The array key must match the response exactly; a missing array
                                // throws and counts as a failure.
                                JSONArray lccComparisonArr = comparisonReportWholeJsonObj.getJSONArray("lcc_comparision");
                                for (int report = 0; report < lccComparisonArr.length(); report++) {

                                    JSONObject comparisonSingleJsonObj = lccComparisonArr.getJSONObject(report);

                                    ComparisonReportDTO comparisonReportDTO = new ComparisonReportDTO();
                                    // optString returns an empty string for a missing field; the
                                    // result screen then fails to parse that cost.
                                    comparisonReportDTO.setLifecycle_power_cost(comparisonSingleJsonObj.optString("lifecycle_power_cost"));
                                    // Model and pressure are trimmed, so the result screen's exact
                                    // string comparisons still match.
                                    comparisonReportDTO.setModel_no(comparisonSingleJsonObj.optString("model_no").trim());
                                    comparisonReportDTO.setRated_pressure(comparisonSingleJsonObj.optString("rated_pressure").trim());
                                    comparisonReportDTOArrayList.add(comparisonReportDTO);

                                }
                                result = ThreadDefine.COMPARISON_REPORT_SUCCESS;

                            } else {
                                result = ThreadDefine.COMPARISON_REPORT_FAIL;
                            }

                        } else {
                            result = ThreadDefine.COMPARISON_REPORT_FAIL;

                        }
                    } catch (Exception e) {
                        // Any exception, network or parse, becomes the failure code, so the
                        // handler shows the fetch-failed dialog.
                        result = ThreadDefine.COMPARISON_REPORT_FAIL;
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

            // onPostExecute runs on the main thread; the handler turns the code into the result
            // screen or a dialog.
            CalculatorActivity.this.comparisonHandler.sendEmptyMessage(result);

        }

    }

    /**
     * Applies the regular face to every TextView under v, depth first. Buttons and EditTexts
     * extend TextView, so they change too, and builders then set bold faces afterward.
     */
    private void overrideFonts(final Context context, final View v) {
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    overrideFonts(context, child);
                }
            } else if (v instanceof TextView) {
                ((TextView) v).setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/verdana.ttf"));
            }
        } catch (Exception e) {
            // Font could not be applied; the view keeps its default typeface.
        }
    }

    /**
     * 1057 sends the power cost request when there is a connection, 1058 shows its result and
     * 1059 reports a failed request.
     */
    public Handler comparisonHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Receives messages posted from the power cost calculate and from
            // ComparisonReportTask.
            switch (msg.what) {
                case ThreadDefine.COMPARISON_REPORT:
                    // Without a connection, only a dialog is shown and no request starts.
                    if (new ConnectionDetector(context).isConnectingToInternet()) {
                        ComparisonReportTask comparisonReportTask = new ComparisonReportTask();
                        // Passes the message code on as the task's request code.
                        comparisonReportTask.execute(msg.what);
                    } else {
                        matDialog = new MaterialDialog(CalculatorActivity.this);
                        matDialog.setMessage(resources.getString(R.string.no_internet)).setPositiveButton(resources.getString(R.string.ok), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                matDialog.dismiss();
                            }
                        }).show();
                    }
                    break;
                case ThreadDefine.COMPARISON_REPORT_SUCCESS:
                    // Opens the result screen; comparisonReportDTOArrayList was filled before this
                    // message was sent.
                    setCalculatorChildView(ThreadDefine.CALCULATOR_POWER_COST_RESULT_VIEW);
                    break;
                case ThreadDefine.COMPARISON_REPORT_FAIL:
                    // Shows the fetch-failed dialog and leaves the input screen and its entries in
                    // place.
                    matDialog = new MaterialDialog(CalculatorActivity.this);
                    matDialog.setMessage(resources.getString(R.string.fetch_data_fail)).setPositiveButton(resources.getString(R.string.ok), new View.OnClickListener() {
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
}
