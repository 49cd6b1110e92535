/*
 * Settings and start screen for a feature that sends cards to contacts through the accessibility
 * service. Form values go to OtherPref_ as they change. The push mode (1, 2, or anything else)
 * decides which stored title the title field edits, text edits are saved at once, and the interval
 * is saved only on its button. With the service on, the start button flips the send-card flag, and
 * turning it on switches off five other feature flags. When needActivate is 1, an account without
 * activation gets the closing dialog instead.
 */
package com.valtetia.jfb.ui.qunfa;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.valtetia.jfb.R;
import com.valtetia.jfb.base.AccessibilityHelper;
import com.valtetia.jfb.prefs.AccountPref_;
import com.valtetia.jfb.prefs.OtherPref_;
import com.valtetia.jfb.services.helper.WatchSendCardToContact;
import com.valtetia.jfb.ui.base.BaseActivity;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.wf_send_card_activity)
public class SendCardToContactActivity extends BaseActivity{

	@Extra
	public String helpUrl;
	@Extra
	public String message;
	@Extra
	public String title;
	@Extra
	public int needActivate;
	@Pref
	AccountPref_ accountPref;
	@ViewById
	EditText titleEdit;
	@ViewById
	EditText textEdit;
	@ViewById
	RadioButton officialRadio;
	@ViewById
	RadioButton personalRadio;
	@ViewById
	RadioButton favoriteRadio;
	@ViewById
	TextView titleLabel;
	@ViewById
	CheckBox enabledCheckBox;
	@Pref
	OtherPref_ otherPref;
	@ViewById
	EditText timeEdit;
	@ViewById
	Button startButton;

	/**
	 * Cached service state, set on each resume and read by both the start click and the button
	 * refresh.
	 */
	boolean accessibilityEnabled = false;


	/**
	 * Mode 1 and mode 2 pick their own stored title and label; every other value, including 3,
	 * uses the favorites keyword. For example, mode 2 loads the private card title and puts the
	 * cursor after its last character.
	 */
	private void updateTitleForType() {
		int type = otherPref.getPushMode().get();
		String text;
		if (type == 1) {
			titleLabel.setText("公众号标题");
			text = otherPref.getPublicCardTitle().get();
		} else if (type == 2) {
			titleLabel.setText("个人名片标题");
			text = otherPref.getPrivateCardTitle().get();
		} else {
			text = otherPref.getFavKeyWord().get();
			titleLabel.setText("收藏关键字");
		}
		// A null or empty stored value clears the field so the previous mode's text does not
		// linger.
		if (TextUtils.isEmpty(text)) {
			titleEdit.setText("");
		} else {
			titleEdit.setText(text);
			titleEdit.setSelection(text.length());
		}
	}

	private void refreshAccessibilityState() {
			accessibilityEnabled = AccessibilityHelper.isServiceEnabled(SendCardToContactActivity.this);
			updateStartButton();
	}

	public void openUrl(String url) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(intent);
		} catch (Exception e) {
			// ignore
		}
	}

	/**
	 * Saves on every toggle, including the one caused by setChecked in initViews.
	 */
	@CheckedChange
    void onEnabledToggled(boolean state) {
		otherPref.isAutoDeleteContact().put(state);
    }
	
	public boolean isActivated(){
		return accountPref.getActivateState().get()==1;
	}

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

	/**
	 * Radio buttons are restored before their listeners are bound, so restoring does not fire
	 * them; the title is loaded after the mode is known.
	 */
	@AfterViews
	void initViews() {
		restoreTypeSelection();
		updateTitleForType();
		String text = otherPref.getMessageBorder().get();
		if (!TextUtils.isEmpty(text)) {
			textEdit.setText(text);
			textEdit.setSelection(text.length());
		}
		// The interval is stored as an int, so its string form is never empty; a stored 5 shows as
		// "5".
		text = otherPref.getSendCardInterval().get() + "";
		if (!TextUtils.isEmpty(text)) {
			timeEdit.setText(text);
			timeEdit.setSelection(text.length());
		}
		enabledCheckBox.setChecked(otherPref.isAutoDeleteContact().get());

		bindTypeListeners();
	}

	void restoreTypeSelection() {
		int type = otherPref.getPushMode().get();
		if (type == 1) {
			officialRadio.setChecked(true);
		} else if (type == 2) {
			personalRadio.setChecked(true);
		} else {
			favoriteRadio.setChecked(true);
		}
	}

	/**
	 * Each listener acts only when its button becomes checked, so unchecking writes nothing; the
	 * favorites button stores 3, which updateTitleForType treats as its default case.
	 */
	void bindTypeListeners() {
		officialRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
				if (checked) {
					otherPref.getPushMode().put(1);
					updateTitleForType();
				}
			}
		});
		personalRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					otherPref.getPushMode().put(2);
					updateTitleForType();
				}
			}
		});
		favoriteRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
				if (checked) {
					otherPref.getPushMode().put(3);
					updateTitleForType();
				}
			}
		});
	}
	
	@Click
	void onHelpLinkClick() {
		openUrl(helpUrl);
	}

	/**
	 * Saves the trimmed text under the current mode's key only; in mode 1, "  abc " becomes "abc"
	 * as the public card title and the other two keys stay as they were.
	 */
	@AfterTextChange
    void onTitleTextChanged() {
		String title = titleEdit.getEditableText().toString().trim();
		int type = otherPref.getPushMode().get();
		if (type == 1) {
			otherPref.getPublicCardTitle().put(title);
		} else if(type==2){
			otherPref.getPrivateCardTitle().put(title);
		}else{
			otherPref.getFavKeyWord().put(title);
		}
    }
    @AfterTextChange
    void onTextEditChanged() {
		String text = textEdit.getEditableText().toString().trim();
		otherPref.getMessageBorder().put(text);
    }
	@Click
	void onSaveIntervalClick() {
		// Empty input, or text that is no int, shows a prompt and saves nothing.
		String interval = timeEdit.getEditableText().toString();
		if (TextUtils.isEmpty(interval)) {
			Toast.makeText(this, "请输入时间！", Toast.LENGTH_SHORT).show();
			return;
		}
		try {
			// Negative numbers parse and are saved as is, while values beyond int range throw and
			// get the prompt.
			otherPref.getSendCardInterval().put(Integer.parseInt(interval));
		} catch (NumberFormatException e) {
			Toast.makeText(this, "请输入时间！", Toast.LENGTH_SHORT).show();
			return;
		}
		Toast.makeText(this, "保存成功", Toast.LENGTH_LONG).show();
	}
	@Click
	void onClearClick() {
		showClearDialog();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {  
		super.onCreate(savedInstanceState); 
	  	if(!TextUtils.isEmpty(title))
		    setTitle(title);
	}
	@Override
	protected void onResume() {
		super.onResume();
		refreshAccessibilityState();
	}
	@Click
	void onStartClick() {
		// When activation is required and missing, the method returns before any state is reset or
		// toggled.
		if(needActivate==1){
			if(!isActivated()){
				showActivateDialog();
				return;
			}
		 }
		// The watcher state is reset on every click that gets past the activation check, whether
		// it toggles the flag or opens settings.
		WatchSendCardToContact.resetState();
		if (accessibilityEnabled) {
			// Flips the stored flag; the refresh that follows also switches the other features off
			// when the flag becomes true.
			boolean isEnable = !otherPref.isSendCardEnable().get() ;
			otherPref.isSendCardEnable().put(isEnable);
			updateStartButton();
		} else {
			AccessibilityHelper.openAccessibilitySettings(this);
		}
	}
	
	 /**
	  * Writes preferences as well as labels: whenever the service is on and the send-card flag is
	  * set, five other feature flags are set false, which happens on every resume too.
	  */
	 void updateStartButton() {
	     if (accessibilityEnabled) {
				 boolean cardEnabled = otherPref.isSendCardEnable().get();
				 if(cardEnabled){    //关掉其他功能
					 otherPref.isAutoAddService().put(false);
					 otherPref.isAutoSearchService().put(false);
					 otherPref.isSendMsgToContactEnable().put(false);
					 otherPref.isSendMsgToGroupEnable().put(false);
					 otherPref.isCreateQunEnable().put(false);
					 startButton.setText(getString(R.string.wf_accessible_off_text));
					 startButton.setBackgroundResource(R.drawable.wf_bg_gray_btn);
				 }else{
					 // The title extra is the format argument for the on text.
					 startButton.setText(String.format(getString(R.string.wf_qun_card_to_contact_service_on_text),title));
					 startButton.setBackgroundResource(R.drawable.wf_bg_btn);
				 }

	     } else {
	         startButton.setText(String.format(getString(R.string.wf_accessible_on_text),getString(R.string.wf_app_name_title)));
	         startButton.setBackgroundResource(R.drawable.wf_bg_btn);
	     }
	 }

	/**
	 * Records are cleared only on confirm; the cancel button has no listener and just closes the
	 * dialog.
	 */
	void showClearDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("确定清除？");
		builder.setMessage("清除之后已经发送过的通讯录好友将会重复发送").setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				WatchSendCardToContact.clearTitleSet(otherPref);
				Toast.makeText(SendCardToContactActivity.this, "清除成功", Toast.LENGTH_LONG).show();
			}
		}).setNegativeButton("取消",null);
		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
}
