/*
 * Volley request that posts its params and parses the Gson body into the target class. Both
 * outcomes go to the Ent listeners together with enough context to send the request again.
 * deliverResponse passes the VolleyRequestListener and the tag along. deliverError passes the
 * error listener the method, tag, URL, class, params and all three listeners.
 */
package com.zalmefen.connect.comunicationutils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;

import java.util.Map;

/**
 * Sends the form params (POST) and parses the answer with Gson into the given class. Success and
 * errors go to the Ent listeners together with the VolleyRequestListener and the tag.
 */
public class GsonRequest<T> extends Request<T> {
    private final Class<T> className;
    private final Map<String, String> params;
    private final VolleyRequestListener listener;
    private final EntVolleySuccessListener<T> successListener;
    private final EntVolleyErrorListener errorListener;

    public GsonRequest(int method, String url, Class<T> className, Map<String, String> params,
            VolleyRequestListener listener, EntVolleySuccessListener<T> successListener,
            EntVolleyErrorListener errorListener) {
        super(method, url, errorListener);
        this.className = className;
        this.params = params;
        this.listener = listener;
        this.successListener = successListener;
        this.errorListener = errorListener;
    }

    @Override
    public Map<String, String> getHeaders() {
        // No caller headers here: only the Basic Authorization entry is sent.
        return EUtils.getRequestHeaders(null);
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley form-encodes this map into the body for POST and PUT. The same map is handed back
        // in deliverError, so a retry sends identical params.
        return params;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            return Response.success(new Gson().fromJson(EUtils.readBody(response), className),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        successListener.onResponse(response, listener, getTag());
    }

    @Override
    public void deliverError(VolleyError error) {
        // Overriding deliverError skips Volley's default call to the short
        // onErrorResponse(VolleyError); only the long form runs.
        errorListener.onErrorResponse(error, getMethod(), getTag(), getUrl(), className, params,
                successListener, listener, errorListener);
    }
}
