/*
 * Opens the image viewer with an image URL on the test server, waits for the bitmap to reach the
 * zoomable view, and checks it is 320 pixels wide.
 */
package com.torlarel.torlarel;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;

import com.polites.android.GestureImageView;
import com.torlarel.torlarel.activity.ImageViewActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Image. */
public class ImageViewTest extends TestEnv {

    @Test
    public void loadsUrlIntoZoomableView() {
        Bundle extras = new Bundle();
        // The image URL is the API host with /v1/ replaced by the image path.
        extras.putString(ImageViewActivity.TAG, server.host().replace("/v1/", "/img/big.png"));
        GestureImageView image = start(ImageViewActivity.class, extras).findViewById(R.id.image);
        waitFor(() -> image.getDrawable() != null);
        assertEquals(320, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }
}
