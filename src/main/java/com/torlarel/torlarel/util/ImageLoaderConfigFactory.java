/*
 * Builds Universal Image Loader display options that use one placeholder for loading, empty and
 * failed images. Each call builds a new options object, so different drawables give independent
 * options.
 */
package com.torlarel.torlarel.util;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * ImageLoader 的显示配置
 */
public class ImageLoaderConfigFactory {

    /**
     * 加载中、地址为空和加载失败时都显示 drawable，缓存到内存和磁盘
     */
    public static DisplayImageOptions buildSquareAgentThumbnails(int drawable) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(drawable)
                .showImageForEmptyUri(drawable)
                .showImageOnFail(drawable)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }
}
