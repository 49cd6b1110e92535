/*
 * Shows a guide screen whose button leads the user to turn on the app's accessibility service.
 * Access can be gated on an activation state stored in account preferences. The title, an HTML
 * help message, a help link and the activation flag come in as intent extras, which the generated
 * subclass injects before onCreate runs. Each time the screen resumes it rechecks whether the
 * service is on and relabels the start button. A click then either opens the system accessibility
 * settings or, when activation is required but missing, shows a dialog whose only button closes
 * the screen.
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
import android.widget.TextView;

import com.valtetia.jfb.R;
import com.valtetia.jfb.base.AccessibilityHelper;
import com.valtetia.jfb.prefs.AccountPref_;
import com.valtetia.jfb.ui.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.wf_qunfa_activity)  public class MassSendSelectContactActivity extends BaseActivity{

	@Extra
	public String helpUrl;
	@Extra
	public String message;
	@Extra
	public String title;
	@Extra
	public int needActivate;

	@ViewById
	TextView helpMsgView;
	@Pref
    AccountPref_ accountPref;
	@ViewById
	Button startServiceButton;

	/**
	 * Cached result of the last service check, refreshed on every resume so the button matches
	 * whatever the user changed in system settings.
	 */
	boolean accessibilityEnabled = false;
	
	private void refreshAccessibilityState() {
			accessibilityEnabled = AccessibilityHelper.isServiceEnabled(MassSendSelectContactActivity.this);
			updateStartButton();

	}

	/**
	 * Any exception from parsing or launching is dropped, so a null link or one no app can handle
	 * does nothing and the screen stays put.
	 */
	public void openUrl(String url) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(intent);
		} catch (Exception e) {
			// ignore
		}
	}

	@Click
	void openHelpPage() {
		String url = "http://help.app.example/popwindow.html";
		openUrl(url);
	}
	
	/**
	 * Runs once views are bound; a null or empty message leaves the layout's own text in place.
	 */
	@AfterViews
	void setHelpMessage(){
		if(!TextUtils.isEmpty(message)){
			helpMsgView.setText(Html.fromHtml(message));
		}
	}
	
	/**
	 * Only a stored value of exactly 1 counts as activated; any other value, including the
	 * default, does not.
	 */
	public boolean isActivated(){
		return accountPref.getActivateState().get()==1;
	}
	
    /**
     * The dialog cannot be dismissed by touching outside it, and its single button finishes the
     * whole activity rather than just closing the dialog.
     */
    public void showActivateDialog() {
   	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
   	    builder.setTitle(getString(R.string.wf_dialog_activate_title));
		builder.setMessage(getString(R.string.wf_dialog_activate_msg)).setPositiveButton(getString(R.string.wf_dialog_btn_contact), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				finish(); 
			}
		});
		AlertDialog dialog = builder.create();
	    dialog.setCanceledOnTouchOutside(false);
   	    dialog.show();
    }
	
	@Click
	void onHelpLinkClick() {
		openUrl(helpUrl);
	}
	
	@Click
	void onStartServiceClick() {
		// Only needActivate equal to 1 triggers the activation check; any other value, including 0
		// when no extra was sent, goes straight to settings.
		if(needActivate==1){
			if(!isActivated()){
				showActivateDialog();
			}else{
				AccessibilityHelper.openAccessibilitySettings(this);
			}
		}else{
        AccessibilityHelper.openAccessibilitySettings(this);
		}
	}
	
    /**
     * When the service is already on, the button shows the off text on a gray background;
     * otherwise it shows the on text formatted with the app name.
     */
    void updateStartButton() {
        if (accessibilityEnabled) {
            startServiceButton.setText(getString(R.string.wf_accessible_off_text));
            startServiceButton.setBackgroundResource(R.drawable.wf_bg_gray_btn);
        } else {
            startServiceButton.setText(String.format(getString(R.string.wf_accessible_on_text),getString(R.string.wf_app_name_title)));
            startServiceButton.setBackgroundResource(R.drawable.wf_bg_btn);
        }
    }
	 
	@Override  
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	  	// title is already filled here because the subclass injects extras before calling this
	  	// method.
	  	if(!TextUtils.isEmpty(title))
		    setTitle(title);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rechecked on each resume because the user often comes back from the accessibility
		// settings screen.
		refreshAccessibilityState();

	}
}
