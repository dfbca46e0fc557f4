/*
 * Shows a list of Area entries, one row per entry, with only the area's name filled in.
 */
package com.torlarel.torlarel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlarel.torlarel.R;
import com.torlarel.torlarel.adapter.base.SimpleBaseAdapter;
import com.torlarel.torlarel.entity.Area;

/**
 * 区域选择
 * 
 */
public class AreaAdapter extends SimpleBaseAdapter<Area> {

	public AreaAdapter(Context context) {
		super(context);
	}

	@Override
	public int[] getItemResource() {
		return new int[] { R.layout.area_item };
	}

	@Override
	public View getItemView(int position, View convertView, ViewHolder holder,
			int viewType) {

		TextView name = (TextView) holder.getView(R.id.name);
		ImageView enter = (ImageView) holder.getView(R.id.enter);

		// The enter arrow is hidden on every row, so no row offers a further level to open.
		enter.setVisibility(View.INVISIBLE);
		Area area = getDataSource().get(position);
		// Appending an empty string turns a null name into the text "null" rather than passing
		// null to setText.
		name.setText(area.getFdName() + "");
		return convertView;
	}

}
