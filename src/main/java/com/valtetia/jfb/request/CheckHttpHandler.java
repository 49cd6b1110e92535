package com.valtetia.jfb.request;

import android.content.Context;

import com.valtetia.jfb.base.BaseResponse;
import com.valtetia.jfb.base.OSHelper;
import com.valtetia.jfb.base.PhonesResponse;
import com.valtetia.jfb.beans.AreaInfo;
import com.valtetia.jfb.beans.CodeInfo;
import com.valtetia.jfb.beans.Jsoner;

import javax.inject.Inject;

/**
 * 设备激活和号码生成的请求
 */
public class CheckHttpHandler {

    @Inject
    OkHttpHelper okHttpHelper;

    @Inject
    Context context;

    /**
     * 用激活码激活本机, 1 为成功, -101 为请求失败
     */
    public int activateDevice(String code) {
        int val = -101;

        try {
            CodeInfo codeInfo = new CodeInfo();
            codeInfo.imei = OSHelper.getImei(context);
            codeInfo.code = code;

            String url = "http://api.service.example/device/activate";

            String response = okHttpHelper.httpPostJson(url, codeInfo.toJson(),
                    OkHttpHelper.TIMEOUT_MS);

            val = Jsoner.getInstance().fromJson(response, BaseResponse.class).ret;
        }
        catch (Exception e) {

        }

        return val;
    }

    /**
     * 本机是否已激活, 1 为已激活, -101 为请求失败
     */
    public int checkDevice() {
        int val = -101;

        try {
            String url = "http://api.service.example/device/check?imei=" + OSHelper.getImei(context);

            String response = okHttpHelper.httpGet(url, OkHttpHelper.TIMEOUT_MS);

            val = Jsoner.getInstance().fromJson(response, BaseResponse.class).ret;
        }
        catch (Exception e) {

        }

        return val;
    }

    /**
     * 按省市生成号码
     */
    public PhonesResponse generatePhones(int provinceId, int cityId, int count) {
        PhonesResponse val = null;

        try {
            AreaInfo areaInfo = new AreaInfo();
            areaInfo.imei = OSHelper.getImei(context);
            areaInfo.p_code = provinceId;
            areaInfo.c_code = cityId;
            areaInfo.num = count;

            String url = "http://api.service.example/phone/generate";

            String response = okHttpHelper.httpPostJson(url, areaInfo.toJson(),
                    OkHttpHelper.TIMEOUT_MS);

            val = Jsoner.getInstance().fromJson(response, PhonesResponse.class);
        }
        catch (Exception e) {

        }

        return val;
    }
}
