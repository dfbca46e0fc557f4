/*
 * Shows City entries as rows that contain only the city name, with no images or click handling.
 */
package com.torlarel.torlarel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torlarel.torlarel.R;
import com.torlarel.torlarel.adapter.base.SimpleBaseAdapter;
import com.torlarel.torlarel.entity.City;

public class CityAdapter extends SimpleBaseAdapter<City> {

	public CityAdapter(Context context) {
		super(context);
	}

	@Override
	public int[] getItemResource() {
		return new int[] { R.layout.city_item };
	}

	@Override
	public View getItemView(int position, View convertView, ViewHolder holder,
			int viewType) {
		
		TextView name = (TextView) holder.getView(R.id.name);
		// Reads the entry straight from the data source list instead of through getItem, so
		// position must be a valid index into that list.
		City city = getDataSource().get(position);
		name.setText(city.getCity());
		return convertView;
	}

}
