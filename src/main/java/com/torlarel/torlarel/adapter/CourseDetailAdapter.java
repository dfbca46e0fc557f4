/*
 * Builds the course detail screen as one list of mixed rows: section titles, an about block,
 * organisation cards, growth-record posts with photo grids, and recommended courses. The caller
 * fills the data source in display order with CourseTitle, CourseAbout, Organization, GrowthRecord
 * and Course objects. getItemViewType maps each object's class to a layout index, and getItemView
 * switches on that index to bind the matching views. Growth-record rows nest a PicAdapter, which
 * sizes its thumbnails from the grid's measured width and opens ImageViewActivity when one is
 * tapped.
 */
package com.torlarel.torlarel.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlarel.torlarel.R;
import com.torlarel.torlarel.activity.ImageViewActivity;
import com.torlarel.torlarel.adapter.base.SimpleBaseAdapter;
import com.torlarel.torlarel.entity.Course;
import com.torlarel.torlarel.entity.GrowthRecord;
import com.torlarel.torlarel.entity.Organization;
import com.torlarel.torlarel.util.ImageLoaderConfigFactory;
import com.torlarel.torlarel.util.Util;
import com.torlarel.torlarel.widget.RoundImageView;
import com.torlarel.torlarel.widget.SquareGridView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 课程详情 ListView数据适配器
 * 
 */
public class CourseDetailAdapter extends SimpleBaseAdapter<Object> {

	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	/**
	 * Avatar images use a head placeholder kept separate from the general loading placeholder.
	 */
	private DisplayImageOptions options_head;
	/**
	 * A date-only format used for growth-record creation times, in the device's default time zone.
	 */
	private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

	public CourseDetailAdapter(Context context) {
		super(context);
		this.options_head = ImageLoaderConfigFactory
				.buildSquareAgentThumbnails(R.drawable.ic_head);
		this.options = ImageLoaderConfigFactory
				.buildSquareAgentThumbnails(R.drawable.ic_loading);
	}

	@Override
	public int[] getItemResource() {
		// The array order defines the view type numbers: 0 title, 1 about, 2 organisation, 3
		// growth record, 4 recommended course.
		return new int[] { R.layout.course_detail_title,
				R.layout.course_detail_about, R.layout.organization_item,
				R.layout.course_record_item, R.layout.recommend_course_item };
	}

	@Override
	public int getItemViewType(int position) {
		// The checks run in order. Any object matching none of the first four classes becomes type
		// 4 and is later cast to Course, so the data source must hold only these five kinds.
		return getItem(position) instanceof CourseTitle ? 0 : getItem(position) instanceof CourseAbout ? 1
				: getItem(position) instanceof Organization ? 2
						: getItem(position) instanceof GrowthRecord ? 3 : 4;
	}

	@Override
	public View getItemView(int position, View convertView, ViewHolder holder,
			int viewType) {

		switch (viewType) {
		case 0:
			TextView title = (TextView) holder.getView(R.id.title);
			CourseTitle info = (CourseTitle) getItem(position);
			title.setText(info.title);
			break;
		case 1:
			TextView title_about = (TextView) holder.getView(R.id.title);
			ImageView about_image = (ImageView) holder
					.getView(R.id.about_image);
			TextView about_description = (TextView) holder
					.getView(R.id.about_description);

			CourseAbout courseAbout = (CourseAbout) getItem(position);
			imageLoader.displayImage(courseAbout.img, about_image, options);
			about_description.setText(courseAbout.description);
			title_about.setText(courseAbout.title);
			break;

		case 2:
			RoundImageView organization_image = (RoundImageView) holder
					.getView(R.id.image);
			TextView organization_title = (TextView) holder
					.getView(R.id.title);
			TextView organization_description = (TextView) holder
					.getView(R.id.description);

			Organization organization = (Organization) getItem(position);

			// Organisation covers use the general loading placeholder, not the head one, even
			// though they are drawn in a RoundImageView.
			imageLoader.displayImage(
					organization.getOrganization_upfile_cover(),
					organization_image, options);
			organization_title.setText(organization.getOrganization_title());
			organization_description.setText(organization
					.getOrganization_description());

			break;
		case 3:
			RoundImageView record_image = (RoundImageView) holder
					.getView(R.id.image);
			TextView record_name = (TextView) holder.getView(R.id.name);
			TextView record_time = (TextView) holder.getView(R.id.time);
			TextView record_content = (TextView) holder.getView(R.id.content);

			SquareGridView gridview = (SquareGridView) holder
					.getView(R.id.gridview);

			GrowthRecord mGrowthRecord = (GrowthRecord) getItem(position);
			imageLoader.displayImage(mGrowthRecord.getUpfile_head(),
					record_image, options_head);

			record_content.setText(mGrowthRecord.getContent());
			record_name.setText(mGrowthRecord.getNickname());

			record_content.setText(mGrowthRecord.getContent());
			// Creation time is in seconds and is scaled to milliseconds; a value of 86400 becomes
			// 86400000 ms. Using 1000L keeps the product in long arithmetic.
			record_time.setText(format.format(new Date(mGrowthRecord
					.getCreate_time() * 1000L)));
			
			// The grid belongs to a recycled row. Its PicAdapter is created on the first bind; on
			// later binds it is cleared and refilled with this record's image URLs rather than
			// replaced.
			if (gridview.getAdapter() == null) {
				PicAdapter picAdapter = new PicAdapter(context, gridview);
				picAdapter.addData(mGrowthRecord.getList_upfile());
				gridview.setAdapter(picAdapter);
			} else {
				PicAdapter picAdapter = (PicAdapter) gridview.getAdapter();
				picAdapter.clear();
				picAdapter.addData(mGrowthRecord.getList_upfile());
			}

			break;
		case 4:
			ImageView image4 = (ImageView) holder.getView(R.id.image);
			TextView title4 = (TextView) holder.getView(R.id.title);
			TextView price4 = (TextView) holder.getView(R.id.price);
			TextView address4 = (TextView) holder.getView(R.id.address);
			TextView number4 = (TextView) holder.getView(R.id.number);

			Course course = (Course) getItem(position);

			price4.setText("¥" + course.getPrice());

			imageLoader.displayImage(course.getUpfile_cover(), image4, options);
			title4.setText(course.getTitle());
			address4.setText(course.getAddress());

			number4.setText(course.getCount_registration() + "人报名");
			break;
		}

		return convertView;
	}

	/**
	 * A marker item for a section heading row (type 0) that carries only the heading text.
	 */
	public static class CourseTitle {
		public String title;

		public CourseTitle(String title) {
			super();
			this.title = title;
		}
	}

	/**
	 * Data for the about row (type 1): heading, description text and an image URL.
	 */
	public static class CourseAbout {

		public String title;
		public String description;
		public String img;
		public String link;

		public CourseAbout(String title, String description, String img,
				String link) {
			super();
			this.title = title;
			this.description = description;
			this.img = img;
			this.link = link;
		}

	}

	/**
	 * Thumbnail adapter for one growth record's photo grid. Each cell shows an image URL and opens
	 * it full screen when tapped. As an inner class it shares the outer adapter's imageLoader,
	 * options and context.
	 */
	class PicAdapter extends SimpleBaseAdapter<String> implements
			View.OnClickListener {
		
		public PicAdapter(Context context, SquareGridView gridView) {
			super(context);
			this.gridView = gridView;
			// Cells start at 82dp square until the grid has been measured.
			defaultWidth = Util.dp2px(context, 82);
			params = new AbsListView.LayoutParams(defaultWidth, defaultWidth);
		}

		private SquareGridView gridView;
		/**
		 * Zero means the cell width has not been computed yet. Once set, it is never recalculated,
		 * even if the grid later changes width.
		 */
		private int newWidth;
		private int defaultWidth;
		/**
		 * One LayoutParams object is shared by every cell, so changing its width and height
		 * resizes all cells that use it.
		 */
		private AbsListView.LayoutParams params;

		@Override
		public int[] getItemResource() {
			return new int[] { R.layout.pic_item };
		}

		@Override
		public View getItemView(int position, View convertView,
				ViewHolder holder, int viewType) {

			ImageView image = (ImageView) holder.getView(R.id.image);
			// Three columns separated by two 2dp gaps, once the grid has been measured
			if (newWidth == 0 && gridView.getWidth() > 0) {
				// For example, with a grid 600px wide and 2dp equal to 4px: (600 - 4 * 2) / 3 =
				// 197px per cell, with integer division dropping the remainder.
				newWidth = (gridView.getWidth() - Util.dp2px(context, 2)
						* 2) / 3;

				params.width = newWidth;
				params.height = newWidth;
			}
			// The params are applied on every bind so recycled cells also pick up the computed
			// size.
			convertView.setLayoutParams(params);
			imageLoader.displayImage(getItem(position), image, options);
			// The URL is stored in the view's tag so the shared click handler knows which image
			// was tapped.
			image.setTag(getItem(position));
			image.setOnClickListener(this);

			return convertView;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.image:
				String url = (String) v.getTag();
				Bundle bundle = new Bundle();
				bundle.putSerializable(ImageViewActivity.TAG, url);
				// Opens the full-screen viewer, passing the URL as a serializable extra under
				// ImageViewActivity.TAG.
				Util.go2Activity(context, ImageViewActivity.class, bundle, false);
				break;
			}

		}
	};

}
