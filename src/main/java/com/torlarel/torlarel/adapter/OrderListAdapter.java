/*
 * Fills order_item rows for booked courses. Each row gets a state label and color scheme chosen by
 * the order's expiry flag, then price, title, time range, address and an asynchronously loaded
 * cover image. The ImageLoader singleton and one DisplayImageOptions built with the ic_loading
 * drawable are shared by every row of an adapter instance.
 */
package com.torlarel.torlarel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlarel.torlarel.R;
import com.torlarel.torlarel.adapter.base.SimpleBaseAdapter;
import com.torlarel.torlarel.entity.Order;
import com.torlarel.torlarel.util.ImageLoaderConfigFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 已预约的课程的列表
 */
public class OrderListAdapter extends SimpleBaseAdapter<Order> {
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options = ImageLoaderConfigFactory.buildSquareAgentThumbnails(R.drawable.ic_loading);

	public OrderListAdapter(Context context) {
		super(context);
	}

	@Override
	public int[] getItemResource() {
		return new int[] { R.layout.order_item };
	}

	@Override
	public View getItemView(int position, View convertView, ViewHolder holder, int viewType) {
		View titlebar = holder.getView(R.id.titlebar);
		TextView state = holder.getView(R.id.state);
		TextView price = holder.getView(R.id.price);
		ImageView image = holder.getView(R.id.image);
		TextView title = holder.getView(R.id.title);
		TextView time = holder.getView(R.id.time);
		TextView address = holder.getView(R.id.address);

		Order order = getItem(position);

		// Rows are recycled, so both branches set the label, title-bar background and all three
		// text colors. A row that was gray would otherwise stay gray when reused for a running
		// course. Only the value 1 counts as ended; any other value shows the course as in
		// progress.
		if (order.getIs_expired() == 1) {// 课程已结束
			state.setText("课程已结束");
			titlebar.setBackgroundResource(R.drawable.background_order_gray);
			title.setTextColor(context.getResources().getColor(R.color.concrete));
			time.setTextColor(context.getResources().getColor(R.color.concrete));
			address.setTextColor(context.getResources().getColor(R.color.concrete));
		} else {
			state.setText("课程进行中");
			titlebar.setBackgroundResource(R.drawable.background_order_green);
			title.setTextColor(context.getResources().getColor(R.color.black));
			time.setTextColor(context.getResources().getColor(R.color.black));
			address.setTextColor(context.getResources().getColor(R.color.black));
		}
		// The price is shown as the raw getter value after a full-width yen sign, so 120 reads
		// "￥120".
		price.setText("￥" + order.getPrice());
		title.setText(order.getTitle());
		// Start and end strings are joined with an em dash as they come, with no date parsing or
		// formatting.
		time.setText(order.getClass_time_start() + "—" + order.getClass_time_end());
		address.setText(order.getAddress());
		imageLoader.displayImage(order.getUpfile_cover(), image, options);
		return convertView;
	}
}
