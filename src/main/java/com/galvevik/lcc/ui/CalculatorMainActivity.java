/*
 * Shows the list of air system calculators and sends the user to the one they tap. onCreate
 * restores the shared authentication token from preferences when it is still empty and applies
 * Verdana fonts to the dashboard. It then wires each calculator tile to open CalculatorActivity
 * with an int extra named "calculator" that selects the calculator, and finishes this screen. The
 * stored country decides whether the power cost tile is shown. Both the header back icon and the
 * system back key return to FunctionSelectorActivity.
 */
package com.galvevik.lcc.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvevik.lcc.R;
import com.galvevik.lcc.bean.Constants;
import com.galvevik.lcc.bean.ThreadDefine;
import com.galvevik.lcc.util.MaterialDialog;

/**
 * This class represent calculator list screen
 */
public class CalculatorMainActivity extends AppCompatActivity {

    private Resources resources;
    private SharedPreferences calculatorMainSharedPref;
    private MaterialDialog matDialog;
    /**
     * Tile containers found in onCreate; each one that gets a click listener opens
     * CalculatorActivity with its own calculator constant.
     */
    private LinearLayout outerLL, rsLL, pcLL, ductLL, oilcarryLL, pdLL, mcaLL, mrLL;
    private String userCountry = "", userRole = "";
    private Typeface verdanaBoldType, verdanaNormalType;

    /**
     * onCreate() method to create the resources
     * @param savedInstanceState savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator_main);

        try {
            matDialog = new MaterialDialog(CalculatorMainActivity.this);
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            resources = getResources();
            calculatorMainSharedPref = this.getSharedPreferences(ThreadDefine.SHARED_PREF_NAME, 0);
            // The preference is read only when the in-memory token is empty, so a token already
            // set by another screen takes precedence over the stored one.
            if (ThreadDefine.AUTHENTICATION_TOKEN.length() == 0) {
                ThreadDefine.AUTHENTICATION_TOKEN = calculatorMainSharedPref.getString(Constants.AUTH_TOKEN, "");
            }
            // Only the bold face is applied on this screen: to the header and, through
            // overrideFonts, to every text view under the dashboard.
            verdanaBoldType = Typeface.createFromAsset(getAssets(), "fonts/verdanab.ttf");
            verdanaNormalType = Typeface.createFromAsset(getAssets(), "fonts/verdana.ttf");
            TextView headertxt = (TextView) findViewById(R.id.customer_info_head_txt);
            headertxt.setTypeface(verdanaBoldType);
            headertxt.setText("Air System Calculators ");
            LinearLayout outLL = (LinearLayout) findViewById(R.id.dashboardView);
            // Walks the whole dashboard tree, so every tile label gets the bold face without
            // naming each view.
            overrideFonts(this, outLL);

            calculatorMainSharedPref = this.getSharedPreferences(ThreadDefine.SHARED_PREF_NAME, 0);
            // Falls back to "IND" when no country is stored; below, only a value equal to "US" in
            // any letter case changes the layout.
            userCountry = calculatorMainSharedPref.getString("country", "IND");

            ImageView backBtn = (ImageView) findViewById(R.id.btn_back);
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts the function selector and finishes, so this list is not left
                    // underneath it in the back stack.
                    Intent functionSelectorInt = new Intent(CalculatorMainActivity.this, FunctionSelectorActivity.class);
                    startActivity(functionSelectorInt);
                    finish();
                }
            });

            outerLL = (LinearLayout) findViewById(R.id.dashboardView);

            rsLL = (LinearLayout) findViewById(R.id.receiverSizing);
            rsLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The int stored under "calculator" is the only thing that differs between
                    // tiles; finish() removes the list from the back stack once the calculator
                    // opens.
                    Intent calculatorInt = new Intent(CalculatorMainActivity.this, CalculatorActivity.class);
                    Bundle extras = new Bundle();
                    extras.putInt("calculator", ThreadDefine.CALCULATOR_RECEIVER_VIEW);
                    calculatorInt.putExtras(extras);
                    startActivity(calculatorInt);
                    finish();
                }
            });
            pcLL = (LinearLayout) findViewById(R.id.powerCost);
            // equalsIgnoreCase means "us" or "Us" also hide the tile. GONE frees the tile's space
            // in the layout, and a hidden tile never receives a click listener.
            if(userCountry.equalsIgnoreCase("US")){
                pcLL.setVisibility(View.GONE);
            }
            else {
                pcLL.setVisibility(View.VISIBLE);
                pcLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent calculatorInt = new Intent(CalculatorMainActivity.this, CalculatorActivity.class);
                        Bundle extras = new Bundle();
                        extras.putInt("calculator", ThreadDefine.CALCULATOR_POWER_COST_VIEW);
                        calculatorInt.putExtras(extras);
                        startActivity(calculatorInt);
                        finish();
                    }
                });
            }
            ductLL = (LinearLayout) findViewById(R.id.ducting);
            ductLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent calculatorInt = new Intent(CalculatorMainActivity.this, CalculatorActivity.class);
                    Bundle extras = new Bundle();
                    extras.putInt("calculator", ThreadDefine.CALCULATOR_DUCTING_VIEW);
                    calculatorInt.putExtras(extras);
                    startActivity(calculatorInt);
                    finish();
                }
            });
            oilcarryLL = (LinearLayout) findViewById(R.id.oilCarryOver);
            oilcarryLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent calculatorInt = new Intent(CalculatorMainActivity.this, CalculatorActivity.class);
                    Bundle extras = new Bundle();
                    extras.putInt("calculator", ThreadDefine.CALCULATOR_OIL_CARRY_OVER_VIEW);
                    calculatorInt.putExtras(extras);
                    startActivity(calculatorInt);
                    finish();
                }
            });
            pdLL = (LinearLayout) findViewById(R.id.pressureDrop);
            pdLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent calculatorInt = new Intent(CalculatorMainActivity.this, CalculatorActivity.class);
                    Bundle extras = new Bundle();
                    extras.putInt("calculator", ThreadDefine.CALCULATOR_PRESSURE_DROP_VIEW);
                    calculatorInt.putExtras(extras);
                    startActivity(calculatorInt);
                    finish();
                }
            });
            mcaLL = (LinearLayout) findViewById(R.id.moistureCompressedAir);
            mcaLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent calculatorInt = new Intent(CalculatorMainActivity.this, CalculatorActivity.class);
                    Bundle extras = new Bundle();
                    extras.putInt("calculator", ThreadDefine.CALCULATOR_ACFM_VIEW);
                    calculatorInt.putExtras(extras);
                    startActivity(calculatorInt);
                    finish();
                }
            });
            mrLL = (LinearLayout) findViewById(R.id.motorReplacment);
            if(userCountry.equalsIgnoreCase("US")){
                mrLL.setVisibility(View.INVISIBLE);
            }
            else {
                mrLL.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {

        }

    }

    /**
     * overrideFont method to override the Font
     * @param context context
     * @param v View
     */
    private void overrideFonts(final Context context, final View v) {
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                // Recurses into every child, so nested layouts are covered; for example, a tile
                // whose LinearLayout holds an icon and a label only has its label restyled.
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    overrideFonts(context, child);
                }
            } else if (v instanceof TextView) {
                ((TextView) v).setTypeface(verdanaBoldType);
            }
        } catch (Exception e) {
        }
    }

    /**
     * onBackPressed() method back Pressed event
     */
    @Override
    public void onBackPressed() {
        // The default back handling runs first; the function selector is then started explicitly,
        // so back always leads there and not to whatever screen lies below.
        super.onBackPressed();
        Intent functionSelectorInt = new Intent(this, FunctionSelectorActivity.class);
        startActivity(functionSelectorInt);
        finish();
    }
}
