/*
 * Forwards each phone call state change to the owning RecorderService through sendCallState,
 * passing on the state code and dropping the phone number.
 */
package com.android.misoundrecorder;

import android.telephony.PhoneStateListener;

final class CallStateListener extends PhoneStateListener {
    final RecorderService service;

    CallStateListener(RecorderService service) {
        this.service = service;
    }

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        service.sendCallState(state);
    }
}
