package com.zalmefen.connect.comunicationutils;

import com.android.volley.VolleyError;
import com.zalmefen.connect.models.ModelErrorResponce;

/**
 * Callbacks of a request sent through EntertainerRequestManager. Every method is a no-op, so a
 * caller overrides only the ones it needs.
 */
public class VolleyRequestListener {

    public void requestStarted() {
    }

    public void requestCompleted(Object response) {
    }

    /**
     * An overload of requestCompleted(Object). A String-typed argument picks this one, so override
     * both when in doubt.
     */
    public void requestCompleted(String response) {
    }

    public void requestCompleted(Object response, Object tag) {
    }

    public void requestEndedWithError(VolleyError error) {
    }

    public void requestEndedWithErrorResponce(ModelErrorResponce errorResponce) {
    }
}
