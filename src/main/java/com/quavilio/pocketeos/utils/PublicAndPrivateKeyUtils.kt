package com.quavilio.pocketeos.utils

import com.quavilio.pocketeos.blockchain.cypto.ec.EosPrivateKey

object PublicAndPrivateKeyUtils {
    /** [count] new random EOS private keys. */
    @JvmStatic
    fun newPrivateKeys(count: Int): Array<EosPrivateKey> = Array(count) { EosPrivateKey() }
}
