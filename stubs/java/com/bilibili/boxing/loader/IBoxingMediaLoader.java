// Stand-in for Boxing's IBoxingMediaLoader (com.bilibili.boxing.loader): draws a picked image.
package com.bilibili.boxing.loader;

import android.widget.ImageView;

public interface IBoxingMediaLoader {
    void displayThumbnail(ImageView img, String absPath, int width, int height);

    void displayRaw(ImageView img, String absPath, int width, int height);
}
