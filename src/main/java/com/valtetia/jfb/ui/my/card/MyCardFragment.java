/*
 * Loads the cards page by page and keeps them in one list shared with the adapter. initViews
 * fetches the activity and injects the handler through it, then sets the adapter and listeners and
 * requests page 1. Pull-to-refresh asks for page 1 and load-more asks for the current page. Each
 * result comes back tagged with the page it asked for. Tapping a row opens the card editor through
 * the host activity.
 */
package com.valtetia.jfb.ui.my.card;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.pulltorefresh.PtrClassicFrameLayout;
import com.pulltorefresh.PtrDefaultHandler;
import com.pulltorefresh.PtrFrameLayout;
import com.pulltorefresh.loadmore.LoadMoreListView;
import com.valtetia.jfb.R;
import com.valtetia.jfb.beans.card.CardInfo;
import com.valtetia.jfb.beans.card.CardListResponse;
import com.valtetia.jfb.request.CardInfoHttpHandler;
import com.valtetia.jfb.ui.card.edit.PostCardActivity_;
import com.valtetia.jfb.ui.my.MyCardActivity;

import java.util.ArrayList;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Lists the user's personal cards, with pull-to-refresh and paging. MyCardFragment_ runs loadCards
 * in the background and runs onCardsLoaded and startRefresh on the UI thread.
 */
@EFragment(R.layout.wf_my_card_fragment)
public class MyCardFragment extends Fragment {
    private final static String TAG = "MyCardFragment";
    /**
     * The next page to request. Example: after page 1 loads it is 2, so load-more asks for page 2.
     * A refresh result resets it to 1 before adding.
     */
    private int page = 1;
    /**
     * The same instance is given to the adapter on the first successful load, so clearing it here
     * also empties what the adapter shows.
     */
    public ArrayList<CardInfo> cards = new ArrayList<CardInfo>();
    MyCardAdapter adapter;
    @ViewById
    PtrClassicFrameLayout ptrFrameLayout;
    @ViewById
    LoadMoreListView listView;
    public MyCardActivity activity = null;

    private void bindActivity() {
        activity = (MyCardActivity) getActivity();
        // The host must be a MyCardActivity or the cast throws. This fills cardInfoHandler, which
        // loadCards needs, so it must run before the first load.
        activity.getObjectGraph().inject(this);
    }

    @Inject
    CardInfoHttpHandler cardInfoHandler;

    @AfterViews
    void initViews() {
        bindActivity();
        adapter = new MyCardAdapter(activity);
        listView.setAdapter(adapter);

        setListeners();
        // The first load counts as a refresh, so page 1 is requested and the list starts empty.
        loadCards(true);
    }

    @UiThread
    void onCardsLoaded(CardListResponse resp, int requestedPage) {
        // The view is gone when the user left the screen while the page loaded.
        if (ptrFrameLayout == null) {
            return;
        }
        // The refresh indicator stops whether the response succeeded or not.
        ptrFrameLayout.refreshComplete();
        // Page 1 restarts the list, here on the UI thread that the adapter reads it on. A later
        // page that no longer follows the list (a refresh came in between) is dropped.
        if (requestedPage == 1) {
            page = 1;
            cards.clear();
            adapter.notifyDataSetChanged();
        } else if (requestedPage != page) {
            return;
        }
        // A failed or empty response adds nothing and leaves setHasMore unchanged. On a refresh
        // the list has already been cleared, so it stays empty.
        if (resp == null || resp.ret != 1 || resp.list == null
                || resp.list.size() == 0) {
            return;
        }

        // count is the total on the server. Example: count 25 with 20 cards loaded keeps hasMore
        // true. Once 25 are loaded it turns false.
        long totalSize = resp.count;
        cards.addAll(resp.list);
        page++;

        listView.setHasMore(cards.size() < totalSize);

        // On later loads this is already the same list. It matters the first time, when the
        // adapter still holds its own empty list.
        adapter.cards = cards;
        adapter.notifyDataSetChanged();
    }

    @Background
    public void loadCards(boolean isRefresh) {
        // A refresh asks for page 1; the loaded cards are dropped when it arrives.
        int requestedPage = isRefresh ? 1 : page;
        // A blocking call for the user's personal cards. The subclass runs it on a background
        // thread.
        CardListResponse cardResp = cardInfoHandler.getCardList(requestedPage,
                "personal");

        // The page goes back with the result so that onCardsLoaded can drop a page made stale by a
        // refresh.
        onCardsLoaded(cardResp, requestedPage);

    }

    @UiThread(delay = 500L)
    public void startRefresh() {
        ptrFrameLayout.autoRefresh();
    }

    void setListeners() {
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh reloads from page 1.
                loadCards(true);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                try {
                    // Opens the editor for the tapped card, passing its id and the personal type,
                    // with MyCardActivity.REQUEST_CODE_CARD. Any exception is swallowed, so a
                    // failed start or a position past the list does nothing.
                    PostCardActivity_
                            .intent(activity)
                            .putExtraId(cards.get(position).id)
                            .putExtraType("personal")
                            .startForResult(MyCardActivity.REQUEST_CODE_CARD);
                } catch (Exception e) {

                }
            }
        });

        listView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // Asks for page, the next page not yet loaded.
                loadCards(false);
            }
        });
        // Stops image loading while the list scrolls and while it flings, then resumes it.
        PauseOnScrollListener listener = new PauseOnScrollListener(
                ImageLoader.getInstance(), true, true);
        listView.setOnScrollListener(listener);

    }
}
