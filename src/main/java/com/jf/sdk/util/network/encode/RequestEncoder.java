/*
 * Sends form-encoded POST requests and returns the response body as text. request encodes the map
 * with encode, writes it as the UTF-8 body, then reads the whole response in 4096-byte chunks;
 * requestRaw only calls request. Any exception, including the one getInputStream throws for an
 * HTTP status of 400 or above, is printed and becomes null. The connection is disconnected in
 * finally on every path.
 */
package com.jf.sdk.util.network.encode;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * <P>Description:   表单方式提交请求参数 (UTF-8 POST) </P>
 */
public class RequestEncoder {
    private static final String CHARSET = "UTF-8";

    /**
     * Blocking form POST of params to url. Returns the response body, or null on failure. A null
     * value is sent as "null", as the signing code joins it.
     */
    public static String request(String url, Map<String, ?> params) {
        HttpURLConnection conn = null;
        try {
            byte[] body = encode(params).getBytes(CHARSET);
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // Both timeouts are 15 seconds, so a stalled server ends the call with null instead of
            // blocking indefinitely.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + CHARSET);
            OutputStream out = conn.getOutputStream();
            out.write(body);
            out.close();

            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int len;
            while ((len = in.read(b)) != -1) {
                buffer.write(b, 0, len);
            }
            in.close();
            return buffer.toString(CHARSET);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public static String requestRaw(String url, Map<String, ?> params) {
        return request(url, params);
    }

    private static String encode(Map<String, ?> params) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        // A null map gives an empty body.
        if (params == null) {
            return "";
        }
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            // An ampersand goes before every pair but the first, so {a=1, b=x y} becomes
            // a=1&b=x+y, in the map's iteration order.
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(URLEncoder.encode(entry.getKey(), CHARSET)).append("=")
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), CHARSET));
        }
        return sb.toString();
    }
}
