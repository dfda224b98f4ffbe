package com.dalsatix.wallet.android.data.model

/**
 * EOS 账户信息, stored as Gson JSON in eos_info.account_info. The private keys are kept encrypted
 * with the wallet password (EncryptUtil.encrypt), and read back with EncryptUtil.decrypt.
 */
class AccountInfoBean {
    var account_name: String = ""
    var account_owner_public_key: String = ""
    var account_active_public_key: String = ""
    var account_owner_private_key: String = ""
    var account_active_private_key: String = ""
}
