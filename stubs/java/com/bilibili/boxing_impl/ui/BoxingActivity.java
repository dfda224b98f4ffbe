// Stand-in for Boxing's picker screen (com.bilibili.boxing_impl.ui.BoxingActivity): lets the user
// pick an image (several in MULTI_IMG mode) with the system picker, copies each into the cache
// folder and answers with them as Boxing.getResult reads. Needs an <activity> entry in the manifest.
package com.bilibili.boxing_impl.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class BoxingActivity extends Activity {
    private BoxingConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (BoxingConfig) getIntent().getSerializableExtra(Boxing.EXTRA_CONFIG);
        if (savedInstanceState == null) {
            // Every mode, VIDEO included, opens the system image picker, unlike Boxing, whose own
            // gallery screen lists media from the device's media store. Each pick is copied into
            // the cache as a .jpg file rather than being reported by its own path.
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, config.getMode() == BoxingConfig.Mode.MULTI_IMG);
            startActivityForResult(Intent.createChooser(pick, null), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
            if (clip == null && data.getData() != null) {
                uris.add(data.getData());
            }
        }
        ArrayList<BaseMedia> picked = new ArrayList<>();
        for (Uri uri : uris) {
            if (config.getMode() != BoxingConfig.Mode.MULTI_IMG && !picked.isEmpty()) {
                break;
            }
            File file = new File(getCacheDir(), "boxing_" + System.nanoTime() + ".jpg");
            try (InputStream in = getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                picked.add(new BaseMedia(file.getAbsolutePath()));
            } catch (Exception e) {
                file.delete();
            }
        }
        setResult(picked.isEmpty() ? RESULT_CANCELED : RESULT_OK, new Intent().putExtra(Boxing.EXTRA_RESULT, picked));
        finish();
    }
}
