// Stand-in for com.stfalcon.smsverifycatcher.SmsVerifyCatcher (the SmsVerifyCatcher library):
// while started, hands the body of each incoming SMS to the listener. It asks for no
// permission; the app needs RECEIVE_SMS granted for SMS_RECEIVED to reach it.
package com.stfalcon.smsverifycatcher;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Telephony;
import android.telephony.SmsMessage;

public class SmsVerifyCatcher {
    private final Activity activity;
    private final OnSmsCatchListener<String> listener;
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            StringBuilder body = new StringBuilder();
            for (SmsMessage message : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
                if (message != null && message.getMessageBody() != null) {
                    body.append(message.getMessageBody());
                }
            }
            listener.onSmsCatch(body.toString());
        }
    };

    public SmsVerifyCatcher(Activity activity, OnSmsCatchListener<String> listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void onStart() {
        if (!registered) {
            activity.registerReceiver(receiver, new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION));
            registered = true;
        }
    }

    // Only unregisters what onStart registered: CheckCodeActivity replaces its catcher after
    // onStart, and then stops the new one.
    public void onStop() {
        if (registered) {
            activity.unregisterReceiver(receiver);
            registered = false;
        }
    }

    // The receiver stays registered while the permission is asked for, so nothing is needed here.
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
