package com.valtetia.jfb.ui.auto;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import com.valtetia.jfb.R;
import com.valtetia.jfb.base.AccessibilityHelper;
import com.valtetia.jfb.prefs.AccountPref_;
import com.valtetia.jfb.prefs.OtherPref_;
import com.valtetia.jfb.services.helper.WatchAddGroup;
import com.valtetia.jfb.services.helper.WatchAddNearby;
import com.valtetia.jfb.services.helper.WatchAddNewFriend;
import com.valtetia.jfb.ui.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * Settings screen for automatic adding. Each control writes straight to otherPref, and onResume
 * re-reads those preferences so the screen reflects changes made elsewhere while it was hidden.
 */
@EActivity(R.layout.wf_auto_activity)
public class AutoActivity extends BaseActivity {

    @Pref
    AccountPref_ accountPref;
    @ViewById
    RadioButton mode2Radio;
    @ViewById
    RadioButton mode3Radio;
    @ViewById
    RadioButton mode4Radio;

    @ViewById
    Button startButton;

    @ViewById
    EditText timeInput;
    @ViewById
    CheckBox confineCheckBox;
    @ViewById
    EditText confineCountInput;
    @ViewById
    Button confineCountSaveButton;
    @ViewById
    EditText verifyContentInput;

    @Extra
    public String helpUrl;
    @Extra
    public String title;
    @Extra
    public int needActivate;

    @Pref
    OtherPref_ otherPref;
    boolean accessibilityOn = false;

    private void showStopAddingDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("自动停止加人");
        builder.setMessage("已经达到您设置总共加人的个数！");
        builder.setPositiveButton("知道了", null)
                .create().show();
    }

    /**
     * Re-checked on every resume because the user may have switched the service on or off in
     * system settings meanwhile. The button label depends on the result.
     */
    private void refreshAccessibilityState() {
        accessibilityOn = AccessibilityHelper.isServiceEnabled(this);
        updateStartButton();
    }

    /**
     * Runs only while the limit checkbox is on. Reaching the limit resets the counter to 0 and
     * clears both auto flags, so the next start counts from zero.
     */
    private void checkAddLimit(){
        // 已达到设置的加人总数时停止自动添加
        int currentAddNum = otherPref.getCurrentAddNumber().get();
        int confineCount = otherPref.getConfineCount().get();
        if(otherPref.isAddConfine().get() && currentAddNum >= confineCount){
            otherPref.getCurrentAddNumber().put(0);
            otherPref.isAutoAddService().put(false);
            otherPref.isAutoSearchService().put(false);

            showStopAddingDialog();
        }
    }

    public void openUrl(String url) {
        try {

            // Any failure, such as a null or unparsable URL or no app to open it, is swallowed
            // without feedback.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception ignore) {
        }
    }

    /**
     * Only the exact state 1 counts as activated; any other stored value does not.
     */
    public boolean isActivated(){
        int activateState = accountPref.getActivateState().get();
        return activateState == 1;
    }

    public void showActivateDialog() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.wf_dialog_activate_title));
        builder.setMessage(getString(R.string.wf_dialog_activate_msg))
                .setPositiveButton(getString(R.string.wf_dialog_btn_contact), new DialogInterface
                        .OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        // The only button closes this screen rather than returning to it.
                        finish();
                    }
                });
        android.support.v7.app.AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Click
    void onHelpClick() {
        openUrl(helpUrl);
    }

    @Click
    void onStartClick() {
        // The activation check applies only when the caller passed needActivate 1. Without that
        // extra the field stays 0 and the gate is skipped.
        if (needActivate == 1 && !isActivated()) {
            showActivateDialog();
        } else {
            int mode = otherPref.getOperateMode().get();
            if (mode == 3) {
                // Runs on every click in mode 3, including the click that stops adding.
                WatchAddGroup.reset();
            }
            // Without accessibility the click only opens system settings. The new state is picked
            // up by refreshAccessibilityState in onResume when the user returns.
            if (accessibilityOn) {
                boolean value = otherPref.isAutoAddService().get();
                otherPref.isAutoAddService().put(!value);
                updateStartButton();
            } else {
                AccessibilityHelper.openAccessibilitySettings(this);
            }
        }
    }

    /**
     * This method also writes preferences. Whenever auto add is on, it switches the other
     * automation flags off, so auto add is the only one of them left on. It does this on every
     * refresh, not only on the toggle click.
     */
    void updateStartButton() {
        if (accessibilityOn) {
            boolean isAutoAdd = otherPref.isAutoAddService().get();
            if (isAutoAdd) {
                otherPref.isAutoSearchService().put(false);
                otherPref.isSendMsgToContactEnable().put(false);
                otherPref.isSendMsgToGroupEnable().put(false);
                otherPref.isCreateQunEnable().put(false);
                otherPref.isSendCardEnable().put(false);
                startButton.setText(getString(R.string.wf_accessible_off_text));
                startButton.setBackgroundResource(R.drawable.wf_bg_gray_btn);
            } else {
                startButton.setText("开启自动添加");
                startButton.setBackgroundResource(R.drawable.wf_bg_btn);
            }
        } else {
            startButton.setText(String.format(getString(R.string.wf_accessible_on_text), getString(R.string.wf_app_name_title)));
            startButton.setBackgroundResource(R.drawable.wf_bg_btn);
        }
    }

    @Click
    void onSaveTimeClick() {
        String txt = timeInput.getEditableText().toString();
        if (TextUtils.isEmpty(txt)) {
            Toast.makeText(this, "请输入数字", Toast.LENGTH_LONG).show();
        } else {
            int time;
            try {
                time = Integer.parseInt(txt);
            } catch (NumberFormatException e) {
                Toast.makeText(this, "请输入数字", Toast.LENGTH_LONG).show();
                return;
            }
            // A negative number is not saved and shows no message.
            if (time >= 0) {
                otherPref.getAutoAddInterval().put(time);
                Toast.makeText(this, "保存成功", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Click
    void onToggleConfineClick(){
        // The preference, not the checkbox's own toggled state, is the source of truth.
        // updateConfineViews then forces the box to match it.
        boolean bool = otherPref.isAddConfine().get();
        otherPref.isAddConfine().put(!bool);
        updateConfineViews();
    }

    @Click
    void onSaveConfineCountClick() {
        String text = confineCountInput.getEditableText().toString();
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(this, "请输入个数大于0", Toast.LENGTH_LONG).show();
        } else {
            int count;
            try {
                count = Integer.parseInt(text);
            } catch (NumberFormatException e) {
                count = 0;
            }
            if(count <= 0){
                Toast.makeText(this, "请输入个数大于0", Toast.LENGTH_LONG).show();
            }else{
                int currentCount = otherPref.getConfineCount().get();
                // Progress is kept only when the limit is saved unchanged. For example, with a
                // limit of 50 and 30 already added, saving 50 keeps 30, while saving 80 restarts
                // the count at 0.
                if(count != currentCount){
                    otherPref.getCurrentAddNumber().put(0);
                }
                otherPref.getConfineCount().put(count);
                Toast.makeText(this, "保存成功", Toast.LENGTH_LONG).show();
            }
        }
    }

    @AfterViews
    void initViews() {
        setModeListeners();
        // With no saved interval, 1 is shown.
        int time = otherPref.getAutoAddInterval().getOr(1);
        String txt = "" + time;
        if (!TextUtils.isEmpty(txt)) {
            timeInput.setText(txt);
            timeInput.setSelection(txt.length());
        }
        String content = otherPref.getNearbyVerifyContent().get();
        if (!TextUtils.isEmpty(content)) {
            verifyContentInput.setText(content);
            verifyContentInput.setSelection(content.length());
        }
    }

    @Click
    void onCleanFriendsClick(){
        showClearFriendsDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The order matters. checkAddLimit may clear isAutoAddService, so it must run before
        // refreshAccessibilityState redraws the start button from that flag.
        checkAddLimit();
        updateModeRadios();
        updateConfineViews();
        refreshAccessibilityState();
    }

    @Click
    void onCleanGroupClick() {
        showClearGroupDialog();
    }

    @Click
    void onCleanNearbyClick() {
        showClearNearbyDialog();
    }

    void showClearFriendsDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("确定清除？");
        builder.setMessage("清除之后已经添加过的通讯录朋友将会重复添加")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        WatchAddNewFriend.cleanMobileMember(otherPref);
                        Toast.makeText(AutoActivity.this, "清除成功", Toast.LENGTH_LONG).show();
                    }
                })
                .setNegativeButton("取消", null);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    void showClearGroupDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("确定清除？");
        builder.setMessage("清除之后已经添加过的群成员将会重复添加")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        WatchAddGroup.cleanGroupMember(otherPref);
                        Toast.makeText(AutoActivity.this, "清除成功", Toast.LENGTH_LONG).show();
                    }
                })
                .setNegativeButton("取消", null);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    void showClearNearbyDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("确定清除？");
        builder.setMessage("清除之后已经添加过附近的人将会重复添加")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        WatchAddNearby.cleanNearbyMember(otherPref);
                        Toast.makeText(AutoActivity.this, "清除成功", Toast.LENGTH_LONG).show();
                    }
                })
                .setNegativeButton("取消", null);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    void updateConfineViews(){
        boolean confine = otherPref.isAddConfine().getOr(false);
        // This checkbox only has a click listener, so setting it here does not call
        // onToggleConfineClick again.
        confineCheckBox.setChecked(confine);
        if(confine){
            confineCountInput.setVisibility(View.VISIBLE);
            confineCountSaveButton.setVisibility(View.VISIBLE);
            int value = otherPref.getConfineCount().get();
            confineCountInput.setText(String.valueOf(value));
        }else{
            confineCountInput.setVisibility(View.GONE);
            confineCountSaveButton.setVisibility(View.GONE);
        }
    }

    void updateModeRadios() {
        // The radio listeners are already attached by initViews, so checking one here writes the
        // same mode back. A mode other than 2, 3 or 4 leaves every radio unchecked.
        int mode = otherPref.getOperateMode().get();
        if (mode == 2) {
            mode2Radio.setChecked(true);
        } else if (mode == 3) {
            mode3Radio.setChecked(true);
        } else if (mode == 4) {
            mode4Radio.setChecked(true);
        }
    }

    void setModeListeners() {
        mode2Radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    otherPref.getOperateMode().put(2);
                }
            }
        });
        mode3Radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    otherPref.getOperateMode().put(3);
                }
            }
        });
        mode4Radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    otherPref.getOperateMode().put(4);
                }
            }
        });
    }

    @Click
    void onSaveVerifyContentClick() {
        String text = verifyContentInput.getEditableText().toString();
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(this, "请输入附近打招呼验证文字", Toast.LENGTH_LONG).show();
        } else {
            otherPref.getNearbyVerifyContent().put(text);
            Toast.makeText(this, "保存成功", Toast.LENGTH_LONG).show();
        }
    }
}
