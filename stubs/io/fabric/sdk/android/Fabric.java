// Stand-in for Fabric (io.fabric.sdk.android.Fabric), an SDK no registry serves:
// keeps the kits it is started with and logs the start; nothing is reported anywhere.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.List;

public class Fabric {
    private static Fabric singleton;
    private final Context context;
    private final List<Kit> kits;

    private Fabric(Context context, Kit[] kits) {
        this.context = context.getApplicationContext();
        this.kits = Arrays.asList(kits);
    }

    public static Fabric with(Context context, Kit... kits) {
        // Each call replaces it; Fabric keeps the first.
        singleton = new Fabric(context, kits);
        Log.d("Fabric", "started with " + kits.length + " kit(s)");
        return singleton;
    }
}
