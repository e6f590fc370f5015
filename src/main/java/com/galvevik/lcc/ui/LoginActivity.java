/*
 * Collects a username and password, requires the terms checkbox and a network connection, and
 * posts the credentials to the server's authenticate endpoint on a background task. Each step's
 * outcome comes back as a message code to loginHandler. The handler then shows a failure or block
 * dialog, starts an update download when the server reports a newer version, or sends the push
 * registration id before showing the welcome dialog and opening FunctionSelectorActivity. A saved
 * non-empty auth token skips the screen entirely. The typed credentials, server version and
 * download URL live in activity fields shared by the UI thread and the background tasks.
 */
package com.galvevik.lcc.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.galvevik.lcc.R;
import com.galvevik.lcc.bean.Constants;
import com.galvevik.lcc.bean.ThreadDefine;
import com.galvevik.lcc.remote.RemoteWebService;
import com.galvevik.lcc.util.ConnectionDetector;
import com.galvevik.lcc.util.MaterialDialog;
import com.galvevik.lcc.util.ServiceEngUtil;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import org.json.JSONObject;

/**
 * Login Activity class is used for entering the user credentials,to verify the
 * authentication and to Navigate to FunctionSelectorActivity
 */

public class LoginActivity extends Activity implements View.OnClickListener {
	/**
	 * Preferences file holding the token, user id, user type and profile fields; checkAuthToken
	 * assigns it before onCreate assigns it again.
	 */
	private SharedPreferences loginSharedPref;
	private EditText edtUserName, edtPassword;
	/**
	 * usernameSubstr is the text before the first "@" of the typed username, or "AAA" when there
	 * is no "@"; onClick sets it before each login attempt.
	 */
	private String usernameSubstr = "", usernameStr = "", passwordStr = "";
	/**
	 * Set by LoginTask from the "version" field of a status 200 reply; with the default 0,
	 * checkHigherVersion finds no update for any positive app version.
	 */
	private double serverVersion = 0;
	private String apkDownloadUrl = "";
	private ProgressDialog progressDialog;
	private MaterialDialog matDialog;
	private Resources resources;
	/**
	 * Only read when choosing the failure text: at 3 or more the dialog counts down from 5, so a
	 * value of 3 reports 2 more attempts.
	 */
	private int errorCount;
	
	private String loginDt = "";
	StringBuilder dayTypeStringBuilder;
	private Typeface verdanaBoldType, verdanaNormalType;
	private LottieAnimationView animationView;
	
	private TextView btnTerms;
	private CheckBox checkedAgree;

	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before the layout is set; with a saved token it starts FunctionSelectorActivity and
		// calls finish, but the rest of onCreate still runs.
		checkAuthToken();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login);
		
		verdanaBoldType = Typeface.createFromAsset(getAssets(), "fonts/verdanab.ttf");
		verdanaNormalType = Typeface.createFromAsset(getAssets(), "fonts/verdana.ttf");
		
		// Mode 0 is MODE_PRIVATE, so only this app reads these preferences.
		loginSharedPref = getSharedPreferences(ThreadDefine.SHARED_PREF_NAME, 0);
		matDialog = new MaterialDialog(this);
		
		animationView = (LottieAnimationView) findViewById(R.id.animation_view);
		// Stays hidden until LoginTask's onPreExecute shows it as a busy indicator.
		animationView.setVisibility(View.INVISIBLE);
		
		edtUserName = (EditText) findViewById(R.id.edt_username);
		edtUserName.setHint("User Name");
		edtUserName.setTypeface(verdanaNormalType);

		edtPassword = (EditText) findViewById(R.id.edt_password);
		edtPassword.setHint("Password");
		edtPassword.setTypeface(verdanaNormalType);

		Button btnLogin = (Button) findViewById(R.id.btn_login);
		btnLogin.setTypeface(verdanaNormalType);
		btnLogin.setOnClickListener(this);

		TextView forgotPasswordTxt = (TextView)findViewById(R.id.forgot_password_txt);
		forgotPasswordTxt.setOnClickListener(this);

		resources = getResources();
		
		btnTerms = (TextView) findViewById(R.id.btnAgree);
		btnTerms.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LoginActivity.this, TermsActivity.class);
				startActivity(intent);
			}
		});
		
		checkedAgree = (CheckBox) findViewById(R.id.checkedAgree);
   	}

	/**
	 * Built as a field initializer while the activity is constructed on the main thread, so every
	 * handleMessage call runs there. It is the hub of the login flow: onClick posts LOGIN, and
	 * each LoginTask result code is posted back here to choose the next step.
	 */
	private Handler loginHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case ThreadDefine.LOGIN:
				new LoginTask().execute(msg.what);
				break;
				
			case ThreadDefine.LOGIN_FAILED:
				// When the reply token was "Fail" or "Error", LoginTask has already cleared it to
				// an empty string, and checkAuthToken ignores an empty token, so this write does
				// not skip login on the next launch.
				storeSharedPref();
				
				String loginRespMsg;
				if (errorCount >= 3) {
					loginRespMsg = "Password is incorrect."+"You "+" are allowed "+(5-errorCount)+" more attempts only";
				} else {
					loginRespMsg = resources.getString(R.string.login_fail);
				}
				
				// A new dialog replaces matDialog each time so that the OK listener dismisses the
				// one just shown.
				matDialog = new MaterialDialog(LoginActivity.this);
				matDialog.setMessage(loginRespMsg).setPositiveButton(resources.getString(R.string.ok), new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						matDialog.dismiss();
					}
				}).show();
				break;

			case ThreadDefine.LOGIN_SUCCESS:
				// A higher server version downloads the update; otherwise the registration id is sent (1049 -> 1050).
				if (checkHigherVersion()) {
					new AsyncDownloader().execute(apkDownloadUrl);
				} else {
					new LoginTask().execute(ThreadDefine.SEND_GOOGLE_ID);
				}
				break;

			case ThreadDefine.SET_USER_BLOCK:
				// A blocked user's local database and downloaded files are removed before the
				// notice is shown.
				deleteUserInfo();
				matDialog = new MaterialDialog(LoginActivity.this);
				String userBlockMessage = resources.getString(R.string.user_block);
				matDialog.setMessage(userBlockMessage).setPositiveButton(resources.getString(R.string.ok), new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						matDialog.dismiss();
					}
				}).show();
				break;

			case ThreadDefine.SEND_GOOGLE_ID_SUCCESS:
				// LoginTask returns this code whether or not the registration id reached the
				// server, so a failed registration never holds up login.
				loginSuccess();
				break;

			default:
				break;
			}

			return true;
		}
	});

	/**
	 * Persists the current static token and user id with the username prefix; apply writes in the
	 * background, and nothing is written if preferences were never loaded.
	 */
	private void storeSharedPref() {
		if (loginSharedPref != null) {
			SharedPreferences.Editor loginEditor = loginSharedPref.edit();
			loginEditor.putString(Constants.AUTH_TOKEN, ThreadDefine.AUTHENTICATION_TOKEN);
			loginEditor.putString(Constants.USER_ID, ThreadDefine.USER_ID);
			loginEditor.putString(Constants.DEFAULT_PW, usernameSubstr);
			loginEditor.apply();
		}
	}

	/**
	 * Login Success
	 */
	public void loginSuccess() {
		// Saving the token here is what lets checkAuthToken skip this screen on later launches.
		storeSharedPref();
		String loginSuccesMsg = resources.getString(R.string.welcome);
		matDialog = new MaterialDialog(this);
		matDialog.setMessage(loginSuccesMsg).setPositiveButton(resources.getString(R.string.ok), new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				matDialog.dismiss();
				Intent loginInt = new Intent(LoginActivity.this,FunctionSelectorActivity.class);
				// The "fromActivity" extra marks entry from login; finish removes this screen from
				// the back stack so Back does not return to it.
				loginInt.putExtra("fromActivity", "login");
				startActivity(loginInt);
				finish();
			}
		}).show();
	}

	public void deleteUserInfo() {
		getApplicationContext().deleteDatabase(getString(R.string.db_name));
		// delete the downloaded files.
		String filePath = Environment.getExternalStorageDirectory().toString()+ getString(R.string.folder_downloads);
		File folder = new File(filePath);
		ServiceEngUtil.deleteDirectory(folder);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.btn_login:
			if (checkedAgree.isChecked()) {
			
				// Both fields are trimmed, so leading and trailing spaces in the password are
				// dropped too.
				usernameStr = edtUserName.getText().toString().trim();
				passwordStr = edtPassword.getText().toString().trim();
				usernameSubstr = getUsernameSubstr(usernameStr);
				// Clears errors left by an earlier attempt before the fields are checked again.
				edtUserName.setError(null);
				edtPassword.setError(null);

				if (TextUtils.isEmpty(usernameStr)) {
					edtUserName.requestFocus();
					edtUserName.setError(Html.fromHtml("<font color='white'>Please enter username</font>"));
					edtUserName.setTextColor(resources.getColor(R.color.black));

				} else if (TextUtils.isEmpty(passwordStr)) {

					edtPassword.requestFocus();
					edtPassword.setError(Html.fromHtml("<font color='white'>Please enter password</font>"));
					edtPassword.setTextColor(resources.getColor(R.color.black));

				} else {

					// check Internet connection before logging in
					ConnectionDetector connectionDetector = new ConnectionDetector(this);
					if (connectionDetector.isConnectingToInternet()) {
						SharedPreferences.Editor editor = loginSharedPref.edit();
						// The user type comes from the email domain: the validateElgiUser domain
						// first, then the validatePattonsUser domain, and "dealer" for anything
						// else; the dealer branch writes with commit, which is synchronous, and
						// the others with apply.
						if (validateElgiUser(usernameStr)) {
							editor.putString("USER TYPE","elgi");
							editor.apply();
						} else if (validatePattonsUser(usernameStr)) {
							editor.putString("USER TYPE","pattons");
							editor.apply();
						} else {
							editor.putString("USER TYPE","dealer");
							editor.commit();
						}
						// Posting LOGIN makes the handler start LoginTask on the main thread, as
						// AsyncTask requires.
						loginHandler.sendEmptyMessage(ThreadDefine.LOGIN);
					} else {
						// Makes sure no busy animation is left showing behind the offline dialog.
						animationView.setVisibility(View.GONE);
						matDialog = new MaterialDialog(this);
						matDialog.setMessage(getResources().getString(R.string.no_internet)).setPositiveButton(getResources().getString(R.string.ok), new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								matDialog.dismiss();
							}
						}).show();
					}
				}
			} else {
				Toast.makeText(getBaseContext(), "Please accept the terms and conditions", Toast.LENGTH_LONG).show();
			}
			break;	
		// if user had forgot the Password clicks here
			case R.id.forgot_password_txt:
				Intent iforgot = new Intent(getApplicationContext(),ForgotPasswordActivity.class);
				startActivity(iforgot);
				break;
		}
	}

	/**
	 * The single Integer parameter is a step code, LOGIN or SEND_GOOGLE_ID; doInBackground maps it
	 * to a result code that onPostExecute posts back to loginHandler.
	 */
	private class LoginTask extends AsyncTask<Integer, Integer, Integer> {
		/**
		 * Stays 0 for any step code other than the two handled.
		 */
		int result = 0;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (animationView != null) {
				animationView.setVisibility(View.VISIBLE);
				animationView.bringToFront();
			}
		}

		@Override
		protected Integer doInBackground(Integer... params) {
			switch (params[0]) {
			case ThreadDefine.LOGIN:
				try {
					OkHttpClient client = new OkHttpClient();
					// Sent as a form-encoded POST with a fixed "type" of "1".
					RequestBody requestBody = new com.squareup.okhttp.FormEncodingBuilder().add("username", usernameStr).add("password", passwordStr).add("type", "1").build();
					String loginUrl = resources.getString(R.string.app_url) + "authenticate";
					Request request = new Request.Builder().url(loginUrl).post(requestBody).build();
					// A blocking execute is acceptable here because doInBackground runs off the
					// main thread.
					Response response = client.newCall(request).execute();
					String loginrespStr = response.body().string();
					JSONObject loginRespJson = new JSONObject(loginrespStr);
					// The status is read from the JSON body, not the HTTP status line; a missing
					// "status_code" throws JSONException and ends in the catch below as
					// LOGIN_FAILED.
					int statusCode = loginRespJson.getInt("status_code");
					if (statusCode == 200) {
						if (loginRespJson.has("version")) {
							serverVersion = loginRespJson.getDouble("version");
						}
						if (loginRespJson.has("url")) {
							apkDownloadUrl = loginRespJson.getString("url");
						}
						if (loginRespJson.has("token")) {
							if (!loginRespJson.isNull("token")) {
								ThreadDefine.AUTHENTICATION_TOKEN = loginRespJson.getString("token");
								SharedPreferences.Editor editor = loginSharedPref.edit();
								// Only username and country_code are checked, so a reply lacking
								// department or logout_date makes getString throw, and the catch
								// turns that into LOGIN_FAILED.
								if (loginRespJson.has("username") && loginRespJson.has("country_code")){
									editor.putString("username",loginRespJson.getString("username"));
									editor.putString("department",loginRespJson.getString("department"));
									editor.putString("country",loginRespJson.getString("country_code"));
									editor.putString("logout_date",loginRespJson.getString("logout_date"));
								} else {
									// Placeholder profile values are stored when the reply carries
									// no profile.
									editor.putString("username","username");
									editor.putString("department","department");
									editor.putString("country","country");
									editor.putString("logout_date","01-01-1990");
								}
								editor.apply();
								// A token whose text is "Fail" or "Error", in any letter case,
								// counts as a failed login and is cleared.
								if (ThreadDefine.AUTHENTICATION_TOKEN.equalsIgnoreCase("Fail") || ThreadDefine.AUTHENTICATION_TOKEN.equalsIgnoreCase("Error")) {
									result = ThreadDefine.LOGIN_FAILED;
									ThreadDefine.AUTHENTICATION_TOKEN = "";
								} else {
									result = ThreadDefine.LOGIN_SUCCESS;
								}
							} else {
								result = ThreadDefine.LOGIN_FAILED;
							}
						} else {
							result = ThreadDefine.LOGIN_FAILED;
						}
					} else if (statusCode == 500) {
						// A body status of 500 is treated as a blocked account rather than a wrong
						// password.
						result = ThreadDefine.SET_USER_BLOCK;
					} else {
						result = ThreadDefine.LOGIN_FAILED;
					}
				} catch (Exception e) {
					result = ThreadDefine.LOGIN_FAILED;
				}
				break;
				
			case ThreadDefine.SEND_GOOGLE_ID:
				try {
					RemoteWebService remoteWebService = new RemoteWebService();
					String googleRegId = loginSharedPref.getString(
							Constants.GOOGLE_ID, null);
					// Without a stored registration id, nothing is sent and the task still reports
					// success.
					if (googleRegId != null) {
						String receiveJsonStr = remoteWebService
								.sendGoogleRegID(
										ThreadDefine.AUTHENTICATION_TOKEN,
										googleRegId,
										getApplicationContext().getString(
												R.string.app_url)
												+ "register-id-update");
						JSONObject receiveJson = new JSONObject(receiveJsonStr);
						int statusCode = receiveJson.getInt("status_code");
						// SENT_GOOGLE_ID is set only when the server answers 200.
						if (statusCode == 200) {
							SharedPreferences.Editor editor = loginSharedPref
									.edit();
							editor.putBoolean(Constants.SENT_GOOGLE_ID,
									true);
							editor.apply();
						}
					}
				} catch (Exception e) {

				}
				// Set after the try block, so this step always reports success to the handler.
				result = ThreadDefine.SEND_GOOGLE_ID_SUCCESS;
				break;
			}

			return result;
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			if (animationView != null) {
				animationView.setVisibility(View.GONE);
			}
			// onPostExecute runs on the main thread, so the result reaches the handler there.
			loginHandler.sendEmptyMessage(result);
		}
	}

	/**
	 * Downloads the update package from apkDownloadUrl into the APK folder while showing
	 * percentage progress. It then starts the system installer only for a non-empty file whose
	 * package name and signatures match this app.
	 */
	private class AsyncDownloader extends AsyncTask<String, Integer, String> {
		private String filePath = "";
		private File destFile;
		/**
		 * Length of a file already at the target path; a non-zero value opens the file in append
		 * mode.
		 */
		private int downloaded = 0;
		private int urlLen = 0;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The progress dialog runs from 0 to 100 and shows the percentage that doInBackground
			// publishes.
			progressDialog = new ProgressDialog(LoginActivity.this);
			progressDialog.setTitle("Downloading ");
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setIndeterminate(false);
			progressDialog.setMax(100);
			progressDialog.setIcon(R.drawable.ico_download);
			progressDialog.setCancelable(true);
			progressDialog.show();

		}

		@Override
		protected String doInBackground(String... urls) {
			filePath = Environment.getExternalStorageDirectory().toString()+ getString(R.string.folder_download_apk);
			File folder = new File(filePath);
			// The old folder and its files are removed and the folder recreated, so each download
			// normally starts into a fresh, empty file.
			deleteExistingApk(folder);
			if (!folder.exists()) {
				folder.mkdirs();
			}
			int isInterrupt = 0;
			
				if (downloadApkFile(apkDownloadUrl,urlLen) == 1) {
					isInterrupt = 1;
				}
			return isInterrupt == 0 ? "true" : "false";
		}

		// returns 1 when the download was interrupted, 0 otherwise
		private int downloadApkFile(String url, int urlLen) {
			int isInterrupt = 0;
			// An empty URL skips the download, leaving destFile null, so onPostExecute shows the
			// failure toast.
			if (url.length() > 0) {
				OkHttpClient httpClient = new OkHttpClient();
				Request.Builder builder = new Request.Builder();
				Request request = builder.url(url).get().build();
				Call call = httpClient.newCall(request);
				try {
					String filename = url.substring(url.lastIndexOf("/"));
					destFile = new File(filePath + filename);
					if (destFile.exists()) {
						if (destFile.canRead() && destFile.canWrite()) {
							downloaded = (int) destFile.length();

						} else {
							destFile.delete();
							downloaded = 0;
						}
					}
					OutputStream out;
					if (downloaded == 0)
						out = new FileOutputStream(destFile);
					else {
						out = new FileOutputStream(destFile, true);
					}
					Response response = call.execute();
					// Only a 200 reply is copied; any other code leaves an empty file, which
					// onPostExecute rejects by its zero length.
					if (response.code() == 200) {
						InputStream inputStream = null;
						try {

							inputStream = response.body().byteStream();

							byte[] buff = new byte[4096];
							long downloaded = 0;
							long target = response.body().contentLength();
							int length;
							while ((length = inputStream.read(buff)) > 0) {
								downloaded += length;
								// The percentage is computed in long before the cast: 1,048,576 of
								// 4,194,304 bytes gives 25.
								publishProgress((int) ((downloaded * 100) / target), urlLen);
								out.write(buff, 0, length);
							}
						} catch (IOException e) {
							isInterrupt = 1;
						} finally {
							if (inputStream != null) {
								inputStream.close();
							}
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
					isInterrupt = 1;
				}
			}
			return isInterrupt;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			// Update progress
			progressDialog.setProgressNumberFormat(null);
			// A null number format hides the "n/100" counter and leaves only the percentage.
			progressDialog.setProgress(values[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			// dismiss the dialog after the file was downloaded
			progressDialog.dismiss();
			// Installation needs a non-empty file and a signature match; finish closes the login
			// screen behind the installer.
			if (destFile != null && destFile.length() > 0 && hasMatchingSignature(destFile)) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(destFile),"application/vnd.android.package-archive");
				startActivity(intent);
				finish();
			} else {

				Toast.makeText(LoginActivity.this,getString(R.string.download_fail), Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Deletes only the folder's direct entries, then the folder itself; when listFiles returns
	 * null it reports true without deleting the folder.
	 */
	private boolean deleteExistingApk(File path) {
		if (path.exists()) {
			File[] files = path.listFiles();
			if (files == null) {
				return true;
			}
			for (int i = 0; i < files.length; i++) {
				files[i].delete();
			}
		}
		return (path.delete());
	}

	/**
	 * Reads the package name and signing certificates of the downloaded archive and compares them
	 * with this installed app's. A missing archive, no signatures or a different package name
	 * returns false. NameNotFoundException also returns false.
	 */
	private boolean hasMatchingSignature(File apkFile) {
		try {
			PackageManager packageManager = getPackageManager();
			PackageInfo archiveInfo = packageManager.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
					|| !getPackageName().equals(archiveInfo.packageName)) {
				return false;
			}
			PackageInfo ownInfo = packageManager.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			// Arrays.equals requires the same number of signatures in the same order.
			return Arrays.equals(ownInfo.signatures, archiveInfo.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * versionName must parse as a decimal number: a server version of 1.5 against an installed
	 * "1.4" returns true, while an equal or lower server version returns false.
	 */
	private boolean checkHigherVersion() {
		boolean isHigher = false;
		PackageInfo currentVersion = ServiceEngUtil.getCurrentVersion(getApplicationContext());
		if (serverVersion > Double.parseDouble(currentVersion.versionName)) {
			isHigher = true;
		}
		return isHigher;
	}

	/**
	 * Any saved non-empty token opens FunctionSelectorActivity directly, without the
	 * "fromActivity" extra that loginSuccess adds.
	 */
	private void checkAuthToken() {
		loginSharedPref = getSharedPreferences(ThreadDefine.SHARED_PREF_NAME, 0);
		String savedToken = loginSharedPref.getString(Constants.AUTH_TOKEN, null);
		if (savedToken != null && savedToken.length() != 0) {
			Intent loginInt = new Intent(this,FunctionSelectorActivity.class);
			startActivity(loginInt);
			finish();
		}
	}

	protected String getUsernameSubstr(String usernameStr) {
		String substr = "AAA";
		if (usernameStr.indexOf("@") != -1) {
			substr = usernameStr.substring(0, usernameStr.indexOf("@"));
		}
		return substr;

	}
	/**
	 * A plain contains check, so the domain text matches anywhere in the username, not only at its
	 * end.
	 */
	private boolean validateElgiUser(String username) {
		boolean isElgi;
		if (username.contains("@elgi.com")) {
			isElgi = true;
		}
		else {
			isElgi = false;
		}
		return isElgi;
	}

	private boolean validatePattonsUser(String username) {
		boolean isPattons;
		if (username.contains("@pattonsinc.com")) {
			isPattons = true;
		}
		else {
			isPattons = false;
		}
		return isPattons;
	}

}
