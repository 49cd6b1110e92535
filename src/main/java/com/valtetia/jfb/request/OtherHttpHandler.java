/*
 * Wraps calls for feedback, update check, config, device report and account lookup around the
 * injected OkHttpHelper: each method builds a URL, sends JSON by POST or queries by GET, and
 * parses the reply text with Jsoner into a response bean. Every method catches all exceptions and
 * returns its default instead, null for objects and 0 for the account id, so callers cannot tell a
 * network failure from an unparsable reply.
 */
package com.valtetia.jfb.request;

import android.content.Context;

import com.valtetia.jfb.base.BaseResponse;
import com.valtetia.jfb.base.OSHelper;
import com.valtetia.jfb.beans.AccountIdResponse;
import com.valtetia.jfb.beans.ConfigResponse;
import com.valtetia.jfb.beans.DeviceInfo;
import com.valtetia.jfb.beans.Jsoner;
import com.valtetia.jfb.beans.RequestFeedBackInfo;
import com.valtetia.jfb.beans.UpdateResponse;

import javax.inject.Inject;

/**
 * 其它请求
 */
public class OtherHttpHandler {

    @Inject
    OkHttpHelper okHttpHelper;

    @Inject
    Context context;

    /**
     * 提交意见反馈
     */
    public BaseResponse submitFeedback(String contact, String content, int feedback_type) {
        BaseResponse val = null;

        try {
            RequestFeedBackInfo requestFeedBackInfo = new RequestFeedBackInfo();
            requestFeedBackInfo.contact = contact;
            requestFeedBackInfo.content = content;
            requestFeedBackInfo.feedback_type = feedback_type;

            // The payload goes as a raw JSON body because httpPostJson sends a single-entry map
            // that OkHttpHelper treats as JSON.
            String url = "http://api.service.example/client/feedback";

            String response = okHttpHelper.httpPostJson(url, requestFeedBackInfo.toJson(),
                    OkHttpHelper.TIMEOUT_MS);

            val = Jsoner.getInstance().fromJson(response, BaseResponse.class);
        }
        catch (Exception e) {

        }

        return val;
    }

    /**
     * 检查新版本
     */
    public UpdateResponse checkUpdate() {
        UpdateResponse val = null;

        try {
            // With no '?' in this URL, httpGet starts the query with ?ver=, then adds from and
            // channel.
            String response = okHttpHelper.httpGet("http://api.service.example/client/update",
                    OkHttpHelper.TIMEOUT_MS);

            val = Jsoner.getInstance().fromJson(response, UpdateResponse.class);
        }
        catch (Exception e) {

        }

        return val;
    }

    /**
     * 客户端配置
     */
    public ConfigResponse getConfig() {
        ConfigResponse val = null;

        try {
            String response = okHttpHelper.httpGet("http://api.service.example/client/config",
                    OkHttpHelper.TIMEOUT_MS);

            val = Jsoner.getInstance().fromJson(response, ConfigResponse.class);
        }
        catch (Exception e) {

        }

        return val;
    }

    /**
     * 上报设备信息
     */
    public BaseResponse submitDeviceInfo(DeviceInfo deviceInfo) {
        BaseResponse val = null;

        try {
            String response = okHttpHelper.httpPostJson("http://api.service.example/client/device",
                    deviceInfo.toJson(), OkHttpHelper.TIMEOUT_MS);

            val = Jsoner.getInstance().fromJson(response, BaseResponse.class);
        }
        catch (Exception e) {

        }

        return val;
    }

    /**
     * 本机的账号id, 0 为没有
     */
    public int getAccountId() {
        // 0 is returned both when the server reports no account and when the request or parsing
        // fails.
        int val = 0;

        try {
            String url = "http://api.service.example/client/account?imei=" + OSHelper.getImei(context);

            String response = okHttpHelper.httpGet(url, OkHttpHelper.TIMEOUT_MS);

            // If parsing gives no object, reading data throws, and the empty catch keeps 0.
            val = Jsoner.getInstance().fromJson(response, AccountIdResponse.class).data;
        }
        catch (Exception e) {

        }

        return val;
    }
}
