/*
 * Account tab that shows the device identifier, app version, contact notice and activation status,
 * with pull-to-refresh rechecking the device. After the views are bound, init injects the request
 * handler from the activity's graph and starts a background device check. The check's result is
 * stored in the account preference and redrawn on the UI thread. Entering a code runs activation
 * in the background and sets the same preference on success, while other clicks copy the
 * identifier, show diagnostics or open further screens.
 */
package com.valtetia.jfb.ui.tab;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pulltorefresh.PtrClassicFrameLayout;
import com.pulltorefresh.PtrDefaultHandler;
import com.pulltorefresh.PtrFrameLayout;
import com.valtetia.jfb.BuildConfig;
import com.valtetia.jfb.R;
import com.valtetia.jfb.base.AccessibilityHelper;
import com.valtetia.jfb.base.ChannelManagerHelper;
import com.valtetia.jfb.base.ClipboardManagerUtil;
import com.valtetia.jfb.base.OSHelper;
import com.valtetia.jfb.prefs.AccountPref_;
import com.valtetia.jfb.prefs.OtherPref_;
import com.valtetia.jfb.request.CheckHttpHandler;
import com.valtetia.jfb.ui.MainActivity;
import com.valtetia.jfb.ui.feedback.FeedBackActivity_;
import com.valtetia.jfb.ui.my.MyCardActivity_;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EFragment(R.layout.wf_user_fragment)
public class UserFragment extends Fragment {

	/**
	 * Set in injectDependencies and null until init runs; every handler below assumes it is a
	 * MainActivity.
	 */
	MainActivity activity = null;

	@ViewById
	TextView deviceInfoView;

	 @ViewById
	 TextView versionView;

	@ViewById
	EditText codeInput;

	@ViewById
	LinearLayout activateLayout;

	@ViewById
	TextView activateStatusView;

	@ViewById
	TextView noticeView;

	@Pref
	AccountPref_ accountPref;
	@Pref
	OtherPref_ otherPref;

	@ViewById
	PtrClassicFrameLayout refreshLayout;

	/**
	 * Filled by injectDependencies; the background calls use it, so init must inject before any
	 * load starts.
	 */
	@Inject
	CheckHttpHandler checkHandler;

	/**
	 * Redraws from preferences only. An empty contact string keeps the previous notice text, one
	 * channel value hides the notice, and an activate state of 1 hides the code entry while any
	 * other value shows it.
	 */
	private void refreshViews() {
		String contactInfo = otherPref.getContactInfo().get();
		if (!TextUtils.isEmpty(contactInfo)) {
			noticeView.setText(Html.fromHtml(contactInfo));
		}
		String channel = ChannelManagerHelper.getChannel(activity);
		if (channel.equals("jfbdl")) {
			noticeView.setVisibility(View.GONE);
		}
		if (accountPref.getActivateState().get()==1) {
			activateStatusView.setText(activity.getString(R.string.wf_user_activate_enable));
			activateLayout.setVisibility(View.GONE);
		} else {
			activateStatusView.setText(activity.getString(R.string.wf_user_activate_disable));			
			activateLayout.setVisibility(View.VISIBLE);
		}
	}

	private void injectDependencies() {
		activity = (MainActivity) getActivity();
		// Must run before loadNoticeInBackground, which needs checkHandler.
		activity.getObjectGraph().inject(this);
	}

	@AfterViews
	void init() {
		injectDependencies();
		deviceInfoView.setText(OSHelper.getImei(activity));
		versionView.setText(BuildConfig.VERSION_NAME);
		loadNoticeInBackground();
		setupRefresh();
	}

	@UiThread
	void onActivateResult(int result) {
		// Ends the refresh spinner for checks started both from init and from a pull.
		refreshLayout.refreshComplete();
		// Any result other than 1 is stored as 0, so a failed check clears an earlier activation.
		if (result == 1) {
			accountPref.getActivateState().put(1);			
		} else {
			accountPref.getActivateState().put(0);
		}
		refreshViews();
	}

	void showDialog(String msg) {
		new AlertDialog.Builder(activity)
				.setMessage(msg)
				.setPositiveButton("关闭", null).create().show();
	}

	void setupRefresh(){
		refreshLayout.setPtrHandler(new PtrDefaultHandler() {	
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// A pull reruns the same device check used at startup.
				loadNoticeInBackground();
			}
		});
	}

	
	@Background
	void activateInBackground(String activateCode) {
		// The handler call runs off the UI thread, and its result is handed back to the UI thread.
		int activateResponse = checkHandler.activateDevice(activateCode);
		onActivateResponse(activateResponse);
	}

	
	void	hideKeyboard(){
		try{
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Any exception, such as a null manager, is swallowed so that closing the keyboard
			// never interrupts result handling.
			imm.hideSoftInputFromWindow(codeInput.getWindowToken(), 0);
		}catch (Exception e) {}
	}

	
	@UiThread
	void onActivateResponse(int result) {
		activity.dismissProgress();
		hideKeyboard();
		// On failure the stored state is left unchanged and the toast appends the numeric result.
		if (result ==1) {
			Toast.makeText(activity, "激活成功", Toast.LENGTH_LONG).show();
			activateStatusView.setText(activity.getString(R.string.wf_user_activate_enable));
			activateLayout.setVisibility(View.GONE);
			accountPref.getActivateState().put(1);
		} else {
			Toast.makeText(activity, "激活失败 " + result, Toast.LENGTH_LONG)
			.show();
		}
	}

	@Background
	void loadNoticeInBackground() {
		int result = checkHandler.checkDevice();
		onActivateResult(result);
	}

	private long lastClickTime = 0;

	// Two clicks within 300 ms show channel and accessibility diagnostics
	@Click
	void onVersionClick() {
		// Example: clicks at 1000 and 1200 ms differ by 200 and show the dialog. A third click at
		// 1600 differs by 400 from the second and does not. The first click compares against 0, so
		// it never shows the dialog.
		long now = System.currentTimeMillis();
		if (now - lastClickTime < 300) {
			String msg = "";
			msg += "渠道：" + ChannelManagerHelper.getChannel(activity);
			msg += "\n\n";
			msg += "辅助服务\n";
			msg+=AccessibilityHelper.getEnabledServicesText(activity);

			showDialog(msg);
		}
		lastClickTime = now;
	}

	@Click
	void onActivateClick() {
		// Only emptiness is checked; the code is sent as typed, without trimming.
		String activateCodeText = codeInput.getEditableText().toString();
		if (TextUtils.isEmpty(activateCodeText)) {
			Toast.makeText(activity, "请输入激活码", Toast.LENGTH_SHORT).show();
			return;
		}
		// The progress shown here is dismissed in onActivateResponse.
		activity.showProgress("正在激活...");
		activateInBackground(activateCodeText);
	}

	@Click
	void onCopyClick() {
		ClipboardManagerUtil.setClipboardText(OSHelper.getImei(activity),
				activity);
		activity.showToast("复制成功");
	}

	@Click
	void onHelpClick() {
		activity.openUrl("http://help.app.example/help.html");
	}

	@Click
	void onAccessibilityClick() {
		AccessibilityHelper.openAccessibilitySettings(activity);
	}

	@Click
	void onFeedbackClick() {
		FeedBackActivity_.intent(activity).start();
	}

	@Click
	void onMyCardClick() {		
		MyCardActivity_.intent(activity).start();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rereads the preferences on every resume, so changes made elsewhere show up.
		refreshViews();
	}

}
