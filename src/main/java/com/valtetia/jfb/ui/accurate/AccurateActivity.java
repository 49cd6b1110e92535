package com.valtetia.jfb.ui.accurate;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.valtetia.jfb.MyApp;
import com.valtetia.jfb.R;
import com.valtetia.jfb.base.CloseUtils;
import com.valtetia.jfb.base.PhoneLibHelper;
import com.valtetia.jfb.prefs.AccountPref_;
import com.valtetia.jfb.prefs.OtherPref_;
import com.valtetia.jfb.request.CheckHttpHandler;
import com.valtetia.jfb.ui.base.BaseActivity;
import com.valtetia.jfb.ui.sdfile.FileScanActivity_;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import javax.inject.Inject;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.wf_accurate_activity)
public class AccurateActivity extends BaseActivity {

    private static final String TAG = "AccurateActivity";
    @Inject
    CheckHttpHandler checkHttpHandler;
    @ViewById
    EditText prefixEdit, countEdit;
    @Inject
    PhoneLibHelper phoneLibHelper;
    @Pref
    AccountPref_ accountPref;
    @Pref
    OtherPref_ otherPref;
    @Extra
    public String url;
    public final int requestCode = 100;

    private ProgressDialog progressDialog = null;

    /**
     * 生成随机数
     */
    private List<String> generateNumbers(String prefix, int maxNumber) {
        Random rand = new Random();
        List<Integer> numbers = new ArrayList<Integer>();
        Set<String> phones = new HashSet<String>();
        String phone = "";
        for (int i = 0; i < maxNumber; i++) {
            numbers.clear();
            int random = rand.nextInt(10);
            numbers.add(random);
            numbers.add(random);
            numbers.add(rand.nextInt(10));
            numbers.add(rand.nextInt(10));
            Collections.shuffle(numbers);
            phone = prefix + numbers.get(0) + numbers.get(1) + numbers.get(2) + numbers.get(3);
            phones.add(phone);
        }
        int reduce = maxNumber - phones.size();
        if (reduce > 0) {
            for (int i = 0; i < reduce; i++) {
                numbers.clear();
                int random = rand.nextInt(10);
                numbers.add(random);
                numbers.add(random);
                numbers.add(random);
                numbers.add(rand.nextInt(10));
                Collections.shuffle(numbers);
                phone = prefix + numbers.get(0) + numbers.get(1) + numbers.get(2) + numbers.get(3);
                phones.add(phone);
            }
        }
        List<String> result = new ArrayList<String>(phones);
        Log.d(TAG, "generaRand " + result.size());
        return result;
    }

    private List<String> readNumbersFromFile(String path) {
        List<String> numbers = new ArrayList<String>();

        InputStream instream = null;
        try {
            instream = new FileInputStream(path);
            if (instream != null) {
                InputStreamReader inputreader = new InputStreamReader(instream);
                BufferedReader buffreader = new BufferedReader(inputreader);
                String line = "";
                //分行读取
                while ((line = buffreader.readLine()) != null) {
                    if (!TextUtils.isEmpty(line) && line.trim().length() <= 11) {
                        numbers.add(line.trim());
                    }
                }
                instream.close();
            }
        } catch (Exception e) {
        } finally {
            CloseUtils.closeIO(instream);
        }
        return numbers;
    }

    private void injectDependencies() {
        ((MyApp) getApplication()).getObjectGraph()
                .plus(new AccurateActivityModule()).inject(this);
    }

    @OnActivityResult(requestCode)
    void onFilePicked(int resultCode, Intent data) {
        if (resultCode == 1 && data != null) {
            ArrayList<String> numbersList = data.getStringArrayListExtra("path_list");
            if (numbersList != null && numbersList.size() > 0) {
                showProgress("正在导入...");
                importFiles(numbersList);
            }
        }
    }

    void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Background
    void importGenerated(String prefix, int maxNumber) {
        List<String> numbers = generateNumbers(prefix, maxNumber);
        int count = phoneLibHelper.addContactsBatch(numbers);
        if (count <= 0) {
            count = phoneLibHelper.addContacts(numbers);
        }
        showImportResult(count);
    }

    @Background
    void importFiles(ArrayList<String> path) {
        int count = 0;
        List<String> numbers;
        for (String s : path) {
            numbers = readNumbersFromFile(s);
            if (numbers != null && numbers.size() > 0) {
                int c = phoneLibHelper.addContactsBatch(numbers);
                if (c <= 0) {
                    c = phoneLibHelper.addContacts(numbers);
                }
                count += c;
            }
        }
        showImportResult(count);
    }

    public void showProgress(String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(msg);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    @UiThread
    void showImportResult(int result) {
        dismissProgress();
        if (result > 0) {
            countEdit.setText("");
            showToast("成功导入" + result + "个~");
        } else if (result == -101) {
            showToast("请查看通讯录的权限是否打开");
        } else {
            showToast("导入失败");
        }
    }

    public void openUrl(String url) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(intent);
        } catch (Exception ex) {

        }
    }

    @Click
    void onLinkClicked() {
        openUrl(url);
    }

    @Click
    void onImportClicked() {
        if ((int) accountPref.getActivateState().get() != 1) {
            showActivateDialog();
        } else {
            String prefix = prefixEdit.getEditableText().toString();
            if (TextUtils.isEmpty(prefix) || prefix.length() < 7) {
                showToast("请输入前7位号码段");
            } else {
                String count = countEdit.getEditableText().toString();
                if (TextUtils.isEmpty(count)) {
                    showToast("请输入数量");
                } else {
                    // more than nine digits may not fit an int, and is over the limit in any case
                    if (count.length() > 9 || Integer.parseInt(count) > 1000) {
                        showToast("每次导入数量小于1000");
                    } else {
                        showProgress("正在导入...");
                        importGenerated(prefix, Integer.parseInt(count));
                    }
                }
            }
        }
    }

    @Click
    void onPickFileClicked() {
        if ((int) accountPref.getActivateState().get() != 1) {
            showActivateDialog();
        } else {
            FileScanActivity_.intent(this)
                    .extraFrom(1)
                    .startForResult(requestCode);
        }
    }

    public void showActivateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(AccurateActivity.this);
        builder.setTitle(getString(R.string.wf_dialog_activate_title));//设置标题
        builder.setMessage(getString(R.string.wf_dialog_activate_msg))
                .setPositiveButton(getString(R.string.wf_dialog_btn_contact), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        finish();
                    }
                });
        AlertDialog alert = builder.create();
        alert.setCanceledOnTouchOutside(false);
        alert.show();
    }

    @Click
    void onWebsiteClicked() {
        String website = otherPref.getConfigPhoneNoUrl().get();
        if (TextUtils.isEmpty(website)) {
            website = "http://www.appsite.example/all.html";
        }
        openUrl(website);
    }

    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    protected void onCreate(Bundle inState) {
        super.onCreate(inState);
        injectDependencies();
    }
}
