package com.dalsatix.wallet.api

/**
 * A failed backend call: the envelope's non-zero code and its message.
 */
class CmdException(val code: Int, msg: String?) : RuntimeException(msg)
