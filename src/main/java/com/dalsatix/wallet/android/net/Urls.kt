/*
 * Holds the backend path constants, grouped by feature: app, local wallet, cloud account, cloud
 * wallet, cloud payments and OTC. Every path has no leading slash, and BASE_URL always ends in
 * one, so joining them gives exactly one slash between the two. Only BASE_URL is computed;
 * everything else is a compile-time constant.
 */
package com.dalsatix.wallet.android.net

/**
 * Backend paths. They are relative to BASE_URL, which BaseApi puts in front of them.
 * BASE_URL comes from the system property "wallet.base.url" (read on every use), by default a
 * backend on this machine.
 */
object Urls {
    /**
     * A value set without a trailing slash gets one added. For example, a base ending in ":9000"
     * becomes ":9000/", and HOME_DATA then joins as ":9000/api/app/home".
     */
    val BASE_URL: String
        get() = System.getProperty("wallet.base.url", "http://127.0.0.1:8080/").let { if (it.endsWith("/")) it else "$it/" }

    /** The EOS main net's chain id. */
    const val CHAIN_ID = "aca376f206b8fc25a6ed44dbdc66547c36c6c33e2a119ffbeaef943642f0e906"

    // app
    const val APP_UPDATE = "api/app/update"
    const val RATE_CONFIG = "api/app/config"
    const val HOME_DATA = "api/app/home"
    const val WALLETS = "api/app/wallets"
    const val MESSAGES = "api/app/messages"
    const val DAPP_LIST = "api/app/dapps"
    const val DISCOVER = "api/app/discover"
    const val DAPP_SEARCH = "api/app/dapps/search"
    const val MARKET_DATA = "api/app/market"
    const val SWEEP_QRCODE = "api/app/sweep_qrcode"
    const val BIND_PUSH = "api/app/bind_push"
    /**
     * This is the EOS counterpart of BIND_PUSH, under api/eos rather than api/app.
     */
    const val BIND_PUSH_EOS = "api/eos/bind_push"
    const val EOS_CREATE_ACCOUNT = "api/eos/create_account"
    const val EOS_IMPORT_ACCOUNT = "api/eos/import_account"
    const val EOS_BALANCES = "api/eos/balances"

    // local (HD) wallet
    const val NEWS = "api/news"
    const val NOTICE = "api/notice"
    const val AUTH_NONCE = "api/auth/nonce"
    const val AUTH_TOKEN = "api/auth/token"
    const val AUTH_REGISTER_ADDRESS = "api/auth/register_address"
    const val AUTH_HAS_BACKUP_MNEMONIC = "api/auth/backup_mnemonic"
    const val MANAGEABLE_COINS = "api/coins/manageable"
    /**
     * This is the local wallet's coin list. The cloud versions are the CENTER_ paths under
     * api/cuser further down.
     */
    const val COINS_BANLANCE = "api/coins/balance"
    const val SEARCH = "api/coins/search"
    const val COINS_SORT = "api/coins/sort"
    const val COINS_SELECT = "api/coins/select"
    const val COINS_ADD = "api/coins/add"
    /**
     * The only path with a format placeholder. It must go through String.format before use; for
     * example, a value "x" gives "api/x/tx/list".
     */
    const val TRADE_RECORD_LIST = "api/%s/tx/list"
    /**
     * The local address book. Its cloud counterparts are URL_CLOUD_ADDRESS_BOOK, ADD_CLOUD_ADDRESS
     * and DELETE_CLOUD_ADDRESS.
     */
    const val URL_ADDRESS_BOOK = "api/address_book/list"
    const val ADD_ADDRESS = "api/address_book/add"
    const val DELETE_ADDRESS = "api/address_book/delete"

    // cloud account
    const val SEND_SMS_CODE = "api/common/send_sms_code"
    /**
     * This path is under api/cuser, while SEND_SMS_CODE is under api/common.
     */
    const val SEND_VERIFY_CODE = "api/cuser/send_verify_code"
    const val VERIFY_GEETEST = "api/common/verify_geetest"
    /**
     * The login is split into two calls, step one and then step two.
     */
    const val COMMON_SEND_LOGINSTEPONE = "api/common/login_step_one"
    const val COMMON_SEND_LOGINSTEPTWO = "api/common/login_step_two"
    /**
     * Despite the name, this constant is the api/cuser/bind_phone path.
     */
    const val CENTER_VERIFY_CODE = "api/cuser/bind_phone"
    /**
     * This is the api/cuser/verify_code path, separate from the bind_phone path above.
     */
    const val CENTER_VERIFY_CODE_V2 = "api/cuser/verify_code"
    const val CENTER_SET_PASSWORD_v2 = "api/cuser/capital_password"
    const val CENTER_ACCOUNT_INFO = "api/cuser/info"
    const val CENTER_LOGOUT = "api/cuser/logout"
    const val INVITE_CODE = "api/cuser/invite_code"
    const val USER_OPT_BIND_CENTER = "api/cuser/bind_client"
    /**
     * The four Google Authenticator paths are secret, bind, open and verify, all under
     * api/cuser/google_auth.
     */
    const val USER_GOOGLE_AUTH_SECRET = "api/cuser/google_auth/secret"
    const val USER_GOOGLE_AUTH_BIND = "api/cuser/google_auth/bind"
    const val USER_GOOGLE_AUTH_OPEN = "api/cuser/google_auth/open"
    const val USER_GOOGLE_AUTH_VERIFY = "api/cuser/google_auth/verify"

    // cloud wallet
    const val CENTER_MANAGEABLE_COINS = "api/cuser/coins/manageable"
    /**
     * The cloud wallet paths mirror the local ones: the same suffixes under api/cuser/coins.
     */
    const val CENTER_SEARCH = "api/cuser/coins/search"
    const val CENTER_COINS_SORT = "api/cuser/coins/sort"
    const val CENTER_COINS_SELECT = "api/cuser/coins/select"
    const val CENTER_COINS_ADD = "api/cuser/coins/add"
    const val CENTER_GET_TXDETAIL = "api/cuser/tx/detail"
    /**
     * The cloud wallet's withdrawal path.
     */
    const val CENTER_WITHDRAWCOIN = "api/cuser/withdraw"
    const val CENTER_NOTICE = "api/cuser/notice"
    const val URL_CLOUD_ADDRESS_BOOK = "api/cuser/address_book/list"
    const val ADD_CLOUD_ADDRESS = "api/cuser/address_book/add"
    const val DELETE_CLOUD_ADDRESS = "api/cuser/address_book/delete"

    // cloud payments
    const val CENTER_PAYMENT_SET_QR = "api/payment/qrc"
    /**
     * The manual-payment check has two paths, one for the payment and one ending in check_name.
     */
    const val CENTER_PAYMENT_RECEIVE_MANUALPAYMENT_CHECK = "api/payment/manual/check"
    const val CENTER_PAYMENT_RECEIVE_MANUALPAYMENT_CHECK_NAME = "api/payment/manual/check_name"
    const val CENTER_PAYMENT_RECEIVE_PAYMENT = "api/payment/pay"
    const val CENTER_PAYMENT_RECEIVE_SWEEPPAYMENTCODE = "api/payment/sweep"
    const val CENTER_PAYMENT_RECEIVE_DETAIL = "api/payment/detail"
    const val CENTER_PAYMENT_RECEIVE_LISTS = "api/payment/list"
    /**
     * Two coin searches: transfer_coins and coins, both under api/payment.
     */
    const val CENTER_PAYMENT_RECEIVE_TRANSFERSYMBOL_COIN_SEARCH = "api/payment/transfer_coins"
    const val CENTER_PAYMENT_RECEIVE_COIN_SEARCH = "api/payment/coins"
    /**
     * The offline paths sit under api/offline, not api/payment.
     */
    const val OFFLINE_GETSYMBOLPRICE = "api/offline/detail"
    const val OFFLINE_SUBMIT = "api/offline/submit"

    // OTC
    const val OTC_DETAIL = "api/otc/detail"
    /**
     * The OTC order paths run through create, list, detail, merchant_detail, cancel, paid, confirm
     * and certificate.
     */
    const val OTC_CREATE_ORDER = "api/otc/order/create"
    const val OTC_ORDER_LIST = "api/otc/order/list"
    const val OTC_ORDER_DETAIL = "api/otc/order/detail"
    const val OTC_ORDER_M_DETAIL = "api/otc/order/merchant_detail"
    const val OTC_ORDER_CANCEL = "api/otc/order/cancel"
    const val OTC_ORDER_DIDPAY = "api/otc/order/paid"
    const val OTC_ORDER_DIDCONFIRM = "api/otc/order/confirm"
    const val OTC_CERTIFICATE = "api/otc/order/certificate"
    /**
     * OTC payment entries can be listed, added and deleted.
     */
    const val OTC_ADDRESS_LIST = "api/otc/payment/list"
    const val OTC_ADDRESS_ADD = "api/otc/payment/add"
    const val OTC_ADDRESS_DEL = "api/otc/payment/delete"
    /**
     * OTC adverts can be created, listed, viewed and closed, and have their own config path.
     */
    const val OTC_ADVERT_CREATE = "api/otc/advert/create"
    const val OTC_ADVERT_LIST = "api/otc/advert/list"
    const val OTC_ADVERT_DETAIL = "api/otc/advert/detail"
    const val OTC_ADVERT_CLOSE = "api/otc/advert/close"
    const val OTC_ADVERT_CONFIG = "api/otc/advert/config"
    /**
     * The complaint paths cover upload, detail and add.
     */
    const val OTC_COMPLAIN_UPLOAD = "api/otc/complain/upload"
    const val OTC_COMPLAIN_DETAIL = "api/otc/complain/detail"
    const val OTC_COMPLAIN_ADD = "api/otc/complain/add"
}
