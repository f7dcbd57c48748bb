package com.zalmefen.connect.comunicationutils;

import com.android.volley.toolbox.HurlStack;

import javax.net.ssl.SSLSocketFactory;

/**
 * Volley's HttpURLConnection stack with the given url rewriter and socket factory (either may be
 * null).
 */
public class CustomHurlStack extends HurlStack {

    /**
     * Both go to HurlStack as given. A null rewriter leaves URLs unchanged, and a null factory
     * keeps the default HTTPS sockets.
     */
    public CustomHurlStack(UrlRewriter urlRewriter, SSLSocketFactory sslSocketFactory) {
        super(urlRewriter, sslSocketFactory);
    }
}
