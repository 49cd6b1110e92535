/*
 * Shows a paged, filterable list of "group" cards and lets the user post a new card or open the
 * filter screen. Loading starts in initViews, which runs once the views are bound. fetchCards
 * builds a filter query from the province, city, categoryId and keyword fields and requests the
 * current page through the injected cardHandler. onCardsLoaded appends the results to cards and
 * moves page forward. The pull handler and the load-more listener both go back to fetchCards, and
 * filter results replace the four filter fields.
 */
package com.valtetia.jfb.ui.card.group;

import android.app.Activity;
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

import dagger.ObjectGraph;

import java.util.ArrayList;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.wf_group_activity)
public class GroupActivity extends BaseActivity {

    private static final String TAG = "GroupActivity";

    /**
     * Request codes passed to startForResult, so that onActivityResult can tell a filter result
     * from a post result.
     */
    public final static int REQUEST_FILTER = 21;
    public final static int REQUEST_POST= 22;

    @Inject
    CardInfoHttpHandler cardHandler;

    /**
     * Holds its own empty list until the first non-empty load, when it is given the same list
     * object as cards.
     */
    GroupAdapter adapter;

    @ViewById
    public PtrClassicFrameLayout refreshLayout;

    @ViewById
    LoadMoreListView listView;

    private ObjectGraph objectGraph;

    /**
     * Next page to request. fetchCards(true) resets it to 1, and it only advances after a
     * non-empty, successful response, so a failed load retries the same page.
     */
    private int page = 1;
    /**
     * Filter values are sent as they stand in the query string; 0, 0, -1 and "" are the values
     * used before any filter is chosen.
     */
    public int province = 0;
    public int city = 0;
    public int categoryId = -1;
    public String keyword = "";

    /**
     * Grows across pages and is also handed whole to the detail screen when an item view is
     * clicked.
     */
    public ArrayList<CardInfo> cards = new ArrayList<CardInfo>();

    private void injectDependencies() {
        objectGraph = ((MyApp) getApplication()).getObjectGraph().plus(
                new GroupActivityModule(this));
        objectGraph.inject(this);
    }

    @UiThread
    void onCardsLoaded(CardListResponse response) {
        refreshLayout.refreshComplete();
        // A null response, a ret other than 1, or a missing or empty list stops here, passing
        // false and leaving page and cards untouched.
        if( response == null || response.ret != 1 || response.list == null || response.list.size() == 0  ) {
            listView.setHasMore(false);
            return ;
        }
        // Total reported by the server, compared with the accumulated size to decide whether more
        // pages remain.
        final long count = response.count;
        cards.addAll(response.list);
        page += 1;
        // Passes true only while fewer cards are held than count; for example, with count 45 and
        // pages of 20, the sizes 20 and 40 pass true and the size 45 passes false.
        listView.setHasMore(cards.size() < count);
        // Rebinds the adapter to this same list, so later clears and additions to cards are seen
        // by the adapter without another assignment.
        adapter.cards = cards;
        adapter.notifyDataSetChanged();
    }

    @Background
    public void fetchCards(boolean isInit) {

        if(isInit) {
            page = 1;
        }

        // With the default fields this gives "province=0&city=0&category_id=-1&keyword=".
        final String filter = "province="+ province + "&city="+ city+ "&category_id="+ categoryId +"&keyword=" + Uri.encode(keyword);
        final CardListResponse response = this.cardHandler.getFilteredCardList(page, "group", filter );
        onCardsLoaded(response);

    }

    public ObjectGraph getObjectGraph() {
        return objectGraph;
    }

    @AfterViews
    void initViews() {

        // Runs a second time after onCreate, rebuilding objectGraph and injecting cardHandler
        // again.
        injectDependencies();

        adapter = new GroupAdapter(this);
        listView.setAdapter(adapter);
        setListeners();
        fetchCards(true);
    }

    @UiThread(delay = 500)
    public void startRefresh(){
        refreshLayout.autoRefresh();
    }

    void setListeners() {
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // fetchCards(true) only resets page and onCardsLoaded only appends, so the list is
                // emptied here first to keep old rows from staying ahead of the reloaded page.
                cards.clear();
                adapter.notifyDataSetChanged();
                fetchCards(true);
            }
        });

        listView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                fetchCards(false);
            }
        });

        // Universal Image Loader pauses image loading while the list scrolls and while it flings
        // (the two true flags).
        PauseOnScrollListener listener = new PauseOnScrollListener(ImageLoader.getInstance(), true, true);
        listView.setOnScrollListener(listener);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Falls back to the same defaults as the fields when an extra is missing; keyword becomes
        // null if its extra is absent.
        if (requestCode == REQUEST_FILTER && resultCode == Activity.RESULT_OK && data != null) {
            province = data.getIntExtra(FilterActivity.EXTRA_PROVINCE_CODE, 0);
            city = data.getIntExtra(FilterActivity.EXTRA_CITY_CODE, 0);
            categoryId = data.getIntExtra(FilterActivity.EXTRA_CATEGORY_ID, -1);
            keyword = data.getStringExtra(FilterActivity.EXTRA_KEY_WORD);
            startRefresh();
        } else if(requestCode == REQUEST_POST && resultCode == Activity.RESULT_OK){
            startRefresh();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injecting here gives cardHandler a value before the content view is set and initViews
        // starts the first fetch.
        injectDependencies();
    }

    Menu menu;
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.wf_menu_group, menu);
        this.menu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menuPost:
                PostCardActivity_.intent(this)
                        .putExtraType("group")
                        .startForResult(GroupActivity.REQUEST_POST);
                break;
            case R.id.menuSearch:
                // Seeds the filter screen with the current values so that it opens on the active
                // filter.
                FilterActivity_.intent(this)
                        .type("group")
                        .provinceCode(province)
                        .cityCode(city)
                        .categoryId(categoryId)
                        .keyWord(keyword)
                        .startForResult(GroupActivity.REQUEST_FILTER);

                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

}
