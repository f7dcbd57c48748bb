package com.zalmefen.connect.comunicationutils;

import com.android.volley.Response;

/**
 * Success callback of GsonRequest and StringGsonRequest. The requests call the tag form, which
 * hands on to the two-argument form unless it is overridden.
 */
public abstract class EntVolleySuccessListener<T> implements Response.Listener<T> {

    /**
     * Left empty because GsonRequest delivers through the tag form instead.
     */
    @Override
    public void onResponse(T response) {
    }

    public void onResponse(Object response, VolleyRequestListener listener) {
    }

    /**
     * The default drops the tag; override this form when the tag matters.
     */
    public void onResponse(Object response, VolleyRequestListener listener, Object tag) {
        onResponse(response, listener);
    }
}
