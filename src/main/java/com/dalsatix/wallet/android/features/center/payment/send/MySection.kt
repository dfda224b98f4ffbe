package com.dalsatix.wallet.android.features.center.payment.send

import com.chad.library.adapter.base.entity.SectionEntity
import com.dalsatix.wallet.android.data.model.TransferDetailItem

/**
 * A row of the payment records: a date header with that day's record count, or one record.
 * isEnd marks the last record of its day.
 */
class MySection : SectionEntity<TransferDetailItem> {
    var date: String? = null
    var countNum: String? = null
    var isEnd = false

    constructor(isHeader: Boolean, header: String?, date: String?, countNum: String?) : super(isHeader, header) {
        this.date = date
        this.countNum = countNum
    }

    constructor(item: TransferDetailItem) : super(item)
}
