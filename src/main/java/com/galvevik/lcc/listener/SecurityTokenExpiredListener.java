/*
 * Receives a broadcast and responds by opening SecurityTokenExpiredAlertActivity; the received
 * intent's contents are ignored.
 */
package com.galvevik.lcc.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galvevik.lcc.ui.SecurityTokenExpiredAlertActivity;

public class SecurityTokenExpiredListener extends BroadcastReceiver {
    /**
     * This will alert the user about security token expired.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent logoutInt= new Intent(context, SecurityTokenExpiredAlertActivity.class);
        // The receiver's Context is not an Activity, so startActivity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        logoutInt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(logoutInt);
    }
}
