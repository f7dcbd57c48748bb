package com.zalmefen.hfwentertainer;

import com.zalmefen.connect.dialoges.DialogCommonError;

/**
 * Listener for the error dialog shown by ActivityLanding.
 */
class ActivityLanding$1 implements DialogCommonError.OnDoneClickListner {
    final ActivityLanding activityLanding;
    
    ActivityLanding$1(final ActivityLanding activityLanding) {
        this.activityLanding = activityLanding;
    }
    
    @Override
    public void onDoneClicked() {
        // Tapping done closes the landing screen.
        this.activityLanding.finish();
    }
}
