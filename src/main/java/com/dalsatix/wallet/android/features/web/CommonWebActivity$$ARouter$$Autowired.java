package com.dalsatix.wallet.android.features.web;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Fills CommonWebActivity's @Autowired fields from its intent extras when ARouter injects it. A
 * missing extra keeps the field's current value.
 */
public class CommonWebActivity$$ARouter$$Autowired implements ISyringe {
    @Override
    public void inject(Object target) {
        CommonWebActivity substitute = (CommonWebActivity) target;
        Bundle extras = substitute.getIntent().getExtras();
        if (extras == null) {
            return;
        }
        substitute.url = extras.getString("url", substitute.url);
        substitute.title = extras.getString("title", substitute.title);
        substitute.detail = extras.getString("detail", substitute.detail);
        substitute.imgUrl = extras.getString("imgUrl", substitute.imgUrl);
        substitute.type = extras.getInt("type", substitute.type);
        substitute.showTitle = extras.getBoolean("showTitle", substitute.showTitle);
    }
}
