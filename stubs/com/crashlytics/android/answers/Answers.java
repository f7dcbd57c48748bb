// Stand-in for Answers (com.crashlytics.android.answers.Answers), an SDK no registry serves:
// logs each custom event to android.util.Log and keeps the last one.
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {
    private static final Answers INSTANCE = new Answers();
    public CustomEvent lastEvent;

    public static Answers getInstance() {
        return INSTANCE;
    }

    /**
     * Logs locally; Answers uploads events.
     */
    public void logCustom(CustomEvent event) {
        lastEvent = event;
        Log.i("Answers", event.toString());
    }
}
