package com.dalsatix.wallet.kyc

/**
 * The photos of the second certification step, each uploaded on its own (see KYCApi.certifyTwo).
 */
enum class CardType {
    /** ID card front */
    FRONT,
    /** ID card back */
    BACK,
    /** Head photo */
    HEAD
}
