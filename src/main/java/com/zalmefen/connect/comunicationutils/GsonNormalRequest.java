/*
 * Volley request that adds the shared Basic Authorization entry to the caller's headers, reads the
 * body through EUtils.readBody (unzipped and decoded by charset), and lets Gson turn that text
 * into an instance of the target class. Any failure while reading or parsing becomes a ParseError,
 * so Volley sends it to the error listener instead of the success listener.
 */
package com.zalmefen.connect.comunicationutils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;

import java.util.Map;

/**
 * Sends the given headers and parses the answer with Gson into the given class, delivered to a
 * plain Volley listener.
 */
public class GsonNormalRequest<T> extends Request<T> {
    private final Class<T> className;
    private final Map<String, String> headers;
    private final Response.Listener<T> listener;

    public GsonNormalRequest(int method, String url, Class<T> className, Map<String, String> headers,
            Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.className = className;
        this.headers = headers;
        this.listener = listener;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A null headers map is allowed and leaves only the Authorization entry.
        return EUtils.getRequestHeaders(headers);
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
        listener.onResponse(response);
    }
}
