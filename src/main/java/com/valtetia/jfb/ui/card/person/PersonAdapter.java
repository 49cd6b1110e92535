/*
 * Adapts the activity's card list to the ListView and binds the card at each position into a row
 * view. A new PersonListItemView is made only when no recycled view is offered. The activity swaps
 * in its own cards list and calls notifyDataSetChanged after each page.
 */
package com.valtetia.jfb.ui.card.person;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valtetia.jfb.beans.card.CardInfo;

import java.util.ArrayList;
import java.util.List;

public class PersonAdapter extends BaseAdapter{
    public List<CardInfo> cards = new ArrayList<>();
    PersonActivity activity;

    public PersonAdapter(PersonActivity activity) {
        super();

        this.activity = activity;
    }

    public CardInfo getCard(int position) {
        return cards.get(position);
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object getItem(int position) {
        return getCard(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change when the list is cleared and refilled.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PersonListItemView view;
        if (convertView == null) {
            view = PersonListItemView_.create(activity);
            // Rows need the activity for their click handler; recycled rows keep the activity set
            // when they were made.
            view.activity = activity;

        } else {
            view = (PersonListItemView) convertView;
        }
        // A failing bind is printed and the row is still returned, so the list keeps drawing.
        try {
            view.bind(getCard(position));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }
}
