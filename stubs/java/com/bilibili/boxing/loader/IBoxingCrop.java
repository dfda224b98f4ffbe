// Stand-in for Boxing's IBoxingCrop (com.bilibili.boxing.loader): crops a picked image.
package com.bilibili.boxing.loader;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

public interface IBoxingCrop {
    /** Starts cropping source into destination; the result comes to fragment with requestCode. */
    void onStartCrop(Context context, Fragment fragment, Uri source, Uri destination, int requestCode);

    /** The cropped image of a finished crop, or null. */
    Uri onCropFinish(int resultCode, Intent data);
}
