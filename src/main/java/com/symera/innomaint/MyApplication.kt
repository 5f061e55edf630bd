package com.symera.innomaint

import android.app.Application
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration

/**
 * The application: sets up the image loader that lists and details use to show remote images.
 */
class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        ImageLoader.getInstance().init(
            ImageLoaderConfiguration.Builder(this).defaultDisplayImageOptions(imageOptions).build()
        )
    }

    companion object {
        /** Images are kept in memory and on disk, and shown with their EXIF orientation. */
        val imageOptions: DisplayImageOptions = DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.se_ic_no_img)
            .showImageForEmptyUri(R.drawable.se_ic_no_img)
            .showImageOnFail(R.drawable.se_ic_no_img)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .build()
    }
}
