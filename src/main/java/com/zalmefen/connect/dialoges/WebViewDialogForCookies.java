/*
 * Shows a web page in a dialog with JavaScript, DOM storage, geolocation and third-party cookies
 * turned on, and reports page events to an optional OnWebViewListener. Both constructors inflate
 * the layout and then call setupDialog, which binds the views, applies the WebView settings and
 * installs the clients, so the view fields are set before any public method runs. Navigation
 * callbacks then drive the back button, the failure panel and the progress bar. A page start whose
 * URL has is_success=true and an orderRef reports the order and closes the dialog. Closing goes
 * through the overridden dismiss, which destroys the WebView and notifies the listener.
 */
package com.zalmefen.connect.dialoges;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.zalmefen.connect.common.EntertainerConstants;
import com.zalmefen.connect.utils.ELog;
import com.zalmefen.hfwentertainer.R;

public class WebViewDialogForCookies extends Dialog implements View.OnClickListener {

    /** Url set by the page through the JS interface (on its bridge thread), used by the back button. */
    private volatile String redirectUrl = null;
    private ProgressBar progressBarLoading;

    private TextView txtTitle;
    private View llLoaderFailure;

    private WebView webView;
    /**
     * Null when built with the one-argument constructor; every call through it is guarded by a
     * null check.
     */
    private OnWebViewListener onWebViewCloseListener;

    private Context context;

    /**
     * When non-null, back and the close icon ask through a yes/no dialog first; when null they
     * close at once.
     */
    private String onCloseMessage = null;

    /**
     * Gate for showing the back icon after a load or an error; defaults to true.
     */
    private boolean isWebBackEnabled = true;
    private ImageView ivBack,ivClose;
    /**
     * Instantiates a new web view dailog.
     *
     * @param context the context
     */
    public WebViewDialogForCookies(Context context) {
        super(context, R.style.dialog_style_simple);
        setContentView(R.layout.layout_dialog_webview_cookies);
        this.context = context;
        setupDialog();
    }

    public WebViewDialogForCookies(Context context, OnWebViewListener closeListener) {
        super(context, R.style.dialog_style_simple);
        setContentView(R.layout.layout_dialog_webview_cookies);
        this.context = context;
        this.onWebViewCloseListener = closeListener;
        setupDialog();
    }

    public void setOnCloseMessage(String onCloseMessage) {
        this.onCloseMessage = onCloseMessage;
    }

    /**
     * SRC_IN keeps the spinner drawable's shape and replaces its colour with ORANGE_COLOR; any
     * failure leaves the default tint.
     */
    private void changeProgressColor() {
        try {
            progressBarLoading.getIndeterminateDrawable().setColorFilter(EntertainerConstants.ORANGE_COLOR,
                    PorterDuff.Mode.SRC_IN);
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Only the yes choice closes this dialog; the other answer leaves it open.
     */
    private void checkDialogClose() {
        new DialogCommonYesNo(context, onCloseMessage, new DialogCommonYesNo.DialogYesNoSelection() {
            @Override
            public void onYesSelected() {
                closeDialog();
            }
        }).showCommonDialog();
    }

    private void closeDialog(){
        this.dismiss();
    }

    private void doWebViewSettings(){
        WebSettings mWebSettings = webView.getSettings();
        try {
            mWebSettings.setDomStorageEnabled(true);
            mWebSettings.setJavaScriptEnabled(true);
            mWebSettings.setGeolocationEnabled(true);
        } catch (Exception e) {

        }
        // The render priority is only applied below JELLY_BEAN_MR2.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN_MR2) {
            mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The third-party cookie switch exists only from LOLLIPOP, so older versions skip it.
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        try {
            WebViewDialogForCookies.JavaScriptInterface jsi = new WebViewDialogForCookies.JavaScriptInterface();
            // Page script reaches the bridge as JSInterface, e.g. JSInterface.redirectUrl(value).
            webView.addJavascriptInterface(jsi, "JSInterface");
            // createInstance must run before getInstance, which otherwise throws; the surrounding
            // catch swallows any failure.
            CookieSyncManager.createInstance(webView.getContext());
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
        }
    }

    private class JavaScriptInterface {
        JavaScriptInterface() {
        }

        @JavascriptInterface
        public void redirectUrl(final String value) {
            redirectUrl = value;
        }
    }

    public void setIsWebBackEnabled(boolean isEnable){
        this.isWebBackEnabled = isEnable;
    }

    /**
     * Sets the screen views.
     */
    private void setScreenViews() {

        ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);
        findViewById(R.id.iv_refesh).setOnClickListener(this);

        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        // The back icon starts hidden; only onPageFinished or an error callback can show it.
        ivBack.setVisibility(View.GONE);

        txtTitle = findViewById(R.id.textview_header_title);
        txtTitle.setOnClickListener(this);

        llLoaderFailure = findViewById(R.id.ll_failure_list_load);

        progressBarLoading = findViewById(R.id.progressbar_buy_loading);

        // The lookups above must come before doWebViewSettings and setWebViewClient, which both
        // use webView.
        webView = findViewById(R.id.webview);

        doWebViewSettings();
        setWebViewClient();
    }

    /**
     * Sets the web view client.
     */
    private void setWebViewClient() {
        webView.setWebChromeClient(new WebChromeClient() {
            // Returning true marks console messages as handled, so they are not passed to default
            // logging.
            public boolean onConsoleMessage(ConsoleMessage cmsg) {
                return true;
            }
        });

        webView.setWebViewClient(new WebViewClient() {


            @Override
            public void onPageFinished(WebView view, String url) {
                if(progressBarLoading != null){
                    progressBarLoading.setVisibility(View.GONE);
                }
                if(onWebViewCloseListener != null){
                    onWebViewCloseListener.onPageLoaded(WebViewDialogForCookies.this);
                }
                // Back is hidden first and shown only when the URL's _back_sp flag is true,
                // backing is enabled and history exists; e.g. "?_back_sp=true" after an earlier
                // page shows it, while an absent flag, "false" or "0" keeps it hidden.
                ivBack.setVisibility(View.GONE);
                if(url != null) {
                    Uri uri = Uri.parse(url);
                    if (!uri.getBooleanQueryParameter("_back_sp", false)) {
                        ivBack.setVisibility(View.GONE);
                    } else {
                        if (isWebBackEnabled && webView!=null && webView.canGoBack()) {
                            ivBack.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Clears the page-supplied back target so a value from the previous page is not
                // reused.
                redirectUrl = null;
                ivBack.setVisibility(View.GONE);
                if(onWebViewCloseListener != null){
                    onWebViewCloseListener.onPageLoadStarted(WebViewDialogForCookies.this);
                }
                if(url != null){
                    Uri uri = Uri.parse(url);
                    // E.g. "...?is_success=true&orderRef=A1&editable=0" calls onPageLoaded, then
                    // onOrderPlaced("A1", "0"), then dismiss; editable is passed raw and is null
                    // when absent.
                    if(uri.getBooleanQueryParameter("is_success", false) && uri.getQueryParameter("orderRef") != null) {
                        if(onWebViewCloseListener != null){
                            onWebViewCloseListener.onPageLoaded(WebViewDialogForCookies.this);
                            onWebViewCloseListener.onOrderPlaced(uri.getQueryParameter("orderRef"), uri.getQueryParameter("editable"));
                        }
                        dismiss();
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Covers the older callback; the failure panel replaces the page only when the
                // failing host equals the current page's host, ignoring case, so a failed resource
                // on another host leaves the page visible.
                super.onReceivedError(view, errorCode, description, failingUrl);
                progressBarLoading.setVisibility(View.GONE);
                if(isWebBackEnabled && webView!=null && webView.canGoBack()){
                    ivBack.setVisibility(View.VISIBLE);
                }else{
                    ivBack.setVisibility(View.GONE);
                }
                if (failingUrl != null){
                    if(webView != null && webView.getUrl() != null){
                        Uri uri = Uri.parse(webView.getUrl());
                        Uri failingUri = Uri.parse(failingUrl);
                        if(uri.getHost() != null && uri.getHost().equalsIgnoreCase(failingUri.getHost())){
                            llLoaderFailure.setVisibility(View.VISIBLE);
                            webView.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if(isWebBackEnabled && webView!=null && webView.canGoBack()){
                    ivBack.setVisibility(View.VISIBLE);
                }else{
                    ivBack.setVisibility(View.GONE);
                }
                progressBarLoading.setVisibility(View.GONE);
                if (request != null && request.getUrl() != null){
                    if(webView != null && webView.getUrl() != null){
                        Uri uri = Uri.parse(webView.getUrl());
                        // Error codes are read only from M; an unsupported scheme is handed to
                        // another app via ACTION_VIEW, and the return skips the host check even if
                        // no activity starts, in which case the dialog stays open.
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && error != null) {
                             if(error.getErrorCode() == ERROR_UNSUPPORTED_SCHEME) {
                                 try {
                                     Intent intent = new Intent(Intent.ACTION_VIEW);
                                     // The failing URL, not the page shown, is the one the web view cannot load.
                                     intent.setData(request.getUrl());
                                     getContext().startActivity(intent);
                                     dismiss();
                                 } catch (Exception e) {

                                 }
                                 return;
                             }
                        }
                        // Same host match as the older callback, e.g. page host shop.example.com
                        // and failing host cdn.example.net leave the page shown.
                        if(uri.getHost() != null && uri.getHost().equalsIgnoreCase(request.getUrl().getHost())) {
                            llLoaderFailure.setVisibility(View.VISIBLE);
                            webView.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Any URL not starting with http:, https: or www is sent to an external app, e.g.
                // tel:123 opens a dialer; returning true stops the WebView loading it, and it is
                // dropped silently when no app handles it.
                if (!url.startsWith("http:") && !url.startsWith("https:") && !url.startsWith("www")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        getContext().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                    }
                    return true;
                }

                return super.shouldOverrideUrlLoading(view, url);
            }


        });
    }

    /**
     * Setup dialog.
     */
    private void setupDialog() {
        // Dialog.cancel ends in dismiss, so touching outside also runs the overridden cleanup.
        setCanceledOnTouchOutside(true);
        setScreenViews();
        if(getWindow() != null){
            // ADJUST_RESIZE shrinks the window when the keyboard opens, keeping focused page
            // fields in view.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    public void dismiss() {
        if (webView != null) {
            // The WebView is destroyed before the window closes; on the order-placed path
            // onWebViewClosed follows onOrderPlaced.
            webView.destroy();
        }
        if(onWebViewCloseListener != null){
            onWebViewCloseListener.onWebViewClosed();
        }
        super.dismiss();
    }

    /**
     * Load page.
     *
     * @param url
     *            the url
     */
    public void loadPage(String url) {
        // The URL is logged at error level; the progress bar stays visible until onPageFinished or
        // an error callback hides it.
        ELog.logError("url:" + url);
        if(progressBarLoading != null){
            progressBarLoading.setVisibility(View.VISIBLE);
        }
        if(webView != null){
            webView.loadUrl(url);
        }
    }

    public void loadPage(String url, String postData) {
        ELog.logError("url:" + url);
        if(progressBarLoading != null){
            progressBarLoading.setVisibility(View.VISIBLE);
        }
        if(webView != null){
            // postData must be non-null; getBytes encodes it in the platform default charset, and
            // WebView sends it as a form-encoded body.
            webView.postUrl(url, postData.getBytes());
        }
    }

    @Override
    public void onBackPressed() {
        if(onCloseMessage != null){
            checkDialogClose();
        }else {
            closeDialog();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == ivClose) {
            if(onCloseMessage != null){
                checkDialogClose();
            }else {
                closeDialog();
            }
        }else if (view == ivBack) {
            // A target set by the page through JSInterface takes priority over normal history.
            if(redirectUrl != null){
                webView.loadUrl(redirectUrl);
            }else {
                webView.goBack();
            }
        }else  if(view.getId() == R.id.iv_refesh){
            // Refresh hides the failure panel and shows the WebView again before reloading.
            llLoaderFailure.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            webView.reload();
        }
    }

    public void setTitle(String title) {
        txtTitle.setText(title);
    }

    public void setTitleFromWebView() {
        // Reads the title of the page currently loaded, so call it after onPageLoaded to get the
        // new page's title.
        if(webView != null){
            txtTitle.setText(webView.getTitle());
        }
    }

    /**
     * A class with empty defaults, so callers override only the callbacks they need.
     */
    public static class OnWebViewListener{

        public void onWebViewClosed(){}

        public void onPageLoaded(WebViewDialogForCookies dialogWebView){}

        public void onPageLoadStarted(WebViewDialogForCookies dialogWebView){}

        public void onOrderPlaced(String orderRef, String isEditable){}
    }
}
