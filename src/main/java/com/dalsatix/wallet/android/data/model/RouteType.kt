package com.dalsatix.wallet.android.data.model

/**
 * How a RouteModel is acted on: open its node, show its toast, ask before opening (a dapp), or
 * nothing.
 */
enum class RouteType {
    RouteOpen,
    RouteToast,
    RouteDialogOpen,
    RouteDialogOpenDapp,
    RouteNor
}
