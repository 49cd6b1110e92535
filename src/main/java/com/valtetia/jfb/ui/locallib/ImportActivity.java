/*
 * Screen that fills the local WxLibDao store in two ways: from text files picked on the file-scan
 * screen, or from numbers the server generates for a chosen province, city and count. Background
 * methods do the file, network and database work. showImportResult then runs on the UI thread to
 * close the progress dialog and show a toast, and it finishes the activity on success. Province
 * and city lists load in the background and are bound to the spinners on the UI thread, with
 * selection index 0 treated as nothing chosen.
 */
package com.valtetia.jfb.ui.locallib;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.valtetia.jfb.MyApp;
import com.valtetia.jfb.R;
import com.valtetia.jfb.base.PhonesResponse;
import com.valtetia.jfb.beans.City;
import com.valtetia.jfb.beans.Province;
import com.valtetia.jfb.database.WxLib;
import com.valtetia.jfb.database.WxLibDao;
import com.valtetia.jfb.request.AddressHttpHandler;
import com.valtetia.jfb.request.CheckHttpHandler;
import com.valtetia.jfb.ui.base.BaseActivity;
import com.valtetia.jfb.ui.card.edit.CityAdapter;
import com.valtetia.jfb.ui.card.edit.ProvinceAdapter;
import com.valtetia.jfb.ui.sdfile.FileScanActivity_;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemSelect;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.wf_local_import_activity)
public class ImportActivity extends BaseActivity {

    @ViewById
    EditText countInput;
    @ViewById
    Spinner provinceSpinner;
    @ViewById
    Spinner citySpinner;

    @Inject
    WxLibDao wxLibDao;
    @Inject
    CheckHttpHandler checkHandler;
    @Inject
    AddressHttpHandler addressHandler;

    ProvinceAdapter provinceAdapter;
    CityAdapter cityAdapter;

    /**
     * 200 both starts FileScanActivity_ and routes its result to handleFileResult, so it must stay
     * a compile-time constant.
     */
    public final int requestCode = 200;
    /**
     * A single dialog is reused while shown; dismissProgress nulls it so the next showProgress
     * builds a fresh one.
     */
    private ProgressDialog progressDialog = null;

    /**
     * Positions in provinces and cities; onImportClick rejects 0, so the first entry of each list
     * acts as the unselected choice.
     */
    private int selectedProvince = 0;
    private int selectedCity = 0;


    List<Province.Data> provinces = new ArrayList<>();
    List<City.Data> cities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injected fields stay null until this call, which comes after super.onCreate.
        injectDependencies();
    }


    void showProgress(String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(msg);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }


    /**
     * 从文件中读入微信号
     */
    private List<WxLib> readWxLibsFromFile(String path) {
        // Each trimmed non-blank line of at most 23 characters becomes one entry stamped with the
        // current time; "  abc  " is stored as "abc". Any exception, such as a missing file,
        // returns the entries read so far, possibly none.
        List<WxLib> result = new ArrayList<>();
        try {
            InputStream fis = new FileInputStream(path);
            if (null != fis) {
                InputStreamReader isr = new InputStreamReader(fis);
                BufferedReader br = new BufferedReader(isr);
                String line;
                while (null != (line = br.readLine())) {
                    if (!TextUtils.isEmpty(line.trim())) {
                        if (line.trim().length() <= 23) {
                            WxLib wxLib = new WxLib();
                            wxLib.setWx_id(line.trim());
                            wxLib.setCreated_time(System.currentTimeMillis());
                            result.add(wxLib);
                        }
                    }

                }
                fis.close();
            }
        } catch (Exception e) {

        }
        return result;
    }

    @OnActivityResult(requestCode)
    void handleFileResult(int resultCode, Intent data) {
        // Only result code 2 with a non-empty "path_list" starts an import; any other result is
        // ignored without a message.
        if (resultCode == 2 && data != null) {

            ArrayList<String> list = data.getStringArrayListExtra("path_list");
            if (list != null && list.size() > 0) {
                showProgress("正在导入...");
                importFiles(list);
            }

        }
    }

    @Background
    void importFiles(ArrayList<String> arrayList) {

        // Sums entries across all files; each non-empty file is inserted in its own transaction,
        // and empty files add nothing.
        int total = 0;
        for (String path : arrayList) {
            List<WxLib> wxLibs = readWxLibsFromFile(path);
            if (wxLibs != null && wxLibs.size() > 0) {
                wxLibDao.insertInTx(wxLibs);
                total += wxLibs.size();

            }

        }
        // Always reports success, so importing files with no valid lines shows a count of 0 and
        // closes the screen.
        showImportResult(1, total, "");
    }



    @Background
    void importFromServer(int count) {
        // The spinner positions index the loaded lists; onImportClick has already rejected
        // position 0 for both.
        PhonesResponse response = checkHandler.generatePhones(provinces.get(selectedProvince).id, cities.get(selectedCity).id, count);
        // A null response is mapped to -100, which showImportResult reports as a network failure.
        if (response == null) {
            showImportResult(-100, 0, "");
        } else if (response.ret == 1) {
            List<String> list = response.data;
            List<WxLib> savedList = new ArrayList<>();
            for (String phone : list) {
                WxLib wxLib = new WxLib();
                wxLib.setWx_id(phone);
                wxLib.setCreated_time(System.currentTimeMillis());
                savedList.add(wxLib);
            }
            wxLibDao.insertInTx(savedList);
            showImportResult(response.ret, list.size(), "");
        } else {
            // Any other ret is passed through with the server message; for 0, -1, -2 and -3, an
            // empty message falls back to a fixed text.
            showImportResult(response.ret, 0, response.msg);

        }

    }

    @UiThread
    void showImportResult(int resultFlag, int total, String msg) {
        // The dialog is closed before any branch, so it never stays up after a result.
        dismissProgress();
        if (resultFlag == 1) {
            countInput.setText("");
            showToast("成功导入" + total + "个~");
            finish();
        } else if (resultFlag == 0) {
            showToast(TextUtils.isEmpty(msg) ? "系统错误!" : msg);
        } else if (resultFlag == -1) {
            showToast(TextUtils.isEmpty(msg) ? "请输入数量小于1000!" : msg);
        } else if (resultFlag == -2) {
            showToast(TextUtils.isEmpty(msg) ? "设备号有误!" : msg);
        } else if (resultFlag == -3) {
            showToast(TextUtils.isEmpty(msg) ? getString(R.string.wf_base_unactivated_tip) : msg);
        } else if (resultFlag == -100) {
            // no response from the server
            showToast("请检查网络，加载数据失败");
        } else {
            showToast("导入失败");
        }
    }

    @Click
    void onScanClick() {
        // The extra value 2 is passed to the scan screen, which returns its picks through
        // requestCode.
        FileScanActivity_.intent(ImportActivity.this).extraFrom(2).startForResult(requestCode);
    }

    @Click
    void onImportClick() {
        try {
            if (selectedProvince == 0) {
                showToast("请选择省份！");
            } else if (selectedCity == 0) {
                showToast("请选择城市！");
            } else {
                String countString = countInput.getEditableText().toString();
                if (TextUtils.isEmpty(countString)) {
                    showToast("请输入数量");
                } else {
                    // Non-numeric input such as "12a" throws here, and the empty catch means no
                    // toast and no progress dialog appear.
                    int count = Integer.parseInt(countString);
                    showProgress("正在导入...");
                    importFromServer(count);
                }
            }
        } catch (Exception e) {
        }
    }

    void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }


    @ItemSelect
    void onProvinceSelected(boolean selected, int position) {
        // Ignoring an unchanged position stops the setSelection calls in bindAdapters from
        // reloading cities again; a new province resets the city to 0.
        if (selected && selectedProvince != position) {
            selectedProvince = position;
            selectedCity = 0;
            loadCities();
        }

    }

    @ItemSelect
    void onCitySelected(boolean selected, int position) {

        if (selected && selectedCity != position) {
            selectedCity = position;
        }
    }

    @AfterViews
    void initViews() {
        // Runs once views are bound, so bindAdapters can reach the spinners.
        loadProvinces();


    }

    @Background
    void loadProvinces() {
        // Resets to the first province and loads its cities, so the city spinner is filled; if no
        // provinces come back, the spinners stay unbound.
        selectedProvince = 0;
        provinces = addressHandler.loadProvinces(true);
        if (provinces != null && provinces.size() != 0) {
            if (selectedProvince < provinces.size()) {
                selectedCity = 0;
                cities = addressHandler.loadCities(provinces.get(selectedProvince).id, true);
            }
            bindAdapters();
        }
    }

    @Background
    void loadCities() {
        // bindAdapters runs even when the index is out of range, which rebinds the previous city
        // list.
        if (provinces != null && selectedProvince < provinces.size()) {
            selectedCity = 0;
            cities = addressHandler.loadCities(provinces.get(selectedProvince).id, true);
        }
        bindAdapters();
    }

    @UiThread
    public void bindAdapters() {
        // Both adapters are rebuilt on every call, and the stored selections are reapplied to
        // them.
        provinceAdapter = new ProvinceAdapter(this, provinces);
        provinceSpinner.setPrompt("请选择省份");
        provinceSpinner.setAdapter(provinceAdapter);
        provinceSpinner.setSelection(selectedProvince);

        cityAdapter = new CityAdapter(this, cities);
        citySpinner.setPrompt("请选择城市");
        citySpinner.setAdapter(cityAdapter);
        citySpinner.setSelection(selectedCity);
    }


    private void injectDependencies() {
        MyApp application = (MyApp) getApplication();
        // Extends the application graph with ImportActivityModule, which declares ImportActivity_
        // as its injection target, and injects this activity.
        application.getObjectGraph().plus(
                new ImportActivityModule()).inject(this);
    }
}
