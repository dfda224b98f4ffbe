// Stand-in for Boxing's BoxingMediaLoader (com.bilibili.boxing): the app-wide image loader of the
// picker. a() is the singleton, a(loader) sets the loader.
package com.bilibili.boxing;

import android.widget.ImageView;

import com.bilibili.boxing.loader.IBoxingMediaLoader;

public class BoxingMediaLoader {
    private static final BoxingMediaLoader INSTANCE = new BoxingMediaLoader();
    private IBoxingMediaLoader loader;

    public static BoxingMediaLoader a() {
        return INSTANCE;
    }

    public void a(IBoxingMediaLoader loader) {
        this.loader = loader;
    }

    public IBoxingMediaLoader getLoader() {
        return loader;
    }

    public void displayThumbnail(ImageView img, String absPath, int width, int height) {
        if (loader == null) {
            throw new IllegalStateException("BoxingMediaLoader has no loader");
        }
        loader.displayThumbnail(img, absPath, width, height);
    }
}
