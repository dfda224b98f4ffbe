/*
 * Status values open, bind and close for auth status events.
 */
package com.dalsatix.wallet.base.event

enum class EventGoogleAuthStatus {
    OPEN, BIND, CLOSE
}
