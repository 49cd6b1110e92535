/*
 * The main screen: the Home and Mine tabs in a pager under an icon tab strip. At start it fetches
 * the account id, checks for a newer version (offering its download and install), loads the
 * config into OtherPref, reports the device info and asks for the user agreement until it is
 * accepted. Its object graph is the one the tab fragments inject from.
 */
package com.valtetia.jfb.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.valtetia.jfb.BuildConfig;
import com.valtetia.jfb.MyApp;
import com.valtetia.jfb.R;
import com.valtetia.jfb.base.ExternalStorageHelper;
import com.valtetia.jfb.base.OSHelper;
import com.valtetia.jfb.beans.ConfigResponse;
import com.valtetia.jfb.beans.DeviceInfo;
import com.valtetia.jfb.beans.UpdateResponse;
import com.valtetia.jfb.components.otto.DownloadProgressEvent;
import com.valtetia.jfb.prefs.AccountPref_;
import com.valtetia.jfb.prefs.OtherPref_;
import com.valtetia.jfb.request.OkHttpHelper;
import com.valtetia.jfb.request.OtherHttpHandler;
import com.valtetia.jfb.ui.base.BaseActivity;
import com.valtetia.jfb.ui.base.PagerSlidingTabStrip;
import com.valtetia.jfb.ui.tab.HomeFragment_;
import com.valtetia.jfb.ui.tab.UserFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import dagger.ObjectGraph;

@EActivity(R.layout.activity_main)
public class MainActivity extends BaseActivity {

    /**
     * This client's version; the server offers an update only above it.
     */
    static final int VERSION = BuildConfig.VERSION_CODE;

    @Pref
    OtherPref_ otherPref;
    @Pref
    AccountPref_ accountPref;

    @ViewById(R.id.vpPager)
    ViewPager viewPager;
    @ViewById(R.id.ptPagerTabStrip)
    PagerSlidingTabStrip tabStrip;

    @Inject
    OtherHttpHandler otherHttpHandler;
    @Inject
    OkHttpHelper okHttpHelper;
    @Inject
    ExternalStorageHelper storageHelper;
    @Inject
    Bus bus;

    private ObjectGraph objectGraph;
    private ProgressDialog progressDialog;

    /**
     * Otto finds subscribers in the registered object's own class only (here the generated
     * subclass), so the download progress comes in through this object.
     */
    private final Object downloadSubscriber = new Object() {
        @Subscribe
        public void onDownloadProgress(DownloadProgressEvent event) {
            MainActivity.this.onDownloadProgress(event);
        }
    };

    public ObjectGraph getObjectGraph() {
        return objectGraph;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The graph must exist before the fragments, which the pager creates, inject from it.
        objectGraph = ((MyApp) getApplication()).getObjectGraph().plus(new MainActivityModule(this));
        objectGraph.inject(this);
        bus.register(downloadSubscriber);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        bus.unregister(downloadSubscriber);
        super.onDestroy();
    }

    @AfterViews
    void initViews() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(HomeFragment_.builder().build());
        fragments.add(UserFragment_.builder().build());
        viewPager.setAdapter(new MainTabAdapter(getSupportFragmentManager(), fragments));
        tabStrip.setViewPager(viewPager);

        fetchAccountId();
        checkForUpdate();
        loadConfig();
        loadDeviceInfo();
        if (!otherPref.isProtocolAgree().get()) {
            showAgreementDialog();
        }
    }

    @Background
    void fetchAccountId() {
        int accountId = otherHttpHandler.getAccountId();
        if (accountId > 0) {
            saveAccountId(accountId);
        }
    }

    @UiThread
    void saveAccountId(int accountId) {
        accountPref.getAccountId().put(accountId);
    }

    @Background
    void checkForUpdate() {
        UpdateResponse response = otherHttpHandler.checkUpdate();
        if (response != null && response.ret == 1 && response.data.is_update && response.data.ver > VERSION) {
            showUpdateDialog(response);
        }
    }

    @UiThread
    void showUpdateDialog(final UpdateResponse response) {
        new AlertDialog.Builder(this)
                .setTitle("发现新版本")
                .setMessage(response.data.msg)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        downloadApk(response.data.url);
                    }
                })
                .setNegativeButton("以后再说", null)
                .create().show();
    }

    /**
     * Downloads the APK with its progress shown from the bus, then hands it to the installer.
     */
    void downloadApk(final String url) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在下载...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File apk = storageHelper.getApkFile();
                boolean downloaded = false;
                try {
                    okHttpHelper.downloadFile(url, apk);
                    downloaded = true;
                } catch (Exception e) {
                }
                final boolean done = downloaded;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                        if (!done || !OSHelper.installApk(MainActivity.this, apk)) {
                            showToast("下载失败");
                        }
                    }
                });
            }
        }).start();
    }

    void onDownloadProgress(final DownloadProgressEvent event) {
        final int percent = event.totalBytes > 0 ? (int) (event.bytesDone * 100 / event.totalBytes) : 0;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.setProgress(percent);
                }
            }
        });
    }

    @Background
    void loadConfig() {
        ConfigResponse response = otherHttpHandler.getConfig();
        if (response != null && response.ret == 1 && response.data != null) {
            otherPref.getContactInfo().put(response.data.contact);
            otherPref.getConfigPhoneNoUrl().put(response.data.phoneno_url);
            otherPref.isAudit().put(response.data.audit);
        }
    }

    @Background
    void loadDeviceInfo() {
        otherHttpHandler.submitDeviceInfo(new DeviceInfo(this));
    }

    @UiThread
    void showAgreementDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("用户协议")
                .setMessage("本软件通过辅助服务帮助您管理微信好友和群，使用前请确认您已了解并同意：所有操作由您本人发起，请遵守微信的使用规范。")
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        otherPref.isProtocolAgree().put(true);
                    }
                })
                .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void showProgress(String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(msg);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    public void openUrl(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
        }
    }
}
