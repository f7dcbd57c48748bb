/*
 * Clears EntertainerConstants.is_redirect_active once the countdown ends; its ticks do nothing.
 */
package com.zalmefen.connect.comunicationutils;

import android.os.CountDownTimer;

import com.zalmefen.connect.common.EntertainerConstants;

/**
 * Ends the redirection when it runs out.
 */
public class DivertCountDownTimer extends CountDownTimer {

    public DivertCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    /**
     * CountDownTimer.cancel() skips onFinish, so a cancelled timer leaves the flag set.
     */
    @Override
    public void onFinish() {
        EntertainerConstants.is_redirect_active = false;
    }
}
