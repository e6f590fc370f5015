/*
 * Stand-in for Firebase instance id (com.google.firebase:firebase-iid), a part not served here.
 * Only what the app calls: getInstance() and getToken(). The token is made and kept on the
 * device: a random UUID stored in the app's own preferences file. FirebaseInstanceIdService
 * hands over the application context, so getInstance() needs none.
 */
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final String PREF_NAME = "firebase_iid_stand_in";
    private static final String KEY_TOKEN = "token";
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private static Context appContext;

    private FirebaseInstanceId() {
    }

    /** Called by FirebaseInstanceIdService with the application context. */
    static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** The device's token, made on first use; null until a context was handed over. */
    public synchronized String getToken() {
        if (appContext == null) {
            return null;
        }
        SharedPreferences pref = appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String token = pref.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            pref.edit().putString(KEY_TOKEN, token).commit();
        }
        return token;
    }
}
