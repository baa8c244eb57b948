package com.jf.sdk.view.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The menu pages' WebView (jf_view_toolbar_refined), with JavaScript on for the WebViewJs bridge.
 */
public class MyWebView extends WebView {

	@SuppressLint("SetJavaScriptEnabled")
	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getSettings().setJavaScriptEnabled(true);
	}
}
