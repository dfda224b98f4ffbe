package com.dalsatix.wallet.android.data.db

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query

@Dao
interface SearchHistoryDao {
    /**
     * A keyword searched again replaces its row, so only its date changes.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: SearchHistoryEntity): Long

    @Query("SELECT * FROM search_history ORDER BY date DESC")
    fun getAll(): List<SearchHistoryEntity>

    @Query("DELETE FROM search_history")
    fun deleteAll()
}
