package com.zalmefen.connect.offerstabs.offerstabcontroler;

/**
 * Merchant detail flow; only its verification callback is used here.
 */
public class MerchentDetailHandler {

    /**
     * Told once the user's verification (e.g. demographics) is done, with the offer position or
     * the VIP key the check was started for.
     */
    public interface OnVerificationDoneListener {
        /**
         * Both values come in one call. A listener that handles one kind of check ignores the
         * other.
         */
        void onVerificationDone(int offerPosition, String vipKey);
    }
}
