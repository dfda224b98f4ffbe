/*
 * Lists the named routes the app can open, with one constant per target such as login, assets,
 * send, receive, QR results, the market or another app.
 */
package com.dalsatix.wallet.android.data.model

enum class RouteOpenNode{
    RouteLogin,
    RouteAsset,
    RouteCreate,
    RouteCreateEos,
    RouteCreateOrImport,
    RouteEosResource,
    RouteImport,
    RouteHttp,
    RouteSend,
    RouteReceive,
    RouteOtc,
    RouteQr,
    RouteQrResult,
    RouteShareFriend,
    RouteSafetySetting,
    RouteMessage,
    RouteAddressBook,
    RouteReceivingAccount,
    RouteTaskCenter,
    RouteRedPacket,
    RouteCloudSend,
    RouteCloudRece,
    RouteWalletSettings,
    RouteCloudKycMain,
    RouteNor,
    RouteOpenOtherApp,//打开另一个app
    RouteMarket
}
