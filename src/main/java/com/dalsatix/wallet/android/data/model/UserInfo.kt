/*
 * Carries the user's phone number, empty when none is given.
 */
package com.dalsatix.wallet.android.data.model

import java.io.Serializable

data class UserInfo(val phone: String = "") : Serializable
