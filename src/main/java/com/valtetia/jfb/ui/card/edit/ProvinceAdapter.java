/*
 * Supplies the province rows for a spinner from a list of Province.Data. Each row shows the
 * province name in the dropdown item layout, and getProvince lets callers map a selected position
 * back to its entry.
 */
package com.valtetia.jfb.ui.card.edit;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtetia.jfb.R;
import com.valtetia.jfb.beans.Province;

import java.util.List;

public class ProvinceAdapter extends BaseAdapter {

	private Activity activity;
	List<Province.Data> provinces;

	public ProvinceAdapter(Activity activity, List<Province.Data> provinces) {
		this.activity = activity;
		this.provinces = provinces;
	}

	public Province.Data getProvince(int position) {
		// Throws for a position outside the list, and for a null list that getCount reports as
		// empty.
		return provinces.get(position);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the spinner shows no rows.
		return (provinces == null ? 0 : provinces.size());
	}

	@Override
	public Object getItem(int position) {
		return getProvince(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, not a province identifier.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused and only their text is reset; a new row is inflated with no
		// parent.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.wf_simple_spinner_dropdown_item, null);
		}
		Province.Data province = getProvince(position);
		TextView tv = (TextView) convertView.findViewById(R.id.tvSpinnerText);
		tv.setText(province.name);
		return convertView;
	}

}
