package com.jf.sdk.view.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The pay page's WebView (jf_pay_layout), with JavaScript on for the WebViewJs bridge.
 */
public class CircleWebView extends WebView {

	@SuppressLint("SetJavaScriptEnabled")
	public CircleWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getSettings().setJavaScriptEnabled(true);
	}
}
