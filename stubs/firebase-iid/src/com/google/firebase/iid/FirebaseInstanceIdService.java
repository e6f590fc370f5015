/*
 * Stand-in for Firebase instance id's FirebaseInstanceIdService, a part not served here.
 * A started Service: each start calls onTokenRefresh() on a worker thread, as the push service
 * does when the token changes, then stops itself.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseInstanceId.init(getApplicationContext());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    onTokenRefresh();
                } finally {
                    stopSelf(startId);
                }
            }
        }).start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Called when the token changes; subclasses fetch it with FirebaseInstanceId.getInstance().getToken(). */
    public void onTokenRefresh() {
    }
}
