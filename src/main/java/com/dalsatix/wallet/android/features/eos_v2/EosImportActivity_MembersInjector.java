/*
 * Writes the injected AppUtil and import presenter straight into an EosImportActivity's fields;
 * each call sets a separate field.
 */
package com.dalsatix.wallet.android.features.eos_v2;

import com.dalsatix.wallet.android.util.AppUtil;

public final class EosImportActivity_MembersInjector {
  public static void injectAppUtil(EosImportActivity instance, AppUtil appUtil) {
    instance.appUtil = appUtil;
  }

  public static void injectPresenter(EosImportActivity instance, EosImportPresenter presenter) {
    instance.presenter = presenter;
  }
}
