package com.valtetia.jfb.request;

import android.content.Context;

import com.valtetia.jfb.beans.City;
import com.valtetia.jfb.beans.Jsoner;
import com.valtetia.jfb.beans.Province;

import java.util.List;

import javax.inject.Inject;

/**
 * 省市请求
 */
public class AddressHttpHandler {

    @Inject
    OkHttpHelper okHttpHelper;

    @Inject
    Context context;

    /**
     * 省份列表; withAll puts 全部 (id 0) first
     */
    public List<Province.Data> loadProvinces(boolean withAll) {
        List<Province.Data> val = null;

        try {
            String url = "http://api.service.example/address/provinces";

            String response = okHttpHelper.httpGet(url, OkHttpHelper.TIMEOUT_MS);

            val = Jsoner.getInstance().fromJson(response, Province.class).data;
            if (withAll) {
                Province.Data all = new Province.Data();
                all.name = "全部";
                val.add(0, all);
            }
        }
        catch (Exception e) {

        }

        return val;
    }

    /**
     * 城市列表; withAll puts 全部 (id 0) first
     */
    public List<City.Data> loadCities(int provinceId, boolean withAll) {
        List<City.Data> val = null;

        try {
            String url = "http://api.service.example/address/cities?province=" + provinceId;

            String response = okHttpHelper.httpGet(url, OkHttpHelper.TIMEOUT_MS);

            val = Jsoner.getInstance().fromJson(response, City.class).data;
            if (withAll) {
                City.Data all = new City.Data();
                all.name = "全部";
                val.add(0, all);
            }
        }
        catch (Exception e) {

        }

        return val;
    }
}
