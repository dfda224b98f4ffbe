/*
 * Declares the Room database at schema version 3, built from the search history, dapp open history
 * and EOS account entities, and gives one DAO for each of those tables.
 */
package com.dalsatix.wallet.android.data.db

import android.arch.persistence.room.Database
import android.arch.persistence.room.RoomDatabase
import android.arch.persistence.room.TypeConverters

@Database(entities = [SearchHistoryEntity::class, DappHistoryEntity::class, EosAccountEntity::class], version = 3)
@TypeConverters(Converters::class)
abstract class ChainDB : RoomDatabase() {

    abstract fun searchHistoryDao(): SearchHistoryDao
    abstract fun dappHistoryDao(): DappHistoryDao
    abstract fun eosAccountDao(): EosAccountDao
}
