// Stand-in for ImageSelector's ISNav: opens the image picker, which answers the request code with
// the picked images' file paths in the "result" string list.
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Intent;

import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.yuyh.library.imgsel.ui.ISListActivity;

public class ISNav {
    private static final ISNav INSTANCE = new ISNav();

    private ImageLoader imageLoader;

    public static ISNav getInstance() {
        return INSTANCE;
    }

    /** The loader the picker draws its images with; this stand-in's picker lists paths only. */
    public void init(ImageLoader loader) {
        imageLoader = loader;
    }

    public void toListActivity(Activity source, ISListConfig config, int requestCode) {
        source.startActivityForResult(new Intent(source, ISListActivity.class).putExtra("config", config), requestCode);
    }
}
