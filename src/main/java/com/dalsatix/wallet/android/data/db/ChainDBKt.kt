/*
 * Defines the Room migrations that create the eos_info table (1 to 2), the dapp_open_history table
 * (2 to 3), or both (1 to 3), plus plain getters that return them. Each CREATE TABLE runs in its
 * own try/catch. If one fails, for example because the table already exists, the stack trace is
 * printed and the migration goes on. The dapp_open_history column names come from
 * DappHistoryEntity property names, so renaming a property renames the column created here. Each
 * column's nullability mirrors its entity field, so account_info and isDefault stay nullable.
 */
@file:JvmName("ChainDBKt")

package com.dalsatix.wallet.android.data.db

import android.arch.persistence.db.SupportSQLiteDatabase
import android.arch.persistence.room.migration.Migration

/**
 * Adds only eos_info. The column names match the ColumnInfo names on EosAccountEntity.
 */
val MIGRATION_1_2 = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            database.execSQL("CREATE TABLE `eos_info` (`eosId` INTEGER NOT NULL," +
                                     "`wallet_uid` TEXT NOT NULL, " +
                                     "`wallet_name` TEXT NOT NULL, " +
                                     "`wallet_shapwd` TEXT NOT NULL, " +
                                     "`account_info` TEXT," +
                                     "`isDefault` INTEGER, " +
                                     "PRIMARY KEY(`eosId`))")
        } catch (e: Exception) {
            // The exception is swallowed, so Room still records the new version even if the table
            // was not created.
            e.printStackTrace()
        }
    }
}

/**
 * Does both creations in one step, so a version-1 database can reach version 3 without running 1
 * to 2 and then 2 to 3.
 */
val MIGRATION_1_3 = object : Migration(1, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            database.execSQL("CREATE TABLE `eos_info` (`eosId` INTEGER NOT NULL," +
                                 "`wallet_uid` TEXT NOT NULL, " +
                                 "`wallet_name` TEXT NOT NULL, " +
                                 "`wallet_shapwd` TEXT NOT NULL, " +
                                 "`account_info` TEXT," +
                                 "`isDefault` INTEGER, " +
                                 "PRIMARY KEY(`eosId`))")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Kept in a separate try so that a failure creating eos_info does not stop
        // dapp_open_history from being created.
        try {
            database.execSQL("CREATE TABLE `dapp_open_history` (`${DappHistoryEntity::appId.name}` INTEGER NOT NULL," +
                                 "`${DappHistoryEntity::dappId.name}` TEXT NOT NULL, " +
                                 "`${DappHistoryEntity::date.name}` TEXT NOT NULL, " +
                                 "`${DappHistoryEntity::dataJson.name}` TEXT NOT NULL," +
                                 "PRIMARY KEY(`${DappHistoryEntity::appId.name}`))")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}


val MIGRATION_2_3 = object : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            database.execSQL("CREATE TABLE `dapp_open_history` (`${DappHistoryEntity::appId.name}` INTEGER NOT NULL," +
                                 "`${DappHistoryEntity::dappId.name}` TEXT NOT NULL, " +
                                 "`${DappHistoryEntity::date.name}` TEXT NOT NULL, " +
                                 "`${DappHistoryEntity::dataJson.name}` TEXT NOT NULL," +
                                 "PRIMARY KEY(`${DappHistoryEntity::appId.name}`))")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * Because of the file's JvmName, Java code can reach these as ChainDBKt.getMigration1To2() and so
 * on.
 */
fun getMigration1To2(): Migration = MIGRATION_1_2
fun getMigration2To3(): Migration = MIGRATION_2_3
fun getMigration1To3(): Migration = MIGRATION_1_3
