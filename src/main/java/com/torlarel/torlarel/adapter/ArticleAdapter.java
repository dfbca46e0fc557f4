/*
 * Binds Article items to article_item rows. Each row gets a title rendered from HTML, an optional
 * description, and a cover image. The cover is fetched asynchronously through the shared
 * ImageLoader singleton, with a square loading placeholder shown until it arrives.
 */
package com.torlarel.torlarel.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlarel.torlarel.R;
import com.torlarel.torlarel.adapter.base.SimpleBaseAdapter;
import com.torlarel.torlarel.entity.Article;
import com.torlarel.torlarel.util.ImageLoaderConfigFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ArticleAdapter extends SimpleBaseAdapter<Article> {

	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;

	public ArticleAdapter(Context context) {
		super(context);
		// The placeholder options are built once per adapter and reused for every row.
		this.options = ImageLoaderConfigFactory
				.buildSquareAgentThumbnails(R.drawable.ic_loading);
	}

	@Override
	public int[] getItemResource() {
		return new int[] { R.layout.article_item };
	}

	@Override
	public View getItemView(int position, View convertView, ViewHolder holder,
			int viewType) {

		TextView title = (TextView) holder.getView(R.id.title);
		TextView description = (TextView) holder.getView(R.id.description);
		ImageView image = (ImageView) holder.getView(R.id.image);

		Article mArticle = getItem(position);

		// The title may contain HTML markup, so it is parsed into styled text instead of being
		// shown raw.
		title.setText(Html.fromHtml(mArticle.getTitle()));
		// Rows are recycled, so visibility is set in both branches. Otherwise a description hidden
		// for an earlier item would stay hidden on a row whose article has one.
		if (TextUtils.isEmpty(mArticle.getDescription())) {
			description.setVisibility(View.GONE);
		} else {
			description.setText(mArticle.getDescription());
			description.setVisibility(View.VISIBLE);
		}

		imageLoader.displayImage(mArticle.getUpfile_cover(), image, options);

		return convertView;
	}

}
