// Stand-in for New Relic's BitmapFactoryInstrumentation (com.newrelic.agent.android.instrumentation),
// an agent no registry serves: hands the call on to BitmapFactory without measuring it.
package com.newrelic.agent.android.instrumentation;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapFactoryInstrumentation {
    public static Bitmap decodeResource(Resources res, int id) {
        return BitmapFactory.decodeResource(res, id);
    }
}
