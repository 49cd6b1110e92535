package com.valtetia.jfb.ui.qunfa;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.valtetia.jfb.R;
import com.valtetia.jfb.prefs.AccountPref_;
import com.valtetia.jfb.prefs.OtherPref_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SendMsgToContactActivity_
    extends SendMsgToContactActivity
    implements HasViews, OnViewChangedListener
{

    public final static String EXTRA_HELP_URL = "extraHelpUrl";
    public final static String EXTRA_MSG = "extraMsg";
    public final static String EXTRA_TITLE = "extraTitle";
    public final static String EXTRA_NEE_ACTIVATE = "extraNeeActivate";
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public static SendMsgToContactActivity_.IntentBuilder_ intent(Context context) {
        return new SendMsgToContactActivity_.IntentBuilder_(context);
    }

    private void initPrefs(Bundle savedInstanceState) {
        accountPrefs = new AccountPref_(this);
        otherPrefs = new OtherPref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initPrefs(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.wf_qun_msg_to_contact_activity);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readExtras();
    }

    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(EXTRA_HELP_URL)) {
                url = extras_.getString(EXTRA_HELP_URL);
            }
            if (extras_.containsKey(EXTRA_MSG)) {
                name = extras_.getString(EXTRA_MSG);
            }
            if (extras_.containsKey(EXTRA_TITLE)) {
                title = extras_.getString(EXTRA_TITLE);
            }
            if (extras_.containsKey(EXTRA_NEE_ACTIVATE)) {
                type = extras_.getInt(EXTRA_NEE_ACTIVATE);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        remarkInput = ((EditText) hasViews.internalFindViewById(R.id.remarkInput));
        nameInput = ((EditText) hasViews.internalFindViewById(R.id.nameInput));
        actionButton = ((Button) hasViews.internalFindViewById(R.id.actionButton));
        intervalInput = ((EditText) hasViews.internalFindViewById(R.id.intervalInput));
        intervalLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.intervalLayout));
        delayCheck = ((CheckBox) hasViews.internalFindViewById(R.id.delayCheck));
        sendCheck = ((CheckBox) hasViews.internalFindViewById(R.id.sendCheck));
        View btnHelp = hasViews.internalFindViewById(R.id.btnHelp);
        View btnSave = hasViews.internalFindViewById(R.id.btnSave);
        View btnClean = hasViews.internalFindViewById(R.id.btnClean);
        if (btnHelp != null) {
            btnHelp.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SendMsgToContactActivity_.this.onUrlClick();
                }
            });
        }
        if (btnSave != null) {
            btnSave.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SendMsgToContactActivity_.this.onSaveIntervalClick();
                }
            });
        }
        if (btnClean != null) {
            btnClean.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SendMsgToContactActivity_.this.onClearClick();
                }
            });
        }
        if (actionButton != null) {
            actionButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SendMsgToContactActivity_.this.onServiceClick();
                }
            });
        }
        if (delayCheck != null) {
            delayCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    SendMsgToContactActivity_.this.onDelayChecked(isChecked);
                }
            });
        }
        if (sendCheck != null) {
            sendCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    SendMsgToContactActivity_.this.onSendChecked(isChecked);
                }
            });
        }
        if (nameInput != null) {
            nameInput.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    SendMsgToContactActivity_.this.onNameTextChanged();
                }
            });
        }
        if (remarkInput != null) {
            remarkInput.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    SendMsgToContactActivity_.this.onRemarkTextChanged();
                }
            });
        }
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SendMsgToContactActivity_.IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            super(context, SendMsgToContactActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

        public SendMsgToContactActivity_.IntentBuilder_ url(String url) {
            return super.extra(EXTRA_HELP_URL, url);
        }

        public SendMsgToContactActivity_.IntentBuilder_ name(String name) {
            return super.extra(EXTRA_MSG, name);
        }

        public SendMsgToContactActivity_.IntentBuilder_ title(String title) {
            return super.extra(EXTRA_TITLE, title);
        }

        public SendMsgToContactActivity_.IntentBuilder_ type(int type) {
            return super.extra(EXTRA_NEE_ACTIVATE, type);
        }

    }

}
