package com.zalmefen.connect.comunicationutils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Map;

/**
 * Error callback of GsonRequest and StringGsonRequest. The requests call the long form with
 * everything needed to send the same request again.
 */
public abstract class EntVolleyErrorListener implements Response.ErrorListener {

    /**
     * Left empty because GsonRequest overrides deliverError and only ever calls the long form.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
    }

    /**
     * Gets the request's method, tag, URL, class and params plus all three listeners, so an
     * equivalent request can be rebuilt.
     */
    public abstract void onErrorResponse(VolleyError error, int method, Object tag, String url,
            Class className, Map reqParams, EntVolleySuccessListener successListener,
            VolleyRequestListener listener, EntVolleyErrorListener errorListener);
}
