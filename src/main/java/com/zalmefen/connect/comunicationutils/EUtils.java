package com.zalmefen.connect.comunicationutils;

import android.content.Context;
import android.util.Base64;

import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;
import com.zalmefen.hfwentertainer.AppClass;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class EUtils {

    /**
     * The installed version name, or null when it cannot be read.
     */
    public static String getVersionName() {
        try {
            Context context = AppClass.getContext();
            // Any failure, including a missing context or an unknown package, ends as null rather
            // than an exception.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Basic authorization of the API user, followed by the given headers (which win).
     */
    static Map<String, String> getRequestHeaders(Map<String, String> headers) {
        Map<String, String> result = new HashMap<>();
        // NO_WRAP keeps the encoded credentials on one line, because a trailing newline would
        // break the header value.
        result.put("Authorization", "Basic " + Base64.encodeToString(
                ApisRequestManager.getApiUserBasicCred().getBytes(), Base64.NO_WRAP));
        if (headers != null) {
            // The caller's headers go in last, so a caller-given Authorization replaces the basic
            // one.
            result.putAll(headers);
        }
        return result;
    }

    /**
     * The response body as text: unzipped when the response says gzip, in the charset of its
     * headers (UTF-8 when none is given).
     */
    static String readBody(NetworkResponse response) throws IOException {
        byte[] data = response.data;
        // The header value is compared ignoring case. With no headers or no Content-Encoding, the
        // body is used as received.
        if ("gzip".equalsIgnoreCase(response.headers == null ? null : response.headers.get("Content-Encoding"))) {
            InputStream in = new GZIPInputStream(new ByteArrayInputStream(data));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            data = out.toByteArray();
        }
        // parseCharset reads the charset of Content-Type. After unzipping, it applies to the
        // decoded bytes.
        return new String(data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
    }
}
