/*
 * Room DAO for eos_info. createAccount keeps the table at five rows or fewer by deleting one row
 * before inserting when five already exist.
 */
package com.dalsatix.wallet.android.data.db

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update

@Dao
abstract class EosAccountDao{
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(entity: EosAccountEntity): Long

    /**
     * Rows are ordered by wallet_uid, so the row createAccount deletes has the smallest uid, not
     * necessarily the oldest one.
     */
    @Query("SELECT * FROM eos_info ORDER BY wallet_uid ASC")
    abstract fun getAll(): List<EosAccountEntity>

    @Delete
    abstract fun delete(entity: EosAccountEntity): Int

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract fun update(entity: EosAccountEntity): Int
    /**
     * 新建Eos名称
     */
    fun createAccount(wallet_uid: String, wallet_name: String,wallet_shapwd: String): Long {
        val date = System.currentTimeMillis().toString()
        val accountList = getAll()
        // 如果超过限制5条，删除排在最前的一条
        if (accountList.size >= 5) {
            // With five rows, index 0 is removed first, so after the insert there are still five.
            delete(accountList[0])
        }
        // 保存新账户
        val entity = EosAccountEntity()
        entity.walletUid = wallet_uid
        entity.walletName = wallet_name
        entity.walletShapwd = wallet_shapwd
        // eosId is left at 0, so Room generates the key. The returned value is the new row id from
        // insert.
        return insert(entity)
    }

}
