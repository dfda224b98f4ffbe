// Stand-in for MobSDK (com.mob), the setup of ShareSDK: keeps the context, connects to nothing.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;

    public static void init(Context context) {
        MobSDK.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
