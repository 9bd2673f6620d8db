/*
 * Builds plain HTTP or HTTPS connections and runs one-shot text requests over them, returning the
 * trimmed response body or null. doPost and doGet both get their connection from
 * getHttpsConnectionSimple and configure it the same way. They read the whole body before checking
 * the status, and keep it only when the status is 200. Every failure is logged and swallowed
 * rather than thrown, so callers must treat null as "no usable response". The HTTPS branch
 * replaces the process-wide default SSL socket factory on each call, which affects every later
 * HttpsURLConnection in the process.
 */
package com.bridenia.sdk.ad.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class HttpUtils {


    /**
     * Any exception, including a NullPointerException from a null url or a malformed URL, is
     * caught here and yields null rather than propagating. The connection is only opened, not
     * connected; the caller still sets the method and headers.
     */
    public static HttpURLConnection getHttpsConnectionSimple(String url) {
        HttpURLConnection httpURLConnection = null;
        try {
            if (url.startsWith("https")) {
                SSLContext sc = SSLContext.getInstance("TLS");
                // null trust managers: the platform's default certificate checks apply
                sc.init(null, null, new SecureRandom());
                HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
                httpURLConnection = (HttpsURLConnection) new URL(url).openConnection();
            } else {
                httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("PY_SDK", "getHttpsConnectionSimple exception : " + e.toString());
        }

        LogUtils.d("PY_SDK", "getHttpsConnectionSimple(" + url + ")  :  " + (httpURLConnection == null ? " httpURLConnection is null" : "httpURLConnection get success"));
        return httpURLConnection;
    }

    /**
     * Sends content as the UTF-8 request body and returns the response text, or null on a non-200
     * status, a null connection, a null content or any I/O failure.
     */
    public String doPost(String url, String content) {
        String response = null;
        LogUtils.d("PY_SDK", "doPost(" + url + "   ,   " + content + ")");
        HttpURLConnection httpURLConnection = getHttpsConnectionSimple(url);
        if (httpURLConnection != null) {
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setUseCaches(false);
            // Asks the server to close the socket after this exchange; disconnect() in the finally
            // block releases it on the client side.
            httpURLConnection.setRequestProperty("connection", "close");
            httpURLConnection.setRequestProperty("Charset", "UTF-8");
            // 10000 ms, so connecting gives up after 10 seconds.
            httpURLConnection.setConnectTimeout(10000);
            InputStream inputStream = null;
            OutputStream ouputStream = null;
            try {
                httpURLConnection.setRequestMethod("POST");
                // The body must be written and closed before getInputStream(), which sends the
                // request and waits for the reply.
                ouputStream = httpURLConnection.getOutputStream();
                ouputStream.write(content.getBytes("UTF-8"));
                ouputStream.flush();
                ouputStream.close();
                // For an error status, HttpURLConnection throws here, so the catch path returns
                // null before the status check is reached.
                inputStream = httpURLConnection.getInputStream();
                // The reader decodes with the platform default charset; the "Charset" request
                // header does not change how the reply is read.
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder sb = new StringBuilder();
                char[] buff = new char[256];
                int len;
                // read returns -1 at end of stream, which ends the loop; a positive count is
                // appended in chunks of up to 256 chars.
                while ((len = reader.read(buff)) > 0) {
                    sb.append(buff, 0, len);
                }
                int responseCode = httpURLConnection.getResponseCode();
                LogUtils.d("PY_SDK", "httpURLConnection ResponseCode is : " + responseCode);
                // A success code other than 200, such as 201 or 204, leaves response null even
                // though the body was read.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    LogUtils.d("PY_SDK", "httpURLConnection.getResponse : " + sb.toString().trim());
                    response = sb.toString().trim();
                }

            } catch (Exception e) {
                LogUtils.d("PY_SDK", e.toString());
            } finally {
                if (inputStream != null)
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                    }
                httpURLConnection.disconnect();
            }
        }
        return response;
    }

    /**
     * Runs a GET with the same settings as doPost, but with output disabled and no body written.
     */
    public String doGet(String url) {
        String response = null;
        LogUtils.d("PY_SDK", "doPost(" + url + ")");
        HttpURLConnection httpURLConnection = getHttpsConnectionSimple(url);
        if (httpURLConnection != null) {
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(false);
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setRequestProperty("connection", "close");
            httpURLConnection.setRequestProperty("Charset", "UTF-8");
            httpURLConnection.setConnectTimeout(10000);
            InputStream inputStream = null;
            try {
                httpURLConnection.setRequestMethod("GET");
                // Connects and sends the request; an error status throws here and lands in the
                // catch.
                inputStream = httpURLConnection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder sb = new StringBuilder();
                char[] buff = new char[256];
                int len;
                while ((len = reader.read(buff)) > 0) {
                    sb.append(buff, 0, len);
                }
                int responseCode = httpURLConnection.getResponseCode();
                LogUtils.d("PY_SDK", "httpURLConnection ResponseCode is : " + responseCode);

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    LogUtils.d("PY_SDK", "httpURLConnection.getResponse : " + sb.toString().trim());
                    response = sb.toString().trim();
                }

            } catch (Exception e) {
                LogUtils.d("PY_SDK", "request false" + url);
            } finally {
                if (inputStream != null)
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                    }
                httpURLConnection.disconnect();
            }
        }
        return response;
    }


}
