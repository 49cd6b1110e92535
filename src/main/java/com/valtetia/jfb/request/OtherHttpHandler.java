package com.valtetia.jfb.request;

import android.content.Context;

import com.valtetia.jfb.base.BaseResponse;
import com.valtetia.jfb.beans.Jsoner;
import com.valtetia.jfb.beans.RequestFeedBackInfo;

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

            String url = "http://api.service.example/client/feedback";

            String response = okHttpHelper.httpPostJson(url, requestFeedBackInfo.toJson(),
                    OkHttpHelper.TIMEOUT_MS);

            val = Jsoner.getInstance().fromJson(response, BaseResponse.class);
        }
        catch (Exception e) {

        }

        return val;
    }


}
