// Stand-in for com.stfalcon.smsverifycatcher.OnSmsCatchListener (the SmsVerifyCatcher library).
package com.stfalcon.smsverifycatcher;

public interface OnSmsCatchListener<T> {
    void onSmsCatch(T message);
}
