/*
 * Binds organization entities into organization_item rows. Each row shows the organization cover
 * in a RoundImageView, loaded through the shared ImageLoader singleton, plus a title and
 * description. The layout's title view holds the organization name.
 */
package com.torlarel.torlarel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torlarel.torlarel.R;
import com.torlarel.torlarel.adapter.base.SimpleBaseAdapter;
import com.torlarel.torlarel.entity.Organization;
import com.torlarel.torlarel.util.ImageLoaderConfigFactory;
import com.torlarel.torlarel.widget.RoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 机构列表的adapter
 * 
 */
public class OrganizationListAdapter extends SimpleBaseAdapter<Organization> {
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * One options object per adapter instance is reused for every row instead of being rebuilt on
	 * each getItemView call.
	 */
	private DisplayImageOptions options = ImageLoaderConfigFactory.buildSquareAgentThumbnails(R.drawable.ic_loading);

	public OrganizationListAdapter(Context context) {
		super(context);
	}

	@Override
	public int[] getItemResource() {
		return new int[] { R.layout.organization_item };
	}

	@Override
	public View getItemView(int position, View convertView, SimpleBaseAdapter<Organization>.ViewHolder holder,
			int viewType) {
		RoundImageView image = holder.getView(R.id.image);
		TextView name = holder.getView(R.id.title);
		TextView description = holder.getView(R.id.description);
		Organization organization = getItem(position);
		// displayImage runs asynchronously, and the image view is recycled, so each bind reissues
		// the load for the current organization's cover URL.
		imageLoader.displayImage(organization.getOrganization_upfile_cover(), image, options);
		name.setText(organization.getOrganization_title());
		description.setText(organization.getOrganization_description());
		return convertView;
	}

}
