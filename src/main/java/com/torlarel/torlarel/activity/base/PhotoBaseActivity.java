/*
 * Lets a screen get a photo from the camera or the album, optionally cropped, and hands the final
 * file path to onReceivePhoto. openPhotoDialog starts one of two activity requests.
 * onActivityResult sends camera and album results to onPhoto, which either passes the path on or
 * starts a crop into a new cache file. The crop's result comes back as a third request. Output
 * paths for the camera and the crop are kept in fields between starting a request and receiving
 * its result.
 */
package com.torlarel.torlarel.activity.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.torlarel.torlarel.AppConfig;

import java.io.File;
import java.io.IOException;

/**
 * Screens that take a photo or pick one from the album, optionally through the system crop. The
 * resulting file's path arrives in onReceivePhoto.
 */
public abstract class PhotoBaseActivity extends BaseActivity {

    /**
     * onActivityResult uses these codes to tell the three results apart.
     */
    public static final int REQUESTCODE_CAMERA = 1001;
    public static final int REQUESTCODE_ALBUM = 1002;
    public static final int REQUESTCODE_CROP = 1003;

    private boolean isCrop;
    /**
     * Path of the file the camera was told to write, set in openCamera and read when
     * REQUESTCODE_CAMERA returns.
     */
    private String cameraPath;
    /**
     * Path of the crop output file, set in crop and read when REQUESTCODE_CROP returns.
     */
    private String cropPath;
    private AlertDialog photoDialog;

    /**
     * 是否裁剪
     */
    public void setCorp(boolean isCrop) {
        this.isCrop = isCrop;
    }

    public void openPhotoDialog() {
        // Built once and reused; item index 0 is the camera and index 1 is the album, matching the
        // switch below.
        if (photoDialog == null) {
            final String[] items = {"拍照", "从相册选择"};
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case 0:
                            openCamera();
                            break;
                        case 1:
                            openAlbum();
                            break;
                    }
                }
            });
            photoDialog = builder.create();
        }
        photoDialog.show();
    }

    private void openCamera() {
        File file = newCacheFile();
        cameraPath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full picture into this file, so the result intent is not read for
        // REQUESTCODE_CAMERA.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, REQUESTCODE_CAMERA);
    }

    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUESTCODE_ALBUM);
    }

    private void crop(String path) {
        File file = newCacheFile();
        cropPath = file.getAbsolutePath();
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
        intent.putExtra("crop", "true");
        // aspectX and aspectY of 1 ask for a square selection; with return-data false and
        // EXTRA_OUTPUT, the crop is written to the file instead of being returned as a bitmap in
        // the intent.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, REQUESTCODE_CROP);
    }

    private File newCacheFile() {
        // Names come from the current millisecond, so files made by separate calls get distinct
        // names unless two calls fall in the same millisecond.
        return new File(AppConfig.CACHE_FOLDER, System.currentTimeMillis() + ".jpg");
    }

    private void onPhoto(String path) {
        // When cropping, the received path becomes the crop input, and onReceivePhoto waits until
        // REQUESTCODE_CROP returns.
        if (isCrop) {
            crop(path);
        } else {
            onReceivePhoto(path);
        }
    }

    /**
     * 相册返回的 Uri 转为文件路径
     */
    private String getPath(Uri uri) {
        // A file: URI already carries the path; any other URI is looked up in the media provider's
        // DATA column, and null comes back when no row is found.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed request stops here, so onReceivePhoto is not called for it and the
        // remembered path goes unused.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUESTCODE_CAMERA:
                onPhoto(cameraPath);
                break;
            case REQUESTCODE_ALBUM:
                onPhoto(getPath(data.getData()));
                break;
            case REQUESTCODE_CROP:
                onReceivePhoto(cropPath);
                break;
        }
    }

    protected abstract void onReceivePhoto(String path);

    /**
     * 删除缓存目录里的临时图片，其他位置的文件（如相册图片）不删除
     */
    public static void deleteTempFile(String path) {
        File file = new File(path);
        try {
            // Both paths are made canonical and the folder gets a trailing separator; with a
            // folder of /a/cache the prefix is /a/cache/, so /a/cache/../x.jpg and /a/cache2/x.jpg
            // both fail the test and are kept.
            String cache = new File(AppConfig.CACHE_FOLDER).getCanonicalPath() + File.separator;
            if (file.getCanonicalPath().startsWith(cache)) {
                file.delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
