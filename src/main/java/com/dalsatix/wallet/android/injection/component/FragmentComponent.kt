/*
 * Declares one inject overload per fragment or dialog type, resolved at compile time from the
 * argument's static type. No overload takes a base fragment type, so an argument whose static type
 * is neither one of these nor a subtype of one does not compile.
 */
package com.dalsatix.wallet.android.injection.component

import com.dalsatix.wallet.android.features.center.transaction.send.sendconfirm.CenterSendConfirmDialog
import com.dalsatix.wallet.android.features.main.asset.AssetFragment
import com.dalsatix.wallet.android.features.main.dis.DiscoverV2Fragment
import com.dalsatix.wallet.android.features.main.discover.DiscoverFragment
import com.dalsatix.wallet.android.features.main.eos.EOSAssetFragment
import com.dalsatix.wallet.android.features.main.wallet_b.WalletsToBFragment
import com.dalsatix.wallet.android.features.main.wallets.WalletsFragment
import com.dalsatix.wallet.android.features.mnemonic.confirm.ConfirmMnemonicFragment
import com.dalsatix.wallet.android.features.mnemonic.decript.DecryptMnemonicFragment
import com.dalsatix.wallet.android.features.mnemonic.restore.RestoreMnemonicFragment
import com.dalsatix.wallet.android.features.mnemonic.show.ShowMnemonicFragment
import com.dalsatix.wallet.android.features.transaction.send.sendconfirm.SendConfirmDialog
import com.dalsatix.wallet.android.features.user.BindMobilephoneDialog

interface FragmentComponent {

    /**
     * The full name refers to the imported class. CenterSendConfirmDialog and SendConfirmDialog
     * come from different packages, are distinct types and each has its own overload.
     */
    fun inject(fragment: com.dalsatix.wallet.android.features.center.transaction.send.sendconfirm.CenterSendConfirmDialog)

    fun inject(fragment: AssetFragment)

    fun inject(fragment: DiscoverV2Fragment)

    fun inject(fragment: DiscoverFragment)

    fun inject(fragment: EOSAssetFragment)

    fun inject(fragment: WalletsToBFragment)

    fun inject(fragment: WalletsFragment)

    fun inject(fragment: ConfirmMnemonicFragment)

    fun inject(fragment: DecryptMnemonicFragment)

    fun inject(fragment: RestoreMnemonicFragment)

    fun inject(fragment: ShowMnemonicFragment)

    fun inject(fragment: SendConfirmDialog)

    /**
     * BindMobilephoneDialog, with a lowercase p, is the dialog type. It is a different class from
     * BindMobilePhoneActivity, which goes through ActivityComponent.
     */
    fun inject(fragment: BindMobilephoneDialog)
}
