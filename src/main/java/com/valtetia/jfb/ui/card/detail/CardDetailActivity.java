/*
 * Shows a swipeable pager of card details, one page per entry in the card list passed in, starting
 * at the entry whose id matches the given card id. The CardDetailActivity_ subclass reads the
 * extras and sets the layout, and setting the layout is what triggers initViews; this class's
 * onCreate injects httpHandler before that happens. Each page is a DetailItemView that fetches its
 * own card through httpHandler when it becomes the current page. cardIds maps a page index to the
 * card id to load, and type is passed along with every load. A menu item opens a tip dialog.
 */
package com.valtetia.jfb.ui.card.detail;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.valtetia.jfb.MyApp;
import com.valtetia.jfb.R;
import com.valtetia.jfb.beans.card.CardInfo;
import com.valtetia.jfb.request.CardInfoHttpHandler;
import com.valtetia.jfb.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.wf_card_detail_activity)
public class CardDetailActivity extends BaseActivity {
    private static final String TAG = "CardDetailActivity";

    /**
     * Passed with every card load and read by DetailItemView to choose between the personal and
     * group layouts; filled from the "extraType" extra.
     */
    @Extra
    public String type;

    /**
     * Id of the card to open first; if no list entry has this id, paging starts at index 0.
     */
    @Extra
    public long cardId;

    /**
     * Cards to page through, in display order; when null or empty, initViews builds no pages and
     * loads nothing.
     */
    @Extra
    public ArrayList<CardInfo> cardInfoList;

    @ViewById
    ViewPager viewPager;
    DetailItemAdapter adapter;

    List<DetailItemView> itemViews = new ArrayList<DetailItemView>();

    /**
     * Index of the first page shown; initViews sets it to the last list index whose id equals
     * cardId.
     */
    public int currentPosition = 0;

    /**
     * Maps page index to card id, filled for 0..n-1 in list order so onPageSelected can find which
     * card to load for a position.
     */
    public HashMap<Integer, Long> cardIds = new HashMap<Integer, Long>();

    @Inject
    public CardInfoHttpHandler httpHandler;

    /**
     * Adds CardDetailActivityModule to the application's object graph and injects httpHandler and
     * BaseActivity's members into this instance; this must run before any page loads, since loads
     * read httpHandler.
     */
    private void injectDependencies() {
        ((MyApp) getApplication()).getObjectGraph().plus(new CardDetailActivityModule()).inject(this);
    }

    /**
     * Builds one page per list entry, records each index's card id, jumps to the starting page and
     * loads only that page; every other page loads when it is selected.
     */
    @AfterViews
    void initViews() {
        // init data
        if (cardInfoList != null && cardInfoList.size() != 0) {
            for (int i = 0; i < cardInfoList.size(); i++) {
                // With duplicate ids, later matches overwrite earlier ones, so ids [5, 7, 5] with
                // cardId 5 give currentPosition 2.
                if (cardInfoList.get(i).id == cardId) {
                    currentPosition = i;
                }
                cardIds.put(i, cardInfoList.get(i).id);
                // Every page view is created up front and given a back-reference to this activity,
                // which it uses for httpHandler, type and the title.
                DetailItemView itemView = DetailItemView_.create(this);
                itemView.activity = this;
                itemViews.add(itemView);
            }
            adapter = new DetailItemAdapter(itemViews);
            // set adapter
            viewPager.setAdapter(adapter);
            // The listener is added only after this jump, so the starting page is not loaded
            // through onPageSelected; it is loaded explicitly once the listener is in place.
            viewPager.setCurrentItem(currentPosition);

            // add listener
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Runs every time a page is selected, so returning to a page fetches its card
                    // again.
                    itemViews.get(position).loadCard(cardIds.get(position), type);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // load data
            itemViews.get(currentPosition).loadCard(cardIds.get(currentPosition), type);
        }
    }

    /**
     * Builds a dialog from the card detail tip message string and shows it; no listener object is
     * attached here.
     */
    void showTip() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog alertDialog = builder.setMessage(getString(R.string.wf_dialog_card_detail_tip_msg))
                .setPositiveButton("确定", null)
                .create();
        alertDialog.show();
    }

    /**
     * CardDetailActivity_ calls this before setting the content view, so httpHandler is injected
     * before initViews builds and loads pages.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectDependencies();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.wf_menu_card_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only menuTip is handled here; every item, handled or not, is also passed to the base
        // implementation.
        switch (item.getItemId()) {
            case R.id.menuTip:
                showTip();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
