/*
 * Volley request that posts form params with the shared Basic Authorization header and parses the
 * decoded body into an org.json JSONObject for a plain Volley listener. Text that is not a JSON
 * object, or a gzip body that fails to inflate, ends as a ParseError sent to the error listener.
 */
package com.zalmefen.connect.comunicationutils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONObject;

import java.util.Map;

/**
 * Sends the form params (POST) and delivers the answer as a JSONObject.
 */
public class JSONRequest extends Request<JSONObject> {
    private final Map<String, String> params;
    private final Response.Listener<JSONObject> listener;

    public JSONRequest(int method, String url, Map<String, String> params,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Map<String, String> getHeaders() {
        return EUtils.getRequestHeaders(null);
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // A top-level JSON array or a bare value makes the JSONObject constructor throw, and
            // the catch turns that into a ParseError.
            return Response.success(new JSONObject(EUtils.readBody(response)),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        listener.onResponse(response);
    }
}
