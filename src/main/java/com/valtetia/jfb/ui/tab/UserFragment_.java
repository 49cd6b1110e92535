package com.valtetia.jfb.ui.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pulltorefresh.PtrClassicFrameLayout;
import com.valtetia.jfb.R;
import com.valtetia.jfb.prefs.AccountPref_;
import com.valtetia.jfb.prefs.OtherPref_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserFragment_ extends UserFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static UserFragment_.FragmentBuilder_ builder() {
        return new UserFragment_.FragmentBuilder_();
    }

    private void initPrefs(Bundle bundle) {
        accountPref = new AccountPref_(getActivity());
        otherPref = new OtherPref_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initPrefs(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        rootView = super.onCreateView(inflater, container, bundle);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.wf_user_fragment, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        deviceInfoView = null;
        versionView = null;
        codeInput = null;
        activateLayout = null;
        activateStatusView = null;
        noticeView = null;
        refreshLayout = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        deviceInfoView = ((TextView) hasViews.internalFindViewById(R.id.deviceInfoView));
        versionView = ((TextView) hasViews.internalFindViewById(R.id.versionView));
        codeInput = ((EditText) hasViews.internalFindViewById(R.id.codeInput));
        activateLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.activateLayout));
        activateStatusView = ((TextView) hasViews.internalFindViewById(R.id.activateStatusView));
        noticeView = ((TextView) hasViews.internalFindViewById(R.id.noticeView));
        refreshLayout = ((PtrClassicFrameLayout) hasViews.internalFindViewById(R.id.refreshLayout));
        View btnActivate = hasViews.internalFindViewById(R.id.btnActivate);
        View btnCopy = hasViews.internalFindViewById(R.id.btnCopy);
        View btnHelp = hasViews.internalFindViewById(R.id.btnHelp);
        View btnAccessibility = hasViews.internalFindViewById(R.id.btnAccessibility);
        View btnFeedback = hasViews.internalFindViewById(R.id.btnFeedback);
        View btnMyCard = hasViews.internalFindViewById(R.id.btnMyCard);
        if (versionView != null) {
            versionView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    UserFragment_.this.onVersionClick();
                }
            });
        }
        if (btnActivate != null) {
            btnActivate.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    UserFragment_.this.onActivateClick();
                }
            });
        }
        if (btnCopy != null) {
            btnCopy.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    UserFragment_.this.onCopyClick();
                }
            });
        }
        if (btnHelp != null) {
            btnHelp.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    UserFragment_.this.onHelpClick();
                }
            });
        }
        if (btnAccessibility != null) {
            btnAccessibility.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    UserFragment_.this.onAccessibilityClick();
                }
            });
        }
        if (btnFeedback != null) {
            btnFeedback.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    UserFragment_.this.onFeedbackClick();
                }
            });
        }
        if (btnMyCard != null) {
            btnMyCard.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    UserFragment_.this.onMyCardClick();
                }
            });
        }
        init();
    }

    @Override
    void onActivateResult(final int result) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                UserFragment_.super.onActivateResult(result);
            }
        }, 0L);
    }

    @Override
    void onActivateResponse(final int result) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                UserFragment_.super.onActivateResponse(result);
            }
        }, 0L);
    }

    @Override
    void activateInBackground(final String activateCode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    UserFragment_.super.activateInBackground(activateCode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void loadNoticeInBackground() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    UserFragment_.super.loadNoticeInBackground();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder
    {

        public UserFragment build() {
            UserFragment_ fragment_ = new UserFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
