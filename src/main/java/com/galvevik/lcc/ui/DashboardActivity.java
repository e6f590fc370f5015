/*
 * Builds the product category screen in code rather than from list data. Two ProductCategoryDTO
 * values become bold TextViews appended to a LinearLayout, fixed speed first. Each row's click
 * listener starts CustomerInfo with that row's id as a String and its product type. Before
 * building the screen, onCreate restores the static authentication token from shared preferences
 * when it is empty. Both the header back button and the system back key go through onBackPressed,
 * which ends this screen and opens FunctionSelectorActivity.
 */
package com.galvevik.lcc.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvevik.lcc.R;
import com.galvevik.lcc.bean.Constants;
import com.galvevik.lcc.bean.ThreadDefine;
import com.galvevik.lcc.dto.ProductCategoryDTO;

import java.util.ArrayList;

/**
 * Product category screen of the life-cycle-cost comparison: fixed speed (id "1") or variable
 * speed (id "2"). The chosen category's id and name go to CustomerInfo as String extras.
 */
public class DashboardActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences dashboardSharedPref = getSharedPreferences(ThreadDefine.SHARED_PREF_NAME, 0);
        // The flow sends this static token, so it is reloaded from preferences when empty.
        if (ThreadDefine.AUTHENTICATION_TOKEN.length() == 0) {
            // The "" default keeps the token non-null when no token was ever saved, so later
            // length() checks do not throw.
            ThreadDefine.AUTHENTICATION_TOKEN = dashboardSharedPref.getString(Constants.AUTH_TOKEN, "");
        }

        TextView headertxt = (TextView) findViewById(R.id.customer_info_head_txt);
        headertxt.setText("Product Category ");

        ImageButton backBtn = (ImageButton) findViewById(R.id.btn_back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The list order is the on-screen order, top to bottom.
        ArrayList<ProductCategoryDTO> productCategoryList = new ArrayList<ProductCategoryDTO>();
        productCategoryList.add(new ProductCategoryDTO(getString(R.string.fixed_speed), 1,
                R.drawable.fixed_speed_img, getString(R.string.fixed_speed)));
        productCategoryList.add(new ProductCategoryDTO(getString(R.string.variable_speed), 2,
                R.drawable.variable_speed_img, getString(R.string.variable_speed)));

        LinearLayout categoryLinear = (LinearLayout) findViewById(R.id.product_category_lin);
        // The loop variable is final so each anonymous listener captures its own row's DTO rather
        // than the last one.
        for (final ProductCategoryDTO productCategory : productCategoryList) {
            TextView categoryTxt = new TextView(this);
            categoryTxt.setText(productCategory.getProductCategoryTxt());
            categoryTxt.setTypeface(null, Typeface.BOLD);
            categoryTxt.setTextColor(getResources().getColor(R.color.black));
            // With no unit given, 18 is in scaled pixels, while the padding values of 24 below are
            // raw pixels.
            categoryTxt.setTextSize(18);
            categoryTxt.setGravity(Gravity.CENTER_VERTICAL);
            // The icon goes on the left; 0 for the other three sides means no drawable there.
            categoryTxt.setCompoundDrawablesWithIntrinsicBounds(productCategory.getProductTypeImage(), 0, 0, 0);
            categoryTxt.setCompoundDrawablePadding(24);
            categoryTxt.setPadding(24, 24, 24, 24);
            categoryTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent customerInfoInt = new Intent(DashboardActivity.this, CustomerInfo.class);
                    Bundle extras = new Bundle();
                    // The int id is sent as text, for example 1 becomes "1", so receivers must
                    // read it with getString.
                    extras.putString(ThreadDefine.PRODUCT_CATEGORY_ID, String.valueOf(productCategory.getProductId()));
                    extras.putString(ThreadDefine.PRODUCT_CATEGORY_NAME, productCategory.getProductType());
                    customerInfoInt.putExtras(extras);
                    startActivity(customerInfoInt);
                }
            });
            categoryLinear.addView(categoryTxt);
        }
    }

    @Override
    public void onBackPressed() {
        // Back always lands on the function selector, as in the other modules.
        super.onBackPressed();
        // Starting the selector after super.onBackPressed, which finishes this activity, opens it
        // whether or not anything lay beneath this screen.
        Intent functionSelectorInt = new Intent(this, FunctionSelectorActivity.class);
        startActivity(functionSelectorInt);
        finish();
    }
}
