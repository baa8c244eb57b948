/*
 * Web payment page. It reads a URL from the launching intent, probes it with an HTTP request on a
 * background thread, then loads either that page or a bundled error page into a WebView.
 * Navigation inside the WebView is intercepted: Alipay and WeChat pay links are handed to other
 * apps through intents, and all other URLs stay in the view. A JavaScript bridge named WebViewJs
 * is attached, and the back key opens an exit dialog.
 */
package com.jf.sdk.view.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.obdeno.sdk.GameSDK;
import com.obdeno.sdk.SdkConstants;
import com.jf.sdk.storage.DeviceInfo;
import com.jf.sdk.resource.ResourceIds;
import com.jf.sdk.log.Logger;
import com.jf.sdk.view.JSplugin;
import com.jf.sdk.view.dialog.ExitDailog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.List;
import java.util.TreeMap;

public class JFPayActivity extends Activity {

	private CircleWebView webView;

	private ProgressBar progressBar;

	private Handler jsHandler;

	public JFPayActivity() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Orientation is portrait only when the SDK reports ORIENTATION_PORTRAIT; any other value
		// selects landscape.
		setRequestedOrientation(GameSDK.getInstance().getOrientation()==Configuration.ORIENTATION_PORTRAIT?
				ActivityInfo.SCREEN_ORIENTATION_PORTRAIT :
				ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(ResourceIds.getLayoutId(this, "jf_pay_layout"));

		initScreenSize();
		initWidget();
	}

	private void initScreenSize() {
		WindowManager.LayoutParams layoutParams = getWindow()
				.getAttributes();

		DeviceInfo.getScreenWidth(this);

		getWindow().setAttributes(layoutParams);
	}

	@SuppressLint({ "SetJavaScriptEnabled" })
	private void initWidget() {
		webView = ((CircleWebView) findViewById(ResourceIds.getIdId(this,
				"wv")));
		progressBar = ((ProgressBar) findViewById(ResourceIds.getIdId(
				this, "pb")));
		findViewById(ResourceIds.getIdId(this, "close_webview"))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						JFPayActivity.this.finish();
					}
				});
		// Without a URL extra, the method returns before the JavaScript bridge and WebViewClient
		// are installed, so nothing loads.
		String payUrl = getIntent().getStringExtra(
				SdkConstants.webviewUrlKey);
		if (TextUtils.isEmpty(payUrl)) {
			return;
		}

		// The probe result is delivered on the main thread only after initWidget returns, so the
		// bridge and client below are always in place before the first load.
		checkURL(webView, payUrl);

		webView.addJavascriptInterface(new JSplugin(this, jsHandler), "WebViewJs");

		webView.requestFocus();
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				System.out.println("onPageStarted = "+ url);
			}

			// Every branch returns true, so the WebView never navigates by itself; ordinary URLs
			// are reloaded explicitly with loadUrl.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Logger.debug("jalnomex", "shouldOverrideUrlLoading = "+url);
				if(parseScheme(url)){
					try {
						// The Alipay link is parsed as an intent: URI. Clearing the component
						// stops it from naming a specific activity, and BROWSABLE limits it to
						// activities that accept browser launches. Any failure, such as no
						// matching app, is only printed.
						Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
						intent.addCategory("android.intent.category.BROWSABLE");
						intent.setComponent(null);
						JFPayActivity.this.startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (url.contains("weixin://wap/pay"))

				{
					// WeChat wap-pay links are opened with a plain ACTION_VIEW intent for
					// whichever app handles that scheme.
					Intent intent = new Intent();
					intent
							.setAction(Intent.ACTION_VIEW);
					intent.setData(Uri
							.parse(url));
					JFPayActivity.this.startActivity(intent);
				} else{
					view.loadUrl(url);
				}
				return true;
			}

			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				super.onReceivedError(view, request, error);
				Log.d("JFPayActivity", "error---------------------");
			}
		});

	}

	/**
	 * 跳转第三方应用
	 */
	public static boolean skipScheme(Context context, String url) {
		// Returns true only when the parameters DealeUrl extracts contain a scheme key, and that
		// value, URL-decoded as UTF-8, resolves to at least one activity. Every other path returns
		// false.
		if (TextUtils.isEmpty(url) || !url.contains("scheme")) {
			return false;
		}
		DealeUrl.DealedUrl dealeUrl = DealeUrl.dealUrl(url);
		String params = dealeUrl.params;
		if (TextUtils.isEmpty(params)) {
			return false;
		}
		TreeMap<String, String> map = DealeUrl.getMapFromString(params);
		if (!map.containsKey("scheme")) {
			return false;
		}
		String scheme = map.get("scheme");
		try {
			scheme = URLDecoder.decode(scheme, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(scheme));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			PackageManager pm = context.getPackageManager();
			List<ResolveInfo> resolveInfo = pm.queryIntentActivities(intent, 0);
			// The cast requires the context to be an Activity. A request code of -1 asks for no
			// result.
			if (resolveInfo.size() > 0) {
				((Activity) context).startActivityIfNeeded(intent, -1);
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	public boolean parseScheme(String url) {
		// This is a substring test, so the Alipay prefix anywhere in the URL, including inside a
		// query string, matches.
		if (url.contains("alipays://platformapi/startApp")) {
			return true;
		}
		return false;
	}

	private void checkURL(WebView webView, String url) {
		if (url == null || url.equals("")) {
			return;
		}
		new AsyncTask<String, Void, Integer>() {
			@Override
			protected Integer doInBackground(String... params) {
				String url = params[0];
				int code = -1;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(
							url).openConnection();
					// An 8-second read timeout bounds the wait for the response. A malformed URL
					// or any I/O failure leaves code at -1.
					conn.setReadTimeout(8000);
					code = conn.getResponseCode();
					conn.disconnect();
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				return code;
			}


			@Override
			protected void onPostExecute(Integer result) {
				super.onPostExecute(result);
				int code = result.intValue();
				if (progressBar.getVisibility() == View.VISIBLE) {
					progressBar.setVisibility(View.INVISIBLE);
				}
				// Only 200 and 302 count as reachable. For example, a 404 or the -1 failure value
				// loads the bundled error.html asset instead.
				if (code == 200 || code == 302) {
					webView.loadUrl(url);
				} else {
					webView.loadUrl("file:///android_asset/error.html");
				}
			}
		}.execute(new String[] { url });
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here and shows ExitDailog; other keys keep the default handling.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		ExitDailog exit = new ExitDailog(JFPayActivity.this,
				JFPayActivity.this);
		exit.show();
		return true;
	}

}
