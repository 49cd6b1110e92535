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

public final class SendCardToContactActivity_
    extends SendCardToContactActivity
    implements HasViews, OnViewChangedListener
{

    public final static String EXTRA_HELP_URL = "extraHelpUrl";
    public final static String EXTRA_MSG = "extraMsg";
    public final static String EXTRA_TITLE = "extraTitle";
    public final static String EXTRA_NEE_ACTIVATE = "extraNeeActivate";
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public static SendCardToContactActivity_.IntentBuilder_ intent(Context context) {
        return new SendCardToContactActivity_.IntentBuilder_(context);
    }

    private void initPrefs(Bundle savedInstanceState) {
        accountPref = new AccountPref_(this);
        otherPref = new OtherPref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initPrefs(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.wf_send_card_activity);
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
                helpUrl = extras_.getString(EXTRA_HELP_URL);
            }
            if (extras_.containsKey(EXTRA_MSG)) {
                message = extras_.getString(EXTRA_MSG);
            }
            if (extras_.containsKey(EXTRA_TITLE)) {
                title = extras_.getString(EXTRA_TITLE);
            }
            if (extras_.containsKey(EXTRA_NEE_ACTIVATE)) {
                needActivate = extras_.getInt(EXTRA_NEE_ACTIVATE);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleEdit = ((EditText) hasViews.internalFindViewById(R.id.titleEdit));
        textEdit = ((EditText) hasViews.internalFindViewById(R.id.textEdit));
        officialRadio = ((RadioButton) hasViews.internalFindViewById(R.id.officialRadio));
        personalRadio = ((RadioButton) hasViews.internalFindViewById(R.id.personalRadio));
        favoriteRadio = ((RadioButton) hasViews.internalFindViewById(R.id.favoriteRadio));
        titleLabel = ((TextView) hasViews.internalFindViewById(R.id.titleLabel));
        enabledCheckBox = ((CheckBox) hasViews.internalFindViewById(R.id.enabledCheckBox));
        timeEdit = ((EditText) hasViews.internalFindViewById(R.id.timeEdit));
        startButton = ((Button) hasViews.internalFindViewById(R.id.startButton));
        View btnHelp = hasViews.internalFindViewById(R.id.btnHelp);
        View btnSave = hasViews.internalFindViewById(R.id.btnSave);
        View btnClean = hasViews.internalFindViewById(R.id.btnClean);
        if (btnHelp != null) {
            btnHelp.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SendCardToContactActivity_.this.onHelpLinkClick();
                }
            });
        }
        if (btnSave != null) {
            btnSave.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SendCardToContactActivity_.this.onSaveIntervalClick();
                }
            });
        }
        if (btnClean != null) {
            btnClean.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SendCardToContactActivity_.this.onClearClick();
                }
            });
        }
        if (startButton != null) {
            startButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SendCardToContactActivity_.this.onStartClick();
                }
            });
        }
        if (enabledCheckBox != null) {
            enabledCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    SendCardToContactActivity_.this.onEnabledToggled(isChecked);
                }
            });
        }
        if (titleEdit != null) {
            titleEdit.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    SendCardToContactActivity_.this.onTitleTextChanged();
                }
            });
        }
        if (textEdit != null) {
            textEdit.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    SendCardToContactActivity_.this.onTextEditChanged();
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
        extends ActivityIntentBuilder<SendCardToContactActivity_.IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            super(context, SendCardToContactActivity_.class);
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

        public SendCardToContactActivity_.IntentBuilder_ helpUrl(String helpUrl) {
            return super.extra(EXTRA_HELP_URL, helpUrl);
        }

        public SendCardToContactActivity_.IntentBuilder_ message(String message) {
            return super.extra(EXTRA_MSG, message);
        }

        public SendCardToContactActivity_.IntentBuilder_ title(String title) {
            return super.extra(EXTRA_TITLE, title);
        }

        public SendCardToContactActivity_.IntentBuilder_ needActivate(int needActivate) {
            return super.extra(EXTRA_NEE_ACTIVATE, needActivate);
        }

    }

}
