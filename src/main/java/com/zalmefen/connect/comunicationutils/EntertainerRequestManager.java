/*
 * Sends Volley requests for Gson models, strings, or a header-carrying GET, each with a 60-second
 * single-retry policy (one method takes its own timeout), and adds them to one of the two AppClass
 * request queues. Successful responses go to the caller's VolleyRequestListener through
 * requestCompleted. On failure, most methods ask checkRedirect whether to divert. A qualifying
 * error sets the shared static flag EntertainerConstants.is_redirect_active, logs the event and
 * starts a DivertCountDownTimer. While that flag is set, the same method is called again with
 * getRackspaceEndPoint replaced by getAmazoonEndPoint. Otherwise the error body is decoded, gzip
 * first and then plain text, and parsed into ModelErrorResponce for the listener.
 */
package com.zalmefen.connect.comunicationutils;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.zalmefen.connect.common.EntertainerConstants;
import com.zalmefen.connect.common.WebservicesLinks;
import com.zalmefen.connect.models.ModelErrorResponce;
import com.zalmefen.connect.utils.ConnectionDetector;
import com.zalmefen.connect.wlutils.WLAppConfigurations;
import com.zalmefen.hfwentertainer.AppClass;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * Every member is static, and the only shared mutable state the class changes is
 * EntertainerConstants.is_redirect_active, which every redirecting callback reads through
 * checkRedirect.
 */
@Instrumented
public class EntertainerRequestManager {

    /**
     * Status codes 500, 502, 503 and 504. When redirection is enabled but not yet active, a
     * response with any of these codes starts redirection without the connectivity check used for
     * connection failures.
     */
    private static List<Integer> errorList = new ArrayList<>(Arrays.asList(
            HttpURLConnection.HTTP_INTERNAL_ERROR, HttpURLConnection.HTTP_BAD_GATEWAY,
            HttpURLConnection.HTTP_UNAVAILABLE, HttpURLConnection.HTTP_GATEWAY_TIMEOUT));

    /**
     * Cancels all requests carrying the given tag on both request queues.
     *
     * @param tag tag name we set in a request
     */
    public static void cancelRequest(String tag) {
        // Both queues are cleared because the tagged methods may add their request to either
        // queue, depending on isSSLPinningEnabled.
        AppClass.getVolleyRequestQueue().cancelAll(tag);
        AppClass.getVolleyRequestQueueNonSSLClient().cancelAll(tag);
    }

    /**
     * The rewritten url is checked after getAmazoonUrlBase replacement. Without this check, a url
     * that never contained getRackspaceEndPoint would be sent again unchanged instead of reaching
     * sendError.
     */
    private static boolean checkAmazoonUrl(String url) {
        if (url.contains(WebservicesLinks.getAmazoonUrlBase())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Starts redirection to the Amazon endpoint on server errors or connection failures; while
     * redirection is active, urls not pointing to the Amazon endpoint are redirected.
     */
    private static boolean checkRedirect(VolleyError error, String url) {
        // When the configuration flag is off, this returns false for every error, so callbacks go
        // straight to sendError.
        if (WLAppConfigurations.IS_HAS_AMAZON_REDIRECTION == false) {
            return false;
        }
        // Before redirection is active, only a qualifying server status or a connection-level
        // failure can switch it on, and startRedirect's result, always true, is returned directly.
        if (EntertainerConstants.is_redirect_active == false) {
            if (error != null) {
                if (error.networkResponse != null && errorList.contains(error.networkResponse.statusCode)) {
                    return startRedirect(error, url);
                } else if (ConnectionDetector.checkInternetConnection(AppClass.getContext())) {
                    // && binds tighter than ||, so a TimeoutError qualifies even when getCause()
                    // is null. A cause matches by substring of its toString(); for example,
                    // "java.net.ConnectException: failed to connect" contains "ConnectException".
                    if (error.getCause() != null &&
                            (error.getCause().toString().contains("SocketException") || error.getCause().toString().contains("ConnectException"))
                            || error instanceof TimeoutError) {
                        return startRedirect(error, url);
                    }
                }
            }
        } else if (EntertainerConstants.is_redirect_active) {
            if (!url.contains(WebservicesLinks.getAmazoonEndPoint())) {
                return true;
            }
        }
        // A url that already contains getAmazoonEndPoint falls through to here, so a diverted
        // request that fails again is reported rather than diverted a second time.
        return false;
    }

    private static String getAmazonReplacedUrl(String url) {
        // String.replace rewrites every occurrence; a url without getRackspaceEndPoint comes back
        // unchanged and is then rejected by checkAmazoonUrl.
        url = url.replace(WebservicesLinks.getRackspaceEndPoint(), WebservicesLinks.getAmazoonEndPoint());
        return url;
    }

    /**
     * Calls requestEndedWithError on the listener before decoding. It then calls
     * requestEndedWithErrorResponce with the parsed ModelErrorResponce, or with null when parsing
     * throws.
     */
    private static void handleErrorParsing(VolleyError error, VolleyRequestListener listener) {
        listener.requestEndedWithError(error);
        // now checking if we get error response
        String finalGZipString = "";
        GZIPInputStream gStream = null;
        try {
            // The GZIPInputStream constructor reads the gzip header and throws when the bytes are
            // not gzip. An uncompressed body therefore lands in the catch block and goes down the
            // plain-text path.
            gStream = new GZIPInputStream(new ByteArrayInputStream(error.networkResponse.data));
            InputStreamReader reader = new InputStreamReader(gStream);
            BufferedReader in = new BufferedReader(reader);
            String read;

            // readLine drops line terminators, so a multi-line body is joined into one string
            // without newlines before it reaches Gson.
            while ((read = in.readLine()) != null) {
                finalGZipString = finalGZipString + read;
            }
            // Closing the reader releases the wrapped streams as well; the later close calls on
            // the same chain are repeats.
            reader.close();
            in.close();
            gStream.close();

        } catch (Exception e) {
            try {
                // if not g-zipped
                if (error.networkResponse.data != null) {
                    // Decodes the raw bytes with the charset named in the Content-Type header;
                    // Volley's parseCharset falls back to ISO-8859-1 when the header names none.
                    finalGZipString = new String(error.networkResponse.data, HttpHeaderParser.parseCharset(error.networkResponse.headers));
                }

            } catch (Exception e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
        }
        try {
            Gson gson = new Gson();
            // GsonInstrumentation.fromJson wraps the Gson call for New Relic monitoring and
            // returns the same model Gson would.
            ModelErrorResponce object = GsonInstrumentation.fromJson(gson, finalGZipString, ModelErrorResponce.class);
            listener.requestEndedWithErrorResponce(object);
        } catch (Exception e) {
            // Malformed JSON makes Gson throw, and the listener is then called with null, so it
            // must handle a missing error model.
            listener.requestEndedWithErrorResponce(null);
        }
    }

    /**
     * handleErrorParsing calls requestEndedWithError, once, before the parsed body is delivered.
     * Callers of sendError rely on this ordering.
     */
    private static void sendError(VolleyError error, VolleyRequestListener listener) {
        // now checking if we get error response
        handleErrorParsing(error, listener);
    }


    /**
     * Crashlytics records the numeric status when a non-zero one exists, otherwise the cause's
     * text. An Answers "Redirect" event with the url and status code follows.
     */
    private static void sendRedirectLogForServerError(VolleyError error, String url) {
        // Any exception thrown while logging is caught and printed, so a logging failure never
        // stops startRedirect from setting the flag and starting the timer.
        try {
            if (error != null && error.networkResponse != null && error.networkResponse.statusCode != 0) {
                Crashlytics.log("Redirect error=" + error.networkResponse.statusCode + "\n, Url=" + url);
            } else if (error != null && error.getCause() != null) {
                Crashlytics.log("Redirect error=" + error.getCause().toString() + "\n, Url=" + url);
            }
            Answers.getInstance().logCustom(new CustomEvent("Redirect")
                    .putCustomAttribute("error_code", error.networkResponse.statusCode)
                    .putCustomAttribute("url", url));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called only while is_redirect_active is false, so the log entry, the flag and the 45,000 ms
     * DivertCountDownTimer happen once per switch to redirection rather than once per failing
     * request.
     */
    private static boolean startRedirect(VolleyError error, String url) {
        sendRedirectLogForServerError(error, url);
        EntertainerConstants.is_redirect_active = true;
        new DivertCountDownTimer(45000, 45000).start();
        return true;
    }

    /**
     * Sends request to server with GET method and the given headers. Returns selected type of model
     * as per passed class name to the given listener, errors go to the given error listener.
     */
    public static void volleyGetGsonHeaderRequest(Context context, final Class className,
            final String url, Map<String, String> headers,
            final Response.Listener<Object> listener, final Response.ErrorListener errorListener) {

        // Uses the caller's plain Volley listeners directly, so no redirection, error-body parsing
        // or requestStarted call happens. The request always goes to the non-SSL queue.
        GsonNormalRequest<Object> request = new GsonNormalRequest<>(Request.Method.GET, url, className,
                headers, listener, errorListener);
        // Volley's DefaultRetryPolicy grows the timeout by timeout × multiplier on each retry. The
        // first attempt waits 60,000 ms, and the single retry waits 60,000 + 60,000 × 1 = 120,000
        // ms.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1f));
        AppClass.getVolleyRequestQueueNonSSLClient().add(request);
    }

    public static void volleyGetGsonNormalRequest(final Context context, final Class className,
            String url, Response.Listener<Object> listener, Response.ErrorListener errorListener) {

        final GsonNormalRequest request = new GsonNormalRequest(Request.Method.GET, url, className,
                null, listener, errorListener);
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1f));
        // Always adds to getVolleyRequestQueue, the queue the other methods choose only when
        // isSSLPinningEnabled() is true. The caller's listeners receive errors directly, without
        // redirection.
        AppClass.getVolleyRequestQueue().add(request);
    }

    public static void volleyGetGsonRequest(final Context context, final Class className,
            String url, final VolleyRequestListener listener) {

        // requestStarted runs on the caller's thread before the request is built. Each diverted
        // resend calls it again on the same listener.
        listener.requestStarted();
        // Create the request object
        GsonRequest<Object> request = new GsonRequest<>(Request.Method.GET, url, className,
                null, listener, new EntVolleySuccessListener<Object>() {
            // Only this two-argument overload forwards the result; the one-argument Volley
            // overload below does nothing.
            @Override
            public void onResponse(Object response, VolleyRequestListener listener) {
                listener.requestCompleted(response);
            }

            @Override
            public void onResponse(Object arg0) {
            }
        }, new EntVolleyErrorListener() {
            // Trace: with redirection inactive, a 503 on a url containing getRackspaceEndPoint
            // starts redirection, and the same call is resent to getAmazoonEndPoint. If that
            // resend fails too, checkRedirect returns false because the url now contains the
            // endpoint, so sendError reports it.
            @Override
            public void onErrorResponse(VolleyError error, int method, Object tag, String url,
                    Class className, Map reqParams, EntVolleySuccessListener successListener, VolleyRequestListener listener, EntVolleyErrorListener errorListener) {
                if (checkRedirect(error, url)) {
                    String changeUrl = getAmazonReplacedUrl(url);
                    if (checkAmazoonUrl(changeUrl)) {
                        // The resend builds a fresh request and reuses the same listener, so the
                        // caller receives a single requestCompleted or error for the diverted
                        // call.
                        volleyGetGsonRequest(AppClass.getContext(), className, changeUrl, listener);
                    } else {
                        sendError(error, listener);
                    }
                } else {
                    sendError(error, listener);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        // Set retry policy
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1f));
        // The queue is chosen at send time, so a resend made after isSSLPinningEnabled changes may
        // go to a different queue than the original request.
        if (EntertainerConstants.isSSLPinningEnabled()) {
            AppClass.getVolleyRequestQueue().add(request);
        } else {
            AppClass.getVolleyRequestQueueNonSSLClient().add(request);
        }
    }

    /**
     * Sends request to server with GET method, without redirection on failure.
     */
    public static void volleyGetGsonRequestNoRediract(final Context context, final Class className,
            String url, final VolleyRequestListener listener) {

        // This variant always uses the non-SSL queue and has no redirect branch.
        listener.requestStarted();
        // Create the request object
        GsonRequest<Object> request = new GsonRequest<Object>(Request.Method.GET, url, className,
                null, listener, new EntVolleySuccessListener<Object>() {
            @Override
            public void onResponse(Object response, VolleyRequestListener listener) {
                listener.requestCompleted(response);
            }

            @Override
            public void onResponse(Object arg0) {
            }
        }, new EntVolleyErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error, int method, Object tag, String url, Class className, Map reqParams, EntVolleySuccessListener successListener, VolleyRequestListener listener, EntVolleyErrorListener errorListener) {
                // Only requestEndedWithError is called: the error body is not parsed, and
                // requestEndedWithErrorResponce never fires for this request.
                listener.requestEndedWithError(error);
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        // Set retry policy
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1f));
        AppClass.getVolleyRequestQueueNonSSLClient().add(request);
    }

    /**
     * Sends request to server with GET method through the non SSL pinning request queue.
     */
    public static void volleyGetGsonRequestWithNonSSLClient(final Context context, final Class className,
            String url, final VolleyRequestListener listener) {

        // Each redirected resend calls this same method, so diverted requests also stay on the
        // non-SSL queue.
        listener.requestStarted();
        // Create the request object
        GsonRequest<Object> request = new GsonRequest<Object>(Request.Method.GET, url, className,
                null, listener, new EntVolleySuccessListener<Object>() {
            @Override
            public void onResponse(Object response, VolleyRequestListener listener) {
                listener.requestCompleted(response);
            }

            @Override
            public void onResponse(Object arg0) {
            }
        }, new EntVolleyErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error, int method, Object tag, String url, Class className, Map reqParams, EntVolleySuccessListener successListener, VolleyRequestListener listener, EntVolleyErrorListener errorListener) {
                if (checkRedirect(error, url)) {
                    String changeUrl = getAmazonReplacedUrl(url);
                    if (checkAmazoonUrl(changeUrl)) {
                        volleyGetGsonRequestWithNonSSLClient(AppClass.getContext(), className, changeUrl, listener);
                    } else {
                        sendError(error, listener);
                    }
                } else {
                    sendError(error, listener);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        // Set retry policy
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1f));
        // When the non-SSL queue is null the request is not added, so no completion or error
        // callback follows the requestStarted call above.
        if (AppClass.getVolleyRequestQueueNonSSLClient() != null) {
            AppClass.getVolleyRequestQueueNonSSLClient().add(request);
        }
    }

    /**
     * Sends request to server with GET method for data fetching. Returns String Type to the
     * listener, calls requestCompleted on success and reports errors on failure.
     */
    public static void volleyGetStringRequest(final Context context, String url,
            final VolleyRequestListener listener) {

        // null is passed as the parameter map, so the GET carries only what is already in the url.
        listener.requestStarted();
        // Create the request object
        StringGsonRequest request = new StringGsonRequest(Request.Method.GET, url,
                null, listener, new EntVolleySuccessListener<String>() {
            @Override
            public void onResponse(Object response, VolleyRequestListener listener) {
                // A null response produces no callback at all; a non-null response is forwarded as
                // its toString() text.
                if (response != null) {
                    listener.requestCompleted(response.toString());
                }
            }

            @Override
            public void onResponse(String arg0) {
            }
        }, new EntVolleyErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error, int method, Object tag, String url,
                    Class className, Map reqParams, EntVolleySuccessListener successListener,
                    VolleyRequestListener listener, EntVolleyErrorListener errorListener) {
                // Redirects the same way as the Gson GET, resending through volleyGetStringRequest
                // so the queue is chosen again by isSSLPinningEnabled.
                if (checkRedirect(error, url)) {
                    String changeUrl = getAmazonReplacedUrl(url);
                    if (checkAmazoonUrl(changeUrl)) {
                        volleyGetStringRequest(AppClass.getContext(), changeUrl, listener);
                    } else {
                        sendError(error, listener);
                    }
                } else {
                    sendError(error, listener);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        // Set retry policy
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1f));
        if (EntertainerConstants.isSSLPinningEnabled()) {
            AppClass.getVolleyRequestQueue().add(request);
        } else {
            AppClass.getVolleyRequestQueueNonSSLClient().add(request);
        }
    }

    /**
     * Matches volleyGetStringRequest except that the request, and any redirected resend made by
     * this same method, always uses the non-SSL queue.
     */
    public static void volleyGetStringRequestNonSSLClient(final Context context, String url,
            final VolleyRequestListener listener) {

        listener.requestStarted();
        // Create the request object
        StringGsonRequest request = new StringGsonRequest(Request.Method.GET, url,
                null, listener, new EntVolleySuccessListener<String>() {
            @Override
            public void onResponse(Object response, VolleyRequestListener listener) {
                // Like the other string variants, a null response ends the call without
                // requestCompleted or an error callback.
                if (response != null) {
                    listener.requestCompleted(response.toString());
                }
            }

            @Override
            public void onResponse(String arg0) {
            }
        }, new EntVolleyErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error, int method, Object tag, String url,
                    Class className, Map reqParams, EntVolleySuccessListener successListener,
                    VolleyRequestListener listener, EntVolleyErrorListener errorListener) {
                if (checkRedirect(error, url)) {
                    String changeUrl = getAmazonReplacedUrl(url);
                    if (checkAmazoonUrl(changeUrl)) {
                        volleyGetStringRequestNonSSLClient(AppClass.getContext(), changeUrl, listener);
                    } else {
                        sendError(error, listener);
                    }
                } else {
                    sendError(error, listener);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        // Set retry policy
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1f));
        // Unlike volleyGetGsonRequestWithNonSSLClient, this adds to the non-SSL queue without a
        // null check.
        AppClass.getVolleyRequestQueueNonSSLClient().add(request);
    }

    /**
     * Sends request params to server with POST method. Returns Model to class name passed, calls
     * requestCompleted on success and reports errors on failure.
     */
    public static void volleyPostGsonRequest(final Context context, final Class className,
            String url, final Map<String, String> reqParms,
            final VolleyRequestListener listener) {

        // reqParms is handed to GsonRequest together with POST; the error callback hands a
        // parameter map back for resending.
        listener.requestStarted();
        GsonRequest<Object> request = new GsonRequest<>(Request.Method.POST, url, className,
                reqParms, listener, new EntVolleySuccessListener<Object>() {
            @Override
            public void onResponse(Object response, VolleyRequestListener listener) {
                listener.requestCompleted(response);
            }

            @Override
            public void onResponse(Object arg0) {
            }
        }, new EntVolleyErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error, int method, Object tag, String url,
                    Class className, Map reqParams, EntVolleySuccessListener successListener,
                    VolleyRequestListener listener, EntVolleyErrorListener errorListener) {
                if (checkRedirect(error, url)) {
                    String changeUrl = getAmazonReplacedUrl(url);
                    if (checkAmazoonUrl(changeUrl)) {
                        // The resend takes the reqParams map passed to the error listener rather
                        // than the captured reqParms, so the diverted POST carries whatever
                        // GsonRequest reports there.
                        volleyPostGsonRequest(AppClass.getContext(), className, changeUrl, reqParams, listener);
                    } else {
                        sendError(error, listener);
                    }
                } else {
                    sendError(error, listener);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        // Same policy as the GET methods: 60,000 ms first attempt, 120,000 ms on the single retry.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1f));
        if (EntertainerConstants.isSSLPinningEnabled()) {
            AppClass.getVolleyRequestQueue().add(request);
        } else {
            AppClass.getVolleyRequestQueueNonSSLClient().add(request);
        }
    }

    /**
     * Sends request params to server with POST method and the given timeout, without redirection
     * on failure. Returns Model to class name passed.
     */
    public static void volleyPostGsonRequestNoRedirect(final Context context, int timeOutMills, final Class className,
            String url, final Map<String, String> reqParms,
            final VolleyRequestListener listener) {

        // Errors still go through sendError, so the error body is parsed, but checkRedirect is
        // never consulted.
        listener.requestStarted();
        GsonRequest<Object> request = new GsonRequest<Object>(Request.Method.POST, url, className,
                reqParms, listener, new EntVolleySuccessListener<Object>() {
            @Override
            public void onResponse(Object response, VolleyRequestListener listener) {
                listener.requestCompleted(response);
            }

            @Override
            public void onResponse(Object arg0) {
            }
        }, new EntVolleyErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error, int method, Object tag, String url, Class className, Map reqParams, EntVolleySuccessListener successListener, VolleyRequestListener listener, EntVolleyErrorListener errorListener) {
                sendError(error, listener);
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        // timeOutMills sets the first attempt's timeout, and the single retry doubles it; for
        // example, 30,000 ms becomes 60,000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(timeOutMills, 1, 1f));
        if (EntertainerConstants.isSSLPinningEnabled()) {
            AppClass.getVolleyRequestQueue().add(request);
        } else {
            AppClass.getVolleyRequestQueueNonSSLClient().add(request);
        }
    }

    /**
     * Sends request params to server with POST method, tagging the request when a tag is given.
     * Returns Model to class name passed together with the tag.
     */
    public static void volleyPostGsonRequestWithTag(final Context context, final String tag,
            final Class className, String url, final Map<String, String> reqParms,
            final VolleyRequestListener listener) {

        // The tag reaches the listener through the three-argument success overload, which passes
        // it to requestCompleted(response, tag).
        listener.requestStarted();
        // Create the request object
        GsonRequest<Object> request = new GsonRequest<>(Request.Method.POST, url, className,
                reqParms, listener, new EntVolleySuccessListener<Object>() {
            @Override
            public void onResponse(Object response, VolleyRequestListener listener, Object tag) {
                listener.requestCompleted(response, tag);
            }

            @Override
            public void onResponse(Object arg0) {
            }
        }, new EntVolleyErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error, int method, Object tag, String url, Class className, Map reqParams, EntVolleySuccessListener successListener, VolleyRequestListener listener, EntVolleyErrorListener errorListener) {
                if (checkRedirect(error, url)) {
                    String changeUrl = getAmazonReplacedUrl(url);
                    if (checkAmazoonUrl(changeUrl)) {
                        // "" + tag converts the tag to a string; a null tag becomes the text
                        // "null", which then passes the null check below and is set as the
                        // resend's tag.
                        volleyPostGsonRequestWithTag(AppClass.getContext(), "" + tag, className, changeUrl, reqParams, listener);
                    } else {
                        sendError(error, listener);
                    }
                } else {
                    sendError(error, listener);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        // Setting the tag lets cancelRequest(tag) find this request on whichever queue it was
        // added to.
        if (tag != null) {
            request.setTag(tag);
        }
        // Set retry policy
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1f));
        if (EntertainerConstants.isSSLPinningEnabled()) {
            AppClass.getVolleyRequestQueue().add(request);
        } else {
            AppClass.getVolleyRequestQueueNonSSLClient().add(request);
        }
    }

    /**
     * Sends request to server with the given method (e.g. POST/PUT). Returns String Type to the
     * listener, calls requestCompleted on success and reports errors on failure.
     */
    public static void volleyPostStringRequest(final Context context, final int method, String url,
            final Map<String, String> reqPrams,
            final VolleyRequestListener listener) {

        // method is any Volley Request.Method constant and is kept unchanged on a diverted resend.
        listener.requestStarted();
        // Create the request object
        StringGsonRequest request = new StringGsonRequest(method, url,
                reqPrams, listener, new EntVolleySuccessListener<String>() {
            @Override
            public void onResponse(Object response, VolleyRequestListener listener) {
                if (response != null) {
                    listener.requestCompleted(response.toString());
                }
            }

            @Override
            public void onResponse(String arg0) {
            }
        }, new EntVolleyErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error, int method, Object tag, String url, Class className, Map reqParams, EntVolleySuccessListener successListener, VolleyRequestListener listener, EntVolleyErrorListener errorListener) {
                if (checkRedirect(error, url)) {
                    String changeUrl = getAmazonReplacedUrl(url);
                    if (checkAmazoonUrl(changeUrl)) {
                        // The resend passes the callback's method and reqParams, so a PUT stays a
                        // PUT with the same parameter map.
                        volleyPostStringRequest(AppClass.getContext(), method, changeUrl, reqParams, listener);
                    } else {
                        sendError(error, listener);
                    }
                } else {
                    sendError(error, listener);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        // Set retry policy
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1f));
        if (EntertainerConstants.isSSLPinningEnabled()) {
            AppClass.getVolleyRequestQueue().add(request);
        } else {
            AppClass.getVolleyRequestQueueNonSSLClient().add(request);
        }

    }

    /**
     * Sends request to server with the given method (e.g. POST/PUT), without redirection on
     * failure. Returns String Type to the listener.
     */
    public static void volleyPostStringRequestNoRedirect(final Context context, final int method, String url,
            final Map<String, String> reqPrams,
            final VolleyRequestListener listener) {

        // Parses the error body through sendError but never diverts, regardless of
        // is_redirect_active.
        listener.requestStarted();
        // Create the request object
        StringGsonRequest request = new StringGsonRequest(method, url,
                reqPrams, listener, new EntVolleySuccessListener<String>() {
            @Override
            public void onResponse(Object response, VolleyRequestListener listener) {
                if (response != null) {
                    listener.requestCompleted(response.toString());
                }
            }

            @Override
            public void onResponse(String arg0) {
            }
        }, new EntVolleyErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error, int method, Object tag, String url, Class className, Map reqParams, EntVolleySuccessListener successListener, VolleyRequestListener listener, EntVolleyErrorListener errorListener) {
                sendError(error, listener);
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        // Set retry policy
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1f));
        if (EntertainerConstants.isSSLPinningEnabled()) {
            AppClass.getVolleyRequestQueue().add(request);
        } else {
            AppClass.getVolleyRequestQueueNonSSLClient().add(request);
        }
    }

    /**
     * Sends request to server with the given method (e.g. POST/PUT), tagging the request when a
     * tag is given. Returns String Type to the listener, together with the tag when there is one.
     */
    public static void volleyPostStringRequestWithTag(final Context context, final Object tag, final int method,
            String url, final Map<String, String> reqPrams,
            final VolleyRequestListener listener) {

        // The tag here is any Object and is passed through without conversion, unlike
        // volleyPostGsonRequestWithTag, which takes a String.
        listener.requestStarted();
        // Create the request object
        StringGsonRequest request = new StringGsonRequest(method, url,
                reqPrams, listener, new EntVolleySuccessListener<String>() {
            @Override
            public void onResponse(Object response, VolleyRequestListener listener, Object tag) {
                // With a tag the two-argument requestCompleted is used; with no tag the
                // one-argument form is used; a null response gets neither.
                if (response != null && tag != null) {
                    listener.requestCompleted(response.toString(), tag);
                } else if (response != null) {
                    listener.requestCompleted(response.toString());
                }
            }

            @Override
            public void onResponse(String arg0) {
            }
        }, new EntVolleyErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error, int method, Object tag, String url,
                    Class className, Map reqParams, EntVolleySuccessListener successListener,
                    VolleyRequestListener listener, EntVolleyErrorListener errorListener) {
                if (checkRedirect(error, url)) {
                    String changeUrl = getAmazonReplacedUrl(url);
                    if (checkAmazoonUrl(changeUrl)) {
                        // The tag object from the callback is reused as is, so the diverted
                        // request can still be cancelled with the original tag.
                        volleyPostStringRequestWithTag(AppClass.getContext(), tag, method, changeUrl, reqParams, listener);
                    } else {
                        sendError(error, listener);
                    }
                } else {
                    sendError(error, listener);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // Tagging happens after the listeners are built and before queuing, so a cancelRequest
        // issued after this call can reach the request.
        if (tag != null) {
            request.setTag(tag);
        }
        // Set retry policy
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1f));
        if (EntertainerConstants.isSSLPinningEnabled()) {
            AppClass.getVolleyRequestQueue().add(request);
        } else {
            AppClass.getVolleyRequestQueueNonSSLClient().add(request);
        }
    }


    /**
     * Sends request to server with GET method, tagging the request when a tag is given. Returns
     * Model to class name passed, calls requestCompleted on success and reports errors on failure.
     */
    public static void volleyGetGsonRequest(final Context context, final String tag,
            final Class className, String url, final VolleyRequestListener listener) {
        // An overload of volleyGetGsonRequest: calls with five arguments reach this tagged
        // version, and calls with four reach the untagged one.
        listener.requestStarted();
        // Create the request object
        GsonRequest<Object> request = new GsonRequest<Object>(Request.Method.GET, url, className,
                null, listener, new EntVolleySuccessListener<Object>() {
            @Override
            public void onResponse(Object response, VolleyRequestListener listener) {
                listener.requestCompleted(response);
            }

            @Override
            public void onResponse(Object arg0) {
            }
        },
                new EntVolleyErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error, int method, Object tag,
                            String url, Class className, Map reqParams,
                            EntVolleySuccessListener successListener, VolleyRequestListener listener,
                            EntVolleyErrorListener errorListener) {
                        if (checkRedirect(error, url)) {
                            String changeUrl = getAmazonReplacedUrl(url);
                            if (checkAmazoonUrl(changeUrl)) {
                                // The callback's tag is an Object; it is converted with
                                // toString(), and null stays null, so the resend is tagged only
                                // when the original was.
                                if (tag != null) {
                                    volleyGetGsonRequest(AppClass.getContext(), tag.toString(), className, changeUrl, listener);
                                } else {
                                    volleyGetGsonRequest(AppClass.getContext(), null, className, changeUrl, listener);
                                }
                            } else {
                                sendError(error, listener);
                            }
                        } else {
                            sendError(error, listener);
                        }

                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });

        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1f));
        // The tag is applied after the retry policy; both must be set before the request is added
        // to a queue.
        if (tag != null)
            request.setTag(tag);
        if (EntertainerConstants.isSSLPinningEnabled()) {
            AppClass.getVolleyRequestQueue().add(request);
        } else {
            AppClass.getVolleyRequestQueueNonSSLClient().add(request);
        }
    }

    /**
     * Uses the same gzip-then-plain decoding as the listener version but makes no listener calls.
     * It returns the body parsed as className, or null when parsing throws.
     */
    public static Object handleErrorParsing(VolleyError error, Class className) {
        // now checking if we get error response
        String finalGZipString = "";
        GZIPInputStream gStream = null;
        try {
            gStream = new GZIPInputStream(new ByteArrayInputStream(error.networkResponse.data));
            InputStreamReader reader = new InputStreamReader(gStream);
            BufferedReader in = new BufferedReader(reader);
            String read;

            while ((read = in.readLine()) != null) {
                finalGZipString = finalGZipString + read;
            }
            reader.close();
            in.close();
            gStream.close();

        } catch (Exception e) {
            try {
                // if not g-zipped
                finalGZipString = new String(error.networkResponse.data, HttpHeaderParser.parseCharset(error.networkResponse.headers));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
        }
        try {
            Gson gson = new Gson();
            // The caller must cast the result to className's type; with no decoded text or invalid
            // JSON, the caller receives no usable model.
            return GsonInstrumentation.fromJson(gson, finalGZipString, className);
        } catch (Exception e) {
            return null;
        }
    }
}
