/*
 * Binds Coupon entries to coupon_item rows. Each row shows the title, the deductible amount
 * prefixed with the yuan sign, and the validity time formatted as a timestamp.
 */
package com.torlarel.torlarel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torlarel.torlarel.R;
import com.torlarel.torlarel.adapter.base.SimpleBaseAdapter;
import com.torlarel.torlarel.entity.Coupon;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CouponAdapter extends SimpleBaseAdapter<Coupon> {
	
	/**
	 * A single formatter per adapter, used only from getItemView. It formats in the device's
	 * default time zone.
	 */
	private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	public CouponAdapter(Context context) {
		super(context);
	}

	@Override
	public int[] getItemResource() {
		return new int[] { R.layout.coupon_item };
	}

	@Override
	public View getItemView(int position, View convertView, ViewHolder holder,
			int viewType) {

		TextView title = (TextView) holder.getView(R.id.title);
		TextView price = (TextView) holder.getView(R.id.price);
		TextView time = (TextView) holder.getView(R.id.time);

		Coupon coupon = getItem(position);
		price.setText("￥" + coupon.getPrice_deductible());
		title.setText(coupon.getTitle());
		// Validity time is in seconds and Date expects milliseconds, so it is multiplied by 1000L;
		// 1500000000 becomes 1500000000000 ms. The long literal forces long arithmetic, so large
		// second values cannot overflow int.
		time.setText(format.format(new Date(coupon.getValidity_time()*1000L)));

		return convertView;
	}

}
