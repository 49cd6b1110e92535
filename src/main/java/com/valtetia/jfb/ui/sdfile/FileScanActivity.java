/*
 * Lets the user browse external storage downward from its root, showing only subdirectories and
 * .txt files, tick files, and return the ticked absolute paths to the caller. Helpers are injected
 * in onCreate. Once the views are bound, initViews sets currentDir to the storage root and calls
 * loadFiles, which scans, sorts and filters in the background and passes the result to showFiles
 * on the UI thread. currentDir is the navigation state: enterDirectory, goBack and onParentClick
 * change it and then reload. Import returns selectedPaths, which list rows add to and remove from,
 * under the resultCode taken from the extraFrom extra.
 */
package com.valtetia.jfb.ui.sdfile;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valtetia.jfb.MyApp;
import com.valtetia.jfb.R;
import com.valtetia.jfb.base.ExternalStorageHelper;
import com.valtetia.jfb.base.FileAnalyzerHelper;
import com.valtetia.jfb.base.FileScannerHelper;
import com.valtetia.jfb.base.FileSortHelper;
import com.valtetia.jfb.ui.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.wf_sdfile_file_activity)
public class FileScanActivity extends BaseActivity {

    private static final String TAG = "FileScanActivity";
    @ViewById(R.id.lmListViewSdFile)
    ListView listView;
    /**
     * Created in initViews, so it is null until the views are bound.
     */
    FileScanAdapter adapter;
    @ViewById(R.id.tvCurrentDir)
    TextView currentDirView;
    /**
     * Passed to setResult on import as the result code, not as a request code. It stays 0 when the
     * extra is absent.
     */
    @Extra("extraFrom")
    public int resultCode;
    @Inject
    ExternalStorageHelper storageHelper;
    @Inject
    FileScannerHelper fileScanner;
    @Inject
    FileSortHelper fileSorter;
    @Inject
    FileAnalyzerHelper fileAnalyzer;

    private String currentDir;
    /**
     * Keeps ticked paths across directory changes. Rows read it through getSelectedPaths to
     * restore their checkboxes, so it outlives any single listing.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();

    public static final int REQUEST_SELECT = 1;
    public static final int RESULT_SELECT = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the content view is set, because initViews reads storageHelper. The
        // subclass's onCreate calls setContentView only after this returns.
        initInjection();
    }

    private void initInjection() {
        ((MyApp) getApplication()).getObjectGraph().plus(new FileScanActivityModule(this)).inject(this);
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    // Leaves the screen at the storage root, otherwise moves up one directory
    @Override
    public void goBack() {
        try {
            if (storageHelper.isExternalStoragePath(currentDir))
                finish();
            else {
                // File drops the trailing separator, so "/storage/x/Books/" has the parent
                // "/storage/x". loadFiles then adds the separator back.
                currentDir = new File(currentDir).getParent();
                loadFiles();
            }
        } catch (Exception e) {
            // A failure in the path check or the reload is only logged, and the current listing
            // stays on screen.
            e.printStackTrace();
        }
    }

    public void enterDirectory(File file) {
        // Taps on plain files do nothing here; only directories change currentDir.
        if(file.isDirectory()){
            currentDir = file.getAbsolutePath();
            loadFiles();
        }

    }

    @UiThread
    void showFiles(List<File> files) {
        // The adapter's list is replaced as a whole, not merged, before the list is redrawn.
        currentDirView.setText(currentDir);
        adapter.setFiles(files);
        adapter.notifyDataSetChanged();
    }

    @AfterViews
    void initViews() {
        // Each time the views are rebound, previous selections are dropped and browsing restarts
        // at the storage root.
        selectedPaths.clear();
        adapter = new FileScanAdapter(this);
        listView.setAdapter(adapter);
        currentDir = storageHelper.getExternalStoragePath();
        loadFiles();
    }

    // Lists the directories and .txt files of the current directory
    @Background
    void loadFiles() {
        // A null or empty directory leaves the previous listing in place.
        if(TextUtils.isEmpty(currentDir))
            return;

        // Adds a trailing separator before scanning, so "/a/b" becomes "/a/b/", and currentDir
        // keeps that form afterwards.
        if(!currentDir.endsWith(File.separator))
            currentDir += File.separator;

        List<File> files = fileScanner.scanDirectory(currentDir, false);
        // Sorting happens before filtering, so the filtered list keeps the sorted order.
        fileSorter.sortFiles(files, FileSortHelper.SORT_BY_EXTENSION);
        List<File> result = new ArrayList<>();
        for(File file : files){
            if(file.isDirectory()){
                result.add(file);
                continue;
            }
            String ext = fileAnalyzer.getExtension(file.getName());
            // Plain files pass only when getExtension returns exactly "txt"; every directory is
            // kept regardless of name.
            if(!TextUtils.isEmpty(ext) && ext.equals("txt")){
                result.add(file);
            }
        }
        this.showFiles(result);
    }

    public List<String> getSelectedPaths() {
        return selectedPaths;
    }

    @Click(R.id.btnImport)
    void onImportClick() {
        // With nothing ticked, the screen stays open and shows a long toast asking the user to
        // choose files.
        if(selectedPaths.size() == 0){
            Toast.makeText(this, "请选择导入的文件", Toast.LENGTH_LONG).show();
        }else{
            Intent intent = new Intent();
            // The ticked paths travel under the key "path_list", together with the resultCode from
            // the extra.
            intent.putStringArrayListExtra("path_list", selectedPaths);
            setResult(resultCode, intent);
            finish();
        }
    }
    @Click(R.id.llPre)
    void onParentClick(){
        try {
            // Unlike goBack, this does nothing at the storage root instead of closing the screen.
            if (storageHelper.isExternalStoragePath(currentDir))
                return;
            else{
                currentDir = new File(currentDir).getParent();
                loadFiles();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
