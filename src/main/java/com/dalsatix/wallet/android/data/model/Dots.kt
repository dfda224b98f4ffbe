package com.dalsatix.wallet.android.data.model

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * All red dots, as saved under "red_dot".
 */
data class Dots(@JsonProperty("dots") val dots: ArrayList<Dot> = ArrayList()) : Serializable
