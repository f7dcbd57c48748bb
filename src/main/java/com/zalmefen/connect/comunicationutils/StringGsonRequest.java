/*
 * Reuses GsonRequest's headers, params and Ent listener routing, but skips Gson and hands on the
 * body text as it arrives.
 */
package com.zalmefen.connect.comunicationutils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.Map;

/**
 * A GsonRequest whose answer is delivered as the plain text of the body.
 */
public class StringGsonRequest extends GsonRequest<String> {

    public StringGsonRequest(int method, String url, Map<String, String> params,
            VolleyRequestListener listener, EntVolleySuccessListener<String> successListener,
            EntVolleyErrorListener errorListener) {
        super(method, url, String.class, params, listener, successListener, errorListener);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // No JSON parsing happens here, so only a failure inside readBody can reach the catch.
            // Any readable body succeeds, even an empty one.
            return Response.success(EUtils.readBody(response), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }
}
