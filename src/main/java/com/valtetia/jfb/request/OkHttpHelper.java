/*
 * Sends blocking HTTP requests through the one injected OkHttpClient and returns reply bodies as
 * text. httpGet and httpPost append ver, from and channel query parameters, then call executeGet
 * or executeRequest, retrying once after any exception and returning null if the retry also fails;
 * httpPostJson routes a JSON string through httpPost by storing it under ENTITY_KEY. downloadFile
 * streams a GET body into a file and posts progress events on the bus. Each request sets the
 * connect timeout on the shared client itself, so the last value set applies to all later calls
 * until changed.
 */
package com.valtetia.jfb.request;

import android.content.Context;
import android.util.Log;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;
import com.valtetia.jfb.BuildConfig;
import com.valtetia.jfb.base.ChannelManagerHelper;
import com.valtetia.jfb.base.CloseUtils;
import com.valtetia.jfb.components.otto.BusProvider;
import com.valtetia.jfb.components.otto.DownloadProgressEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * OkHttp Helper, save to singleton mode
 */
@Singleton
public class OkHttpHelper {

    public static final String TAG = "OkHttpHelper";

    /**
     * key marking a raw json body
     */
    private static final String ENTITY_KEY = "%entity";

    /**
     * json type
     */
    private static final MediaType JSON_MEDIA_TYPE =
            MediaType.parse("application/json; charset=utf-8");

    /**
     * okhttp timeout
     */
    public static final int TIMEOUT_MS = 10 * 1000;

    @Inject
    OkHttpClient client;

    @Inject
    Context context;

    /**
     * execute request
     * send json or normal form
     */
    private String executeRequest(String url, String path,
                                  HashMap<String, ?> params,
                                  int timeout_ms) throws Exception {

        client.setConnectTimeout(timeout_ms, TimeUnit.MILLISECONDS);

        Set<String> keySet;
        RequestBody requestBody;

        // send json
        if(params.size() == 1 && params.containsKey(ENTITY_KEY)) {
            String val = (String) params.get(ENTITY_KEY);
            requestBody = RequestBody.create(JSON_MEDIA_TYPE, val);
        }
        // send normal form
        else {
            MultipartBuilder builder = new MultipartBuilder()
                    .type(MultipartBuilder.FORM);

            keySet = params.keySet();

            // Each entry becomes one form part: a File is streamed from disk under its own name,
            // and any other value is cast to String, so a non-String value throws
            // ClassCastException and the caller's retry fails the same way.
            for (String key : keySet) {
                Object val = params.get(key);

                // file field
                if(val instanceof File) {
                    File file = (File)val;
                    builder.addFormDataPart(key, file.getName(),
                            RequestBody.create(null, file));
                }

                // string field
                else {
                    builder.addFormDataPart(key, (String)val);
                }
            }

            requestBody = builder.build();
        }

        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();

        // Blocks the calling thread until the response arrives, so these methods must run off
        // Android's main thread.
        Response response = client.newCall(request).execute();

        ResponseBody responseBody = response.body();

        // string() reads the whole body into memory and closes it; the status code is not checked,
        // so an error page's text is returned too.
        return responseBody.string();
    }

    /**
     * execute get request
     */
    private String executeGet(String url, String path, int timeout_ms) throws Exception {
        client.setConnectTimeout(timeout_ms, TimeUnit.MILLISECONDS);

        Request request = new Request.Builder()
                .url(url)
                .build();

        Response response = client.newCall(request).execute();

        ResponseBody responseBody = response.body();

        return responseBody.string();
    }

    /**
     * simple get
     */
    public String httpGet(String url, int timeout_ms) {
        // Stays "default" if the URL cannot be parsed below.
        String path = "default";
        String result = null;
        long startTime = System.currentTimeMillis();

        try {
            // E.g. a URL ending in /a gets ?ver=N&from=android-jfb&channel=C, while one ending in
            // /a?x=1 gets &ver=N&from=android-jfb&channel=C after x=1.
            if(url.contains("?"))
                url += "&ver=" + BuildConfig.VERSION_CODE;
            else
                url += "?ver=" + BuildConfig.VERSION_CODE;

            url += "&from=android-jfb";
            url += "&channel=" + ChannelManagerHelper.getChannel(context);

            Log.d(TAG, "httpGet: " + url);

            path = new URL(url).getPath();

            result = executeGet(url, path, timeout_ms);

            Log.d(TAG, "httpGet result: " + result);
            Log.d(TAG, "httpGet cost time: " +
                    (System.currentTimeMillis() - startTime) / 1000.0 + "s");
        }
        catch (Exception e) {
            // The retry reuses url with the parameters already added, so they are not appended
            // twice; only one retry is made.
            Log.d(TAG, "httpGet exception: " + e.getMessage());
            Log.d(TAG, "httpGet retry: " + url);

            try {
                startTime = System.currentTimeMillis();
                result = executeGet(url, path, timeout_ms);

                Log.d(TAG, "httpGet retry result: " + result);
                Log.d(TAG, "httpGet retry cost time: " +
                        (System.currentTimeMillis() - startTime) / 1000.0 + "s");
            }
            catch (Exception e1) {
                Log.d(TAG, "httpGet retry exception: " + e1.getMessage());
                // After two failures callers get null, so every caller must handle a null reply.
                result = null;
            }
        }

        return result;
    }

    /**
     * request when request data is json
     */
    public String httpPostJson(String url, String json, int timeout_ms) {
        Log.d(TAG, "httpPost json: " + json);

        HashMap<String, String> map = new HashMap<String, String>();
        // A one-entry map makes executeRequest send json as-is with the application/json media
        // type.
        map.put(ENTITY_KEY, json);

        return httpPost(url, map, timeout_ms);
    }

    /**
     * normal request, string or file
     */
    public String httpPost(String url, HashMap<String, ?> values, int timeout_ms) {
        String path = "default";
        String result = null;
        long startTime = System.currentTimeMillis();

        try {

            // client version
            if(url.contains("?"))
                url += "&ver=" + BuildConfig.VERSION_CODE;
            else
                url += "?ver=" + BuildConfig.VERSION_CODE;

            url += "&from=android-jfb";

            // 渠道信息
            url += "&channel=" + ChannelManagerHelper.getChannel(context);

            Log.d(TAG, "httpPost: " + url);

            path = new URL(url).getPath();

            result = executeRequest(url, path, values, timeout_ms);

            Log.d(TAG, "httpPost result: " + result);
            Log.d(TAG, "httpPost cost time: " +
                    (System.currentTimeMillis() - startTime) / 1000.0 + "s");
        }
        catch (Exception e) {
            Log.d(TAG, "httpPost exception: " + e.getMessage());
            Log.d(TAG, "httpPost retry: " + url);

            try {
                startTime = System.currentTimeMillis();
                // The retry resends the same map, re-reading any File parts from disk.
                result = executeRequest(url, path, values, timeout_ms);

                Log.d(TAG, "httpPost retry result: " + result);
                Log.d(TAG, "httpPost retry cost time: " +
                        (System.currentTimeMillis() - startTime) / 1000.0 + "s");
            }
            catch (Exception e1) {
                Log.d(TAG, "httpPost retry exception: " + e1.getMessage());
                result = null;
            }
        }

        return result;
    }

    /**
     * file download function
     */
    public void downloadFile(String url, File path) throws Exception {
        // Also resets the shared client's connect timeout to TIMEOUT_MS for every later call.
        client.setConnectTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS);

        Request request = new Request.Builder()
                .url(url)
                .build();

        Response response = client.newCall(request).execute();

        ResponseBody responseBody = response.body();

        // an error status is no download: its body is not written to the file
        if (!response.isSuccessful()) {
            responseBody.close();
            throw new IOException("download failed: " + response.code());
        }

        // OkHttp reports -1 when the length is unknown, and that value is then carried as
        // totalBytes in every progress event.
        long fileSize = responseBody.contentLength();

        InputStream instream = responseBody.byteStream();

        OutputStream outstream = null;
        try {
            // Creates the file or truncates an existing one before any byte is written.
            outstream = new FileOutputStream(path);

            long totalBytes = 0;
            int bufferSize = 1024 * 30;
            byte[] buffer = new byte[bufferSize];

            // One event object is reused and reposted for every chunk, so a subscriber keeping it
            // sees bytesDone keep changing.
            DownloadProgressEvent downloadProgressEvent = new DownloadProgressEvent();
            downloadProgressEvent.totalBytes = fileSize;

            int bytesRead = 0;

            /**
             * notify download progress on the bus
             */
            while((bytesRead = instream.read(buffer)) != -1) {

                totalBytes += bytesRead;

                Log.d(TAG,"http download progress " + totalBytes+" total "+fileSize);

                outstream.write(buffer, 0, bytesRead);

                downloadProgressEvent.bytesDone = totalBytes;

                // Posted once per read, each read bringing at most 30 KB (1024 * 30 bytes).
                BusProvider.INSTANCE.getBus().post(downloadProgressEvent);
            }

            outstream.flush();
        } finally {
            // Closes both streams even when reading or writing fails; a partly written file is
            // left on disk.
            CloseUtils.closeIO(outstream, instream);
        }
    }

}
