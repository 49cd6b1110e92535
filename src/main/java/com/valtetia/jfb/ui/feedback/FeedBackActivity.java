/*
 * Collects a feedback text, contact details and a kind (suggestion or complaint) from the screen
 * and sends them to the server. The menu handler checks the input, starts submitFeedback off the
 * UI thread and shows a progress dialog. The result comes back through showResult on the UI
 * thread, which dismisses the dialog and then either closes the screen or reports the error.
 * httpHandler must be injected in onCreate before any submit can happen.
 */
package com.valtetia.jfb.ui.feedback;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import com.valtetia.jfb.MyApp;
import com.valtetia.jfb.R;
import com.valtetia.jfb.base.BaseResponse;
import com.valtetia.jfb.request.OtherHttpHandler;
import com.valtetia.jfb.ui.base.BaseActivity;

import javax.inject.Inject;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 反馈页面
 */
@EActivity(R.layout.wf_feedback_activity)
public class FeedBackActivity extends BaseActivity {

    @ViewById
    EditText                  contentEdit;

    @ViewById
    EditText                  contactEdit;
    @ViewById
    RadioButton               suggestRadio;
    @ViewById
    RadioButton               complaintRadio;
    /**
     * Set by injectDependencies and null until onCreate has run.
     */
    @Inject
    OtherHttpHandler httpHandler;

    /**
     * Shared by showProgress and dismissProgress. It is null whenever no dialog is showing, so
     * each submission builds a new dialog.
     */
    private ProgressDialog progressDialog = null;

    /**
     * Extends the application's object graph with FeedBackActivityModule so that httpHandler can
     * be set on this instance.
     */
    private void injectDependencies() {
        ((MyApp) getApplication()).getObjectGraph().plus(new FeedBackActivityModule()).inject(this);
    }

    @UiThread
    void showResult(BaseResponse response) {
        dismissProgress();
        // A null response is treated as a network failure. ret 1 means success and closes the
        // screen; any other code shows the server's msg text.
        if (response == null) {
            Toast.makeText(this, "请检查网络是否正常", Toast.LENGTH_LONG).show();
        } else {
            if (response.ret == 1) {
                Toast.makeText(this, "反馈成功", Toast.LENGTH_LONG).show();
                finish();
            } else {
                Toast.makeText(this, response.msg, Toast.LENGTH_LONG).show();
            }
        }
    }

    public void showProgress(String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(msg);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

    }

    @Background
    void submitFeedback(String contact, String content, int type) {
        // Blocking network call made on a worker thread. Its result, which may be null, is handed
        // to showResult.
        BaseResponse response = httpHandler.submitFeedback(contact, content, type);
        showResult(response);
    }

    public void dismissProgress() {

        if (progressDialog != null) {
            progressDialog.dismiss();
            // Dropping the reference makes the next showProgress create a new dialog instead of
            // reusing a dismissed one.
            progressDialog = null;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs right after super.onCreate, so the handler is ready before the user can
        // reach the commit menu item.
        injectDependencies();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.wf_menu_feedback, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menuCommit:
                String content = contentEdit.getEditableText().toString();
                // Both fields are required. An empty one only shows a toast, and nothing is sent.
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(this, "请输入内容！", Toast.LENGTH_LONG).show();
                    break;
                }
                String contact = contactEdit.getEditableText().toString();
                if (TextUtils.isEmpty(contact)) {
                    Toast.makeText(this, "请输入联系方式！", Toast.LENGTH_LONG).show();
                    break;
                }
                // Defaults to 1 (suggestion). If both radios were checked, the later test wins and
                // type becomes 2.
                int type = 1;
                if (suggestRadio.isChecked()) {
                    type = 1;
                }
                if (complaintRadio.isChecked()) {
                    type = 2;
                }
                // The request goes to a background thread and its result is posted back to the UI
                // thread, which is still busy in this handler, so the progress dialog is shown
                // before showResult can dismiss it.
                submitFeedback(contact, content, type);
                showProgress("正在反馈中...");
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
