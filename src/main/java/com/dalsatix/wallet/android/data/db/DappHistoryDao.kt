/*
 * Room DAO for dapp_open_history that keeps a capped list of recently opened dapps. recordOpen
 * reads every row newest first. If a row has the same dappId, it refreshes that row's timestamp.
 * Otherwise, when ten rows already exist, it deletes the oldest row and then inserts a new one.
 */
package com.dalsatix.wallet.android.data.db

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update

import com.dalsatix.wallet.android.data.model.ItemModel

@Dao
abstract class DappHistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(entity: DappHistoryEntity): Long

    /**
     * date is millisecond text, so this sort is by string. It matches numeric order only while all
     * values have the same number of digits.
     */
    @Query("SELECT * FROM dapp_open_history ORDER BY date DESC")
    abstract fun getAllHistory(): List<DappHistoryEntity>

    @Delete
    abstract fun delete(entity: DappHistoryEntity): Int

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract fun update(entity: DappHistoryEntity): Int

    /**
     * 打开dapp
     */
    fun recordOpen(dappItem: ItemModel) {
        val date = System.currentTimeMillis().toString()
        // This list is what the dedupe check, the size check and the eviction choice all rely on.
        val historyList = getAllHistory()
        historyList.forEach {
            if (it.dappId == dappItem.dappID) {
                it.date = date
                update(it)
                // Returning here skips the insert, so opening the same dapp again never adds a
                // second row.
                return
            }
        }

        // 如果超过限制10条，删除最早的一条（列表按时间倒序，最早的在末尾）
        if (historyList.size >= 10) {
            // With ten rows, the tenth (oldest) row is removed before the insert, so the count
            // goes back to ten.
            delete(historyList.last())
        }

        // 记录本次打开使用记录
        val entity = DappHistoryEntity(
            dappId = dappItem.dappID!!,
            date = date,
            dataJson = dappItem.toJsonString()
        )
        insert(entity)
    }
}
