/*
 * Handles the forgot-password request in three stages on the main thread. A click validates the
 * field and checks connectivity, then posts FORGOT_PASSWORD to forgotHandler. The handler starts
 * ForgotPasswordTask, which posts the trimmed name as a form field on a background thread and
 * returns a success or failure code. onPostExecute sends that code back to the same handler, which
 * shows the matching dialog. usernameStr is written on the click and read by the background
 * thread.
 */
package com.galvevik.lcc.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.airbnb.lottie.LottieAnimationView;
import com.galvevik.lcc.R;
import com.galvevik.lcc.bean.ThreadDefine;
import com.galvevik.lcc.util.ConnectionDetector;
import com.galvevik.lcc.util.MaterialDialog;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import org.json.JSONObject;

/**
 * Sends the user name or e-mail to the server's forgot-password call and shows the result.
 * Either result's OK returns to the login screen.
 */
public class ForgotPasswordActivity extends Activity implements View.OnClickListener {
	private EditText edtUserName;
	/**
	 * Set in onClick before the task starts; the background thread reads it.
	 */
	private String usernameStr = "";
	/**
	 * Keeps the latest dialog so its own button listener can dismiss it; each new dialog replaces
	 * the reference.
	 */
	private MaterialDialog matDialog;
	private LottieAnimationView animationView;
	private Resources resources;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_forgot_password);
		resources = getResources();

		edtUserName = (EditText) findViewById(R.id.edt_forgot_username);
		animationView = (LottieAnimationView) findViewById(R.id.animation_view);
		findViewById(R.id.btn_forgot_submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Trimming makes input of spaces only count as empty.
		usernameStr = edtUserName.getText().toString().trim();
		// Clears any error left from an earlier attempt before validating again.
		edtUserName.setError(null);
		if (TextUtils.isEmpty(usernameStr)) {
			edtUserName.requestFocus();
			edtUserName.setError("Please enter user name or e-mail");
		} else if (new ConnectionDetector(this).isConnectingToInternet()) {
			// Going through the handler keeps AsyncTask.execute on the main thread, which
			// AsyncTask requires.
			forgotHandler.sendEmptyMessage(ThreadDefine.FORGOT_PASSWORD);
		} else {
			matDialog = new MaterialDialog(this);
			matDialog.setMessage(resources.getString(R.string.no_internet)).setPositiveButton(resources.getString(R.string.ok), new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					matDialog.dismiss();
				}
			}).show();
		}
	}

	/**
	 * Created during construction on the main thread, so it binds to the main looper; every
	 * message, including the task result, is handled there.
	 */
	private Handler forgotHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case ThreadDefine.FORGOT_PASSWORD:
				// The task ignores its parameter; msg.what is passed only to satisfy execute.
				new ForgotPasswordTask().execute(msg.what);
				break;
			case ThreadDefine.FORGOT_PASSWORD_SUCCESS:
				showResult(resources.getString(R.string.forgot_password_success));
				break;
			case ThreadDefine.FORGOT_PASSWORD_FAILED:
				showResult(resources.getString(R.string.forgot_password_failed));
				break;
			default:
				break;
			}
			// Returning true marks every message as handled, including unknown codes.
			return true;
		}
	});

	private void showResult(String message) {
		matDialog = new MaterialDialog(this);
		matDialog.setMessage(message).setPositiveButton(resources.getString(R.string.ok), new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				matDialog.dismiss();
				Intent loginInt = new Intent(ForgotPasswordActivity.this, LoginActivity.class);
				// When LoginActivity is already in the back stack, the activities above it are
				// removed and that instance receives the intent instead of a new one being
				// created.
				loginInt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(loginInt);
				finish();
			}
		}).show();
	}

	private class ForgotPasswordTask extends AsyncTask<Integer, Integer, Integer> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The animation stays visible from before the request until onPostExecute.
			animationView.setVisibility(View.VISIBLE);
		}

		@Override
		protected Integer doInBackground(Integer... params) {
			// The reply's status_code 200 is success; any other value or any exception is a failure.
			try {
				RequestBody requestBody = new FormEncodingBuilder().add("username", usernameStr).build();
				// app_url is used as a prefix directly followed by the path, so it must end with
				// its own separator.
				String forgotUrl = resources.getString(R.string.app_url) + "forgot-password";
				Request request = new Request.Builder().url(forgotUrl).post(requestBody).build();
				// execute blocks until the reply arrives, which is why this runs in
				// doInBackground.
				Response response = new OkHttpClient().newCall(request).execute();
				JSONObject respJson = new JSONObject(response.body().string());
				// Only the JSON field decides; the HTTP status of the response itself is not
				// checked.
				if (respJson.getInt("status_code") == 200) {
					return ThreadDefine.FORGOT_PASSWORD_SUCCESS;
				}
			} catch (Exception e) {
			}
			return ThreadDefine.FORGOT_PASSWORD_FAILED;
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			animationView.setVisibility(View.GONE);
			// The result code doubles as the handler message, mapping FORGOT_PASSWORD_SUCCESS and
			// FORGOT_PASSWORD_FAILED to their dialogs.
			forgotHandler.sendEmptyMessage(result);
		}
	}
}
