/*
 * Lists courses by reusing the child_item layout. Only the name slot is filled, with the course
 * title, and the child-specific views are hidden.
 */
package com.torlarel.torlarel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlarel.torlarel.R;
import com.torlarel.torlarel.adapter.base.SimpleBaseAdapter;
import com.torlarel.torlarel.entity.Course;

public class GrowthCourseAdapter extends SimpleBaseAdapter<Course> {

	public GrowthCourseAdapter(Context context) {
		super(context);
	}

	@Override
	public int[] getItemResource() {
		return new int[] { R.layout.child_item };
	}

	@Override
	public View getItemView(int position, View convertView, ViewHolder holder,
			int viewType) {

		ImageView enter = (ImageView) holder.getView(R.id.enter);
		TextView name = (TextView) holder.getView(R.id.name);
		TextView sex = (TextView) holder.getView(R.id.sex);
		TextView birthday = (TextView) holder.getView(R.id.birthday);

		// The enter arrow is removed entirely (GONE). Sex and birthday are hidden but keep their
		// space (INVISIBLE), so the borrowed layout shows nothing but the title.
		enter.setVisibility(View.GONE);

		Course course = getItem(position);

		name.setText(course.getTitle());
		sex.setVisibility(View.INVISIBLE);
		birthday.setVisibility(View.INVISIBLE);

		return convertView;
	}

}
