/*
 * Checks how CenterApi.handleResponse turns a CmdResponse into data or a CmdException, and that
 * one code also opens the danger warning screen.
 */
package com.dalsatix.wallet.android.data.remote

import com.dalsatix.wallet.android.features.sys.DangerWarnActivity
import com.dalsatix.wallet.api.CmdException
import com.dalsatix.wallet.api.CmdResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CenterApiTest {

    /**
     * Returns the exception handleResponse throws for the code. fail itself throws; the throw
     * after it only gives the function a value on every path.
     */
    private fun failure(code: Int, msg: String?): CmdException {
        try {
            CenterApi.handleResponse(CmdResponse(code, msg, "data"))
        } catch (e: CmdException) {
            return e
        }
        fail("code $code gave data")
        throw AssertionError()
    }

    @Test
    fun onlyCodeZeroGivesData() {
        assertEquals("data", CenterApi.handleResponse(CmdResponse(0, null, "data")))
        val other = failure(5, null)
        assertEquals(5, other.code)
        // A null message on an ordinary error code comes out as the text "null".
        assertEquals("null", other.message)
        assertEquals("bad", failure(10002, "bad").message)
    }

    @Test
    fun loginCodesKeepTheirMessage() {
        // Login code -999 keeps a null message as null rather than turning it into text.
        assertNull(failure(-999, null).message)
        assertEquals(-998, failure(-998, "x").code)
    }

    @Test
    fun dangerCodeOpensTheWarningAndStillFails() {
        assertEquals(100014, failure(100014, "risk").code)
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(DangerWarnActivity::class.java.name, started.component!!.className)
    }
}
