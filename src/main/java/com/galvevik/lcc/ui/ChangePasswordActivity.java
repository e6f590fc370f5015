/*
 * Lets the user set a new password and sends it to the server. A tap on Change runs validate (both
 * fields non-empty and equal after trimming) and noDefaultPW (the new value differs from the
 * stored default password); on success, a message to pwupdateHandler starts PasswordUpdateTask.
 * The task posts the token and password as a form to app_url + "update-password" and treats JSON
 * status_code 200 as success. Its result goes back through the same handler, which shows a dialog
 * whose OK button opens DashboardActivity. The field pwStr carries the new password between these
 * steps, so validate must run before noDefaultPW and the task read it.
 */
package com.galvevik.lcc.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.galvevik.lcc.R;
import com.galvevik.lcc.bean.Constants;
import com.galvevik.lcc.bean.ThreadDefine;
import com.galvevik.lcc.util.MaterialDialog;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import org.json.JSONObject;

/**
 * This class represent the change password functionality
 */
public class ChangePasswordActivity extends AppCompatActivity implements View.OnClickListener {
    EditText edtPW, confirmPW;
    Button changeBtn, cancelBtn;
    TextView msgTxt;
    private SharedPreferences changepwSharedPref;
    private Resources resources;
    private LottieAnimationView animationView;
    private MaterialDialog matDialog;
    /**
     * validate writes pwStr as the trimmed new password; noDefaultPW and PasswordUpdateTask read
     * it later.
     */
    private String pwStr = "", usernameStr = "", passwordStr = "";
    private Typeface verdanaBoldType, verdanaNormalType;

    /**
     * onCreate() method to create the resources
     *
     * @param savedInstanceState savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        resources = getResources();
        changepwSharedPref = this.getSharedPreferences(ThreadDefine.SHARED_PREF_NAME, 0);
        // The stored token is used only when the in-memory one is empty; the task later sends
        // whatever this static field holds.
        if (ThreadDefine.AUTHENTICATION_TOKEN.length() == 0) {
            ThreadDefine.AUTHENTICATION_TOKEN = changepwSharedPref.getString(Constants.AUTH_TOKEN, "");
        }
        verdanaBoldType = Typeface.createFromAsset(getAssets(), "fonts/verdanab.ttf");
        verdanaNormalType = Typeface.createFromAsset(getAssets(), "fonts/verdana.ttf");
        animationView = (LottieAnimationView) findViewById(R.id.animation_view);
        // The loading animation stays hidden until PasswordUpdateTask.onPreExecute shows it.
        animationView.setVisibility(View.INVISIBLE);

        TextView titleTxt = (TextView) findViewById(R.id.title_change_pw);
        TextView txt1 = (TextView) findViewById(R.id.text1);
        TextView txt2 = (TextView) findViewById(R.id.text2);
        txt1.setTypeface(verdanaBoldType);
        txt2.setTypeface(verdanaBoldType);
        titleTxt.setTypeface(verdanaBoldType);

        edtPW = (EditText) findViewById(R.id.edt_pw);
        edtPW.setTypeface(verdanaNormalType);
        confirmPW = (EditText) findViewById(R.id.edt_confirmpw);
        confirmPW.setTypeface(verdanaNormalType);
        msgTxt = (TextView) findViewById(R.id.text_alert);
        msgTxt.setTypeface(verdanaNormalType);
        // The message line stays hidden until a Change tap fails validation with both fields
        // filled.
        msgTxt.setVisibility(View.INVISIBLE);


        changeBtn = (Button) findViewById(R.id.btnChange);
        changeBtn.setTypeface(verdanaBoldType);
        cancelBtn = (Button) findViewById(R.id.btnCancel);
        cancelBtn.setTypeface(verdanaBoldType);
        ImageView imgBack = (ImageView) findViewById(R.id.back_icon);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the back icon through onBackPressed, so both exits go to the dashboard
                // with the same extra.
                onBackPressed();
            }
        });

        changeBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);

    }

    /**
     * changePWSuccess() method to show update password success message
     */
    protected void changePWSuccess() {
        // Shows the welcome text; OK dismisses the dialog and opens the dashboard with
        // fromActivity "login", then finishes this screen.
        String loginSuccesMsg = resources.getString(R.string.welcome);
        matDialog = new MaterialDialog(ChangePasswordActivity.this);
        matDialog.setMessage(loginSuccesMsg)
                .setPositiveButton(resources.getString(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        matDialog.dismiss();
                        Intent loginInt = new Intent(ChangePasswordActivity.this, DashboardActivity.class);
                        loginInt.putExtra("fromActivity", "login");
                        startActivity(loginInt);
                        finish();
                    }
                }).show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                // Cancel only resets the form: it hides the message and empties both fields, with
                // no server call.
                msgTxt.setVisibility(View.INVISIBLE);
                edtPW.setText("");
                confirmPW.setText("");
                break;
            case R.id.btnChange:
                // Order matters: validate must run first because it sets pwStr, and the && means
                // noDefaultPW is only evaluated here once both fields are filled and equal.
                if (validate() && noDefaultPW()) {
                    pwupdateHandler.sendEmptyMessage(ThreadDefine.PASSWORD_UPDATE);
                } else {
                    // An empty field shows only its own error. Otherwise the default-password
                    // message takes precedence over pw_no_match.
                    msgTxt.setVisibility(edtPW.getError() == null && confirmPW.getError() == null ? View.VISIBLE : View.INVISIBLE);
                    // noDefaultPW is evaluated again with the pwStr that validate just set.
                    // Example: fields "abc" and "abd" with stored default "abc" show
                    // pw_default_error; with a default of "xyz" they show pw_no_match.
                    if (!noDefaultPW()) {
                        msgTxt.setText(R.string.pw_default_error);
                    }else {
                        msgTxt.setText(R.string.pw_no_match);
                    }
                }

                break;
        }
    }

    /**
     * validate() method to check the password validation
     *
     * @return boolean
     */
    protected boolean validate() {
        boolean validEntries = false;
        // Both values are trimmed, so " abc" and "abc " count as the same password, and the
        // trimmed value is what gets sent.
        pwStr = edtPW.getText().toString().trim();
        String confirmpwStr = confirmPW.getText().toString().trim();
        // Clearing old errors first lets onClick use getError() to tell whether this check failed
        // on an empty field.
        edtPW.setError(null);
        confirmPW.setError(null);
        if (TextUtils.isEmpty(pwStr)) {
            edtPW.requestFocus();
            // The error text is wrapped in a white font tag, and the field text is set to black so
            // it stays readable.
            edtPW.setError(Html.fromHtml("<font color='white'>Please enter new password</font>"));
            edtPW.setTextColor(resources.getColor(R.color.black));
        } else if (TextUtils.isEmpty(confirmpwStr)) {
            confirmPW.requestFocus();
            confirmPW.setError(Html.fromHtml("<font color='white'>Please enter  confrim password</font>"));
            confirmPW.setTextColor(resources.getColor(R.color.black));
        }else if (!pwStr.equals(confirmpwStr)) {
            msgTxt.setText(R.string.pw_no_match);
        }
        else {
            validEntries = true;
        }
        return validEntries;

    }
    /**
     * noDefaultPW() method to check that the new password is not the default password
     *
     * @return boolean
     */
    protected boolean noDefaultPW() {
        boolean isNoDefault = true;
        changepwSharedPref = this.getSharedPreferences(ThreadDefine.SHARED_PREF_NAME, 0);
        // The default is null when none is stored; pwStr.equals(null) is false, so any new
        // password then passes this check.
        String defaultPW = changepwSharedPref.getString(Constants.DEFAULT_PW, null);
        if(pwStr.equals(defaultPW)) {
            isNoDefault = false;
        }
        return isNoDefault;

    }

    /**
     * onBackPressed() method to back pressed
     */
    @Override
    public void onBackPressed() {
        // super is not called: back always opens the dashboard with fromActivity "login" and
        // closes this screen.
        Intent intent = new Intent(this, DashboardActivity.class);
        intent.putExtra("fromActivity", "login");
        startActivity(intent);
        finish();
    }

    /**
     * pwupdateHandler to start the password update and show its result
     */
    private Handler pwupdateHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // PASSWORD_UPDATE comes from the Change button; the two result codes come from
            // PasswordUpdateTask.onPostExecute. Both result dialogs lead to the dashboard with
            // fromActivity "changepw" and differ only in their text.
            switch (msg.what) {
                case ThreadDefine.PASSWORD_UPDATE:
                    // msg.what is passed on as params[0], which doInBackground switches on.
                    new PasswordUpdateTask().execute(msg.what);
                    break;
                case ThreadDefine.PASSWORD_UPDATE_FAILED:
                    String failedRespMsg = resources.getString(R.string.pw_update_failed);
                    matDialog = new MaterialDialog(ChangePasswordActivity.this);
                    matDialog.setMessage(failedRespMsg)
                            .setPositiveButton(resources.getString(R.string.ok), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    matDialog.dismiss();
                                    Intent changepwInt = new Intent(ChangePasswordActivity.this, DashboardActivity.class);
                                    changepwInt.putExtra("fromActivity", "changepw");
                                    startActivity(changepwInt);
                                    finish();
                                }
                            }).show();
                    break;
                case ThreadDefine.PASSWORD_UPDATE_SUCCESS:
                    String successRespMsg = resources.getString(R.string.pw_update_success);
                    matDialog = new MaterialDialog(ChangePasswordActivity.this);
                    matDialog.setMessage(successRespMsg)
                            .setPositiveButton(resources.getString(R.string.ok), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    matDialog.dismiss();
                                    Intent changepwInt = new Intent(ChangePasswordActivity.this, DashboardActivity.class);
                                    changepwInt.putExtra("fromActivity", "changepw");
                                    startActivity(changepwInt);
                                    finish();
                                }
                            }).show();
                    break;
            }
            // Every message, including an unknown code, is reported as handled.
            return true;
        }
    });

    /**
     * clearLoginCredentials() method to clear login credential
     */
    private void clearLoginCredentials() {
        // Writes null for the stored token and user id; the in-memory
        // ThreadDefine.AUTHENTICATION_TOKEN is left as it was.
        changepwSharedPref = getApplicationContext().getSharedPreferences(
                ThreadDefine.SHARED_PREF_NAME, 0);
        SharedPreferences.Editor loginEditor = changepwSharedPref.edit();
        loginEditor.putString(Constants.AUTH_TOKEN, null);
        loginEditor.putString(Constants.USER_ID, null);
        loginEditor.apply();
    }

    /**
     * PasswordUpdateTask to send the new password to the server
     */
    private class PasswordUpdateTask extends AsyncTask<Integer, Integer, Integer> {
        /**
         * Stays 0 when params[0] is not PASSWORD_UPDATE; the handler has no case for 0, so nothing
         * is shown.
         */
        int result = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown before the request starts and brought to the front so it is drawn above the
            // form.
            if (animationView != null) {
                animationView.setVisibility(View.VISIBLE);
                animationView.bringToFront();
            }
        }

        @Override
        protected Integer doInBackground(Integer... params) {
            switch (params[0]) {
                case ThreadDefine.PASSWORD_UPDATE:
                    try {
                        OkHttpClient client = new OkHttpClient();
                        changepwSharedPref = getSharedPreferences(ThreadDefine.SHARED_PREF_NAME, 0);
                        // The token comes from the static field that onCreate restored, not from a
                        // fresh preference read.
                        String token = ThreadDefine.AUTHENTICATION_TOKEN;

                        // Form-encoded body with two fields: the session token and the trimmed new
                        // password.
                        RequestBody requestBody = new FormEncodingBuilder()
                                .add("token", token)
                                .add("password", pwStr)
                                .build();
                        String pwupdateUrl = resources.getString(R.string.app_url) + "update-password";
                        Request request = new Request.Builder()
                                .url(pwupdateUrl)
                                .post(requestBody)
                                .build();

                        Response response = client.newCall(request).execute();
                        // Success is decided by the status_code inside the JSON body, not by the
                        // HTTP status; a non-JSON body or a missing key throws and is reported as
                        // a failure.
                        String pwupdaterespStr = response.body().string();
                        JSONObject pwupdateJsonObj = new JSONObject(pwupdaterespStr);
                        int statusCode = pwupdateJsonObj.getInt("status_code");
                        if (statusCode == 200) {
                            result = ThreadDefine.PASSWORD_UPDATE_SUCCESS;
                        } else {
                            result = ThreadDefine.PASSWORD_UPDATE_FAILED;
                        }

                    } catch (Exception e) {
                        // Network errors, parse errors and a missing body all end up as
                        // PASSWORD_UPDATE_FAILED, so the user always sees a result dialog.
                        result = ThreadDefine.PASSWORD_UPDATE_FAILED;
                    }
                    break;
            }
            return result;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            if (animationView != null) {
                // GONE rather than INVISIBLE, so the animation stops taking up space once the
                // request finishes.
                animationView.setVisibility(View.GONE);
            }
            // onPostExecute runs on the main thread. Posting the result through the handler shows
            // the result dialog on that thread, unless back has already finished this screen.
            if (!isFinishing()) {
                pwupdateHandler.sendEmptyMessage(result);
            }
        }
    }

}
