package com.valtetia.jfb.ui.qunfa;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.valtetia.jfb.R;
import com.valtetia.jfb.base.AccessibilityHelper;
import com.valtetia.jfb.prefs.AccountPref_;
import com.valtetia.jfb.prefs.OtherPref_;
import com.valtetia.jfb.services.helper.WatchSendMsgToContact;
import com.valtetia.jfb.ui.base.BaseActivity;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * Screen for setting up and switching on the contact-messaging service. Name, remark and checkbox
 * states are stored as they change; only the interval needs the save button.
 */
@EActivity(R.layout.wf_qun_msg_to_contact_activity)
public class SendMsgToContactActivity extends BaseActivity {

    @Extra
    public int type;
    @Extra
    public String title;
    @Extra
    public String url;
    @Extra
    public String name;

    @Pref
    AccountPref_ accountPrefs;
    @Pref
    OtherPref_ otherPrefs;

    @ViewById
    EditText remarkInput;
    @ViewById
    EditText nameInput;
    @ViewById
    Button actionButton;
    @ViewById
    EditText intervalInput;
    @ViewById
    LinearLayout intervalLayout;
    @ViewById
    CheckBox delayCheck;
    @ViewById
    CheckBox sendCheck;

    boolean accessibilityEnabled = false;

    /**
     * Runs on every resume, because the user may have changed accessibility in system settings
     * while away.
     */
    private void refreshAccessibility() {
        accessibilityEnabled = AccessibilityHelper.isServiceEnabled(this);
        updateButton();
    }

    public void openUrl(String url) {

        // Any failure to parse or launch the link, including no app to handle it, is swallowed and
        // the screen stays as it is.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    void setIntervalVisible(boolean show) {
        if (show) {
            intervalLayout.setVisibility(View.VISIBLE);
        } else {
            intervalLayout.setVisibility(View.GONE);
        }
    }

    @CheckedChange
    void onDelayChecked(boolean checked) {
        otherPrefs.contactDelayEnabled().put(checked);
        setIntervalVisible(checked);
    }

    @CheckedChange
    void onSendChecked(boolean checked) {
        otherPrefs.contactSendEnabled().put(checked);
    }

    public boolean isActivated() {
        return accountPrefs.getActivateState().get().intValue() == 1;
    }

    public void showActivateDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.wf_dialog_activate_title));
        String msg = getString(R.string.wf_dialog_activate_msg);
        builder.setMessage(msg).setPositiveButton(getString(R.string.wf_dialog_btn_contact), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                SendMsgToContactActivity.this.finish();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    @AfterViews
    void initViews() {

        String name = otherPrefs.contactName().get();
        if (!TextUtils.isEmpty(name)) {

            nameInput.setText(name);
            nameInput.setSelection(name.length());
        }

        String remark = otherPrefs.contactRemark().get();
        if (!TextUtils.isEmpty(remark)) {

            remarkInput.setText(remark);
            remarkInput.setSelection(remark.length());
        }

        // The stored number is shown as text, e.g. 30 becomes "30".
        String interval = otherPrefs.getSendMsgInterval().get() + "";

        if (!TextUtils.isEmpty(interval)) {

            intervalInput.setText(interval);
            intervalInput.setSelection(interval.length());
        }

        boolean isDelay = otherPrefs.contactDelayEnabled().get();
        // Visibility is also set here because setChecked fires no change callback when the box
        // already holds that state.
        setIntervalVisible(isDelay);
        delayCheck.setChecked(isDelay);

        boolean isSend = otherPrefs.contactSendEnabled().get();
        sendCheck.setChecked(isSend);
    }

    @Click
    void onUrlClick() {
        openUrl(url);
    }

    @AfterTextChange
    void onNameTextChanged(){

        // Stored trimmed on every edit; restoring the text in initViews also passes through here.
        otherPrefs.contactName().put(nameInput.getEditableText().toString().trim());
    }

    @AfterTextChange
    void onRemarkTextChanged(){

        otherPrefs.contactRemark().put(remarkInput.getEditableText().toString().trim());
    }

    @Click
    void onSaveIntervalClick(){

        String interval = intervalInput.getEditableText().toString();

        // An empty field, or text that is no int, is rejected here.
        if(TextUtils.isEmpty(interval)) {
            Toast.makeText(this, "请输入时间！", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            otherPrefs.getSendMsgInterval().put(Integer.parseInt(interval));
        } catch (NumberFormatException e) {
            Toast.makeText(this, "请输入时间！", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this, "保存成功", Toast.LENGTH_LONG).show();
    }

    @Click
    void onClearClick(){

        showClearDialog();
    }

    void showClearDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("确定清除？");
        builder.setMessage("清除之后已经发送过的通讯录好友将会重复发送").setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Runs only on confirm. As the dialog warns, contacts already sent to will be sent
                // to again afterwards.
                WatchSendMsgToContact.clearContactTitles(otherPrefs);
                WatchSendMsgToContact.clearLabelTexts(otherPrefs);

                Toast.makeText(SendMsgToContactActivity.this, "清除成功", Toast.LENGTH_LONG).show();
            }
        }).setNegativeButton("取消", null);

        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    @Click
    void onServiceClick() {

        // The activation gate applies only when this screen was launched with type 1.
        if (type == 1 && !isActivated()) {
            showActivateDialog();
            return;
        }

        // Runs on every press that passes the gate, even when the press only opens accessibility
        // settings.
        WatchSendMsgToContact.reset();

        // Without accessibility the service flag is left as it is and the user is sent to system
        // settings; onResume updates the button on return.
        if (accessibilityEnabled) {
            otherPrefs.isSendMsgToContactEnable().put(otherPrefs.isSendMsgToContactEnable().get() == false);
            updateButton();
        } else {
            AccessibilityHelper.openAccessibilitySettings(this);
        }
    }

    void updateButton() {

        // Until accessibility is on, the button only offers to enable it, whatever the service
        // flag holds.
        if (accessibilityEnabled == false) {
            actionButton.setText(String.format(getString(R.string.wf_accessible_on_text), getString(R.string.wf_app_name_title)));
            actionButton.setBackgroundResource(R.drawable.wf_bg_btn);
            return;
        }

        boolean enabled = otherPrefs.isSendMsgToContactEnable().get();

        if (enabled) {

            // only one sending service may run at a time
            otherPrefs.isAutoAddService().put(false);
            otherPrefs.isAutoSearchService().put(false);
            otherPrefs.isSendMsgToGroupEnable().put(false);
            otherPrefs.isCreateQunEnable().put(false);
            otherPrefs.isSendCardEnable().put(false);

            actionButton.setText(getString(R.string.wf_accessible_off_text));
            actionButton.setBackgroundResource(R.drawable.wf_bg_gray_btn);
        } else {

            actionButton.setText(String.format(getString(R.string.wf_qun_msg_service_on_text), title));
            actionButton.setBackgroundResource(R.drawable.wf_bg_btn);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Without a title extra the activity keeps its default title.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        refreshAccessibility();
    }

}
