/*
 * Shows one image, zoomable through GestureImageView, which the ImageLoader singleton loads from a
 * URL passed in the intent extras under TAG.
 */
package com.torlarel.torlarel.activity;

import android.os.Bundle;

import com.torlarel.torlarel.R;
import com.torlarel.torlarel.activity.base.BaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.polites.android.GestureImageView;

import net.tsz.afinal.annotation.view.ViewInject;

public class ImageViewActivity extends BaseActivity
{
	@ViewInject(id = R.id.image)
	private GestureImageView gestureImageView;
	public static final String	TAG	= ImageViewActivity.class.getSimpleName();
	private ImageLoader	imageLoader;

	@Override
	protected void init(Bundle savedInstanceState)
	{
		setContentView(R.layout.activity_imageview);
		// Without extras the activity opens with an empty view; if the key is missing, getString
		// gives the loader a null URL.
		if(getIntent().getExtras() != null){
			String url = getIntent().getExtras().getString(TAG);
			imageLoader = ImageLoader.getInstance();
			imageLoader.displayImage(url, gestureImageView);
		}
	}
}
