package com.dalsatix.wallet.android.data.db

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.Ignore
import android.arch.persistence.room.PrimaryKey

import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.data.model.ItemModel

@Entity(tableName = "dapp_open_history")
class DappHistoryEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "appId")
    var appId: Int = 0,

    @ColumnInfo(name = "dappId")
    var dappId: String = "",

    @ColumnInfo(name = "date")
    var date: String = "",

    @ColumnInfo(name = "dataJson")
    var dataJson: String = ""

) {

    /**
     * Room ignores this constructor. Because appId is 0, autoGenerate treats a new entity as
     * unsaved and assigns a key on insert.
     */
    @Ignore
    constructor() : this(0)

    fun getItemModel(): ItemModel {
        return ChainApp.getApp().plainGson.fromJson(dataJson, ItemModel::class.java)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DappHistoryEntity) return false
        return appId == other.appId &&
                dappId == other.dappId &&
                date == other.date &&
                dataJson == other.dataJson
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier combine. It starts from appId and folds in each string column in
        // declaration order.
        var result = appId
        result = 31 * result + dappId.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + dataJson.hashCode()
        return result
    }

    override fun toString(): String {
        return "DappHistoryEntity(id=$appId, dappId=$dappId, date=$date, dataJson=$dataJson)"
    }
}
