/*
 * Broadcast receiver whose handler is empty, so each broadcast delivered to it is received and
 * ignored.
 */
package com.syromex.hamrahbank;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SmsReceiver extends BroadcastReceiver {
    public SmsReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
