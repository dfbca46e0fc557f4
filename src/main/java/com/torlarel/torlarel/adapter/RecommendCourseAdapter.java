/*
 * Binds course entities into recommend_course_item cells for a grid. Each cell shows price, cover
 * image, title, address and registration count. Images load through the ImageLoader singleton
 * using one ic_loading options object shared by all cells of an adapter instance.
 */
package com.torlarel.torlarel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlarel.torlarel.R;
import com.torlarel.torlarel.adapter.base.SimpleBaseAdapter;
import com.torlarel.torlarel.entity.Course;
import com.torlarel.torlarel.util.ImageLoaderConfigFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 推荐课程的gridview的adapter
 * 
 *
 */
public class RecommendCourseAdapter extends SimpleBaseAdapter<Course> {
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options = ImageLoaderConfigFactory.buildSquareAgentThumbnails(R.drawable.ic_loading);

	public RecommendCourseAdapter(Context context) {
		super(context);
	}

	@Override
	public int[] getItemResource() {
		return new int[] { R.layout.recommend_course_item };
	}

	@Override
	public View getItemView(int position, View convertView, SimpleBaseAdapter<Course>.ViewHolder holder, int viewType) {
		ImageView image = holder.getView(R.id.image);
		TextView title = holder.getView(R.id.title);
		TextView price = holder.getView(R.id.price);
		TextView address = holder.getView(R.id.address);
		TextView number = holder.getView(R.id.number);
		Course course = getItem(position);
		// The price is printed after a yen sign exactly as the getter returns it, so 99 shows as
		// "¥99".
		price.setText("¥" + course.getPrice());
		imageLoader.displayImage(course.getUpfile_cover(), image, options);
		title.setText(course.getTitle());
		address.setText(course.getAddress());
		// Appends the Chinese suffix for "people registered" to the count, so 12 shows as "12人报名".
		number.setText(course.getCount_registration() + "人报名");
		return convertView;
	}

}
