package com.valtetia.jfb.ui.qunfa;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.valtetia.jfb.R;
import com.valtetia.jfb.base.AccessibilityHelper;
import com.valtetia.jfb.prefs.AccountPref_;
import com.valtetia.jfb.prefs.OtherPref_;
import com.valtetia.jfb.services.helper.WatchSendMsgToGroup;
import com.valtetia.jfb.ui.base.BaseActivity;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * Screen for group messaging. The stored message type chooses which saved field contentInput
 * edits: 0 text, 1 official-account title, 2 card title, 3 favorite keyword.
 */
@EActivity(R.layout.wf_qun_msg_to_group_activity)
public class SendMsgToGroupActivity extends BaseActivity {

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
    TextView titleLabel;
    @ViewById
    RadioButton typeRadio1;
    @ViewById
    RadioButton typeRadio2;
    @ViewById
    RadioButton typeRadio3;
    @ViewById
    RadioButton typeRadio4;
    @ViewById
    EditText contentInput;
    @ViewById
    EditText titleInput;
    @ViewById
    Button actionButton;
    @ViewById
    LinearLayout intervalLayout;
    @ViewById
    EditText intervalInput;

    boolean accessibilityEnabled = false;

    @Click
    void onUrlClick() {
        openUrl(url);
    }

    @AfterTextChange
    void onContentTextChanged() {

        String content = contentInput.getEditableText().toString().trim();

        // Content goes under the key of the type that is currently stored; any value other than 1
        // to 3 is treated as a text message.
        int type = otherPrefs.groupMsgType().get();

        if (type == 1) {
            otherPrefs.groupOfficialAccountTitle().put(content);
            return;
        }
        if (type == 2) {
            otherPrefs.groupCardTitle().put(content);
            return;
        }
        if (type == 3) {
            otherPrefs.groupFavoriteKeyword().put(content);
            return;
        }
        otherPrefs.getSendGroupContent().put(content);
    }

    @AfterTextChange
    void onTitleTextChanged() {

        otherPrefs.getGroupTitleSave().put(titleInput.getEditableText().toString().trim());
    }

    @Click
    void onClearClick() {
        showClearDialog();
    }

    void showClearDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("确定清除？");
        builder.setMessage("清除之后已经发送过的群聊将会重复发送").setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Empties the sent record. As the dialog warns, groups already sent to will be
                // sent to again.
                otherPrefs.groupSentRecord().put("");
                Toast.makeText(SendMsgToGroupActivity.this, "清除成功", Toast.LENGTH_LONG).show();
            }
        }).setNegativeButton("取消", null);

        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    @Click
    void onServiceClick() {

        // The activation gate applies only when this screen was launched with type 1.
        if (type == 1 && isActivated() == false) {
            showActivateDialog();
            return;
        }

        // Runs on every press that passes the gate, even when the press only opens accessibility
        // settings.
        WatchSendMsgToGroup.reset();

        // Without accessibility the service flag is left as it is; onResume updates the button
        // when the user comes back from settings.
        if (accessibilityEnabled) {
            otherPrefs.isSendMsgToGroupEnable().put(otherPrefs.isSendMsgToGroupEnable().get() == false);
            updateButton();
        } else {
            AccessibilityHelper.openAccessibilitySettings(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        refreshAccessibility();
    }

    /**
     * Runs on every resume, because the accessibility setting can change outside this screen.
     */
    private void refreshAccessibility() {
        accessibilityEnabled = AccessibilityHelper.isServiceEnabled(this);
        updateButton();
    }

    public void openUrl(String url) {

        // Any failure to parse or launch the link is swallowed and nothing happens.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    @AfterViews
    void initViews() {

        // The radios are checked before their listeners are bound, so restoring the selection does
        // not write the type back. refreshContent is therefore called explicitly.
        checkSelectedType();

        refreshContent();

        String title = otherPrefs.getGroupTitleSave().get();
        if (!TextUtils.isEmpty(title)) {

            titleInput.setText(title);
            titleInput.setSelection(title.length());
        }

        // The stored number is shown as text, e.g. 30 becomes "30".
        String interval = otherPrefs.getToGroupInterval().get() + "";

        if (!TextUtils.isEmpty(interval)) {

            intervalInput.setText(interval);
            intervalInput.setSelection(interval.length());
        }

        // Must stay after checkSelectedType; binding first would make the initial check store the
        // type and refresh a second time.
        bindTypeListeners();

    }

    @Click
    void onSaveIntervalClick() {
        String interval = intervalInput.getEditableText().toString();

        if (TextUtils.isEmpty(interval)) {
            Toast.makeText(this, "请输入时间！", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            otherPrefs.getToGroupInterval().put(Integer.parseInt(interval));
        } catch (NumberFormatException e) {
            Toast.makeText(this, "请输入时间！", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this, "保存成功", Toast.LENGTH_LONG).show();
    }

    /**
     * Setting contentInput here triggers onContentTextChanged, which writes the trimmed text back
     * under the currently stored type.
     */
    private void refreshContent() {

        String content = null;
        int type = otherPrefs.groupMsgType().get();

        if (type == 1) {

            // Only the three non-text types show the interval row.
            intervalLayout.setVisibility(View.VISIBLE);

            titleLabel.setText("公众号标题");
            content = otherPrefs.groupOfficialAccountTitle().get();
        } else if (type == 2) {

            intervalLayout.setVisibility(View.VISIBLE);

            titleLabel.setText("个人名片标题");
            content = otherPrefs.groupCardTitle().get();
        } else if (type == 3) {

            intervalLayout.setVisibility(View.VISIBLE);

            titleLabel.setText("收藏关键字");
            content = otherPrefs.groupFavoriteKeyword().get();
        } else {

            intervalLayout.setVisibility(View.GONE);
            titleLabel.setText("文本消息");

            content = otherPrefs.getSendGroupContent().get();
        }

        // The field is cleared even when there is no saved content, so text from the previous type
        // is not kept and saved under the new one.
        if (TextUtils.isEmpty(content)) {

            contentInput.setText("");
        } else {

            contentInput.setText(content);
            contentInput.setSelection(content.length());
        }

    }

    void checkSelectedType() {

        // Radio buttons are offset by one from the type value: typeRadio1 is type 0, typeRadio4 is
        // type 3. Unknown values fall back to text.
        int type = otherPrefs.groupMsgType().get();

        if (type == 1) {
            typeRadio2.setChecked(true);
        } else if (type == 2) {
            typeRadio3.setChecked(true);
        } else if (type == 3) {
            typeRadio4.setChecked(true);
        } else {
            typeRadio1.setChecked(true);
        }
    }

    void bindTypeListeners() {

        typeRadio1.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {

                    // The type is stored before refreshContent, so the text that setText echoes
                    // back is saved under the new type's key and not the old one.
                    otherPrefs.groupMsgType().put(0);
                    refreshContent();
                }
            }
        });

        typeRadio2.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {

                    otherPrefs.groupMsgType().put(1);
                    refreshContent();
                }
            }
        });

        typeRadio3.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {

                    otherPrefs.groupMsgType().put(2);
                    refreshContent();
                }
            }
        });

        typeRadio4.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {

                    otherPrefs.groupMsgType().put(3);
                    refreshContent();
                }
            }
        });
    }

    void updateButton() {

        // Until accessibility is on, the button only offers to enable it, whatever the group
        // service flag holds.
        if (accessibilityEnabled == false) {
            actionButton.setText(String.format(getString(R.string.wf_accessible_on_text), getString(R.string.wf_app_name_title)));
            actionButton.setBackgroundResource(R.drawable.wf_bg_btn);
            return;
        }

        boolean enabled = otherPrefs.isSendMsgToGroupEnable().get();

        // This runs on every resume, so the other services are switched off again whenever this
        // one is found on.
        if (enabled) {

            // only one sending service may run at a time
            otherPrefs.isAutoAddService().put(false);
            otherPrefs.isAutoSearchService().put(false);
            otherPrefs.isSendMsgToContactEnable().put(false);
            otherPrefs.isCreateQunEnable().put(false);
            otherPrefs.isSendCardEnable().put(false);

            actionButton.setText(getString(R.string.wf_accessible_off_text));
            actionButton.setBackgroundResource(R.drawable.wf_bg_gray_btn);
        } else {

            actionButton.setText(getString(R.string.wf_qun_msg_to_group_service_on_text));
            actionButton.setBackgroundResource(R.drawable.wf_bg_btn);
        }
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
                SendMsgToGroupActivity.this.finish();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }
}
