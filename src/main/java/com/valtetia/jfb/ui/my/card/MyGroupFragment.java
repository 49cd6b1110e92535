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
 * Lists the user's cards of type "group", one page per request. Pull-to-refresh starts again from
 * page 1, and reaching the end of the list loads the next page.
 */
@EFragment(R.layout.wf_my_card_fragment)
public class MyGroupFragment extends Fragment{
	private static final String TAG = "MyGroupFragment";
    @ViewById(R.id.ptrFrameLayout)
    PtrClassicFrameLayout refreshLayout;
    @ViewById(R.id.lmListView)
    LoadMoreListView listView;
    MyCardAdapter adapter;

    private int page = 1;
    public ArrayList<CardInfo> cards = new ArrayList<CardInfo>();
    public MyCardActivity activity = null;

    @Inject
    CardInfoHttpHandler cardHandler;

    /**
     * This must run before the adapter is built or any load starts. It sets activity, which the
     * adapter and the item click use, and it fills cardHandler. The host must be a MyCardActivity,
     * or the cast throws.
     */
    private void injectDependencies(){
        activity = (MyCardActivity) getActivity();
        activity.getObjectGraph().inject(this);
    }

    @AfterViews
    void initViews(){
        injectDependencies();
        adapter = new MyCardAdapter(activity);
        listView.setAdapter(adapter);
        setListeners();
        loadCards(true);
    }

    /**
     * An empty or failed response (ret other than 1) returns early and leaves page unchanged, so
     * the next load asks for the same page again. Page 1 restarts the list, here on the UI thread
     * that the adapter reads it on; a later page that no longer follows the list (a refresh came
     * in between) is dropped, and so is any page once the view is gone.
     */
    @UiThread
    void handleResponse(CardListResponse response, int requestedPage){
        if(refreshLayout == null){
            return;
        }
        refreshLayout.refreshComplete();
        if(requestedPage == 1){
            page = 1;
            cards.clear();
            adapter.notifyDataSetChanged();
        }else if(requestedPage != page){
            return;
        }
        // parse response to fill list;
        if(response==null
                || response.ret!=1
                ||response.list ==null
                ||response.list.size()==0){
            return;
        }
        long count = response.count;
        cards.addAll(response.list);
        page++;
        // More can be loaded while fewer cards are held than the server count, e.g. 20 held of 45
        // gives true, 45 of 45 gives false.
        listView.setHasMore(cards.size()<count);

        adapter.cards = cards;
        adapter.notifyDataSetChanged();
    }

    /**
     * Runs off the UI thread. A refresh asks for page 1; page and cards are reset when it arrives.
     */
    @Background
    public void loadCards(boolean refresh){
        int requestedPage = refresh ? 1 : page;
        CardListResponse response = cardHandler.getCardList(requestedPage, "group");
        handleResponse(response, requestedPage);
    }

    @UiThread(delay = 500)
    public void startRefresh(){
        refreshLayout.autoRefresh();
    }

    void setListeners(){
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadCards(true);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                try{
                    // position indexes cards directly. Request code 14 is the code the host
                    // receives with the result. Any exception, such as a position outside cards,
                    // is dropped and the click does nothing.
                    PostCardActivity_.intent(activity)
                            .putExtraId(cards.get(position).id)
                            .putExtraType("group")
                            .startForResult(MyCardActivity.REQUEST_CODE_GROUP);
                }catch (Exception e){}
            }
        });

        listView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadCards(false);
            }
        });

        // Image loading pauses while the list scrolls and while it flings.
        PauseOnScrollListener listener = new PauseOnScrollListener(ImageLoader.getInstance(), true, true);
        listView.setOnScrollListener(listener);
    }
}
