/*
 * Models a JSON page of messages mapped by Jackson; each Message derives display values from its
 * raw fields on every read, and messageType 2 alone enables the reply text and the visible state.
 */
package com.dalsatix.wallet.android.data.model

import android.view.View
import com.dalsatix.wallet.android.util.DateUtil
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

data class MessageCenter(

    @JsonProperty("min_id")
    val min_id: Long = 0L,
    @JsonProperty("count")
    val count: Int = 0,
    @JsonProperty("list")
    val list: List<Message>
) : Serializable {
    /**
     * JSON key messageContent1 fills messageReply and replyTime fills rTime, so these Kotlin names
     * differ from the wire names.
     */
    data class Message(
        @JsonProperty("id")
        val id: String = "",
        @JsonProperty("receiveUid")
        val receiveUid: String = "",
        @JsonProperty("messageType")
        val messageType: Int = 0,
        @JsonProperty("messageContent")
        val messageContent: String = "",
        @JsonProperty("status")
        val status: Int = -1,
        @JsonProperty("ctime")
        val ctime: String = "",
        @JsonProperty("messageContent1")
        val messageReply: String? = "",
        @JsonProperty("replyTime")
        val rTime: String? = ""
    ) : Serializable {
        val createdate: String
            get() = run {
                // Parses ctime and reformats it in the YYYY_MM_DD_HH_MM_SS_MY2 style, recomputed
                // on each access.
                val facttime = DateUtil.StringToDate(ctime)
                val nowtime = DateUtil.DateToString(facttime, DateUtil.DateStyle.YYYY_MM_DD_HH_MM_SS_MY2)
                nowtime
            }

        val canMessage: Boolean
            get() = (messageType == 2)

        val canMessageinVisible: Int
            get() = if (messageType == 2) {
                View.VISIBLE
            } else {
                View.GONE
            }

        val showTitle: String
            get() = if (messageType == 2) {
                if (messageContent.isNotEmpty()) {
                    messageContent
                } else ""
            } else messageContent

        val showMessage: String
            get() = if (messageType == 2) {
                if (!messageReply.isNullOrEmpty()) {
                    messageReply
                } else ""
            } else ""
    }
}
