package com.valtetia.jfb.request;

import android.content.Context;

import com.valtetia.jfb.beans.BannerData;
import com.valtetia.jfb.beans.BannerListResponse;
import com.valtetia.jfb.beans.FindData;
import com.valtetia.jfb.beans.FindListResponse;
import com.valtetia.jfb.beans.HomeMenuListResponse;
import com.valtetia.jfb.beans.Jsoner;
import com.valtetia.jfb.beans.MenuData;

import java.util.List;

import javax.inject.Inject;

/**
 * 首页和发现页的请求
 */
public class FindHttpHandler {

    @Inject
    OkHttpHelper okHttpHelper;

    @Inject
    Context context;

    /**
     * 首页轮播图
     */
    public List<BannerData> getBanners() {
        List<BannerData> val = null;

        try {
            String response = okHttpHelper.httpGet("http://api.service.example/home/banners",
                    OkHttpHelper.TIMEOUT_MS);

            val = Jsoner.getInstance().fromJson(response, BannerListResponse.class).list;
        }
        catch (Exception e) {

        }

        return val;
    }

    /**
     * 首页菜单
     */
    public List<MenuData> getHomeMenus() {
        List<MenuData> val = null;

        try {
            String response = okHttpHelper.httpGet("http://api.service.example/home/menus",
                    OkHttpHelper.TIMEOUT_MS);

            val = Jsoner.getInstance().fromJson(response, HomeMenuListResponse.class).list;
        }
        catch (Exception e) {

        }

        return val;
    }

    /**
     * 发现列表
     */
    public List<FindData> getFindList() {
        List<FindData> val = null;

        try {
            String response = okHttpHelper.httpGet("http://api.service.example/find/list",
                    OkHttpHelper.TIMEOUT_MS);

            val = Jsoner.getInstance().fromJson(response, FindListResponse.class).list;
        }
        catch (Exception e) {

        }

        return val;
    }
}
