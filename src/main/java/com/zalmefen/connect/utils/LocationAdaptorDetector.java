package com.zalmefen.connect.utils;

import android.content.Context;
import android.location.LocationManager;

public class LocationAdaptorDetector {

    /**
     * True when location can be had from GPS or from the network.
     */
    public static boolean getLocationGPSNetworkEnabilty(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing location service counts as disabled; either provider being on is enough.
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
