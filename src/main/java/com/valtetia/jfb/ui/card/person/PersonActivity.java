/*
 * Shows a paged, pull-to-refresh list of "personal" cards, fetched through the injected
 * CardInfoHttpHandler and filtered by province, city, gender and keyword. loadCards runs off the
 * UI thread and hands its response to onCardListLoaded on the UI thread. That method appends to
 * the shared cards list, advances page and tells the list whether more pages exist. Pulling down
 * clears the list and restarts at page 1, while reaching the list's end requests the next page. A
 * successful filter or post result triggers a delayed automatic refresh.
 */
package com.valtetia.jfb.ui.card.person;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.pulltorefresh.PtrClassicFrameLayout;
import com.pulltorefresh.PtrDefaultHandler;
import com.pulltorefresh.PtrFrameLayout;
import com.pulltorefresh.loadmore.LoadMoreListView;
import com.valtetia.jfb.MyApp;
import com.valtetia.jfb.R;
import com.valtetia.jfb.beans.card.CardInfo;
import com.valtetia.jfb.beans.card.CardListResponse;
import com.valtetia.jfb.request.CardInfoHttpHandler;
import com.valtetia.jfb.ui.base.BaseActivity;
import com.valtetia.jfb.ui.card.edit.PostCardActivity_;
import com.valtetia.jfb.ui.card.filter.FilterActivity;
import com.valtetia.jfb.ui.card.filter.FilterActivity_;

import java.util.ArrayList;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.wf_person_activity)
public class PersonActivity extends BaseActivity {
    /**
     * Request codes passed to startForResult and matched in onActivityResult to tell a filter
     * result from a post result.
     */
    public static final int REQUEST_SEARCH = 11;
    public static final int REQUEST_POST = 12;

    private static final String TAG = "PersonActivity";

    @Inject
    CardInfoHttpHandler cardInfoHttpHandler;

    PersonAdapter adapter;
    Menu optionsMenu;

    @ViewById
    public PtrClassicFrameLayout refreshLayout;
    @ViewById
    LoadMoreListView listView;

    /**
     * Filter values sent with every request; 0, 0 and -1 are also the fallbacks used when a filter
     * result lacks an extra.
     */
    public int province = 0;
    public int city = 0;
    public int gender = -1;
    public String keyword = "";
    /**
     * Next page to request; reset to 1 on refresh and advanced only after a successful, non-empty
     * response.
     */
    private int page = 1;

    /**
     * Cards from every loaded page; the adapter points at this same list, and rows pass it on to
     * the detail screen.
     */
    public ArrayList<CardInfo> cards = new ArrayList<>();

    /**
     * Must run before cardInfoHttpHandler is used; onCreate calls it before the layout is set and
     * the first load starts.
     */
    private void injectDependencies() {
        ((MyApp)getApplication())
                .getObjectGraph()
                .plus(new PersonActivityModule(this))
                .inject(this);
    }

    @UiThread
    void onCardListLoaded(CardListResponse rsp) {
        // Ends the spinner whatever the outcome, so a failed or empty response still finishes the
        // pull gesture.
        refreshLayout.refreshComplete();

        // Any other response leaves page, cards and the has-more flag unchanged.
        if (rsp != null && rsp.ret == 1 && rsp.list != null && rsp.list.size() != 0) {
            // If each page held ten cards and count were 25, two pages give 20 loaded so more
            // remain; the third brings 25 and stops further loading.
            long resultCount = rsp.count;
            cards.addAll(rsp.list);
            page ++;
            // more pages remain while fewer cards than the total are loaded
            listView.setHasMore(cards.size() < resultCount);
            adapter.cards = cards;
            adapter.notifyDataSetChanged();
        }
    }

    @Background
    public void loadCards(boolean isRefresh){
        // Refresh restarts at the first page but does not clear cards; the pull handler clears
        // them before calling.
        if(isRefresh){
            page = 1;
        }

        // With province 0, city 0, gender -1 and keyword "abc" this gives
        // province=0&city=0&gender=-1&keyword=abc.
        String params = "province=" + province + "&city=" + city + "&gender=" + gender + "&keyword=" + Uri.encode(keyword);


        CardListResponse rsp = cardInfoHttpHandler.getFilteredCardList(page, "personal", params);

        onCardListLoaded(rsp);
    }

    @AfterViews
    void initViews() {
        adapter = new PersonAdapter(this);
        listView.setAdapter(adapter);

        setupListeners();
        // The first load starts only once the views are bound, because onCardListLoaded touches
        // refreshLayout and adapter.
        loadCards(true);
    }

    @UiThread(delay = 500)
    public void startRefresh() {
        // Starts the refresh animation, which calls the pull handler, so the list is cleared and
        // reloaded from page 1 with the current filters.
        refreshLayout.autoRefresh();
    }

    void setupListeners() {
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Cards are cleared here, not in loadCards, so that loading more keeps the earlier
                // pages.
                cards.clear();
                adapter.notifyDataSetChanged();

                loadCards(true);
            }
        });

        listView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadCards(false);
            }
        });

        // Pauses image loading while the list scrolls or flings, and resumes it when the list
        // stops.
        PauseOnScrollListener listener = new PauseOnScrollListener(ImageLoader.getInstance(), true, true);
        listView.setOnScrollListener(listener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The filter result is applied only when it is OK and carries data.
        if (requestCode == REQUEST_SEARCH && resultCode == RESULT_OK && data != null) {
            province = data.getIntExtra(FilterActivity.EXTRA_PROVINCE_CODE, 0);
            city = data.getIntExtra(FilterActivity.EXTRA_CITY_CODE, 0);
            gender = data.getIntExtra(FilterActivity.EXTRA_GENDER, -1);
            keyword = data.getStringExtra(FilterActivity.EXTRA_KEY_WORD);

            startRefresh();
        } else if (requestCode == REQUEST_POST && resultCode == RESULT_OK) {
            startRefresh();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        injectDependencies();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.wf_menu_person, menu);
        optionsMenu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.menuPost:
                PostCardActivity_.intent(this).putExtraType("personal").startForResult(REQUEST_POST);

                break;
            case R.id.menuSearch:
                // The filter screen receives the current filter values, so it can start from them.
                FilterActivity_.intent(PersonActivity.this).type("personal").provinceCode(province).cityCode(city).gender(gender).keyWord(keyword).startForResult(REQUEST_SEARCH);

                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
