package com.zalmefen.connect.comunicationutils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.Map;

/**
 * Sends the form params and delivers the answer as plain text to the Ent listeners, together
 * with the VolleyRequestListener and the tag.
 */
public class StringGsonRequest extends Request<String> {
    private final Map<String, String> params;
    private final VolleyRequestListener listener;
    private final EntVolleySuccessListener<String> successListener;
    private final EntVolleyErrorListener errorListener;

    public StringGsonRequest(int method, String url, Map<String, String> params,
            VolleyRequestListener listener, EntVolleySuccessListener<String> successListener,
            EntVolleyErrorListener errorListener) {
        super(method, url, errorListener);
        this.params = params;
        this.listener = listener;
        this.successListener = successListener;
        this.errorListener = errorListener;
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
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            return Response.success(EUtils.readBody(response), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(String response) {
        successListener.onResponse(response, listener, getTag());
    }

    @Override
    public void deliverError(VolleyError error) {
        errorListener.onErrorResponse(error, getMethod(), getTag(), getUrl(), String.class, params,
                successListener, listener, errorListener);
    }
}
