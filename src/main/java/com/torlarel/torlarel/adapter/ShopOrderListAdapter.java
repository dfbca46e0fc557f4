/*
 * Lists the user's redeemed shop orders in shop_order_item rows, with title, formatted creation
 * time, required points and a cover image. Each adapter instance owns one date formatter and one
 * ic_loading image-options object, reused for every row it binds.
 */
package com.torlarel.torlarel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlarel.torlarel.R;
import com.torlarel.torlarel.adapter.base.SimpleBaseAdapter;
import com.torlarel.torlarel.entity.ShopOrder;
import com.torlarel.torlarel.util.ImageLoaderConfigFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 用户的已兑换订单列表界面的Adapter
 */
public class ShopOrderListAdapter extends SimpleBaseAdapter<ShopOrder> {
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options = ImageLoaderConfigFactory.buildSquareAgentThumbnails(R.drawable.ic_loading);
	private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	public ShopOrderListAdapter(Context context) {
		super(context);
	}

	@Override
	public int[] getItemResource() {
		return new int[] { R.layout.shop_order_item };
	}

	@Override
	public View getItemView(int position, View convertView, SimpleBaseAdapter<ShopOrder>.ViewHolder holder, int type) {
		TextView title = holder.getView(R.id.title);
		TextView time = holder.getView(R.id.time);
		TextView integral = holder.getView(R.id.integral);
		ImageView image = holder.getView(R.id.image);

		ShopOrder order = getItem(position);
		title.setText(order.getTitle());
		// The seconds timestamp is scaled by 1000L to milliseconds, then formatted as
		// year-month-day hour:minute:second in 24-hour time.
		time.setText(format.format(new Date(order.getCreate_time() * 1000L)));
		integral.setText(order.getMayi_integral_need());
		// The cover loads asynchronously into the recycled ImageView using the shared options.
		imageLoader.displayImage(order.getUpfile_cover(), image, options);
		return convertView;
	}

}
