/*
 * A started service that, when created, schedules a repeating background task posting the stored
 * Firebase token to the app server while it is marked unsent. It reads the preference keys that
 * MyFirebaseInstanceIDService writes and sets the sent flag to true on a 200 status. After that,
 * each run only reads preferences and does nothing more. Scheduling happens once per creation of
 * the service.
 */
package com.galvevik.lcc.notifications;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.IBinder;
import android.util.Log;

import com.galvevik.lcc.R;
import com.galvevik.lcc.bean.Constants;
import com.galvevik.lcc.bean.ThreadDefine;
import com.galvevik.lcc.remote.RemoteWebService;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class SendGoogleNotificationService extends Service {

    private Context context;
    private long MIN_TIME_BW_UPDATES = 1000 * 60 * 5; // 5 Min
    private Resources resources;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service can only be started.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.v("STOP_SERVICE", "DONE");
    }

    @Override
    public void onStart(Intent intent, int startId) {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        resources = getResources();

        // A single worker thread runs the attempts one after another off the main thread, so the
        // blocking network call inside is allowed there.
        ScheduledExecutorService scheduler =
                Executors.newSingleThreadScheduledExecutor();

        // retry sending the registration id periodically until it is marked as sent
        scheduler.scheduleAtFixedRate
                (new Runnable() {
                    @Override
                    public void run() {

                        // The first run comes after 1 minute, then one every
                        // notification_send_interval minutes; because every exception is caught
                        // inside, a failure never cancels later runs.
                        sendRegistrationToServer();
                    }
                }, 1, resources.getInteger(R.integer.notification_send_interval), TimeUnit.MINUTES);

    }

    private void sendRegistrationToServer() {


        try {
            SharedPreferences pref = getApplicationContext().getSharedPreferences(ThreadDefine.SHARED_PREF_NAME, 0);
            String authToken = pref.getString(Constants.AUTH_TOKEN, null);
            String googleRegId = pref.getString(Constants.GOOGLE_ID, null);
            // A missing flag defaults to true, so nothing is sent until a token has been stored
            // with the flag set to false.
            boolean isSentGoogleRegId = pref.getBoolean(Constants.SENT_GOOGLE_ID, true);

            if (authToken != null && googleRegId != null && !isSentGoogleRegId) {

                RemoteWebService remoteWebService = new RemoteWebService();

                String receiveJsonStr = remoteWebService.sendGoogleRegID(authToken, googleRegId, getApplicationContext().getString(R.string.app_url)+"register-id-update");

                JSONObject receiveJsonObj = new JSONObject(receiveJsonStr);

                int statusCode = receiveJsonObj.getInt("status_code");

                // On any other status or a parse failure the flag stays false, and the next
                // scheduled run tries again.
                if (statusCode == 200) {
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putBoolean(Constants.SENT_GOOGLE_ID, true);
                    editor.apply();
                }

            }
        } catch (Exception e) {
        }
    }


}
