/*
 * Builds JSONObject card descriptors for a discover layout. The two- and five-column builders turn
 * a ModuleSeed list into a container card, and a third builder makes a single divider card. Each
 * card nests an "items" array of cell objects under a container "type" and a "style" object, and
 * each cell carries its own "type" string, so the consumer chooses renderers by these strings. The
 * functions share no state, can run in any order and return a new object on each call.
 */
package com.dalsatix.wallet.android.data.model

import org.json.JSONArray
import org.json.JSONObject

/**
 * Each seed becomes one cell in list order; an empty list still yields a container with an empty
 * items array.
 */
fun getTwoCardData(list: List<ModuleSeed>): JSONObject {
    val cards = JSONArray()
    list.forEach {
        val card = JSONObject()
        card.put("chain_title", it.title)
        card.put("chain_content", it.content)
        card.put("chain_img", it.img)
        card.put("chain_link", it.link)
        card.put("chain_link_type", it.linkType)
        card.put("chain_loginInterceptor", it.loginInterceptor)
        // Every cell in this container gets the same cell type, so all seeds render alike.
        card.put("type", "chain_cell_discover_two")
        cards.put(card)
    }
    val bannerCard = JSONObject()
    bannerCard.put("items", cards)
    bannerCard.put("type", "container-twoColumn")
    val style = JSONObject()
    style.put("bgColor", "#FFFFFF")
    // Padding and hGap are written as strings, not as a JSON array or number, so the reader must
    // parse them.
    style.put("padding", "[0,16,34,16]")
    style.put("hGap", "10")
    bannerCard.put("style", style)
    return bannerCard
}

/**
 * Same shape as getTwoCardData except for the cell and container type strings, the narrower side
 * padding and the absence of hGap.
 */
fun getFiveCardData(list: List<ModuleSeed>): JSONObject {
    val cards = JSONArray()
    list.forEach {
        val card = JSONObject()
        card.put("chain_title", it.title)
        card.put("chain_content", it.content)
        card.put("chain_img", it.img)
        card.put("chain_link", it.link)
        card.put("chain_link_type", it.linkType)
        card.put("chain_loginInterceptor", it.loginInterceptor)
        card.put("type", "chain_cell_discover_five")
        cards.put(card)
    }
    val bannerCard = JSONObject()
    bannerCard.put("items", cards)
    bannerCard.put("type", "container-fiveColumn")
    val style = JSONObject()
    style.put("bgColor", "#FFFFFF")
    style.put("padding", "[0,10,34,10]")
    bannerCard.put("style", style)
    return bannerCard
}

/**
 * Unlike the column containers, this card's type is "1", its style holds a numeric column count of
 * 1, and it always holds exactly one divider cell with numeric height 1.
 */
fun getDeviderCard(): JSONObject {
    val diverCard = JSONObject()
    diverCard.put("type", "1")
    val items = JSONArray()
    val divider = JSONObject()
    divider.put("type", "chain_cell_discover_divider")
    val style = JSONObject()
    style.put("height", 1)
    style.put("margin", "[16,0,0,0]")
    divider.put("style", style)
    items.put(divider)
    diverCard.put("items", items)
    val cardStyle = JSONObject()
    cardStyle.put("column", 1)
    diverCard.put("style", cardStyle)
    return diverCard
}
