package com.dalsatix.wallet.android.data.model

import com.dalsatix.wallet.android.util.extensions.ScanBean
import java.io.Serializable

/**
 * A parsed route: what to do (type), where to go (openNode), the wallet it needs, and what it was
 * built from. map tells which wallets ("hd", "cloud", "eos") can take it.
 */
class RouteModel : Serializable {
    var type: RouteType = RouteType.RouteNor
    var openNode: RouteOpenNode = RouteOpenNode.RouteNor
    var wallet: String? = null
    var toast: String? = null
    var itemModel: ItemModel? = null
    var scanBean: ScanBean? = null
    var map: HashMap<String, Boolean> = HashMap()
}
