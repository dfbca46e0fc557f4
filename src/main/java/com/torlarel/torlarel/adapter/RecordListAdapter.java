/*
 * Shows growth records as a timeline with two row layouts. Records with more than one upload use a
 * nested grid adapter, while the others show one resized image or none. A day and month label is
 * drawn per row and hidden when the previous record falls on the same day and month. Taps on the
 * single image and on grid cells both reach this adapter's onClick, which opens the tapped URL in
 * ImageViewActivity. The static listener factory makes loaded single images 166dp wide and keeps
 * their aspect ratio.
 */
package com.torlarel.torlarel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlarel.torlarel.R;
import com.torlarel.torlarel.activity.ImageViewActivity;
import com.torlarel.torlarel.adapter.base.SimpleBaseAdapter;
import com.torlarel.torlarel.entity.GrowthRecord;
import com.torlarel.torlarel.util.ImageLoaderConfigFactory;
import com.torlarel.torlarel.util.Util;
import com.torlarel.torlarel.widget.SquareGridView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Date;

/**
 * 成长纪录列表
 */
public class RecordListAdapter extends SimpleBaseAdapter<GrowthRecord> implements View.OnClickListener {
	private SimpleImageLoadingListener imageLoadingListener;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;

	public RecordListAdapter(Context context) {
		super(context);
		// The 166dp target width is converted to pixels once, and one listener instance then
		// serves every single-image row.
		imageLoadingListener = getImageLoadingListener(Util.dp2px(context, 166));
		options = ImageLoaderConfigFactory.buildSquareAgentThumbnails(R.drawable.ic_loading);
	}

	@Override
	public int[] getItemResource() {
		return new int[] { R.layout.record_item, R.layout.record_item_1pic };
	}

	@Override
	public int getItemViewType(int position) {
		// Type 0, the grid, is used only for two or more uploads. Records with one or zero uploads
		// get type 1, and getItemView relies on this pairing.
		return getItem(position).getList_upfile().size() > 1 ? 0 : 1;
	}

	@Override
	public View getItemView(int position, View convertView, SimpleBaseAdapter<GrowthRecord>.ViewHolder holder, int viewType) {
		TextView day = holder.getView(R.id.day);
		TextView month = holder.getView(R.id.month);
		TextView content = holder.getView(R.id.content);

		GrowthRecord record = getItem(position);
		content.setText(record.getContent());
		// create_time is in seconds, hence the 1000L scaling to milliseconds.
		Date date = new Date(record.getCreate_time() * 1000L);
		day.setText(new StringBuilder().append(date.getDate()).toString());
		month.setText("/" + (date.getMonth() + 1));

		// Both branches set visibility explicitly because recycled rows may carry INVISIBLE from
		// an earlier binding. The first row always shows its date. Only day-of-month and month are
		// compared.
		if (position > 0) {// 当前纪录和上一个纪录日期一样时隐藏日期的显示
			Date lastDate = new Date(getItem(position - 1).getCreate_time() * 1000L);
			if (date.getDate() == lastDate.getDate() && date.getMonth() == lastDate.getMonth()) {
				day.setVisibility(View.INVISIBLE);
				month.setVisibility(View.INVISIBLE);
			} else {
				day.setVisibility(View.VISIBLE);
				month.setVisibility(View.VISIBLE);
			}
		} else {
			day.setVisibility(View.VISIBLE);
			month.setVisibility(View.VISIBLE);
		}

		switch (viewType) {
		case 0:// 一组图片
			SquareGridView gridview = holder.getView(R.id.gridview);
			// A recycled grid row keeps its inner adapter. Clearing it and adding the new record's
			// list avoids building a fresh adapter on every bind.
			if (gridview.getAdapter() == null) {
				PicAdapter adapter = new PicAdapter(context, gridview);
				adapter.addData(record.getList_upfile());
				gridview.setAdapter(adapter);
			} else {
				PicAdapter adapter = (PicAdapter) gridview.getAdapter();
				adapter.clear();
				adapter.addData(record.getList_upfile());
			}
			break;
		case 1:// 一张图片
			ImageView image = holder.getView(R.id.image);
			// Type 1 also covers zero uploads, which is why the image is hidden with GONE when the
			// list is empty.
			if (record.getList_upfile().size() == 1) {
				image.setVisibility(View.VISIBLE);
				imageLoader.displayImage(record.getList_upfile().get(0), image, options, imageLoadingListener);
				image.setTag(record.getList_upfile().get(0));
				image.setOnClickListener(this);
			} else {
				image.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
		return convertView;
	}

	@Override
	public void onClick(View v) {
		// The URL stored in the view tag by either adapter is passed under ImageViewActivity.TAG.
		// Views with any other id do nothing.
		switch (v.getId()) {
		case R.id.image:
			String url = (String) v.getTag();
			Bundle bundle = new Bundle();
			bundle.putSerializable(ImageViewActivity.TAG, url);
			Util.go2Activity(context, ImageViewActivity.class, bundle, true);
			break;
		}
	}

	/**
	 * 根据计算得到的图片宽度调整图片的大小
	 */
	public static SimpleImageLoadingListener getImageLoadingListener(final int maxWidth) {
		return new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				if (loadedImage != null) {
					ImageView imageView = (ImageView) view;
					imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					android.widget.LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView
							.getLayoutParams();
					lp.width = maxWidth;
					// Multiplying before dividing keeps precision in integer math. An 800x600
					// image with maxWidth 498 gets height 498 * 600 / 800 = 373. The cast needs
					// the image's parent to supply LinearLayout params.
					lp.height = maxWidth * loadedImage.getHeight() / loadedImage.getWidth();
					imageView.setLayoutParams(lp);
				}
			}
		};
	}

	/**
	 * Inner adapter for a record's grid. It reuses the outer adapter's image loader, options and
	 * click handler, and sizes cells from the grid's measured width.
	 */
	class PicAdapter extends SimpleBaseAdapter<String> {
		private int newWidth;
		private SquareGridView gridView;
		private AbsListView.LayoutParams params;
		private int defaultWidth;

		public PicAdapter(Context context, SquareGridView gridView) {
			super(context);
			this.gridView = gridView;
			defaultWidth = Util.dp2px(context, 82);
			params = new AbsListView.LayoutParams(defaultWidth, defaultWidth);
		}

		@Override
		public int[] getItemResource() {
			return new int[] { R.layout.pic_item };
		}

		@Override
		public View getItemView(final int position, View convertView, ViewHolder holder, int type) {
			ImageView image = holder.getView(R.id.image);
			// Until the grid has been laid out, its width is 0 and cells use the 82dp default. The
			// first bind after layout sets three columns minus two 2dp gaps, for example (600 -
			// 12) / 3 = 196. Mutating the shared params object resizes every cell that uses it.
			if (newWidth == 0 && gridView.getWidth() > 0) {
				newWidth = (gridView.getWidth() - Util.dp2px(context, 2) * 2) / 3;
				params.width = newWidth;
				params.height = newWidth;
			}
			convertView.setLayoutParams(params);
			imageLoader.displayImage(getItem(position), image, options);
			image.setTag(getItem(position));
			image.setOnClickListener(RecordListAdapter.this);
			return convertView;
		}

	}
}
