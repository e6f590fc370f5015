package com.galvevik.lcc.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.galvevik.lcc.R;

/**
 * Shows the terms and conditions that the login screen's checkbox accepts.
 */
public class TermsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_terms);
	}
}
