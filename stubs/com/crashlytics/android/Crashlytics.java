// Stand-in for Crashlytics (com.crashlytics.android.Crashlytics), an SDK no registry serves:
// a Fabric kit holding its core; log() writes to android.util.Log.
package com.crashlytics.android;

import android.util.Log;

import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    public final CrashlyticsCore core;

    Crashlytics(CrashlyticsCore core) {
        this.core = core;
    }

    /**
     * Only logcat; Crashlytics attaches it to crash reports.
     */
    public static void log(String msg) {
        Log.i("Crashlytics", msg);
    }

    public static class Builder {
        private CrashlyticsCore core;

        public Builder core(CrashlyticsCore core) {
            this.core = core;
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics(core != null ? core : new CrashlyticsCore.Builder().build());
        }
    }
}
