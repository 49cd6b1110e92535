/*
 * Posts a new card or edits one of the device's own (extraId set). extraType "personal" shows the
 * gender block, "group" the group and category blocks. A picked picture is scaled into the temp
 * card file and uploaded with the token from PostCardHttpHandler; its UploadResultEvent comes back
 * on the bus, and only a successful upload sends the card. RESULT_OK tells the list to reload.
 */
package com.valtetia.jfb.ui.card.edit;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

import com.qiniu.android.http.Proxy;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.valtetia.jfb.MyApp;
import com.valtetia.jfb.base.BitmapHelper;
import com.valtetia.jfb.base.ExImageLoader;
import com.valtetia.jfb.base.ExternalStorageHelper;
import com.valtetia.jfb.base.OSHelper;
import com.valtetia.jfb.beans.City;
import com.valtetia.jfb.beans.Province;
import com.valtetia.jfb.beans.UploadTokenResponse;
import com.valtetia.jfb.beans.card.CardDetail;
import com.valtetia.jfb.beans.card.CategoryInfo;
import com.valtetia.jfb.beans.card.PostCardRequest;
import com.valtetia.jfb.components.otto.UploadResultEvent;
import com.valtetia.jfb.request.AddressHttpHandler;
import com.valtetia.jfb.request.CardInfoHttpHandler;
import com.valtetia.jfb.request.PostCardHttpHandler;
import com.valtetia.jfb.ui.base.BaseActivity;
import com.valtetia.jfb.ui.card.filter.CategoryAdapter;

import org.json.JSONObject;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

import javax.inject.Inject;

/**
 * 发布或编辑名片
 */
public class PostCardActivity extends BaseActivity {

    static final int REQUEST_PICK_PIC = 1;

    /**
     * Where an uploaded picture is served, by its upload key.
     */
    static final String CARD_PIC_URL = "http://api.service.example/card/pic/";

    String extraType;
    long extraId;

    Spinner provinceSpinner;
    Spinner citySpinner;
    Spinner categorySpinner;
    ImageView cardPicView;
    ImageView genderLine;
    ImageView groupLine;
    EditText nameEdit;
    EditText detailEdit;
    EditText mobileEdit;
    EditText wxIdEdit;
    RadioButton boyRadio;
    RadioButton girlRadio;
    RadioButton noneRadio;
    RadioButton yesRadio;
    LinearLayout genderLayout;
    LinearLayout groupLayout;
    LinearLayout categoryLayout;
    Button postButton;

    @Inject
    PostCardHttpHandler postCardHttpHandler;
    @Inject
    CardInfoHttpHandler cardInfoHttpHandler;
    @Inject
    AddressHttpHandler addressHttpHandler;
    @Inject
    ExternalStorageHelper storageHelper;
    @Inject
    Bus bus;

    List<Province.Data> provinces;
    List<City.Data> cities;
    List<CategoryInfo> categories;
    int provinceIndex = 0;
    int cityIndex = 0;
    int categoryIndex = 0;

    /**
     * The card being edited, null for a new one.
     */
    CardDetail card;
    boolean picPicked = false;
    /**
     * The key of this screen's upload; results of other uploads are not this screen's.
     */
    String uploadKey;
    String cardId;
    String cardUrl;

    private ProgressDialog progressDialog;

    /**
     * Otto finds subscribers in the registered object's own class only, which for this screen is
     * the generated subclass, so the upload result comes in through this object.
     */
    private final Object uploadSubscriber = new Object() {
        @Subscribe
        public void onUploadResult(UploadResultEvent event) {
            PostCardActivity.this.onUploadResult(event);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MyApp) getApplication()).getObjectGraph().plus(new PostCardActivityModule()).inject(this);
        bus.register(uploadSubscriber);
    }

    @Override
    protected void onDestroy() {
        bus.unregister(uploadSubscriber);
        super.onDestroy();
    }

    void afterViews() {
        boolean personal = "personal".equals(extraType);
        genderLayout.setVisibility(personal ? View.VISIBLE : View.GONE);
        genderLine.setVisibility(personal ? View.VISIBLE : View.GONE);
        groupLayout.setVisibility(personal ? View.GONE : View.VISIBLE);
        groupLine.setVisibility(personal ? View.GONE : View.VISIBLE);
        categoryLayout.setVisibility(personal ? View.GONE : View.VISIBLE);
        if (extraId > 0) {
            setTitle("编辑名片");
            loadCardInBackground();
        } else {
            setTitle("发布名片");
            loadProvincesInBackground();
        }
    }

    void loadCardInBackground() {
        card = cardInfoHttpHandler.getCardDetail(extraId, extraType);
        loadProvincesInBackground();
    }

    void loadProvincesInBackground() {
        provinces = addressHttpHandler.loadProvinces(false);
        refreshProvincesUi();
        if (!"personal".equals(extraType)) {
            loadCategoriesInBackground();
        }
    }

    void refreshProvincesUi() {
        if (card != null) {
            nameEdit.setText(card.title);
            detailEdit.setText(card.descr);
            mobileEdit.setText(card.phoneno);
            wxIdEdit.setText(card.wx_id);
            boyRadio.setChecked(card.gender == 1);
            girlRadio.setChecked(card.gender != 1);
            yesRadio.setChecked(card.is_full == 1);
            noneRadio.setChecked(card.is_full != 1);
            cardId = card.card_id;
            cardUrl = card.card_url;
            if (!TextUtils.isEmpty(cardUrl)) {
                ExImageLoader.getInstance().displayImage(cardUrl, cardPicView, null);
            }
        }
        if (provinces == null || provinces.isEmpty()) {
            return;
        }
        provinceSpinner.setAdapter(new ProvinceAdapter(this, provinces));
        int selected = 0;
        for (int i = 0; card != null && i < provinces.size(); i++) {
            if (provinces.get(i).name.equals(card.province)) {
                selected = i;
            }
        }
        updateProvinceUi(selected);
    }

    void updateProvinceUi(int currentProvince) {
        provinceIndex = currentProvince;
        provinceSpinner.setSelection(currentProvince);
        loadCitiesInBackground();
    }

    void loadCitiesInBackground() {
        cities = addressHttpHandler.loadCities(provinces.get(provinceIndex).id, false);
        refreshCitiesUi();
    }

    void refreshCitiesUi() {
        citySpinner.setAdapter(new CityAdapter(this, cities));
        int selected = 0;
        for (int i = 0; card != null && cities != null && i < cities.size(); i++) {
            if (cities.get(i).name.equals(card.city)) {
                selected = i;
            }
        }
        updateCityUi(selected);
    }

    void updateCityUi(int currentCity) {
        cityIndex = currentCity;
        citySpinner.setSelection(currentCity);
    }

    void loadCategoriesInBackground() {
        categories = cardInfoHttpHandler.getCategories();
        refreshCategoriesUi();
    }

    public void refreshCategoriesUi() {
        if (categories == null) {
            return;
        }
        categorySpinner.setAdapter(new CategoryAdapter(this, categories));
        for (int i = 0; card != null && i < categories.size(); i++) {
            if (categories.get(i).id == card.category_id) {
                categoryIndex = i;
            }
        }
        categorySpinner.setSelection(categoryIndex);
    }

    void onProvinceSelected(boolean selected, int position) {
        if (selected && position != provinceIndex) {
            provinceIndex = position;
            cityIndex = 0;
            loadCitiesInBackground();
        }
    }

    void onCitySelected(boolean selected, int position) {
        if (selected) {
            cityIndex = position;
        }
    }

    void onCategorySelected(boolean selected, int position) {
        if (selected) {
            categoryIndex = position;
        }
    }

    void onCardPicClick() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK_PIC);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_PIC || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try {
            InputStream in = getContentResolver().openInputStream(data.getData());
            Bitmap bitmap = BitmapHelper.scaleToWidth(BitmapFactory.decodeStream(in), 600);
            in.close();
            FileOutputStream out = new FileOutputStream(storageHelper.getTempCardFile());
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
            out.close();
            cardPicView.setImageBitmap(bitmap);
            picPicked = true;
        } catch (Exception e) {
            Toast.makeText(this, "读取图片失败", Toast.LENGTH_SHORT).show();
        }
    }

    void onPostClick() {
        if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
            Toast.makeText(this, "请输入标题", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(wxIdEdit.getText().toString().trim())) {
            Toast.makeText(this, "请输入微信号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!picPicked && TextUtils.isEmpty(cardUrl)) {
            Toast.makeText(this, "请选择二维码图片", Toast.LENGTH_SHORT).show();
            return;
        }
        if (provinces == null || provinces.isEmpty() || cities == null || cities.isEmpty()) {
            Toast.makeText(this, "请选择地区", Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在提交...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        if (picPicked) {
            uploadCardInBackground();
        } else {
            saveCardInBackground();
        }
    }

    /**
     * Uploads the temp card file; the result comes back as an UploadResultEvent.
     */
    void uploadCardInBackground() {
        UploadTokenResponse.Data token = postCardHttpHandler.getUploadToken("jpg");
        if (token == null || TextUtils.isEmpty(token.uptoken)) {
            showSaveResult(-101);
            return;
        }
        uploadKey = token.key;
        Configuration.Builder config = new Configuration.Builder();
        // Uploads go through the same HTTP proxy as the app's other requests, where one is set.
        String proxyHost = System.getProperty("http.proxyHost");
        if (!TextUtils.isEmpty(proxyHost)) {
            config.proxy(new Proxy(proxyHost, Integer.getInteger("http.proxyPort", 80), "", ""));
        }
        new UploadManager(config.build()).put(storageHelper.getTempCardFile(), token.key, token.uptoken,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        bus.post(new UploadResultEvent(key, info));
                    }
                }, null);
    }

    public void onUploadResult(UploadResultEvent event) {
        if (uploadKey == null || !uploadKey.equals(event.key)) {
            return;
        }
        if (event.responseInfo != null && event.responseInfo.isOK()) {
            cardId = event.key;
            cardUrl = CARD_PIC_URL + event.key;
            picPicked = false;
            saveCardInBackground();
        } else {
            showSaveResult(-102);
        }
    }

    void saveCardInBackground() {
        PostCardRequest request = new PostCardRequest();
        request.id = extraId;
        request.type = extraType;
        request.province = provinces.get(provinceIndex).id;
        request.city = cities.get(cityIndex).id;
        request.title = nameEdit.getText().toString().trim();
        request.descr = detailEdit.getText().toString().trim();
        request.phoneno = mobileEdit.getText().toString().trim();
        request.wx_id = wxIdEdit.getText().toString().trim();
        request.gender = boyRadio.isChecked() ? 1 : 2;
        request.is_full = yesRadio.isChecked() ? 1 : 0;
        if (categories != null && categoryIndex < categories.size()) {
            request.category_id = categories.get(categoryIndex).id;
        }
        request.imei = OSHelper.getImei(this);
        request.card_id = cardId;
        request.card_url = cardUrl;
        int ret = extraId > 0 ? postCardHttpHandler.updateCard(request) : postCardHttpHandler.addCard(request);
        showSaveResult(ret);
    }

    /**
     * 1 closes the screen with RESULT_OK; -101 is no upload token, -102 a failed upload.
     */
    void showSaveResult(final int ret) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (ret == 1) {
                    Toast.makeText(PostCardActivity.this, "提交成功", Toast.LENGTH_LONG).show();
                    setResult(RESULT_OK);
                    finish();
                } else if (ret == -102) {
                    Toast.makeText(PostCardActivity.this, "上传图片失败", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(PostCardActivity.this, "提交失败 " + ret, Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
