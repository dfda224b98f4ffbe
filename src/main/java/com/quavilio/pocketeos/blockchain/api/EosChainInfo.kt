package com.quavilio.pocketeos.blockchain.api

import com.google.gson.annotations.Expose

/** Answer of the chain's get_info: the id of the chain that transactions are signed for. */
class EosChainInfo {
    @Expose
    var chain_id: String = ""
}
