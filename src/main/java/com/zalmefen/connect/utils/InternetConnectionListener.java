package com.zalmefen.connect.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.zalmefen.hfwentertainer.AppClass;

import java.util.ArrayList;

/**
 * Notifies registered listeners whenever the device's network connectivity changes.
 *
 */

public class InternetConnectionListener {
    /**
     * The single receiver is shared by every listener and stays null until the first listener is
     * added, and again after it is unregistered.
     */
    private static BroadcastReceiver internetStatusReceiver;
    private static ArrayList<OnInternetConnectionListener> listenerList;

    public interface OnInternetConnectionListener {
        void onConnectionChanged();
    }

    public static void addInternetReceiver(OnInternetConnectionListener onInternetConnectionListener) {
        if (listenerList == null)
            listenerList = new ArrayList<>();
        // The same listener added twice is stored twice and is notified twice per change.
        listenerList.add(onInternetConnectionListener);

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        if (internetStatusReceiver == null) {
            internetStatusReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (listenerList != null) {
                        for (OnInternetConnectionListener onInternetConnectionListener : listenerList)
                            onInternetConnectionListener.onConnectionChanged();
                    }
                }
            };
            // Registered once, when the receiver is made; later listeners share it.
            AppClass.getContext().registerReceiver(internetStatusReceiver, filter);
        }
    }

    /**
     * Removes a connectivity listener and unregisters the receiver once no listeners are left.
     *
     * @param onInternetConnectionListener the listener to remove
     */
    public static void removeReceiver(OnInternetConnectionListener onInternetConnectionListener) {
        // A listener that was never added is ignored here.
        if (listenerList != null && listenerList.contains(onInternetConnectionListener)) {
            listenerList.remove(onInternetConnectionListener);
        }
        // The receiver is unregistered only when the list exists and is empty, so a removal before
        // any add does nothing.
        if (listenerList != null && listenerList.size() ==0){
           InternetConnectionListener.unregisterReceiver();
        }
    }

    public static void unregisterReceiver(){
        try{
            // Any exception from unregistering, such as a receiver that is not currently
            // registered, is caught and only printed.
            AppClass.getContext().unregisterReceiver(internetStatusReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }
        // The next listener makes and registers a new receiver.
        internetStatusReceiver = null;
    }
}
