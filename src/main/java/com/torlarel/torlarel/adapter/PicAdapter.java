/*
 * Feeds a four-column grid of photo cells from a list of image URI strings. An empty string stands
 * for the add-photo cell. Cell size is computed once from the screen width in the constructor and
 * applied to every cell. When the image at position 0 finishes loading, its bitmap is converted to
 * bytes and kept in the public bitmap field for other code to read.
 */
package com.torlarel.torlarel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.torlarel.torlarel.R;
import com.torlarel.torlarel.adapter.base.SimpleBaseAdapter;
import com.torlarel.torlarel.util.ImageLoaderConfigFactory;
import com.torlarel.torlarel.util.Util;
import com.torlarel.torlarel.wxapi.WechatShareUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 上传照片的GridView的adapter
 * 
 *
 */
public class PicAdapter extends SimpleBaseAdapter<String> {
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options = ImageLoaderConfigFactory.buildSquareAgentThumbnails(R.drawable.ic_loading);
	private AbsListView.LayoutParams params;
	/**
	 * 缩略图的第一张bitmap数组
	 */
	public byte[] bitmap;

	public PicAdapter(Context context) {
		super(context);
		// Subtracts two 15dp side margins and three 5dp gaps from the screen width and splits the
		// rest over four columns. For a 1080px screen at density 3: 1080 - 90 - 45 = 945, and 945
		// / 4 = 236 with integer division.
		int width = (Util.screenWidth(context) - Util.dp2px(context, 15) * 2 - Util.dp2px(context, 5) * 3) / 4;
		params = new AbsListView.LayoutParams(width, width);
	}

	@Override
	public int[] getItemResource() {
		return new int[] { R.layout.pic_item };
	}

	@Override
	public View getItemView(final int position, View convertView, ViewHolder holder, int type) {
		ImageView image = holder.getView(R.id.image);
		// The same square params object is set on every recycled cell, so all cells share one
		// size.
		convertView.setLayoutParams(params);

		// TextUtils.isEmpty treats both null and "" as the add-photo slot, drawn as ic_add in both
		// foreground and background.
		if (TextUtils.isEmpty(getItem(position))) {
			image.setImageResource(R.drawable.ic_add);
			image.setBackgroundResource(R.drawable.ic_add);
		} else {
			// A recycled add-photo cell would otherwise keep ic_add behind the photo.
			image.setBackgroundResource(0);
			imageLoader.displayImage(getItem(position), image, options, new ImageLoadingListener() {
				@Override
				public void onLoadingStarted(String imageUri, View view) {
				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					// Only the first position fills bitmap, and each completed load of position 0
					// overwrites it. Until that load completes the field stays null.
					if (position == 0) {
						bitmap = WechatShareUtil.bmpToByteArray(loadedImage, false);
					}
				}

				@Override
				public void onLoadingCancelled(String imageUri, View view) {
				}

			});
		}
		return convertView;
	}
}
