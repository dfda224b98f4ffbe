/*
 * Room converters between a Date column and epoch millis as a Long. A null value stays null in
 * both directions.
 */
package com.dalsatix.wallet.android.data.db

import android.arch.persistence.room.TypeConverter
import java.util.Date

/**
 * Dates are stored as epoch millis.
 */
class Converters {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time
}
