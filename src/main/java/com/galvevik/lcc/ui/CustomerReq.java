/*
 * Collects the customer's power rate, flow and annual-usage pairs, a number of years and an
 * operating pressure, and passes them in the product bundle to CompareComp. onCreate uses the
 * stored country to choose labels, hints and the pressure list, and shows the extra flow rows only
 * when the bundle's category id is "2". Pressing proceed runs entryValidate, then onValidate, then
 * sends VERSION_CHECK to versionHandler. The handler starts VersionCheckTask when a connection is
 * found, and the task's result comes back through the same handler, where success and failure both
 * call nextActivity. Rows added by ADD FLOW or restored from a returning bundle are built in code
 * and recorded in two parallel lists.
 */
package com.galvevik.lcc.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.galvevik.lcc.R;
import com.galvevik.lcc.bean.ThreadDefine;
import com.galvevik.lcc.util.ConnectionDetector;
import com.galvevik.lcc.util.MaterialDialog;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CustomerReq extends AppCompatActivity implements View.OnClickListener {

	// declarations and definitions
	private TextView powerRateTxt, customerInfoHeadTxt, operatingPressureTxt;
	/**
	 * Filled in step by addMaxFlowBtn and retainOldValues, so the same index in both lists always
	 * refers to the flow and usage fields of one row.
	 */
	private List<EditText> flowEdtLst = new ArrayList<EditText>(), annualEdtLst = new ArrayList<EditText>();
	/**
	 * The fields for rows two to four are looked up only on the category-id "2" path in onCreate,
	 * so any code touching them must run only on that path.
	 */
	private EditText edtPowerRateTxt, edtFlowOneTxt, edtAnnualUsageOneTxt,
			edtFlowTwoTxt, edtAnnualUsageTwoTxt, edtFlowThreeTxt,
			edtAnnualUsageThreeTxt, edtFlowFourTxt, edtAnnualUsageFourTxt;
	private LinearLayout addFlowLinear;
	private LinearLayout linear2, linear3, linear4;
	/**
	 * maxReachFlow comes from the add_max_flow_int string resource and caps how many rows ADD FLOW
	 * can add.
	 */
	private int maxReachFlow, productCategoryId;
	Bundle productInfoBundle;
	private Spinner spinNoOfYears, spinOperatingPressure;
	private String productCategoryName, selectedProductCategory;
	private Typeface verdanaNormalType, verdanaBoldType;
	private Context context;
	private Resources resources;
	private MaterialDialog matDialog;
	/**
	 * Static, so the count outlives each instance of this activity, including the restart done by
	 * reset; fetchOldValues restores rows only when it is above zero.
	 */
	static int FlowCount = 0;
	public static ArrayList<String> customerReqData;
	/**
	 * Counts only rows added by ADD FLOW in this instance; rows restored by retainOldValues do not
	 * count toward it.
	 */
	private int addedMaxFlowCount = 0;

	// shared pref
	private SharedPreferences versionSharedPref;

	private String userCountry = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customer_req);
		context = getApplicationContext();
		resources = getResources();

		// initialise version shared pref
		versionSharedPref = getSharedPreferences(ThreadDefine.SHARED_PREF_NAME,
				Context.MODE_PRIVATE);

		// A missing key yields "IND"; any value other than "US" (ignoring case) gets the non-US
		// labels, hint and pressure list.
		userCountry = versionSharedPref.getString("country",
				"IND");

		verdanaNormalType = Typeface.createFromAsset(getAssets(),
				"fonts/verdana.ttf");
		verdanaBoldType = Typeface.createFromAsset(getAssets(),
				"fonts/verdanab.ttf");
		findViewById(R.id.toolbar);
		customerInfoHeadTxt = (TextView) findViewById(R.id.customer_info_head_txt);
		customerInfoHeadTxt.setTypeface(verdanaBoldType);
		customerInfoHeadTxt
				.setText("Customer Requirements ");

		// Every later read of productInfoBundle sits inside the try below, so a failure there is
		// swallowed and skips the rest of the setup.
		productInfoBundle = getIntent().getExtras();

		// to check the country and set the values accordingly
		powerRateTxt =  (TextView) findViewById(R.id.power_rate_text);
		operatingPressureTxt = (TextView) findViewById(R.id.operating_power_text) ;
		edtPowerRateTxt = (EditText) findViewById(R.id.edt_powerrate);
		// The same country test is repeated for the pressure spinner and again in nextActivity, so
		// the label, the list shown and the list indexed always agree.
		if(!userCountry.equalsIgnoreCase("US")) {
			powerRateTxt.setText(R.string.str_power_rate);
			operatingPressureTxt.setText(R.string.str_oper_pressure);
			edtPowerRateTxt.setHint("7.00");
		}else{
			powerRateTxt.setText(R.string.str_power_rate_us);
			operatingPressureTxt.setText(R.string.str_oper_pressure_us);
			edtPowerRateTxt.setHint("0.08");
		}

		try {

			overrideFonts(context, findViewById(R.id.fontViewGroup1));
			// overrideFonts gives the normal face to each TextView under that group, so bold is
			// set again afterwards to keep the header bold if it lies within it.
			customerInfoHeadTxt.setTypeface(verdanaBoldType);
			// The keyboard stays hidden on entry, and the window pans instead of resizing when the
			// keyboard opens.
			getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
							| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

			// parseInt throws if the resource is not an integer; the outer catch then skips all
			// remaining setup, including the buttons.
			maxReachFlow = Integer.parseInt(resources
					.getString(R.string.add_max_flow_int));

			// initialize the spinners
			spinNoOfYears = (Spinner) findViewById(R.id.no_of_years_spin);
			ArrayAdapter<CharSequence> noOfYearsAdapter = ArrayAdapter
					.createFromResource(context, R.array.arr_twenty_years,
							R.layout.spinner_layout_red);
			spinNoOfYears.setAdapter(noOfYearsAdapter);

			spinOperatingPressure = (Spinner) findViewById(R.id.operating_pressure_spin);
			// nextActivity picks the same array by the same test, because it turns the selected
			// position back into a string.
			if(!userCountry.equalsIgnoreCase("US")) {
				ArrayAdapter<CharSequence> operatingAdapter = ArrayAdapter.createFromResource(
						context, R.array.arr_power_rate,
						R.layout.spinner_layout_red);
				spinOperatingPressure.setAdapter(operatingAdapter);
			}else{
				ArrayAdapter<CharSequence> operatingAdapter = ArrayAdapter.createFromResource(
						context, R.array.arr_us_pressure,
						R.layout.spinner_layout_red);
				spinOperatingPressure.setAdapter(operatingAdapter);
			}

			edtFlowOneTxt = (EditText) findViewById(R.id.edt_flow_one);
			edtAnnualUsageOneTxt = (EditText) findViewById(R.id.edt_annual_usage_one);
			addFlowLinear = (LinearLayout) findViewById(R.id.add_category_lin);

			/** initialize the buttons **/
			LinearLayout layout = (LinearLayout) findViewById(R.id.add_flow_btn_lin);
			Button addAccessoryBtn = (Button) findViewById(R.id.btn_add_flow);
			addAccessoryBtn.setTypeface(verdanaNormalType);
			addAccessoryBtn.setText("ADD FLOW");
			addAccessoryBtn.setOnClickListener(this);

			Button resetBtn = (Button) findViewById(R.id.btn_reset);
			resetBtn.setTypeface(verdanaNormalType);
			resetBtn.setOnClickListener(this);

			Button proceedBtn = (Button) findViewById(R.id.btn_proceed);
			proceedBtn.setTypeface(verdanaNormalType);
			proceedBtn.setOnClickListener(this);

			ImageButton backBtn = (ImageButton) findViewById(R.id.btn_back);
			backBtn.setOnClickListener(this);

			proceedBtn.setTypeface(verdanaNormalType);
			linear2 = (LinearLayout) findViewById(R.id.flow_two);
			linear3 = (LinearLayout) findViewById(R.id.flow_three);
			linear4 = (LinearLayout) findViewById(R.id.flow_four);
			// The category id defaults to "1"; only "2" reveals rows two to four and binds their
			// fields. INVISIBLE still reserves their space in the layout.
			if (productInfoBundle.getString(ThreadDefine.PRODUCT_CATEGORY_ID,
					"1").equalsIgnoreCase("2")) {
				linear2.setVisibility(View.VISIBLE);
				linear3.setVisibility(View.VISIBLE);
				linear4.setVisibility(View.VISIBLE);
				edtFlowTwoTxt = (EditText) findViewById(R.id.edt_flow_two);
				edtFlowThreeTxt = (EditText) findViewById(R.id.edt_flow_three);
				edtFlowFourTxt = (EditText) findViewById(R.id.edt_flow_four);
				edtAnnualUsageTwoTxt = (EditText) findViewById(R.id.edt_annual_usage_two);
				edtAnnualUsageThreeTxt = (EditText) findViewById(R.id.edt_annual_usage_three);
				edtAnnualUsageFourTxt = (EditText) findViewById(R.id.edt_annual_usage_four);
			} else {
				linear2.setVisibility(View.INVISIBLE);
				linear3.setVisibility(View.INVISIBLE);
				linear4.setVisibility(View.INVISIBLE);
			}
			// Defaults to the fixed_speed string; onValidate, setResetBtn and nextActivity all
			// branch on this name.
			selectedProductCategory = productInfoBundle.getString(
					ThreadDefine.PRODUCT_CATEGORY_NAME,
					getString(R.string.fixed_speed));

			/***** restore the flows entered before returning to this screen *****/
			fetchOldValues(productInfoBundle);
		} catch (Exception ex) {

		}
	}

	/************ to set the fonts to particular application ************/
	private void overrideFonts(final Context context, final View v) {
		try {
			// Walks the view tree depth first, so Buttons and EditTexts get the face too, since
			// they are TextViews. Each call catches its own exceptions, so a failing child only
			// stops its own subtree.
			if (v instanceof ViewGroup) {
				ViewGroup vg = (ViewGroup) v;
				for (int i = 0; i < vg.getChildCount(); i++) {
					View child = vg.getChildAt(i);
					overrideFonts(context, child);
				}
			} else if (v instanceof TextView) {
				((TextView) v)
						.setTypeface(Typeface.createFromAsset(
								context.getAssets(), "fonts/verdana.ttf"));
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View view) {
		// Routes all four buttons registered in onCreate.
		switch (view.getId()) {
		// The activity closes and returns to the previous screen.
		case R.id.btn_back:
			super.onBackPressed();
			finish();
			break;

		// After clearing, the screen is finished and started again from the same intent without
		// animation, so onCreate rebuilds every view; the static FlowCount carries over.
		case R.id.btn_reset:
			setResetBtn();
			Intent intent = getIntent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			finish();
			startActivity(intent);
			break;

		// entryValidate returns true when a field is missing, so false here means the three basic
		// fields are filled. Only after the range checks pass does the version check start, and
		// that leads to nextActivity.
		case R.id.btn_proceed:
			if (entryValidate() == false) {
				if (onValidate() == true) {
					versionHandler.sendEmptyMessage(ThreadDefine.VERSION_CHECK);
				}
			}
			break;

		// FlowCount is raised before addMaxFlowBtn checks the limit, so it also grows on clicks
		// that add no row.
		case R.id.btn_add_flow:
			FlowCount++;
			addMaxFlowBtn();
			break;

		default:
			break;

		}
	}

	// Validating for the various fields shown
	private boolean onValidate() {

		// For variable speed, sums the usage of every filled row among one to four and
		// range-checks each of those rows' flow; fixed speed checks only row one. Any other
		// category returns false with no toast. Example: usages 3000, 3000, 2000 and 1000 sum to
		// 9000, which is over the limit, so the result is false.
		boolean validFlow = true;
		int annualUsage1 = 0, annualUsage2 = 0, annualUsage3 = 0, annualUsage4 = 0, finalUsage = 0;
		boolean allValid = false ;
		try {
			if (selectedProductCategory
					.equalsIgnoreCase(getString(R.string.variable_speed))) {
				if (!TextUtils.isEmpty(edtAnnualUsageOneTxt.getText()
						.toString().trim())) {
					annualUsage1 = Integer.valueOf(edtAnnualUsageOneTxt
							.getText().toString().trim());
					// A flow is checked only when its usage field is filled. If the usage is
					// filled but the flow is empty or not an integer, parsing throws, the catch
					// leaves allValid false, and no toast is shown.
					int flow = Integer.valueOf(edtFlowOneTxt.getText()
							.toString().trim());
					if (flow > 1600
							| flow < 30) {
						validFlow = false;
					}
				}
				// Rows two to four follow the same rule as row one, and an empty usage leaves that
				// row's share at 0.
				if (!TextUtils.isEmpty(edtAnnualUsageTwoTxt.getText()
						.toString().trim())) {
					annualUsage2 = Integer.valueOf(edtAnnualUsageTwoTxt
							.getText().toString().trim());
					int flow = Integer.valueOf(edtFlowTwoTxt.getText()
							.toString().trim());
					if (flow > 1600
							| flow < 30) {
						validFlow = false;
					}
				}
				if (!TextUtils.isEmpty(edtAnnualUsageThreeTxt.getText()
						.toString().trim())) {
					annualUsage3 = Integer
							.valueOf(edtAnnualUsageThreeTxt.getText().toString()
									.trim());
					int flow = Integer.valueOf(edtFlowThreeTxt.getText()
							.toString().trim());
					if (flow > 1600
							| flow < 30) {
						validFlow = false;
					}
				}
				if (!TextUtils.isEmpty(edtAnnualUsageFourTxt.getText()
						.toString().trim())) {
					annualUsage4 = Integer.valueOf(edtAnnualUsageFourTxt
							.getText().toString().trim());
					int flow = Integer.valueOf(edtFlowFourTxt.getText()
							.toString().trim());
					if (flow > 1600
							| flow < 30) {
						validFlow = false;
					}
				}
				// Any usage that is not an integer, such as "12.5", throws in Integer.valueOf. The
				// method then returns false without any message.
				finalUsage = annualUsage1 + annualUsage2
						+ annualUsage3 + annualUsage4;

			} else if (selectedProductCategory.equalsIgnoreCase(getString(R.string.fixed_speed))) {
				// An empty usage leaves the total at 0, which passes the yearly limit.
				finalUsage = 0;
				if (!TextUtils.isEmpty(edtAnnualUsageOneTxt.getText().toString().trim())) {
					finalUsage = Integer.parseInt(edtAnnualUsageOneTxt.getText().toString().trim());
				}
				// Flow is parsed as a double and truncated, so "25.9" becomes 25 and fails, while
				// "1600.5" becomes 1600 and passes. entryValidate has already made sure this field
				// is not empty.
				int flow = (int) Double.parseDouble(edtFlowOneTxt.getText().toString().trim());
				if (flow > 1600 | flow < 30) {
					validFlow = false;
				}

			} else {
				return false;
			}
			// 8760 hours in a year
			if (finalUsage > 8760) {
				// Usage is tested before flow, so when both fail, only this toast appears.
				Toast.makeText(context, "Annual usage exceeds yearly limit ", Toast.LENGTH_SHORT).show();
				allValid = false;
			}else if (!validFlow) {
				Toast.makeText(context, "Flow must be between 30 cfm to 1600 cfm", Toast.LENGTH_SHORT).show();
				allValid = false ;
			}else {
				allValid = true ;
			}
		} catch (Exception exception) {
		}
		// Stays false if anything in the try throws.
		return allValid;
	}

	// #pragma function to validate entry
	private boolean entryValidate() {
		// Checks power rate, then flow one, then usage one, and flags only the first empty one.
		// Example: with power rate filled and both others empty, only the flow field shows an
		// error.
		boolean blnEdtStatus = false;

		if (edtPowerRateTxt.getText().toString().trim().equals("")) {
			edtPowerRateTxt.setError(" Enter Unit Rate for Power");
			blnEdtStatus = true;
		} else if (edtFlowOneTxt.getText().toString().trim().equals("")) {
			edtFlowOneTxt.setError("Enter Flow Required");
			blnEdtStatus = true;
		} else if (edtAnnualUsageOneTxt.getText().toString().trim().equals("")) {
			edtAnnualUsageOneTxt.setError("Enter Utilisation ");
			blnEdtStatus = true;
		}

		return blnEdtStatus;
	}

	// #pragma function to clear the EditText values
	private void setResetBtn() {
		edtPowerRateTxt.setText("");
		edtFlowOneTxt.setText("");
		edtAnnualUsageOneTxt.setText("");
		// Rows two to four are cleared only for variable speed, because their fields may be bound
		// only on that path.
		if (selectedProductCategory.equalsIgnoreCase(resources.getString(R.string.variable_speed))) {
			edtFlowTwoTxt.setText("");
			edtAnnualUsageTwoTxt.setText("");
			edtFlowThreeTxt.setText("");
			edtAnnualUsageThreeTxt.setText("");
			edtFlowFourTxt.setText("");
			edtAnnualUsageFourTxt.setText("");
		}
	}

	// #pragma function to add the number of flows specified in string.xml
	private void addMaxFlowBtn() {
		// Adds one row on each click until addedMaxFlowCount reaches maxReachFlow, after which
		// clicks do nothing. If the resource holds 3, the fourth click adds nothing.
		if (addedMaxFlowCount < maxReachFlow) {
			addedMaxFlowCount++;
			// A single params object is shared by the row and both fields; the weight of 1 makes
			// the two fields share the row width.
			LinearLayout.LayoutParams edtLayoutParams;
			LinearLayout flowLinear = new LinearLayout(context);
			edtLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
			edtLayoutParams.setMargins(5, 0, 5, 5);
			flowLinear.setOrientation(LinearLayout.HORIZONTAL);
			flowLinear.setLayoutParams(edtLayoutParams);
			final EditText flowEdt = new EditText(context);
			final EditText annualUsageEdt = new EditText(context);

			flowEdtLst.add(flowEdt);
			annualEdtLst.add(annualUsageEdt);
			flowEdt.setLayoutParams(edtLayoutParams);
			// Flow is limited to 6 characters and usage to 4, so usage can reach at most 9999
			// before onValidate's yearly limit applies.
			setEditTextMaxLength(flowEdt, 6);
			// setBackgroundTintList on a View exists only from API 21, hence the version check.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				flowEdt.setBackgroundTintList(ColorStateList.valueOf(resources
						.getColor(R.color.dark_grey)));
			}
			// Number-only input without the decimal flag matches the integer parsing in
			// onValidate.
			flowEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
			flowEdt.setTextColor(resources.getColor(R.color.black));
			flowEdt.setSingleLine(true);
			flowEdt.setGravity(Gravity.CENTER);
			annualUsageEdt.setLayoutParams(edtLayoutParams);
			setEditTextMaxLength(annualUsageEdt, 4);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				annualUsageEdt.setBackgroundTintList(ColorStateList
						.valueOf(resources.getColor(R.color.dark_grey)));
			}
			annualUsageEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
			annualUsageEdt.setTextColor(resources.getColor(R.color.black));
			annualUsageEdt.setSingleLine(true);
			annualUsageEdt.setGravity(Gravity.CENTER);
			flowLinear.addView(flowEdt);
			flowLinear.addView(annualUsageEdt);
			addFlowLinear.addView(flowLinear);

			// The clamp happens only when a row is actually added.
			if (FlowCount > 3) {
				FlowCount = 3;
			}

		}

	}

	private void fetchOldValues(Bundle bundle) {
		// Runs only for a bundle that nextActivity marked with screen_num "two". If that key is
		// absent, getString returns null and the call throws; because this is the last call in
		// onCreate's try, no setup is lost.
		if (!bundle.isEmpty()
				&& bundle.getString("screen_num").equalsIgnoreCase(
						"two") && FlowCount > 0) {
			// Each of rows two to four is rebuilt from the flow_one and annual_usage keys that
			// nextActivity writes.
			if (bundle.get("flow_one2").toString() != "0") {
				String F2 = bundle.get("flow_one2").toString();
				String AU2 = bundle.get("annual_usage2").toString();
				if (F2 != "0") {
					retainOldValues(F2, AU2);
				}
			}
			if (bundle.get("flow_one3").toString() != "0") {

				String F3 = bundle.get("flow_one3").toString();
				String AU3 = bundle.get("annual_usage3").toString();
				if (F3 != "0") {
					retainOldValues(F3, AU3);
				}
			}
			if (bundle.get("flow_one4").toString() != "0") {
				String F4 = bundle.get("flow_one4").toString();
				String AU4 = bundle.get("annual_usage4").toString();
				if (F4 != "0") {
					retainOldValues(F4, AU4);
				}
			}
		}
	}

	/**
	 * Builds the same row as addMaxFlowBtn, filled with saved text, and is not limited by
	 * maxReachFlow or counted in addedMaxFlowCount.
	 */
	private void retainOldValues(String Flow, String Usage) {
		LinearLayout.LayoutParams edtLayoutParams;
		LinearLayout flowLinear = new LinearLayout(context);
		edtLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		edtLayoutParams.setMargins(5, 0, 5, 5);
		flowLinear.setOrientation(LinearLayout.HORIZONTAL);
		flowLinear.setLayoutParams(edtLayoutParams);
		final EditText flowEdt = new EditText(context);
		final EditText annualUsageEdt = new EditText(context);

		flowEdtLst.add(flowEdt);
		annualEdtLst.add(annualUsageEdt);
		flowEdt.setLayoutParams(edtLayoutParams);
		setEditTextMaxLength(flowEdt, 6);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			flowEdt.setBackgroundTintList(ColorStateList.valueOf(resources
					.getColor(R.color.dark_grey)));
		}
		flowEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
		flowEdt.setTextColor(resources.getColor(R.color.black));
		flowEdt.setSingleLine(true);
		flowEdt.setGravity(Gravity.CENTER);
		annualUsageEdt.setLayoutParams(edtLayoutParams);
		setEditTextMaxLength(annualUsageEdt, 4);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			annualUsageEdt.setBackgroundTintList(ColorStateList
					.valueOf(resources.getColor(R.color.dark_grey)));
		}
		annualUsageEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
		annualUsageEdt.setTextColor(resources.getColor(R.color.black));
		annualUsageEdt.setSingleLine(true);
		annualUsageEdt.setGravity(Gravity.CENTER);
		flowEdt.setText(Flow);
		annualUsageEdt.setText(Usage);
		flowLinear.addView(flowEdt);
		flowLinear.addView(annualUsageEdt);
		flowEdt.setText(Flow);
		annualUsageEdt.setText(Usage);
		addFlowLinear.addView(flowLinear);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	// #pragma function to save the data to the bundle and open the next screen
	private void nextActivity() {
		// Row one is stored untrimmed; rows two to four are trimmed and stored only for variable
		// speed.
		productInfoBundle
				.putString("power_rate", edtPowerRateTxt.getText()
						.toString());
		productInfoBundle.putString("flow_one1", edtFlowOneTxt
				.getText().toString());
		productInfoBundle.putString("annual_usage1",
				edtAnnualUsageOneTxt.getText().toString());
		if (selectedProductCategory
				.equalsIgnoreCase((getString(R.string.variable_speed)))) {
			productInfoBundle.putString("flow_one2", edtFlowTwoTxt
					.getText().toString().trim());
			productInfoBundle.putString("flow_one3",
					edtFlowThreeTxt.getText().toString().trim());
			productInfoBundle.putString("flow_one4",
					edtFlowFourTxt.getText().toString().trim());
			productInfoBundle.putString("annual_usage2",
					edtAnnualUsageTwoTxt.getText().toString().trim());
			productInfoBundle.putString("annual_usage3",
					edtAnnualUsageThreeTxt.getText().toString().trim());
			productInfoBundle.putString("annual_usage4",
					edtAnnualUsageFourTxt.getText().toString().trim());
		}
		// The selected positions index string arrays that match the spinners' adapters, so the
		// bundle carries the chosen text, not an index.
		int noOfYearsPos = spinNoOfYears.getSelectedItemPosition();
		int operPressurePos = spinOperatingPressure.getSelectedItemPosition();
		String[] noOfYearsArr = resources
				.getStringArray(R.array.arr_twenty_years);
		String[] operatingPressureArr ;
		if(!userCountry.equalsIgnoreCase("US")) {
			 operatingPressureArr = resources.getStringArray(R.array.arr_power_rate);
		}else{

			operatingPressureArr = resources.getStringArray(R.array.arr_us_pressure);
		}
		productInfoBundle.putString("no_of_years",
				noOfYearsArr[noOfYearsPos]);
		productInfoBundle.putString("operating_pressure",
				operatingPressureArr[operPressurePos]);
		// fetchOldValues looks for this marker when a bundle returns to this screen.
		productInfoBundle.putString("screen_num", "two");

		// CompareComp starts on top of this activity, which is not finished, so the user can come
		// back to it.
		Intent myIntent = new Intent(this, CompareComp.class);
		myIntent.putExtras(productInfoBundle);
		startActivity(myIntent);

	}

	public void setEditTextMaxLength(EditText edtText, int length) {
		// Any filters already on the field are replaced by this single length limit.
		InputFilter[] FilterArray = new InputFilter[1];
		FilterArray[0] = new InputFilter.LengthFilter(length);
		edtText.setFilters(FilterArray);
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
	}


	/**
	 * Posts a form to app_url + "app-version-code". When the HTTP call succeeds and the JSON
	 * status_code is 200, it saves version_code under "server_version" in shared preferences.
	 * Every other path, including exceptions, yields VERSION_CHECK_FAIL.
	 */
	class VersionCheckTask extends AsyncTask<Integer, Integer, Integer> {

		int result ;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Integer doInBackground(Integer... params) {
			try {
				OkHttpClient client = new OkHttpClient();
				RequestBody requestBody = new FormEncodingBuilder()
						.add("token", ThreadDefine.AUTHENTICATION_TOKEN)
						.add("device_type", "1")
						.add("app_name", "airselect")
						.build();

				String versionUrl = resources.getString(R.string.app_url)+ "app-version-code";
				Request request = new Request.Builder().url(versionUrl).post
						(requestBody).build();
				Response response = client.newCall(request).execute();
				if (!response.isSuccessful()) {
					// The unread body is closed so the connection's resources are released.
					response.body().close();
					result = ThreadDefine.VERSION_CHECK_FAIL;
				} else {
					String versionStr = response.body().string();
					JSONObject versionRespJson = new JSONObject(versionStr);
					// status_code is a field in the JSON body and is separate from the HTTP status
					// checked above.
					if (versionRespJson.getInt("status_code") == 200) {
						String version = versionRespJson.getString("version_code");
						SharedPreferences.Editor editor = versionSharedPref.edit();
						editor.putString("server_version", version);
						editor.apply();
						result = ThreadDefine.VERSION_CHECK_SUCCESS;
					} else {
						result = ThreadDefine.VERSION_CHECK_FAIL;
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				result = ThreadDefine.VERSION_CHECK_FAIL;
			}
			return result;
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			// onPostExecute runs on the main thread, and it hands the outcome to the handler,
			// which opens the next screen.
			versionHandler.sendEmptyMessage(result);
		}
	}

	// Handler for the version check and moving to the next screen
	public Handler versionHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// The params passed to the task are not read by doInBackground. Success and failure
			// both continue to nextActivity, so a failed check never blocks the user.
			switch (msg.what) {
				case ThreadDefine.VERSION_CHECK:
					// The task starts only when isConnectingToInternet returns true; otherwise the
					// dialog below is all that happens.
					if(new ConnectionDetector(context).isConnectingToInternet()) {
						VersionCheckTask versionTask = new VersionCheckTask();
						versionTask.execute(msg.what);
					}else {
						// The dialog only dismisses itself, so the user has to press proceed
						// again.
						matDialog = new MaterialDialog(CustomerReq.this);
						matDialog.setMessage(resources.getString(R.string.no_internet))
								.setPositiveButton(resources.getString(R.string.ok), new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										matDialog.dismiss();
									}
								}).show();
					}
					break;
				case ThreadDefine.VERSION_CHECK_SUCCESS:
					nextActivity();
					break;
				case ThreadDefine.VERSION_CHECK_FAIL:
					nextActivity();
					break;
				default:
					break;
			}
			return true;
		}
	});
}
