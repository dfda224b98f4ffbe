package com.dalsatix.wallet.base.event

/**
 * 法币单位; name is what "legal_tender" stores, desc is what the settings rows show.
 * Posted on RxBus when the user switches the unit.
 */
enum class CurrencyUnit(val desc: String) {
    CNY("CNY"), USD("USD");

    companion object {
        /**
         * null for a name that is no unit.
         */
        @JvmStatic
        fun fromName(name: String?): CurrencyUnit? = values().firstOrNull { it.name == name }

        @JvmStatic
        fun fromValue(value: String?): CurrencyUnit? = fromName(value)
    }
}
