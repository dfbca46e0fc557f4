/*
 * Shows shop goods two per row. Each list item is a List holding one or two Goods: the first is
 * drawn in the left cell and an optional second in the right cell. The adapter is also the click
 * listener for both cells. Each cell's tag holds its Goods, and a tap opens GoodsDetailActivity
 * with that item's id. Callers must group the goods into pairs before adding them.
 */
package com.torlarel.torlarel.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlarel.torlarel.R;
import com.torlarel.torlarel.activity.GoodsDetailActivity;
import com.torlarel.torlarel.adapter.base.SimpleBaseAdapter;
import com.torlarel.torlarel.entity.Goods;
import com.torlarel.torlarel.util.ImageLoaderConfigFactory;
import com.torlarel.torlarel.util.Util;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 集赞商城
 * 
 */
public class GoodsListAdapter extends SimpleBaseAdapter<List<Goods>> implements
		View.OnClickListener {

	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	private Context context;

	public GoodsListAdapter(Context context) {
		super(context);
		this.context = context;
		this.options = ImageLoaderConfigFactory
				.buildSquareAgentThumbnails(R.drawable.ic_loading);
	}

	@Override
	public int[] getItemResource() {
		return new int[] { R.layout.goods_item };
	}

	@Override
	public View getItemView(int position, View convertView, ViewHolder holder,
			int viewType) {

		View view = holder.getView(R.id.view);
		view.setOnClickListener(this);
		TextView title = (TextView) holder.getView(R.id.title);
		TextView integral = (TextView) holder.getView(R.id.integral);
		ImageView image = (ImageView) holder.getView(R.id.image);

		View view2 = holder.getView(R.id.view2);
		view2.setOnClickListener(this);
		TextView title2 = (TextView) holder.getView(R.id.title2);
		TextView integral2 = (TextView) holder.getView(R.id.integral2);
		ImageView image2 = (ImageView) holder.getView(R.id.image2);

		List<Goods> goodsList = getItem(position);

		// The inner list must contain at least one element; an empty list throws here.
		Goods goods = goodsList.get(0);
		view.setTag(goods);
		imageLoader.displayImage(goods.getUpfile_cover(), image, options);
		title.setText(goods.getTitle());
		integral.setText(goods.getMayi_integral_need());

		// Only a list of exactly two fills the right cell. Otherwise the right cell is made
		// INVISIBLE rather than GONE, so it still takes up its space in the row.
		if (goodsList.size() == 2) {
			view2.setVisibility(View.VISIBLE);
			goods = goodsList.get(1);
			// The tag is replaced on every bind so a recycled cell never opens the details of a
			// previous item.
			view2.setTag(goods);
			imageLoader.displayImage(goods.getUpfile_cover(), image2, options);
			title2.setText(goods.getTitle());
			integral2.setText(goods.getMayi_integral_need());
		} else {
			view2.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	@Override
	public void onClick(View v) {
		// Relies on the tag set in getItemView, since both cells share this one handler.
		Goods goods = (Goods) v.getTag();
		Bundle bundle = new Bundle();
		bundle.putString(GoodsDetailActivity.TAG, goods.getId());
		Util.go2Activity(context, GoodsDetailActivity.class, bundle, false);
	}

}
