// Stand-in for Boxing's BoxingCrop (com.bilibili.boxing): the app-wide cropper of the picker.
// a() is the singleton, a(crop) sets the cropper.
package com.bilibili.boxing;

import com.bilibili.boxing.loader.IBoxingCrop;

public class BoxingCrop {
    private static final BoxingCrop INSTANCE = new BoxingCrop();
    private IBoxingCrop crop;

    public static BoxingCrop a() {
        return INSTANCE;
    }

    public void a(IBoxingCrop crop) {
        this.crop = crop;
    }

    public IBoxingCrop getCrop() {
        return crop;
    }
}
