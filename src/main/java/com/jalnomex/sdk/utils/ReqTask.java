/*
 * Runs one HTTP request through HttpRequester on a background thread, then hands the response text
 * to the delegate on the main thread.
 */
package com.jalnomex.sdk.utils;

import android.os.AsyncTask;

import java.util.Map;

public class ReqTask extends AsyncTask<Void, Void, String> {
    private AsynTaskDelegate delegate;
    private Map<String, String> params = null;
    private String url = null;

    public ReqTask(AsynTaskDelegate delegate, Map<String, String> parames, String url) {
        this.delegate = delegate;
        this.params = parames;
        this.url = url;
    }

    @Override
    protected String doInBackground(Void... params) {
        return HttpRequester.request(url, this.params);
    }

    /**
     * Runs on the main thread, which lets delegates such as AsynTaskDelegateBase show toasts. The
     * delegate must not be null.
     */
    @Override
    protected void onPostExecute(String result) {
        delegate.execute(result);
    }
}
