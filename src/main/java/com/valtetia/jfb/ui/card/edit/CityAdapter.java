package com.valtetia.jfb.ui.card.edit;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtetia.jfb.R;
import com.valtetia.jfb.beans.City;

import java.util.List;

public class CityAdapter extends BaseAdapter {

	private Activity activity;
	List<City.Data> cities;

	public CityAdapter(Activity activity, List<City.Data> cities) {
		this.activity = activity;
		this.cities = cities;
	}

	/**
	 * Throws on a null list or a position outside 0..getCount()-1. Only getCount treats null as
	 * empty.
	 */
	public City.Data getCity(int position) {
		return cities.get(position);
	}

	@Override
	public int getCount() {
		return (cities == null ? 0 : cities.size());
	}

	@Override
	public Object getItem(int position) {
		return getCity(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is used as the id, so ids change whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflates only when no recycled row is supplied, otherwise the row is reused.
			convertView = activity.getLayoutInflater().inflate(
					R.layout.wf_simple_spinner_dropdown_item, null);
		}
		City.Data city = getCity(position);
		TextView tv = (TextView) convertView.findViewById(R.id.tvSpinnerText);
		tv.setText(city.name);
		return convertView;
	}

}
