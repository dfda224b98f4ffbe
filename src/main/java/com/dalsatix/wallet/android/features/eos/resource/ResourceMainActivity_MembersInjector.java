/*
 * Writes the injected presenter straight into a ResourceMainActivity's presenter field.
 */
package com.dalsatix.wallet.android.features.eos.resource;


public final class ResourceMainActivity_MembersInjector {
  public static void injectPresenter(ResourceMainActivity instance, ResourcePresenter presenter) {
    instance.presenter = presenter;
  }
}
