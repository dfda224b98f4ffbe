package com.dalsatix.wallet.android.features.sys.authorization

/**
 * Why the user is asked to prove who they are. LAUNCH: the app lock when the app starts; leaving
 * it closes the app. IDENTITY_VERIFY: before changing a security setting; leaving it cancels.
 */
enum class AuthType {
    LAUNCH,
    IDENTITY_VERIFY
}
