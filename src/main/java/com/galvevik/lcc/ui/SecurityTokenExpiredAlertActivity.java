package com.galvevik.lcc.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.galvevik.lcc.R;
import com.galvevik.lcc.bean.Constants;
import com.galvevik.lcc.bean.ThreadDefine;

/**
 * Started by SecurityTokenExpiredListener: tells the user the session has expired. OK clears the
 * stored and the in-memory token, as the drawer logout does, and opens the login screen.
 */
public class SecurityTokenExpiredAlertActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_security_token_expired);

		findViewById(R.id.btn_token_expired_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ThreadDefine.AUTHENTICATION_TOKEN = "";
				SharedPreferences.Editor loginEditor = getSharedPreferences(ThreadDefine.SHARED_PREF_NAME, MODE_PRIVATE).edit();
				loginEditor.putString(Constants.AUTH_TOKEN, "");
				loginEditor.putString(Constants.USER_ID, "");
				loginEditor.apply();

				// The alert may sit on top of any screen, so the login screen starts a fresh task.
				Intent loginInt = new Intent(SecurityTokenExpiredAlertActivity.this, LoginActivity.class);
				loginInt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(loginInt);
				finish();
			}
		});
	}
}
