/*
 * Adapter that turns the card list into row views for the list. getView reuses a recycled row when
 * one is given, or builds a new one and hands it the activity, and then binds the card at that
 * position. The cards list is replaced by the activity after loading, so count and contents follow
 * that shared list.
 */
package com.valtetia.jfb.ui.card.group;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valtetia.jfb.beans.card.CardInfo;

import java.util.ArrayList;
import java.util.List;

public class GroupAdapter extends BaseAdapter {

    /**
     * Empty until GroupActivity assigns its own cards list; getCount and getCard read whichever
     * list is current.
     */
    public List<CardInfo> cards = new ArrayList<CardInfo>();
    /**
     * Passed to each new row so that a click can read the activity's card list.
     */
    GroupActivity activity;

    public GroupAdapter(GroupActivity activity) {
        super();
        this.activity = activity;
    }

    public CardInfo getCard(int position) {
        return this.cards.get(position);
    }

    @Override
    public int getCount() {
        return this.cards.size();
    }

    @Override
    public Object getItem(int position) {
        return getCard(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list is cleared and
        // reloaded.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        GroupListItemView view;
        if (convertView == null) {
            view = GroupListItemView_.build(activity);
            // Set only on new rows; recycled rows keep the activity set when they were built.
            view.activity = activity;
        } else {
            // Recycled rows always come from this adapter, so the cast holds.
            view = (GroupListItemView) convertView;
        }
        try
        {
            // A failure while binding is printed, and the row is returned showing whatever it
            // displayed before.
            view.bind(getCard(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }
}
