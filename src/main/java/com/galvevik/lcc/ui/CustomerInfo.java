/*
 * Collects a customer's company and contact details in a form, checks them, and passes them on to
 * CustomerReq along with the extras this screen was started with. onCreate looks up the edit texts
 * and sets their fonts. It also reads the user's country from shared preferences, and that value
 * decides the postal-code hint, how zipcodeValidator checks postal codes, and the "country_code"
 * sent forward. Proceed runs onValidate first. Only when it reports no problem does onClick store
 * "pdf" = "YES" and call nextActivity. Reset empties the form, and the back button returns.
 */
package com.galvevik.lcc.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galvevik.lcc.R;
import com.galvevik.lcc.bean.ThreadDefine;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CustomerInfo extends AppCompatActivity implements View.OnClickListener {
    private Typeface verdanaNormalType;
    private Typeface verdanaBoldType;
    private String country = "";
    private int productCategoryId;
    private String productCategoryName;
    private Bundle productInfoBundle;
    private FrameLayout parentFrameLayout;
    private TextView customerInfoHeadTxt;
    private SharedPreferences customerSharedPref;
    /**
     * Country read from preferences in onCreate, "IND" when nothing is stored. Compared
     * case-insensitively with "US" for the postal-code hint and the postal-code pattern.
     */
    private String userCountry = "";
    private EditText edtCompanyNameTxt, edtCompanyAddressTxt;
    private EditText edtCountry, edtState, edtPhone, edtTown, edtPostalCode;
    private EditText edtCustomerContactTxt, edtCustomerEmailTxt;
    private Button resetBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_info);
        Context context = getApplicationContext();
        verdanaNormalType = Typeface.createFromAsset(getAssets(), "fonts/verdana.ttf");
        verdanaBoldType = Typeface.createFromAsset(getAssets(), "fonts/verdanab.ttf");
        View view = findViewById(R.id.toolbar);
        TextView headertxt = (TextView) findViewById(R.id.customer_info_head_txt);
        headertxt.setTypeface(verdanaBoldType);
        headertxt.setText("Customer Info ");
        // Mode 0 is Context.MODE_PRIVATE. The same preference file later receives the "pdf" flag
        // written in onClick.
        customerSharedPref = getSharedPreferences(ThreadDefine.SHARED_PREF_NAME, 0);
        userCountry = customerSharedPref.getString("country", "IND");
        try {
            // May be null when the launching intent had no extras. nextActivity checks for that
            // before filling or attaching the bundle.
            productInfoBundle = getIntent().getExtras();
            overrideFonts(context, findViewById(R.id.fontViewChildGroup4));

            //Pan the window when the keyboard appears and keep the keyboard hidden at start
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);


            edtCompanyNameTxt = (EditText) findViewById(R.id.edt_company_name);
            edtCompanyAddressTxt = (EditText) findViewById(R.id.edt_company_address_line);

            edtCountry = (EditText) findViewById(R.id.edt_country);
            edtState = (EditText) findViewById(R.id.edt_state);
            edtPhone = (EditText) findViewById(R.id.edt_phone);
            edtTown = (EditText) findViewById(R.id.edt_town);
            edtPostalCode = (EditText) findViewById(R.id.edt_postalcode);
            edtPostalCode.setTypeface(verdanaNormalType);

            // Only "US" (in any letter case) gets the "zip code" hint. Every other value,
            // including the "IND" default, gets "postal code".
            if (userCountry.equalsIgnoreCase("US")) {
                edtPostalCode.setHint("zip code");
            } else {
                edtPostalCode.setHint("postal code");
            }

            edtCompanyNameTxt.setTypeface(verdanaNormalType);
            edtCompanyAddressTxt.setTypeface(verdanaNormalType);
            edtCountry.setTypeface(verdanaNormalType);
            edtState.setTypeface(verdanaNormalType);
            edtTown.setTypeface(verdanaNormalType);
            edtPhone.setTypeface(verdanaNormalType);


            edtCustomerContactTxt = (EditText) findViewById(R.id.edt_customer_contact);
            edtCustomerEmailTxt = (EditText) findViewById(R.id.edt_customer_email);

            edtCustomerContactTxt.setTypeface(verdanaNormalType);
            edtCustomerEmailTxt.setTypeface(verdanaNormalType);


            resetBtn = (Button) findViewById(R.id.btn_reset);
            resetBtn.setTypeface(verdanaNormalType);
            resetBtn.setText("RESET");
            // The reset, proceed and back buttons all use this activity as their listener, and
            // onClick tells them apart by view id.
            resetBtn.setOnClickListener(this);

            Button proceedBtn = (Button) findViewById(R.id.btn_proceed);
            proceedBtn.setTypeface(verdanaNormalType);
            proceedBtn.setOnClickListener(this);

            ImageButton backBtn = (ImageButton) findViewById(R.id.btn_back);
            backBtn.setOnClickListener(this);

        } catch (Exception e) {
        }
    }

    /*Apply the Verdana font to every text view under the given view*/
    private void overrideFonts(final Context context, final View v) {
        try {
            // Walks the view tree depth-first. Every non-group view that is a TextView, which
            // includes EditText and Button subclasses, gets a Verdana typeface newly created from
            // the asset for that view.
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
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                super.onBackPressed();
                break;
            case R.id.btn_proceed:
                // onValidate returns true when it finds a problem, so the flag is written and the
                // next screen opens only when it returns false.
                if (!onValidate()) {
                    SharedPreferences.Editor editor = customerSharedPref.edit();
                    editor.putString("pdf", "YES");
                    // commit() writes synchronously, so the "pdf" flag is already stored before
                    // CustomerReq is started.
                    editor.commit();
                    nextActivity();
                }
                break;
            case R.id.btn_reset:
                setResetEdt();
                break;
        }
    }

    private void nextActivity() {
        // Builds one address line from the trimmed fields and skips any that are empty. Town and
        // state are joined with "&", and country and postal code with ", ". For example, "12 Main
        // St", "Springfield", "IL", "USA" and "62704" become "12 Main St&Springfield&IL, USA,
        // 62704". If the address line itself is empty, the result starts with the separator, as in
        // "&Springfield".
        String companyAddress = edtCompanyAddressTxt.getText().toString().trim();
        if (!TextUtils.isEmpty(edtTown.getText().toString().trim())) {
            companyAddress = companyAddress + "&" + edtTown.getText().toString().trim();
        }
        if (!TextUtils.isEmpty(edtState.getText().toString().trim())) {
            companyAddress = companyAddress + "&" + edtState.getText().toString().trim();
        }
        if (!TextUtils.isEmpty(edtCountry.getText().toString().trim())) {
            companyAddress = companyAddress + ", " + edtCountry.getText().toString().trim();
        }
        if (!TextUtils.isEmpty(edtPostalCode.getText().toString().trim())) {
            companyAddress = companyAddress + ", " + edtPostalCode.getText().toString().trim();
        }

        // Without incoming extras, none of the form values are forwarded, and CustomerReq is
        // started with a bare intent.
        if (productInfoBundle != null) {
            productInfoBundle.putString("country_code", userCountry);
            // Unlike the combined address, these values are sent untrimmed, exactly as typed.
            productInfoBundle.putString("company_name", edtCompanyNameTxt.getText().toString());
            productInfoBundle.putString("company_address", companyAddress);
            productInfoBundle.putString("customer_contact", edtCustomerContactTxt.getText().toString());
            productInfoBundle.putString("customer_email", edtCustomerEmailTxt.getText().toString());
            productInfoBundle.putString("customer_country", edtCountry.getText().toString());
            productInfoBundle.putString("customer_state", edtState.getText().toString());
            productInfoBundle.putString("screen_num", "one");
            productInfoBundle.putString("customer_town", edtTown.getText().toString());
            productInfoBundle.putString("customer_phone", edtPhone.getText().toString());
        }
        Intent myIntent = new Intent(this, CustomerReq.class);
        if (productInfoBundle != null) {
            myIntent.putExtras(productInfoBundle);
        }
        startActivity(myIntent);
    }


    /*Check Unwanted values in the edit text*/
    private boolean onValidate() {
        // true means invalid. The checks run in order and stop at the first failure, so only one
        // field shows an error per press. Email and postal code may be left empty, but the company
        // name may not, even when it is only blanks.
        boolean status = false;
        String emailStr = edtCustomerEmailTxt.getText().toString().trim();
        String zipStr = edtPostalCode.getText().toString().trim();

        if (!TextUtils.isEmpty(emailStr) && !emailValidator(emailStr)) {
            edtCustomerEmailTxt.setError("Enter a valid email");
            status = true;
        } else if (edtCompanyNameTxt.getText().toString().trim().equals("")) {
            edtCompanyNameTxt.setError("Enter Company Name");
            status = true;
        } else if (!TextUtils.isEmpty(zipStr) && !zipcodeValidator(zipStr)) {
            edtPostalCode.setError("Enter a valid zipcode");
            status = true;
        }
        return status;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Clears all nine form fields and leaves userCountry and the incoming bundle untouched.
     */
    void setResetEdt() {
        edtCompanyNameTxt.setText("");
        edtCompanyAddressTxt.setText("");
        edtCustomerContactTxt.setText("");
        edtCustomerEmailTxt.setText("");
        edtCountry.setText("");
        edtState.setText("");
        edtTown.setText("");
        edtPhone.setText("");
        edtPostalCode.setText("");
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public boolean emailValidator(String email) {
        Pattern pattern;
        Matcher matcher;
        String EMAIL_PATTERN = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$";
        pattern = Pattern.compile(EMAIL_PATTERN);
        matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * Accepts five digits with an optional "-" and four digits, for example "62704" or
     * "62704-1234". Outside the US six digits, for example "560001", are accepted as well.
     */
    public boolean zipcodeValidator(String zip) {
        Pattern pattern;
        Matcher matcher;
        // The pattern is chosen from userCountry each time the method is called. A US user
        // entering "560001" therefore gets the "Enter a valid zipcode" error, while any other
        // country accepts it.
        String ZIP_PATTERN = userCountry.equalsIgnoreCase("US") ? "^[0-9]{5}(?:-[0-9]{4})?$"
                : "^(?:[0-9]{5}(?:-[0-9]{4})?|[0-9]{6})$";
        pattern = Pattern.compile(ZIP_PATTERN);
        matcher = pattern.matcher(zip);
        return matcher.matches();
    }

}
