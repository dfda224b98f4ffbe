package com.dalsatix.wallet.android.data.db

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.Ignore
import android.arch.persistence.room.PrimaryKey

@Entity(tableName = "eos_info")
class EosAccountEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "eosId")
    var eosId: Int,

    @ColumnInfo(name = "wallet_uid")
    var walletUid: String = "",
    @ColumnInfo(name = "wallet_name")
    var walletName:String = "",

    @ColumnInfo(name = "wallet_shapwd")
    var walletShapwd:String = "",

    @ColumnInfo(name = "account_info")
    var accountInfo:String? = "",

    @ColumnInfo(name = "isDefault")
    var isDefault:Boolean? =false

) {
    /**
     * Room ignores this constructor. It gives eosId 0, so insert assigns a new key, and the other
     * fields take their defaults: empty strings and isDefault false.
     */
    @Ignore
    constructor() : this(0)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EosAccountEntity) return false
        // Two rows count as equal only if every column matches, including the generated eosId.
        return eosId == other.eosId &&
                walletUid == other.walletUid &&
                walletName == other.walletName &&
                walletShapwd == other.walletShapwd &&
                accountInfo == other.accountInfo &&
                isDefault == other.isDefault
    }

    override fun hashCode(): Int {
        var result = eosId
        result = 31 * result + walletUid.hashCode()
        result = 31 * result + walletName.hashCode()
        result = 31 * result + walletShapwd.hashCode()
        // A null accountInfo or isDefault adds 0, so null and non-null values hash differently
        // without throwing.
        result = 31 * result + (accountInfo?.hashCode() ?: 0)
        result = 31 * result + (isDefault?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EosAccountEntity(eosId=$eosId, wallet_uid=$walletUid, wallet_name=$walletName, wallet_shapwd=$walletShapwd, account_info=$accountInfo, isDefault=$isDefault)"
    }

}
