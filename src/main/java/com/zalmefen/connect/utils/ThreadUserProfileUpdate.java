/*
 * Running the thread only starts the profile API request. Its callbacks do the rest: a success
 * with data stores the profile through LoginUserInfo. Both the success and the error callback then
 * call notifyDone, which posts onProcessDone to the main looper.
 */
package com.zalmefen.connect.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zalmefen.connect.common.LoginUserInfo;
import com.zalmefen.connect.comunicationutils.ApisRequestManager;
import com.zalmefen.connect.comunicationutils.VolleyRequestListener;
import com.zalmefen.connect.models.ModelErrorResponce;
import com.zalmefen.connect.models.ModelUserProfileResponce;

/**
 * Fetches the user's profile and stores it, then tells the listener onProcessDone on the main
 * thread, whether the fetch succeeded or not.
 */
public class ThreadUserProfileUpdate extends Thread {

    /**
     * Bound to the main looper, so this object may be built on any thread, and onProcessDone
     * always runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final OnThreadHandlerListener listener;

    public ThreadUserProfileUpdate(Context context, OnThreadHandlerListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void run() {
        ApisRequestManager.hitProfileInfoApi(new VolleyRequestListener() {
            @Override
            public void requestCompleted(Object responce) {
                // A response of another type, or one with null data, stores nothing but still
                // reports done.
                if (responce instanceof ModelUserProfileResponce && ((ModelUserProfileResponce) responce).getData() != null) {
                    LoginUserInfo.processCompleteInfo(((ModelUserProfileResponce) responce).getData(), context);
                }
                notifyDone();
            }

            @Override
            public void requestEndedWithErrorResponce(ModelErrorResponce errorResponce) {
                notifyDone();
            }
        });
    }

    private void notifyDone() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A null listener is allowed; the profile is then stored and nobody is told.
                if (listener != null) listener.onProcessDone(context);
            }
        });
    }
}
