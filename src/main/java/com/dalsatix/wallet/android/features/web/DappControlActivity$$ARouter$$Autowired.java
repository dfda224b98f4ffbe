package com.dalsatix.wallet.android.features.web;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Fills DappControlActivity's @Autowired walletType from the intent extra of that name when ARouter
 * injects it. A missing extra keeps the field's current value.
 */
public class DappControlActivity$$ARouter$$Autowired implements ISyringe {
    @Override
    public void inject(Object target) {
        DappControlActivity substitute = (DappControlActivity) target;
        Bundle extras = substitute.getIntent().getExtras();
        if (extras != null) {
            substitute.walletType = extras.getString("walletType", substitute.walletType);
        }
    }
}
