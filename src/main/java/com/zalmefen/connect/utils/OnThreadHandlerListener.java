package com.zalmefen.connect.utils;

import android.content.Context;

/**
 * Callbacks of the background threads. Every method does nothing, so a listener overrides only
 * the steps it cares about.
 */
public class OnThreadHandlerListener {

    /**
     * Neither ThreadHandlers nor ThreadUserProfileUpdate calls this.
     */
    public void onProcessStarted(Context context) {
    }

    /**
     * Runs on the worker thread with the data the thread was given.
     */
    public void onDoProcess(Context context, Object data) {
    }

    /**
     * Called on the thread the calling class posts to.
     */
    public void onProcessDone(Context context) {
    }
}
