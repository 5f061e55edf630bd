/*
 * Sets up the process-wide ImageLoader singleton once, in onCreate, so every later displayImage
 * call finds it initialized, with the companion's options as its defaults.
 */
package com.symera.innomaint

import android.app.Application
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration

/**
 * The application: sets up the image loader once, with the display options that the lists pass
 * to ImageLoader.displayImage.
 */
class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        ImageLoader.getInstance().init(
            ImageLoaderConfiguration.Builder(this).defaultDisplayImageOptions(options).build()
        )
    }

    companion object {
        @JvmStatic
        val options: DisplayImageOptions = DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.se_ic_no_img)
            .showImageForEmptyUri(R.drawable.se_ic_no_img)
            .showImageOnFail(R.drawable.se_ic_no_img)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build()
    }
}
