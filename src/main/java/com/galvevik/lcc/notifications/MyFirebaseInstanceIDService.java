/*
 * When Firebase issues a new instance ID token, stores it in shared preferences marked as unsent,
 * tries once to post it to the app server with the saved auth token, and broadcasts it locally
 * under the action "registrationComplete". The sent flag written here is what
 * SendGoogleNotificationService checks before its periodic retries, so a failed send here is
 * picked up later by that service. Storing must come before sending: the store resets the flag to
 * false, and only a successful send sets it to true.
 */
package com.galvevik.lcc.notifications;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.galvevik.lcc.R;
import com.galvevik.lcc.bean.Constants;
import com.galvevik.lcc.bean.ThreadDefine;
import com.galvevik.lcc.remote.RemoteWebService;

import org.json.JSONObject;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    private static final String TAG = MyFirebaseInstanceIDService.class.getSimpleName();

    /**
     * Called if InstanceID token is updated.
     */
    @Override
    public void onTokenRefresh() {
        //get updated InstanceID token.
        super.onTokenRefresh();
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d("onTokenRefresh","" + refreshedToken);

        //store token to preference
        storeRegIdInPref(refreshedToken);

        //Sending registration token to the app server
        sendRegistrationToServer(refreshedToken);

        //notify registration complete
        Intent registrationComplete = new Intent("registrationComplete");
        // Listeners registered with LocalBroadcastManager for "registrationComplete" read the new
        // token from this "token" extra.
        registrationComplete.putExtra("token", refreshedToken);
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);


    }

    /**
     * Sends the FCM token to the app server and marks it as sent on success.
     */
    private void sendRegistrationToServer(String googleRegId) {

        SharedPreferences pref = getApplicationContext().getSharedPreferences(ThreadDefine.SHARED_PREF_NAME, 0);
        String authToken=pref.getString(Constants.AUTH_TOKEN, null);
        // Without an auth token nothing is sent and the flag stays false, so the periodic service
        // retries once AUTH_TOKEN is stored.
        if(authToken!=null) {

            try {
                RemoteWebService remoteWebService = new RemoteWebService();
                // sendGoogleRegID returns null on any failure, and parsing null throws here; the
                // catch below then leaves the flag false.
                String receiveJsonStr = remoteWebService.sendGoogleRegID(authToken, googleRegId, getApplicationContext().getString(R.string.app_url)+"register-id-update");
                JSONObject receiveJsonObj = new JSONObject(receiveJsonStr);

                int statusCode = receiveJsonObj.getInt("status_code");
                // Any other status, or a body lacking status_code (getInt throws), leaves the
                // token marked unsent.
                if (statusCode == 200) {
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putBoolean(Constants.SENT_GOOGLE_ID, true);
                    editor.apply();

                }

            } catch (Exception e) {

            }
        }
    }

    /**
     * Persist token to shared preferences for later use.
     *
     * @param token The current token.
     */
    private void storeRegIdInPref(String token) {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(ThreadDefine.SHARED_PREF_NAME, 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(Constants.GOOGLE_ID, token);
        // Reset to false so a new token counts as unsent even if an earlier one was already sent.
        editor.putBoolean(Constants.SENT_GOOGLE_ID, false);
        editor.apply();


    }
}
