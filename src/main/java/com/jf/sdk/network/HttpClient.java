/*
 * Runs a RequestParams on the shared TaskExecutor pool and returns the parsed result to a Callback
 * through an Android Handler. submitSync and submitAsync both wrap the callback in a
 * ResponseHandler, queue a RequestTask and return at once. They differ only in the flag that picks
 * RequestEncoder.request or requestRaw. The task checks connectivity, fetches and parses the body,
 * and posts a Message with what 2 when the request completed, or 1 when offline or on an
 * exception. The handler turns a non-null result into callbackSuccess and every other case into
 * callbackError with one fixed network-error message.
 */
package com.jf.sdk.network;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.jf.sdk.util.network.encode.RequestEncoder;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;
import org.json.JSONException;

/**
 * <P>Description:   网络请求管理 </P>
 */
public class HttpClient {
    private static Header[] defaultHeaders = new BasicHeader[11];

    static {
        defaultHeaders[0] = new BasicHeader("Appkey", "");
        defaultHeaders[1] = new BasicHeader("Udid", "");
        defaultHeaders[2] = new BasicHeader("Os", "");
        defaultHeaders[3] = new BasicHeader("Osversion", "");
        defaultHeaders[4] = new BasicHeader("Appversion", "");
        defaultHeaders[5] = new BasicHeader("Sourceid", "");
        defaultHeaders[6] = new BasicHeader("Ver", "");
        defaultHeaders[7] = new BasicHeader("Userid", "");
        defaultHeaders[8] = new BasicHeader("Usersession", "");
        defaultHeaders[9] = new BasicHeader("Unique", "");
        defaultHeaders[10] = new BasicHeader("Cookie", "");
    }

    /**
     * Only a JSONException from the parser is caught, giving null. A failure inside
     * RequestEncoder.request propagates to RequestTask.run, which reports it as what 1.
     */
    public static Object executeRequest(RequestParams params, Context context) {
        String result = null;
        Object data = null;
        try {
            result = RequestEncoder.request(params.url, params.params);
            data = params.parser.parse(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Same as executeRequest, except the body comes from RequestEncoder.requestRaw.
     */
    public static Object executeRequestRaw(RequestParams params, Context context) {
        String result = null;
        Object data = null;
        try {
            result = RequestEncoder.requestRaw(params.url, params.params);
            data = params.parser.parse(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must be called on a thread that
     * has one, and the callbacks then run on that thread.
     */
    public static <T> void submitSync(Context context, RequestParams params, Callback<T> callback) {
        Handler handler = new ResponseHandler<T>(callback);
        Runnable task = new RequestTask(context, params, handler, true);
        TaskExecutor.getInstance().execute(task);
    }

    public static <T> void submitAsync(Context context, RequestParams params, Callback<T> callback) {
        Handler handler = new ResponseHandler<T>(callback);
        Runnable task = new RequestTask(context, params, handler, false);
        TaskExecutor.getInstance().execute(task);
    }

    public interface Callback<T> {
        void callbackSuccess(T t);

        void callbackError(String msg);
    }

    /**
     * The callback is held as a raw type, so msg.obj is passed to callbackSuccess unchecked and
     * must match the callback's T.
     */
    private static class ResponseHandler<T> extends Handler {
        private HttpClient.Callback callback;

        public ResponseHandler(HttpClient.Callback callback) {
            this.callback = callback;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                // A null obj after a completed request comes from a caught JSONException or a
                // parser returning null, and it is reported with the same network error.
                if (msg.obj == null) {

                    if (callback != null) {
                        callback.callbackError("网络异常...");
                    }
                } else {
                    if (callback != null) {
                        callback.callbackSuccess(msg.obj);
                    }
                }
            } else if (msg.what == 1) {

                if (callback != null) {
                    callback.callbackError("网络异常...");
                }
            } else {

                if (callback != null) {
                    callback.callbackError("网络异常...");
                }
            }
        }
    }

    private static class RequestTask implements Runnable {
        private RequestParams request;
        private Context mContext;
        private Handler mHandler;
        private boolean asynGetData;

        public RequestTask(Context mContext, RequestParams request, Handler mHandler, boolean asynGetData) {
            this.mContext = mContext;
            this.request = request;
            this.mHandler = mHandler;
            this.asynGetData = asynGetData;
        }

        @Override
        public void run() {
            Message msg = Message.obtain();
            try {
                if ((NetworkUtils.isNetworkAvailable(mContext))) {
                    // The flag is true for submitSync, which takes executeRequest, and false for
                    // submitAsync, which takes executeRequestRaw.
                    if (!asynGetData) {
                        msg.obj = executeRequestRaw(request, mContext);
                    }
                    if (asynGetData) {
                        msg.obj = executeRequest(request, mContext);
                    }
                    msg.what = 2;
                    mHandler.sendMessage(msg);
                } else {
                    // With no network, no request is made and what 1 reports the error.
                    msg.what = 1;
                    msg.obj = null;
                    mHandler.sendMessage(msg);
                }
            } catch (Exception e) {
                // Any exception thrown in the try block, including one from the encoder, is
                // reported as what 1.
                msg.what = 1;
                mHandler.sendMessage(msg);
                e.printStackTrace();
            }
        }
    }
}
