// Stand-in for ImageSelector's ImageLoader (com.yuyh.library.imgsel.common): how the picker draws
// an image file into a view.
package com.yuyh.library.imgsel.common;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
