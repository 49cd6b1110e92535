/*
 * Settings screen for a group-creation feature that depends on an accessibility service. It shows
 * an HTML help message, edits the interval stored in OtherPref_, clears saved member records and
 * switches the feature on or off. onResume checks again whether the service is enabled and redraws
 * the start button, so the button follows changes made in system settings. The extra fields must
 * already be filled when onCreate and initViews read them. While the feature is on, each button
 * refresh switches off five other flags in OtherPref_.
 */
package com.valtetia.jfb.ui.qunfa;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valtetia.jfb.R;
import com.valtetia.jfb.base.AccessibilityHelper;
import com.valtetia.jfb.prefs.AccountPref_;
import com.valtetia.jfb.prefs.OtherPref_;
import com.valtetia.jfb.services.helper.WatchCreateQun;
import com.valtetia.jfb.ui.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.wf_create_group_activity)
public class CreateGroupActivity extends BaseActivity {
    @Extra("extraHelpUrl")
    public String helpUrl;
    @Extra("extraMsg")
    public String message;
    @Extra("extraTitle")
    public String title;
    /**
     * Only the value 1 makes the start button require an activated account; the default 0 does
     * not.
     */
    @Extra("extraNeeActivate")
    public int needActivate;


    @ViewById(R.id.tvHelpMsg)
    TextView messageView;
    @ViewById(R.id.etTime)
    EditText timeInput;
    @ViewById(R.id.btnStartService)
    Button serviceButton;
    @Pref
    AccountPref_ accountPref;
    @Pref
    OtherPref_ otherPref;

    /**
     * Cached result of the accessibility check, refreshed on every onResume and read by both
     * updateButton and onStartClick.
     */
    boolean accessible = false;

    private void checkAccessibility(){
        accessible = AccessibilityHelper.isServiceEnabled(this);
        updateButton();
    }

    public void openUrl(String url){
        // If no viewer can be started for the URL, the exception is caught and nothing happens.
        try {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(i);
        }catch (Exception e){
        }
    }

    @AfterViews
    void initViews(){
        if(!TextUtils.isEmpty(message)){
            messageView.setText(Html.fromHtml(message));
        }
        // The stored number is turned into text for the field; e.g. a stored 30 becomes "30" and
        // the cursor is placed after its two characters.
        String time = otherPref.getCreateQunInterval().get()+"";
        if(!TextUtils.isEmpty(time)){
            timeInput.setText(time);
            timeInput.setSelection(time.length());
        }
    }

    @Click(R.id.btnHelp)
    void onHelpClick() {openUrl(helpUrl);}

    @Click(R.id.btnSave)
    void onSaveClick() {
        // The field must hold a whole number; anything else, empty included, saves nothing.
        String time = timeInput.getEditableText().toString();
        try {
            // Zero and negative numbers parse and are stored as they are. For example, "45" stores
            // 45, while " 45" or "4.5" throws, shows the input toast and skips the success toast.
            otherPref.getCreateQunInterval().put(Integer.parseInt(time));
        } catch (NumberFormatException e) {
            Toast.makeText(this, "请输入时间！", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this, "保存成功", Toast.LENGTH_LONG).show();
    }

    public boolean isAccountActivated(){
        // The stored state is cast to int and compared with exactly 1; any other value counts as
        // not activated.
        return (int) accountPref.getActivateState().get() ==1;
    }

    @Click(R.id.btnClean)
    void onCleanClick(){
        showCleanDialog();
    }

    void showCleanDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("清除创建群聊的记录，清除之后创建群聊的成员将会重复")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Only the positive button clears the records; the negative button has no
                        // listener and just closes the dialog.
                        WatchCreateQun.clearSavedMembers(otherPref);
                        Toast.makeText(CreateGroupActivity.this, "清除成功", Toast.LENGTH_LONG).show();
                    }
                })
                .setNegativeButton("取消", null);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
    /**
     * 弹出激活对话框
     */
    public void showActivateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.wf_dialog_activate_title));
        builder.setMessage(getString(R.string.wf_dialog_activate_msg))
               .setPositiveButton(getString(R.string.wf_dialog_btn_contact), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The dialog's single button closes the whole activity, not just the
                            // dialog.
                            finish();
                        }
                    }
                );
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
        @Click(R.id.btnStartService)
    void onStartClick(){
        // The activation check comes first. With needActivate 1 and an account state other than 1,
        // nothing is toggled and no settings screen opens.
        if(needActivate==1 && !isAccountActivated()){
            showActivateDialog();
            return;
        }
        if(accessible){
            // Flips the stored flag, redraws the button from the new value, then calls
            // saveSelectedMembers with the same prefs. Without the service the user is sent to
            // system settings instead, and the flag is left unchanged.
            otherPref.isCreateQunEnable().put(!otherPref.isCreateQunEnable().get());
            updateButton();
            WatchCreateQun.saveSelectedMembers(otherPref);
        }else{
            AccessibilityHelper.openAccessibilitySettings(this);
        }
    }

    void updateButton(){
        if(accessible){
            boolean enable = otherPref.isCreateQunEnable().get();
            // While the feature is enabled, every call switches off five other flags in
            // OtherPref_, and the button offers to turn the feature off.
            if(enable){
                otherPref.isAutoAddService().put(false);
                otherPref.isAutoSearchService().put(false);
                otherPref.isSendMsgToContactEnable().put(false);
                otherPref.isSendMsgToGroupEnable().put(false);
                otherPref.isSendCardEnable().put(false);
                serviceButton.setText(getString(R.string.wf_accessible_off_text));
                serviceButton.setBackgroundResource(R.drawable.wf_bg_gray_btn);
            }else{
                // The label is a fixed prefix followed by the title extra.
                serviceButton.setText("开启"+title);
                serviceButton.setBackgroundResource(R.drawable.wf_bg_btn);
            }
        }else{
            // Without the service, the label is the wf_accessible_on_text format filled with the
            // app name, and a click opens the accessibility settings.
            serviceButton.setText(String.format(getString(R.string.wf_accessible_on_text), getString(R.string.wf_app_name_title)));
            serviceButton.setBackgroundResource(R.drawable.wf_bg_btn);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // title is already set here, because CreateGroupActivity_.onCreate reads the extras before
        // it calls this method.
        if(!TextUtils.isEmpty(title)){
            setTitle(title);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check runs on every resume because the service may have been enabled in system
        // settings while the screen was in the background.
        checkAccessibility();
    }
}
