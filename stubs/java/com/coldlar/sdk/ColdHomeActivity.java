// Stand-in for the cold-wallet plug-in's home screen (com.coldlar.sdk, a companion app loaded as a
// plug-in): a plain screen with the plug-in's title.
package com.coldlar.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class ColdHomeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setGravity(Gravity.CENTER);
        title.setText("Cold wallet");
        setContentView(title);
    }
}
