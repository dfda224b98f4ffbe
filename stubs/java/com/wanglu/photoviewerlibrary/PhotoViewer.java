// Stand-in for PhotoViewer: shows one picture full screen over the activity, loaded into the
// ImageView by the caller's ShowImageViewInterface; a tap closes it.
package com.wanglu.photoviewerlibrary;

import android.app.Dialog;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

public class PhotoViewer {
    public interface ShowImageViewInterface {
        void show(ImageView iv, String url);
    }

    private final String url;
    private ShowImageViewInterface showInterface;

    private PhotoViewer(String url) {
        this.url = url;
    }

    /** The picture at url, opened from the view that was clicked. */
    public static PhotoViewer setClickSingleImg(String url, View clickedView) {
        return new PhotoViewer(url);
    }

    public PhotoViewer setShowImageViewInterface(ShowImageViewInterface showInterface) {
        this.showInterface = showInterface;
        return this;
    }

    public void start(AppCompatActivity activity) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(activity);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(imageView);
        dialog.show();
        if (showInterface != null) {
            showInterface.show(imageView, url);
        }
    }
}
