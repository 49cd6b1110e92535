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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valtetia.jfb.R;
import com.valtetia.jfb.prefs.AccountPref_;
import com.valtetia.jfb.prefs.OtherPref_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SendMsgToGroupActivity_
    extends SendMsgToGroupActivity
    implements HasViews, OnViewChangedListener
{

    public final static String EXTRA_HELP_URL = "extraHelpUrl";
    public final static String EXTRA_MSG = "extraMsg";
    public final static String EXTRA_TITLE = "extraTitle";
    public final static String EXTRA_NEE_ACTIVATE = "extraNeeActivate";
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public static SendMsgToGroupActivity_.IntentBuilder_ intent(Context context) {
        return new SendMsgToGroupActivity_.IntentBuilder_(context);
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
        setContentView(R.layout.wf_qun_msg_to_group_activity);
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
        titleLabel = ((TextView) hasViews.internalFindViewById(R.id.titleLabel));
        typeRadio1 = ((RadioButton) hasViews.internalFindViewById(R.id.typeRadio1));
        typeRadio2 = ((RadioButton) hasViews.internalFindViewById(R.id.typeRadio2));
        typeRadio3 = ((RadioButton) hasViews.internalFindViewById(R.id.typeRadio3));
        typeRadio4 = ((RadioButton) hasViews.internalFindViewById(R.id.typeRadio4));
        contentInput = ((EditText) hasViews.internalFindViewById(R.id.contentInput));
        titleInput = ((EditText) hasViews.internalFindViewById(R.id.titleInput));
        actionButton = ((Button) hasViews.internalFindViewById(R.id.actionButton));
        intervalLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.intervalLayout));
        intervalInput = ((EditText) hasViews.internalFindViewById(R.id.intervalInput));
        View btnHelp = hasViews.internalFindViewById(R.id.btnHelp);
        View btnClean = hasViews.internalFindViewById(R.id.btnClean);
        View btnSave = hasViews.internalFindViewById(R.id.btnSave);
        if (btnHelp != null) {
            btnHelp.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SendMsgToGroupActivity_.this.onUrlClick();
                }
            });
        }
        if (btnClean != null) {
            btnClean.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SendMsgToGroupActivity_.this.onClearClick();
                }
            });
        }
        if (actionButton != null) {
            actionButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SendMsgToGroupActivity_.this.onServiceClick();
                }
            });
        }
        if (btnSave != null) {
            btnSave.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SendMsgToGroupActivity_.this.onSaveIntervalClick();
                }
            });
        }
        if (contentInput != null) {
            contentInput.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    SendMsgToGroupActivity_.this.onContentTextChanged();
                }
            });
        }
        if (titleInput != null) {
            titleInput.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    SendMsgToGroupActivity_.this.onTitleTextChanged();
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
        extends ActivityIntentBuilder<SendMsgToGroupActivity_.IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            super(context, SendMsgToGroupActivity_.class);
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

        public SendMsgToGroupActivity_.IntentBuilder_ url(String url) {
            return super.extra(EXTRA_HELP_URL, url);
        }

        public SendMsgToGroupActivity_.IntentBuilder_ name(String name) {
            return super.extra(EXTRA_MSG, name);
        }

        public SendMsgToGroupActivity_.IntentBuilder_ title(String title) {
            return super.extra(EXTRA_TITLE, title);
        }

        public SendMsgToGroupActivity_.IntentBuilder_ type(int type) {
            return super.extra(EXTRA_NEE_ACTIVATE, type);
        }

    }

}
