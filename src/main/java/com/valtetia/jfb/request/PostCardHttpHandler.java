/*
 * Sends card add, update and upload-token requests through the injected OkHttpHelper and parses
 * the JSON replies with Jsoner. addCard and updateCard return the server's ret code, or -101 when
 * sending or parsing throws; getUploadToken returns the reply's data object or null on any
 * failure.
 */
package com.valtetia.jfb.request;

import android.content.Context;

import com.valtetia.jfb.base.BaseResponse;
import com.valtetia.jfb.base.OSHelper;
import com.valtetia.jfb.beans.Jsoner;
import com.valtetia.jfb.beans.UploadTokenResponse;
import com.valtetia.jfb.beans.card.PostCardRequest;

import javax.inject.Inject;

/**
 * 和贴卡相关的请求
 */
public class PostCardHttpHandler {

    private static final String TAG = "PostCardHttpHandler";

    @Inject
    OkHttpHelper okHttpHelper;

    @Inject
    Context context;

    /**
     * 增加帖子
     */
    public int addCard(PostCardRequest postCardRequest) {
        int val = -101;

        try {
            // The card's type becomes the last path segment, e.g. a type value of 2 gives
            // .../card/add/2, before httpPostJson appends ?ver, from and channel.
            String url = "http://api.service.example/card/add/" + postCardRequest.type;

            String response = okHttpHelper.httpPostJson(url, postCardRequest.toJson(),
                    OkHttpHelper.TIMEOUT_MS);

            // Any exception from parsing, or from reading ret on a missing object, leaves val at
            // -101.
            val = Jsoner.getInstance().fromJson(response, BaseResponse.class).ret;
        }
        catch (Exception e) {

        }

        return val;
    }

    /**
     * 更新帖子
     */
    public int updateCard(PostCardRequest postCardRequest) {
        int val = -101;

        try {
            String url = "http://api.service.example/card/update/" + postCardRequest.type;

            String response = okHttpHelper.httpPostJson(url, postCardRequest.toJson(),
                    OkHttpHelper.TIMEOUT_MS);

            val = Jsoner.getInstance().fromJson(response, BaseResponse.class).ret;
        }
        catch (Exception e) {

        }

        return val;
    }

    /**
     * 获得上传文件的信息
     */
    public UploadTokenResponse.Data getUploadToken(String fileType) {
        UploadTokenResponse.Data val = null;

        try {
            // ?imei=...&type=card&file_type=...
            String url = "http://api.service.example/card/uptoken?imei=" + OSHelper.getImei(context)
                    +"&type=card&file_type=" + fileType;

            String response = okHttpHelper.httpGet(url,
                    OkHttpHelper.TIMEOUT_MS);

            // The URL already holds '?', so httpGet appends &ver=..., giving
            // ...&file_type=X&ver=N&from=android-jfb&channel=C.
            val = Jsoner.getInstance().fromJson(response, UploadTokenResponse.class).data;
        }
        catch (Exception e) {

        }

        return val;
    }

}
