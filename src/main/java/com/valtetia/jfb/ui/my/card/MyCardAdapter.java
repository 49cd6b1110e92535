/*
 * Backs a list of CardInfo rows. Each row is a MyCardListItemView built for the given activity and
 * bound to the card at its position.
 */
package com.valtetia.jfb.ui.my.card;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valtetia.jfb.beans.card.CardInfo;
import com.valtetia.jfb.ui.my.MyCardActivity;

import java.util.ArrayList;
import java.util.List;

public class MyCardAdapter extends BaseAdapter {
    MyCardActivity activity;
    /**
     * Public so the fragment can swap in its own list. After the first successful load this is the
     * fragment's cards instance, so changes there show up here after notifyDataSetChanged.
     */
    public List<CardInfo> cards = new ArrayList<CardInfo>();

    @Override
    public int getCount() {
        return cards.size();
    }

    public CardInfo getCardInfo(int index) {
        return cards.get(index);
    }

    @Override
    public Object getItem(int position) {
        return getCardInfo(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not stay with a card when the list changes.
        return position;
    }

    public MyCardAdapter(MyCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyCardListItemView itemView;
        if (convertView == null) {
            // A new row is built and inflated through create, and activity is set only here. A
            // recycled convertView keeps the activity it got when it was made.
            itemView = MyCardListItemView_.create(activity);
            itemView.activity = activity;
        } else {
            itemView = (MyCardListItemView) convertView;
        }

        // If bind throws, the trace is printed and the row is still returned with whatever it
        // showed before.
        try {
            itemView.bind(getCardInfo(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return itemView;

    }

}
