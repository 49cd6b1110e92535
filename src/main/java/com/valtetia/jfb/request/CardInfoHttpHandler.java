package com.valtetia.jfb.request;

import android.content.Context;

import com.valtetia.jfb.base.OSHelper;
import com.valtetia.jfb.beans.Jsoner;
import com.valtetia.jfb.beans.card.CardDetail;
import com.valtetia.jfb.beans.card.CardDetailResponse;
import com.valtetia.jfb.beans.card.CardListResponse;
import com.valtetia.jfb.beans.card.CategoryInfo;
import com.valtetia.jfb.beans.card.CategoryListResponse;

import java.util.List;

import javax.inject.Inject;

/**
 * 名片的查询请求
 */
public class CardInfoHttpHandler {

    @Inject
    OkHttpHelper okHttpHelper;

    @Inject
    Context context;

    /**
     * 本机发布的名片, type 为 personal 或 group
     */
    public CardListResponse getCardList(int page, String type) {
        return getCards("http://api.service.example/card/list/" + type + "?imei="
                + OSHelper.getImei(context) + "&page=" + page);
    }

    /**
     * 按条件筛选的名片, params 形如 province=0&city=0&gender=-1&keyword=
     */
    public CardListResponse getFilteredCardList(int page, String type, String params) {
        return getCards("http://api.service.example/card/search/" + type + "?page=" + page
                + "&" + params);
    }

    private CardListResponse getCards(String url) {
        CardListResponse val = null;

        try {
            String response = okHttpHelper.httpGet(url, OkHttpHelper.TIMEOUT_MS);

            val = Jsoner.getInstance().fromJson(response, CardListResponse.class);
        }
        catch (Exception e) {

        }

        return val;
    }

    /**
     * 名片详情
     */
    public CardDetail getCardDetail(long id, String type) {
        CardDetail val = null;

        try {
            String url = "http://api.service.example/card/detail/" + type + "?id=" + id;

            String response = okHttpHelper.httpGet(url, OkHttpHelper.TIMEOUT_MS);

            val = Jsoner.getInstance().fromJson(response, CardDetailResponse.class).data;
        }
        catch (Exception e) {

        }

        return val;
    }

    /**
     * 群分类
     */
    public List<CategoryInfo> getCategories() {
        List<CategoryInfo> val = null;

        try {
            String url = "http://api.service.example/card/categories";

            String response = okHttpHelper.httpGet(url, OkHttpHelper.TIMEOUT_MS);

            val = Jsoner.getInstance().fromJson(response, CategoryListResponse.class).list;
        }
        catch (Exception e) {

        }

        return val;
    }
}
