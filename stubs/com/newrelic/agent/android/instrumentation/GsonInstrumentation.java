// Stand-in for New Relic's GsonInstrumentation (com.newrelic.agent.android.instrumentation),
// an agent no registry serves: hands the call on to Gson without measuring it.
package com.newrelic.agent.android.instrumentation;

import com.google.gson.Gson;

public class GsonInstrumentation {
    public static <T> T fromJson(Gson gson, String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }
}
