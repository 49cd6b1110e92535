/*
 * Home tab: a pull-to-refresh grid of menu entries whose header is the banner carousel. initViews
 * injects dependencies from MainActivity's graph, builds the banner header, attaches the adapter,
 * seeds two local menus, starts the banner and menu loads on background threads and installs the
 * refresh handler. Each load posts its result back to the main thread. The grid shows the local
 * menus followed by the fetched ones, and a tap opens the item's link.
 */
package com.valtetia.jfb.ui.tab;

import android.support.v4.app.Fragment;

import com.pulltorefresh.PtrClassicFrameLayout;
import com.pulltorefresh.PtrDefaultHandler;
import com.pulltorefresh.PtrFrameLayout;
import com.pulltorefresh.loadmore.GridViewWithHeaderAndFooter;
import com.valtetia.jfb.R;
import com.valtetia.jfb.beans.BannerData;
import com.valtetia.jfb.beans.MenuData;
import com.valtetia.jfb.prefs.OtherPref_;
import com.valtetia.jfb.request.FindHttpHandler;
import com.valtetia.jfb.ui.MainActivity;
import com.valtetia.jfb.ui.base.OpenLinkHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EFragment(R.layout.wf_home_fragment)
public class HomeFragment extends Fragment {

    private final static String TAG = "HomeFragment";

    @Inject
    FindHttpHandler findHandler;
    @Inject
    OpenLinkHelper openLinkHelper;

    @ViewById
    GridViewWithHeaderAndFooter gridView;

    @ViewById
    PtrClassicFrameLayout refreshLayout;

    @Pref
    OtherPref_ otherPref;

    HomeMenuAdapter menuAdapter;
    MainActivity activity = null;
    /**
     * Shared with HomeBannerView, which reads it when updating and on each tap; it stays null
     * until the first load returns.
     */
    public List<BannerData> banners = null;

    public List<MenuData> remoteMenus = new ArrayList<>();
    public List<MenuData> defaultMenus = new ArrayList<>();
    private HomeBannerView bannerView;

    private void injectActivity() {
        activity = (MainActivity) getActivity();
        activity.getObjectGraph().inject(this);
    }

    /**
     * Cleared first so that calling it again does not duplicate the two local entries.
     */
    private void initDefaultMenus() {
        defaultMenus.clear();
        defaultMenus.add(createPersonMenu());
        defaultMenus.add(createGroupMenu());
    }

    private MenuData createPersonMenu() {
        MenuData m = new MenuData();
        m.title = "人脉";
        m.action_url = "jfb://person";
        m.res_local_icon = R.mipmap.wf_person_ic;
        return m;
    }

    private MenuData createGroupMenu() {
        MenuData m = new MenuData();
        m.title = "找群";
        m.action_url = "jfb://group";
        m.res_local_icon = R.mipmap.wf_group_ic;
        return m;
    }

    @AfterViews
    void initViews() {
        // Must come first: the banner view is built with activity as its Context, and the loads
        // need findHandler.
        injectActivity();

        // The header has to exist before setupGrid adds it to the grid.
        createBannerView();
        setupGrid();

        // Seeded before loadMenus so that the first refreshMenus already includes the local
        // entries.
        initDefaultMenus();
        loadBanners();
        loadMenus();
        setupRefresh();
    }

    @ItemClick
    void onItemClick(int position) {
        // The position is passed to the adapter unchanged, and each field of the entry is handed
        // to openLink.
        MenuData model = (MenuData)menuAdapter.getMenuItem(position);
        (new OpenLinkHelper(activity)).openLink(model.action_url, model.title, model.dialog_msg_tip, model.help_url, model.is_need_activiate);
    }

    void setupRefresh() {
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull restarts both loads, but only refreshMenus calls refreshComplete, so the
                // indicator stops when the menus arrive.
                loadBanners();
                loadMenus();
            }
        });
    }

    @UiThread
    void refreshMenus() {
        // the view is gone when the user left the tab while the menus loaded
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.refreshComplete();

        // Rebuilt from scratch in a fixed order. With two local menus and three fetched ones,
        // positions 0 and 1 are the local entries and positions 2 to 4 are the fetched ones.
        menuAdapter.menus.clear();
        if (defaultMenus != null && defaultMenus.size() > 0) {
            menuAdapter.menus.addAll(defaultMenus);
        }

        if (remoteMenus != null && remoteMenus.size() > 0) {
            menuAdapter.menus.addAll(remoteMenus);
        }
        menuAdapter.notifyDataSetChanged();
    }

    @Background
    void loadBanners() {
        // Runs on a worker thread; the main thread then reads the new list through updateBanners.
        banners = findHandler.getBanners();
        updateBanners();
    }

    @UiThread
    void updateBanners() {
        bannerView.updateBanners();
    }

    @Background
    void loadMenus() {
        // A null result skips the fetched part in refreshMenus, which still shows the local
        // entries.
        remoteMenus = findHandler.getHomeMenus();
        refreshMenus();
    }

    void createBannerView() {
        bannerView = HomeBannerView_.build(activity);
        bannerView.initBanner(this);
    }

    void setupGrid() {
        gridView.addHeaderView(bannerView);
        menuAdapter = new HomeMenuAdapter(this);
        gridView.setAdapter(menuAdapter);
    }
}
