/*
 * Shows a URL in an animated dialog with JavaScript, DOM storage and geolocation on, hiding the
 * progress bar once a page finishes or fails. The constructor binds the views and installs both
 * clients, so the public methods assume webView is set. Links whose scheme is not http or https
 * open in external apps. dismiss blanks the WebView before closing, and onPause and onResume
 * forward to it when the host calls them.
 */
package com.zalmefen.connect.dialoges;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalmefen.hfwentertainer.R;

public class WebviewDialog extends Dialog implements View.OnClickListener {

	private ImageView ivClose;
	private TextView txtTitle;
	private ProgressBar progressBarLoading;

	private WebView webView;
	
	/**
	 * Instantiates a new web view dailog.
	 *
	 * @param context the context
	 */
	public WebviewDialog(Context context) {
		super(context, R.style.dialog_style_animation);
		setContentView(R.layout.webview_poup_common);
		setCanceledOnTouchOutside(true);
		setScreenViews();
		if(getWindow() != null){
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		}
	}

	/**
	 * Sets the screen views.
	 */
	private void setScreenViews() {
		ivClose = findViewById(R.id.iv_close);
		ivClose.setOnClickListener(this);
		txtTitle = findViewById(R.id.textview_header_title);
		txtTitle.setOnClickListener(this);
		progressBarLoading = findViewById(R.id.progressbar_buy_loading);
		webView = findViewById(R.id.webview_fragmnet);
		WebSettings mWebSettings = webView.getSettings();

		webView.setWebChromeClient(new WebChromeClient() {
			// Returning true marks console messages as handled, so they are not passed to default
			// logging.
			public boolean onConsoleMessage(ConsoleMessage cmsg) {
				return true;
			}           
		});
		mWebSettings.setJavaScriptEnabled(true);
		mWebSettings.setGeolocationEnabled(true);
		mWebSettings.setDomStorageEnabled(true);
	
		setupClient();
	}

	private void setupClient(){


		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, final String url) {

				// Only the progress bar is updated; the title is set separately through setTitle.
				if(progressBarLoading != null){
					progressBarLoading.setVisibility(View.GONE);
				}
			}
			@Override
			public void onPageStarted(WebView view, final String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);

			}


			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				super.onReceivedError(view, request, error);
				// Hides the bar on a load error and leaves the page as WebView shows it.
				if(progressBarLoading != null)progressBarLoading.setVisibility(View.GONE);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				if (!url.startsWith("http:") && !url.startsWith("https:")) {
					try {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(url));
						getContext().startActivity(intent);
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
					return true;
				}

				return super.shouldOverrideUrlLoading(view, url);
			}


		});
	}

	@Override
	public void dismiss() {
		// Below JELLY_BEAN_MR2 clearView blanks the view, and later versions load about:blank; the
		// WebView is not destroyed, so the dialog can be shown and loaded again.
		if(Build.VERSION.SDK_INT <Build.VERSION_CODES.JELLY_BEAN_MR2){
			webView.clearView();
		}else{
			webView.loadUrl("about:blank");
		}
		super.dismiss();
	}

	public void loadPage(String url) {
		if(progressBarLoading != null){
			progressBarLoading.setVisibility(View.VISIBLE);
		}
		webView.loadUrl(url);
	}

	/**
	 * Behaves the same as loadPage: shows the bar and loads the URL.
	 */
	public void loadPageForMarketCallBack(String url) {
		if(progressBarLoading != null){
			progressBarLoading.setVisibility(View.VISIBLE);
		}
		webView.loadUrl(url);
	}



	@Override
	public void onClick(View view) {
		if (view == ivClose) {
			// cancel fires any cancel listener and then runs the overridden dismiss.
			cancel();
		}
	}

	/**
	 * Pauses the WebView's work while the host is paused; onResume undoes it.
	 */
	public void onPause() {
		if(webView != null){
			webView.onPause();
		}
	}

	public void onResume() {
		if(webView != null){
			webView.onResume();
		}
	}

	public void setTitle(String title) {
		txtTitle.setText(title);
	}
}
