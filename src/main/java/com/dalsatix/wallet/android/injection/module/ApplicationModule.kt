/*
 * Builds one shared instance of each app-wide service from the Application given to the
 * constructor and hands them to Dagger. WalletManager takes the ChainCoreFramework made by
 * provideChainCoreFramework, so both use the same framework object within the singleton scope. The
 * Room database is opened here with its migration rules.
 */
package com.dalsatix.wallet.android.injection.module

import android.app.Application
import android.arch.persistence.room.Room
import android.arch.persistence.room.RoomDatabase
import com.dalsatix.wallet.android.data.db.ChainDB
import com.dalsatix.wallet.android.data.db.getMigration1To2
import com.dalsatix.wallet.android.data.db.getMigration1To3
import com.dalsatix.wallet.android.data.db.getMigration2To3
import com.dalsatix.wallet.android.data.managers.CenterPaymentManager
import com.dalsatix.wallet.android.data.managers.CenterWalletManager
import com.dalsatix.wallet.android.data.managers.EOSManager
import com.dalsatix.wallet.android.data.managers.SettingManager
import com.dalsatix.wallet.android.data.managers.WalletManager
import com.dalsatix.wallet.android.util.AppUtil
import com.chainxman.chainkit.ChainCoreFramework
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ApplicationModule(private val application: Application) {

    @Provides
    @Singleton
    fun provideApplication(): Application {
        return application
    }

    @Provides
    @Singleton
    fun provideWalletManager(chainCoreFramework: ChainCoreFramework): WalletManager {
        return WalletManager(application, chainCoreFramework)
    }

    @Provides
    @Singleton
    fun provideCenterWalletManager(): CenterWalletManager = CenterWalletManager(application)

    @Provides
    @Singleton
    fun provideSettingManager(): SettingManager {
        return SettingManager(application)
    }

    @Provides
    @Singleton
    fun provideEOSManager(): EOSManager {
        return EOSManager(application)
    }

    @Provides
    @Singleton
    fun provideCenterPaymentManager(): CenterPaymentManager {
        return CenterPaymentManager(application)
    }


    @Provides
    @Singleton
    fun provideChainCoreFramework(): ChainCoreFramework {
        // apply returns the framework itself after debug mode is switched off, so callers always
        // receive a non-debug instance.
        return ChainCoreFramework.init(application).apply {
            setDebug(false)
        }
    }

    @Provides
    @Singleton
    fun provideAppUtil(): AppUtil {
        return AppUtil(application)
    }

    @Provides
    @Singleton
    fun provideChainDB(): ChainDB {
        // DAO calls may run on the main thread. Migrations 1→2, 2→3 and a direct 1→3 are
        // registered, so a version-1 database has a route to version 3. Any version with no
        // registered route is dropped and recreated, which loses its data. The empty Callback adds
        // no behaviour.
        return Room.databaseBuilder(application, ChainDB::class.java, "chain_db")
            .addCallback(object : RoomDatabase.Callback() {})
            .allowMainThreadQueries()
            .addMigrations(getMigration1To2(), getMigration2To3(), getMigration1To3()) // 进行数据库的升级
            .fallbackToDestructiveMigration()
            .build()
    }
}
