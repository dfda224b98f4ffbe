package com.dalsatix.wallet.android.data.db

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import java.util.Date

/**
 * One searched keyword; the table is there since version 1, so no migration creates it.
 */
@Entity(tableName = "search_history")
data class SearchHistoryEntity(
    @PrimaryKey
    @ColumnInfo(name = "keyword")
    var keyword: String = "",

    @ColumnInfo(name = "date")
    var date: Date? = null
)
