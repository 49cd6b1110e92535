/*
 * Lets the user pick filter criteria and returns them to the caller. Incoming extras seed the
 * fields. initViews shows either the gender or the category section, depending on type, and starts
 * background loads; these map stored ids to list positions before UI-thread methods fill the
 * spinners. Selection callbacks only track positions, reloading cities on a province change, and
 * the search and reset clicks turn positions into ids and finish with RESULT_OK.
 */
package com.valtetia.jfb.ui.card.filter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.valtetia.jfb.MyApp;
import com.valtetia.jfb.R;
import com.valtetia.jfb.beans.City;
import com.valtetia.jfb.beans.Province;
import com.valtetia.jfb.beans.card.CategoryInfo;
import com.valtetia.jfb.request.AddressHttpHandler;
import com.valtetia.jfb.request.CardInfoHttpHandler;
import com.valtetia.jfb.ui.base.BaseActivity;
import com.valtetia.jfb.ui.card.edit.CityAdapter;
import com.valtetia.jfb.ui.card.edit.ProvinceAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemSelect;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.wf_card_filter_activity)
public class FilterActivity extends BaseActivity {
    @ViewById
    LinearLayout categoryLayout;
    @ViewById
    LinearLayout genderLayout;
    @Inject
    CardInfoHttpHandler cardInfoHttpHandler;
    @ViewById
    Spinner categorySpinner;
    CategoryAdapter categoryAdapter;
    @Inject
    AddressHttpHandler addressHttpHandler;
    @ViewById
    Spinner provinceSpinner;
    @ViewById
    Spinner citySpinner;

    @ViewById
    RadioButton boyRadio;
    @ViewById
    RadioButton girlRadio;
    @ViewById
    RadioButton noneRadio;
    @ViewById
    EditText keyWordEdit;
    List<CategoryInfo> categories = new ArrayList<>();
    @Extra
    public String type;
    private int categoryIndex = 0;
    private int provinceIndex = 0;
    private int cityIndex = 0;
    List<Province.Data> provinces = new ArrayList<>();
    ProvinceAdapter provinceAdapter;
    List<City.Data> cities = new ArrayList<>();
    CityAdapter cityAdapter;
    /**
     * These are the caller's province and city ids, gender code and category id. The defaults 0,
     * 0, -1 and -1 mean no choice, and onResetClick restores them.
     */
    @Extra
    public int provinceCode = 0;
    @Extra
    public int cityCode = 0;
    @Extra
    public int gender = -1;
    @Extra
    public String keyWord = "";
    @Extra
    public int categoryId = -1;


    void injectDependencies() {
        ((MyApp) getApplication()).getObjectGraph().plus(new FilterActivityModule(this)).inject(this);
    }

    @ItemSelect
    void onCategorySelected(boolean selected, int position) {
        // A false flag comes with position -1 from "nothing selected" and is ignored, so the index
        // never goes negative.
        if (selected && categoryIndex != position) {
            categoryIndex = position;
        }
    }

    @ItemSelect
    void onProvinceSelected(boolean selected, int position) {
        // The guard also stops the callback that follows showAddresses' own setSelection, which
        // carries the stored index, from starting another city load and redraw.
        if (selected && provinceIndex != position) {
            provinceIndex = position;
            cityIndex = 0;
            loadCities();
        }
    }

    @ItemSelect
    void onCitySelected(boolean selected, int position) {
        if (selected && cityIndex != position) {
            cityIndex = position;
        }
    }

    @AfterViews
    void initViews() {
        // Personal filters show the gender choice and skip the category load; any other type shows
        // and loads categories.
        if (type.equals("personal")) {
            categoryLayout.setVisibility(View.GONE);
            genderLayout.setVisibility(View.VISIBLE);
        } else {
            categoryLayout.setVisibility(View.VISIBLE);
            genderLayout.setVisibility(View.GONE);
            loadCategories();
        }
        if (gender == 1) {
            boyRadio.setChecked(true);
        } else {
            // An incoming gender of 0 or 2 checks the girl option. Anything other than 1, 0 or 2
            // checks none, e.g. the default -1.
            if (gender == 2 || gender == 0) {
                girlRadio.setChecked(true);
            } else {
                noneRadio.setChecked(true);
            }
        }
        if (!TextUtils.isEmpty(keyWord)) {
            keyWordEdit.setText(keyWord);
            keyWordEdit.setSelection(keyWord.length());
        }
        loadProvinces();
    }

    @Background
    void loadCategories() {
        categories = cardInfoHttpHandler.getCategories();
        if (categories != null && categories.size() > 0) {
            // There is no break here, so if several categories share categoryId the last match
            // wins. Without a match, categoryIndex keeps its value, which is 0 on first load.
            for (int i = 0; i < categories.size(); i++) {
                if (categories.get(i).id == categoryId) {
                    categoryIndex = i;
                }
            }
            showCategories();
        }
    }

    @UiThread
    void showCategories() {
        categoryAdapter = new CategoryAdapter(this, categories);
        categorySpinner.setPrompt("请选择分类");
        categorySpinner.setAdapter(categoryAdapter);
        categorySpinner.setSelection(categoryIndex);
    }

    @Background
    void loadProvinces() {
        provinceIndex = 0;
        provinces = addressHttpHandler.loadProvinces(true);
        if (provinces != null && provinces.size() != 0) {
            for (int i = 0; i < provinces.size(); i++) {
                // The first province whose id equals provinceCode wins. With no match, index 0 is
                // used and that first province's cities are loaded.
                if (provinceCode == provinces.get(i).id) {
                    provinceIndex = i;
                    break;
                }
            }
            cityIndex = 0;
            // Cities are fetched in the same background pass so both spinners can be filled in one
            // showAddresses call.
            cities = addressHttpHandler.loadCities(provinces.get(provinceIndex).id, true);
            if (cities != null && cities.size() > 0) {
                for (int i = 0; i < cities.size(); i++) {
                    if (cityCode == cities.get(i).id) {
                        cityIndex = i;
                        break;
                    }
                }
            }
            showAddresses();
        }
    }

    @Background
    void loadCities() {
        // Without a valid province position the previous city list is kept, but the spinners are
        // still rebuilt below.
        if (provinces != null && provinceIndex < provinces.size()) {
            cityIndex = 0;
            cities = addressHttpHandler.loadCities(provinces.get(provinceIndex).id, true);
        }
        showAddresses();
    }

    @UiThread
    public void showAddresses() {
        // Both spinners get new adapters each time, so a city reload also rebuilds the province
        // spinner at provinceIndex.
        provinceAdapter = new ProvinceAdapter(this, provinces);
        provinceSpinner.setPrompt("请选择省份");
        provinceSpinner.setAdapter(provinceAdapter);
        provinceSpinner.setSelection(provinceIndex);
        cityAdapter = new CityAdapter(this, cities);
        citySpinner.setPrompt("请选择城市");
        citySpinner.setAdapter(cityAdapter);
        citySpinner.setSelection(cityIndex);
    }

    @Click
    void onSearchClick() {
        // Each id is read from its list only if the list has entries; otherwise the incoming extra
        // is sent back unchanged.
        if (provinces != null && provinces.size() > 0) {
            provinceCode = provinces.get(provinceIndex).id;
        }
        if (cities != null && cities.size() > 0) {
            cityCode = cities.get(cityIndex).id;
        }
        if (categories != null && categories.size() > 0) {
            categoryId = categories.get(categoryIndex).id;
        }
        if (boyRadio.isChecked()) {
            gender = 1;
        } else if (girlRadio.isChecked()) {
            gender = 2;
        } else {
            gender = -1;
        }
        keyWord = keyWordEdit.getEditableText().toString();
        returnResult();
    }

    void returnResult() {
        Intent i = new Intent();
        // Results use the EXTRA_* keys declared at the bottom of this class, not the keys
        // FilterActivity_ reads input under.
        i.putExtra(EXTRA_PROVINCE_CODE, provinceCode);
        i.putExtra(EXTRA_CITY_CODE, cityCode);
        i.putExtra(EXTRA_CATEGORY_ID, categoryId);
        i.putExtra(EXTRA_GENDER, gender);
        i.putExtra(EXTRA_KEY_WORD, keyWord);
        setResult(RESULT_OK, i);
        finish();
    }

    @Click
    void onResetClick() {
        // Reset does not just clear the form: it returns the no-choice defaults at once and closes
        // the screen.
        provinceCode = 0;
        cityCode = 0;
        gender = -1;
        keyWord = "";
        categoryId = -1;
        returnResult();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection follows super.onCreate; FilterActivity_ sets its layout, and so triggers
        // initViews and the loads, only after this returns.
        injectDependencies();
    }

    public static String EXTRA_PROVINCE_CODE = "PROVINCE_CODE";
    public static String EXTRA_CITY_CODE = "CITY_CODE";
    public static String EXTRA_CATEGORY_ID = "CATEGORY_ID";
    public static String EXTRA_GENDER = "GENDER";
    public static String EXTRA_KEY_WORD = "KEY_WORD";
}
