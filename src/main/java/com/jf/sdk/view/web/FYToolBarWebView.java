/*
 * A BaseView that hosts a WebView under a top bar of left, middle and right buttons. Every load,
 * whether from a constructor, a tab click, a link or a back step, goes through checkURL. checkURL
 * probes the address over HTTP off the main thread, then loads either the page or a local error
 * asset. reloadHandler is shared with the JSplugin bridge; through it a page can ask for a reload,
 * and the view hides its progress bar a second after each page finishes. Back steps reload the
 * previous history entry and set ifClearHistory, so the history is wiped once that page finishes.
 */
package com.jf.sdk.view.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jf.sdk.bean.Main;
import com.jf.sdk.bean.Navibutton;
import com.jf.sdk.bean.Toolbar;
import com.jf.sdk.log.Logger;
import com.jf.sdk.resource.ResourceIds;
import com.jf.sdk.util.IconLoader;
import com.jf.sdk.util.RequestUtil;
import com.jf.sdk.util.StateDrawableUtil;
import com.jf.sdk.view.BaseView;
import com.jf.sdk.view.BottomItem;
import com.jf.sdk.view.JSplugin;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class FYToolBarWebView extends BaseView {

    /**
     * Message codes for reloadHandler: the first hides the progress bar, the second probes lastUrl
     * again and reloads it.
     */
    public static final int MSGWHAT_FINISH_PROGRESSBAR = 1001;
    public static final int MSGWHAT_RELOAD_WEB = 1002;

    private ProgressBar fy_toolbar_pb_refined;

    private MyWebView fy_toolbar_wb_refined;

    /**
     * Also handed to JSplugin, so scripts using the WebViewJs bridge can post to it. Built with no
     * looper argument in init, so it runs on the thread that called init.
     */
    Handler reloadHandler;
    private Button btn_nav_top_right;
    private RadioGroup ll_top_middle;
    private Button btn_nav_top_left;

    public FYToolBarWebView(Context context) {
        super(context);
        this.context = context;
    }

    public FYToolBarWebView(Context context, String posturl) {
        super(context);
        String signedUrl = initUrl(posturl);
        checkURL(fy_toolbar_wb_refined, signedUrl);
    }

    public FYToolBarWebView(Context context, Toolbar toolbar) {
        super(context);

        // The URL first gets the common request parameters added, then is probed and loaded
        // through checkURL.
        String signedUrl = initUrl(toolbar.url);
        checkURL(fy_toolbar_wb_refined, signedUrl);

        initTopButtons(toolbar);
    }

    public FYToolBarWebView(Context context, Main main) {
        super(context);

        String signedUrl = initUrl(main.url);
        checkURL(fy_toolbar_wb_refined, signedUrl);

        initTopButtons4Main(main);
    }

    @SuppressLint("NewApi")
    private void initTopButtons(Toolbar toolbar) {
    }

    @SuppressLint("NewApi")
    private void initTopButtons4Main(Main main) {
        int middleButtonCount = 0;
        int rightButtonCount = 0;
        // pos "1" sets the left button text, "2" adds a selectable middle tab and "3" fills the
        // right button. Null entries and other values are skipped. If several entries use "3", the
        // last one wins.
        for (Navibutton navigationButton : main.navibuttons) {
            if (navigationButton != null) {
                if (navigationButton.pos.equals("1")) {
                    btn_nav_top_left.setText(navigationButton.name);
                } else if (navigationButton.pos.equals("2")) {
                    middleButtonCount++;
                    RadioButton item = new BottomItem(context, navigationButton);
                    item.setTag(navigationButton);
                    item.setOnClickListener(this);
                    ll_top_middle.addView(item);
                } else if (navigationButton.pos.equals("3")) {
                    rightButtonCount++;
                    btn_nav_top_right.setVisibility(View.VISIBLE);
                    btn_nav_top_right.setText(navigationButton.name);
                    btn_nav_top_right
                            .setBackgroundDrawable(StateDrawableUtil
                                    .createBitmapStateDrawable(context,
                                            IconLoader.getInstance().loadIcon(context, navigationButton.src, 0),
                                            IconLoader.getInstance().loadIcon(context, navigationButton.src, 1)));
                }
            }
        }
        // Clicking the first middle tab goes through onClick and loads that tab's URL at once.
        if (ll_top_middle.getChildAt(0) != null) {
            ll_top_middle.getChildAt(0).performClick();
        }

        btn_nav_top_right.setVisibility(rightButtonCount == 0 ? View.GONE : View.VISIBLE);
        // With no middle tabs, the title area shows main.name in white instead.
        if (middleButtonCount == 0) {
            TextView middle = new TextView(context);
            middle.setTextColor(Color.parseColor("#FFFFFF"));
            middle.setText(main.name);
            ll_top_middle.addView(middle);
        }
    }

    @Override
    public void onClick(View v) {
        // Middle tabs carry their Navibutton as tag and load its URL. An untagged view only acts
        // if it is the left top button, which steps back or closes the activity.
        Navibutton nb = (Navibutton) v.getTag();
        if (nb == null) {
            if (v.getId() == ResourceIds.getIdId(context, "btn_nav_top_left")) {
                goBackOrFinish();
                return;
            } else {
                return;
            }
        }
        checkURL(fy_toolbar_wb_refined, nb.url);
    }

    @Override
    protected void init() {
        reloadHandler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                switch (msg.what) {
                    case MSGWHAT_FINISH_PROGRESSBAR:
                        fy_toolbar_pb_refined.setVisibility(View.GONE);
                        break;
                    case MSGWHAT_RELOAD_WEB:
                        reLoadWeb();
                        break;
                }
            }
        };
        showView = (ViewGroup) View.inflate(context, ResourceIds.getLayoutId(context, "jf_view_toolbar_refined"), null);
        findView(showView);
        fy_toolbar_wb_refined = (MyWebView) findViewByName("fy_toolbar_wb_refined");
        fy_toolbar_pb_refined = (ProgressBar) findViewByName("fy_toolbar_pb_refined");
        // Exposes JSplugin to page JavaScript under the name WebViewJs.
        fy_toolbar_wb_refined.addJavascriptInterface(new JSplugin((Activity) context, reloadHandler), "WebViewJs");
        fy_toolbar_wb_refined.setWebChromeClient(new WebChromeClient());
        fy_toolbar_wb_refined.getSettings().setSupportZoom(false);
        fy_toolbar_wb_refined.getSettings().setBuiltInZoomControls(false);
        fy_toolbar_wb_refined.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Each link the page follows is routed through the probe. Returning true stops the
                // WebView from loading it on its own.
                checkURL(fy_toolbar_wb_refined, url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The progress bar is hidden one second after any page finishes.
                reloadHandler.sendEmptyMessageDelayed(MSGWHAT_FINISH_PROGRESSBAR, 1000);
                // The older page was loaded as a new entry, so clearing now leaves it as the only
                // history item. The flag is reset after every finished page.
                if (ifClearHistory) {
                    fy_toolbar_wb_refined.clearHistory();
                }
                ifClearHistory = false;
            }

        });

    }

    private void findView(ViewGroup showView) {
        btn_nav_top_left = (Button) showView.findViewById(ResourceIds.getIdId(context, "btn_nav_top_left"));
        btn_nav_top_right = (Button) showView.findViewById(ResourceIds.getIdId(context, "btn_nav_top_right"));
        ll_top_middle = (RadioGroup) showView.findViewById(ResourceIds.getIdId(context, "ll_top_middle"));

        setListener(new View[]{btn_nav_top_left, btn_nav_top_right});
    }

    /**
     * Reloads the previous history entry through checkURL and clears the
     * history once it has loaded. Returns false when there is nothing to go back to.
     */
    public boolean goBack() {
        boolean result = true;

        if (fy_toolbar_wb_refined != null && fy_toolbar_wb_refined.canGoBack()) {
            WebBackForwardList wbl = fy_toolbar_wb_refined.copyBackForwardList();
            int size = wbl.getSize();
            if (size > 1) {
                // Takes the entry just before the last one, e.g. history A, B, C of size 3 gives
                // index 1, which is B, and loads it anew rather than moving back.
                String previousUrl = wbl.getItemAtIndex(size - 2).getUrl();
                checkURL(fy_toolbar_wb_refined, previousUrl);

                ifClearHistory = true;
            }
        } else {
            // false makes AccountCenterWeb.goBack finish the activity.
            result = false;
        }

        return result;
    }

    boolean ifClearHistory = false;

    /**
     * Steps back the same way as goBack, but closes the hosting activity itself when no back step
     * exists. This needs context to be an Activity.
     */
    public void goBackOrFinish() {
        if (fy_toolbar_wb_refined != null && fy_toolbar_wb_refined.canGoBack()) {
            WebBackForwardList wbl = fy_toolbar_wb_refined.copyBackForwardList();
            int size = wbl.getSize();
            if (size > 1) {

                String previousUrl = wbl.getItemAtIndex(size - 2).getUrl();

                checkURL(fy_toolbar_wb_refined, previousUrl);

                ifClearHistory = true;
            }
        } else {
            ((Activity) context).finish();
        }
    }

    @Override
    public int getId() {
        // This view always reports 0 as its id.
        return 0;
    }

    public String initUrl(String url) {
        return RequestUtil.buildCommonParamsUrl(context, url);
    }

    boolean isError;
    String lastUrl;

    // Probes the URL first; loads it only on 200 or 302, otherwise shows the local error page.
    private void checkURL(final WebView webView, final String url) {

        // Null or empty URLs are ignored, so reLoadWeb reloads nothing while lastUrl is unset.
        if (url == null || url.equals("")) {
            return;
        }

        Logger.debug("url", "url is " + url);

        new AsyncTask<String, Void, Integer>() {

            @Override
            protected Integer doInBackground(String... params) {

                String urlPost = params[0];
                // Stays -1 when the connection fails, which sends the view to the error asset.
                int responseCode = -1;

                try {
                    URL requestUrl = new URL(urlPost);
                    // The probe is a request of its own, apart from the one the WebView makes
                    // afterwards, so each load reaches the server twice.
                    HttpURLConnection conn = (HttpURLConnection) requestUrl
                            .openConnection();
                    // Only a read timeout of 8000 ms is set; the connect timeout keeps the
                    // connection's default.
                    conn.setReadTimeout(8000);
                    responseCode = conn.getResponseCode();
                    conn.disconnect();
                } catch (MalformedURLException e) {
                    isError = true;
                    e.printStackTrace();
                } catch (IOException e) {
                    isError = true;
                    e.printStackTrace();
                }

                return responseCode;
            }

            @Override
            protected void onPostExecute(Integer result) {
                super.onPostExecute(result);

                // lastUrl is kept even when the probe fails, so reLoadWeb retries the failed
                // address rather than the error page.
                lastUrl = url;
                // HttpURLConnection follows same-protocol redirects by default, so a 302 mostly
                // comes back when a redirect changes protocol.
                if (result == 200 || result == 302) {
                    webView.loadUrl(url);
                    isError = false;
                } else {
                    isError = true;
                    webView.loadUrl("file:///android_asset/error.html");
                }
            }
        }.execute(url);
    }

    public void reLoadWeb() {
        checkURL(fy_toolbar_wb_refined, lastUrl);

        // The bar is hidden again by the delayed message sent from onPageFinished.
        if (fy_toolbar_pb_refined.getVisibility() == View.GONE) {
            fy_toolbar_pb_refined.setVisibility(View.VISIBLE);
        }

    }
}
