package com.zalmefen.connect.utils;

import android.content.Context;
import android.os.Handler;

/**
 * Runs the listener's onDoProcess on this thread, then its onProcessDone on the thread that
 * created this object, which must have a Looper.
 */
public class ThreadHandlers extends Thread {

    /**
     * Binds to the Looper of the constructing thread; building this on a thread without one
     * throws.
     */
    private final Handler handler = new Handler();
    private final Context context;
    private final Object data;
    private final OnThreadHandlerListener listener;

    public ThreadHandlers(Context context, Object data, OnThreadHandlerListener listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onDoProcess(context, data);
        // Posted only after onDoProcess returns, so onProcessDone sees its results. The listener
        // must be non-null.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onProcessDone(context);
            }
        });
    }
}
