/*
 * Mixes Course and Special items in one list and picks one of two row layouts from each item's
 * runtime type. Course rows show a cover, title, optional category tag, price, start time,
 * distance and sign-up count. Special rows show only a cover image. getItemViewType chooses the
 * type number, and getItemView switches on that same number. Both must therefore stay in step with
 * the layout order in getItemResource.
 */
package com.torlarel.torlarel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlarel.torlarel.R;
import com.torlarel.torlarel.adapter.base.SimpleBaseAdapter;
import com.torlarel.torlarel.entity.Course;
import com.torlarel.torlarel.entity.Special;
import com.torlarel.torlarel.util.ImageLoaderConfigFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 课程、专题通用Adapter
 * 
 */
public class CourseAndSpecialAdapter extends SimpleBaseAdapter<Object> {

	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;

	public CourseAndSpecialAdapter(Context context) {
		super(context);
		this.options = ImageLoaderConfigFactory
				.buildSquareAgentThumbnails(R.drawable.ic_loading);
	}

	@Override
	public int[] getItemResource() {
		// The order matters: index 0 is the course layout and index 1 the special layout, matching
		// the numbers getItemViewType returns.
		return new int[] { R.layout.course_item, R.layout.special_item };
	}

	@Override
	public int getItemViewType(int position) {
		// Anything that is not a Course becomes type 1 and is later cast to Special. Only Course
		// and Special objects belong in the data source.
		return getItem(position) instanceof Course ? 0 : 1;
	}

	@Override
	public View getItemView(int position, View convertView, ViewHolder holder,
			int viewType) {

		switch (viewType) {
		case 0:
			ImageView image = (ImageView) holder.getView(R.id.image);
			TextView title = (TextView) holder.getView(R.id.title);
			TextView tag = (TextView) holder.getView(R.id.tag);
			TextView price = (TextView) holder.getView(R.id.price);
			TextView time = (TextView) holder.getView(R.id.time);
			TextView distance = (TextView) holder.getView(R.id.distance);
			TextView number = (TextView) holder.getView(R.id.number);

			Course course = (Course) getItem(position);

			price.setText("¥" + course.getPrice());

			imageLoader.displayImage(course.getUpfile_cover(), image, options);
			title.setText(course.getTitle());
			// The tag's visibility is reset in both branches because a recycled course row may
			// come from an item that had no category.
			if(TextUtils.isEmpty(course.getClassify_name())){
				tag.setVisibility(View.GONE);
			}else{
				tag.setText(course.getClassify_name());
				tag.setVisibility(View.VISIBLE);
			}
			
			time.setText(course.getClass_time_start());
			// Distance gets the 公里 (kilometre) suffix by plain string concatenation, and the count
			// below gets 人报名 (people signed up).
			distance.setText(course.getDistance_for_me() + "公里");

			number.setText(course.getCount_registration() + "人报名");

			break;
		case 1:
			ImageView image2 = (ImageView) holder.getView(R.id.image);
			Special special = (Special) getItem(position);
			imageLoader.displayImage(special.getUpfile_cover(), image2,
					options);
			break;
		default:
			break;
		}
		
		return convertView;
	}

}
