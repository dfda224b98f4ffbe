/*
 * Plain holder for API connection settings, every field defaulting to empty.
 */
package com.dalsatix.wallet.api.bean

class AppConfig {
    var baseUrl : String = ""
    var apiKey : String = ""
    var apiSecret :String = ""
    var version :String = ""
    var language :String = ""
}
