/*
 * Holds the Jackson-mapped home list and, separately, builds a list of item models filtered by
 * ApiUtils feature checks.
 */
package com.dalsatix.wallet.android.data.model

import com.dalsatix.wallet.api.ApiUtils
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

data class HomeBean(
    @JsonProperty("list") val homeItems : ArrayList<HomeItem>
) : Serializable{

    /**
     * Does not read homeItems; adds hd, cloud and eos in that fixed order, each only if its check
     * passes, so the result may be empty.
     */
    fun getItemModel() : ArrayList<ItemModel>{
        var list = ArrayList<ItemModel>()
        // all three items share the same map
        val map = HashMap<String,String>()
        val itemHd = ItemModel("","hd",1,"", map)
        val itemCloud = ItemModel("","cloud",1,"", map)
        val itemEos = ItemModel("","eos",1,"", map)
        if(ApiUtils.isHdEnabled()){
            list.add(itemHd)
        }
        if(ApiUtils.isCloudEnabled()){
            list.add(itemCloud)
        }
        if(ApiUtils.isEosEnabled()){
            list.add(itemEos)
        }
        return list
    }

}
