/*
 * Settings screen for two mutually exclusive feature flags kept in OtherPref_. The flags can only
 * be changed while the app's accessibility service is enabled. onResume reads the service state
 * and redraws the check boxes and the activate button. Each toggle handler either sends the user
 * to accessibility settings or flips one flag and clears the other. The screen also stores a
 * comment text, shows an HTML message passed in the intent, and clears a cache directory on a
 * worker thread behind a progress dialog.
 */
package com.valtetia.jfb.ui.forward;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valtetia.jfb.MyApp;
import com.valtetia.jfb.R;
import com.valtetia.jfb.base.AccessibilityHelper;
import com.valtetia.jfb.base.ExternalStorageHelper;
import com.valtetia.jfb.prefs.AccountPref_;
import com.valtetia.jfb.prefs.OtherPref_;
import com.valtetia.jfb.ui.base.BaseActivity;

import java.io.File;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.apache.commons.io.FileUtils;

@EActivity(R.layout.wf_one_forward_activity2)
public class OneForwardActivity2 extends BaseActivity {
    private static final String TAG = "OneForwardActivity2";


    @Extra
    public String url;
    @Extra
    public String message;
    @Extra
    public String title;
    /**
     * When this is 1, opening accessibility settings first requires the account to be activated.
     */
    @Extra
    public int type;

    @Pref
    AccountPref_ accountPref;

    @ViewById
    TextView    messageView;

    @ViewById
    EditText commentEdit;

    Menu                      menu;

    @ViewById
    CheckBox supportCheckBox;

    @ViewById
    CheckBox commentCheckBox;

    @ViewById
    Button activateButton;

    @Pref
    OtherPref_ otherPref;

    private ProgressDialog progressDialog = null;

    /**
     * Cached service state, refreshed on every resume. The toggles and the button label read it.
     */
    boolean accessible                    = false;

    private void injectDependencies() {
        ((MyApp) getApplication()).getObjectGraph().plus(new OneForwardActivityModule2()).inject(this);
    }

    private void refreshAccessibility() {
        accessible = AccessibilityHelper.isServiceEnabled(this);
        updateButtons();
    }

    void showProgress(String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(msg);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

    }

    public void openUrl(String _url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(_url));
            startActivity(intent);
        } catch (Exception e) {
        }

    }

    @Click
    void onContactClick() {
        openUrl(url);
    }

    public boolean isActivated() {
        Integer state = accountPref.getActivateState().get();
        // Only state 1 counts as activated.
        return state == 1;
    }

    public void showActivateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.wf_dialog_activate_title));
        builder.setMessage(getString(R.string.wf_dialog_activate_msg)).setPositiveButton(getString(R.string.wf_dialog_btn_contact), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clicking the dialog button closes this screen. The dialog cannot be dismissed by
                // touching outside it.
                finish();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @AfterViews
    void populateViews() {

        // The message extra is rendered as HTML. An empty one leaves the layout's text in place.
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(Html.fromHtml(message));
        }
        String content = otherPref.getSnsCommentContent().get();
        if(!TextUtils.isEmpty(content)){
            commentEdit.setText(content);
            // Places the cursor after the restored text.
            commentEdit.setSelection(content.length());
        }

    }

    @Click
    void onCommitClick(){
        String content =commentEdit.getEditableText().toString();
        // An empty comment is not saved, so the stored value keeps its previous text.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请输入评论内容！", Toast.LENGTH_LONG).show();
        }else {
            otherPref.getSnsCommentContent().put(content);
            Toast.makeText(this, "保存成功", Toast.LENGTH_LONG).show();
        }
    }

    @Click
    void onHelpClick() {
        openUrl("http://help.example/popwindow.html");
    }

    @Click
    void onActivateClick() {
        // Only type 1 checks activation; other types go straight to settings.
        if (type == 1) {
            if (!isActivated()) {
                showActivateDialog();
                return;
            }
        }

        AccessibilityHelper.openAccessibilitySettings(this);

    }

    @Click
    void onSupportToggleClick() {
        // Without the service, a toggle tap only opens settings. The flag changes only when
        // accessible is true.
        if (!accessible) {
            AccessibilityHelper.openAccessibilitySettings(this);
        } else {
            otherPref.isSnsSupportEnable().put(!otherPref.isSnsSupportEnable().get());
            // Turning one flag on forces the other off. For example, with support on and comment
            // off, a comment-toggle tap gives comment on and support off.
            if (otherPref.isSnsSupportEnable().get()) {
                otherPref.isSnsCommentEnable().put(false);
            }
            // Redraws both boxes from the prefs, because the other flag may have changed too.
            updateButtons();
        }
    }

    @Click
    void onCommentToggleClick() {
        if (!accessible) {
            AccessibilityHelper.openAccessibilitySettings(this);
        } else {
            otherPref.isSnsCommentEnable().put(!otherPref.isSnsCommentEnable().get());
            if(otherPref.isSnsCommentEnable().get()){
                otherPref.isSnsSupportEnable().put(false);
            }
            updateButtons();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectDependencies();
        // Without a title extra, the screen keeps its default title.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.wf_menu_one_forward, menu);
        this.menu = menu;
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menuClean:
                showProgress("正在清理...");
                // The dialog is shown first. cleanCache runs on a worker thread and dismisses the
                // dialog through showCleanDone.
                cleanCache();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Background
    void cleanCache() {
        try {
            // Deletes every child of the cache directory but keeps the directory itself. Any
            // failure ends the work silently.
            String path = new ExternalStorageHelper(this).getCacheDir().getPath();
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                if (file.exists()) {
                    File[] children = file.listFiles();
                    for (File child : children) {
                        if (child.exists()) {
                            FileUtils.deleteQuietly(child);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        // Called even after a failure, so the progress dialog is always dismissed and completion
        // is always reported.
        showCleanDone();
    }

    @UiThread
    void showCleanDone() {
        hideProgress();
        Toast.makeText(this, "清理完成.", Toast.LENGTH_LONG).show();
    }

    void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so returning from accessibility settings shows the new state.
        refreshAccessibility();
    }

    void updateButtons() {
        supportCheckBox.setChecked(otherPref.isSnsSupportEnable().get());
        commentCheckBox.setChecked(otherPref.isSnsCommentEnable().get());
        // With the service on, the button shows the off text on a gray background. Otherwise it
        // shows the on text formatted with the app name.
        if (accessible) {
            activateButton.setText(getString(R.string.wf_accessible_off_text));
            activateButton.setBackgroundResource(R.drawable.wf_bg_gray_btn);
        } else {
            activateButton.setText(String.format(getString(R.string.wf_accessible_on_text), getString(R.string.wf_app_name_title)));
            activateButton.setBackgroundResource(R.drawable.wf_bg_btn);
        }
    }

}
