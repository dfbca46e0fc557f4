/*
 * Adapter over untyped items for share_friend_item rows, with an ic_head image option for avatars.
 * getItemView looks up the name, time, description and image views and returns the recycled row.
 */
package com.torlarel.torlarel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlarel.torlarel.R;
import com.torlarel.torlarel.adapter.base.SimpleBaseAdapter;
import com.torlarel.torlarel.util.ImageLoaderConfigFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ShareFriendsAdapter extends SimpleBaseAdapter<Object> {
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * ic_head is passed to the thumbnail options here, while the other adapters pass ic_loading.
	 */
	private DisplayImageOptions options = ImageLoaderConfigFactory.buildSquareAgentThumbnails(R.drawable.ic_head);

	public ShareFriendsAdapter(Context context) {
		super(context);
	}

	@Override
	public int[] getItemResource() {
		return new int[] { R.layout.share_friend_item };
	}

	@Override
	public View getItemView(int position, View convertView, SimpleBaseAdapter<Object>.ViewHolder holder, int viewType) {
		TextView name = holder.getView(R.id.name);
		TextView time = holder.getView(R.id.time);
		TextView description = holder.getView(R.id.description);
		ImageView image = holder.getView(R.id.image);
		// The row is returned as its view holder supplied it, with the looked-up views left as
		// they were.
		return convertView;
	}

}
