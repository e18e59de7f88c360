package org.koin.test

import org.junit.After
import org.koin.core.Koin
import org.koin.standalone.StandAloneContext

/**
 * Kotlin Koin Test class. Auto close StandAloneContext
 */

abstract class AutoCloseKoinTest : KoinTest {
    /**
     * Close KoinContext when the Test is over
     */
    @After
    fun autoClose() {
        Koin.logger.info("AutoClose Koin")
        // Stops Koin after each test so the next test starts with a fresh context.
        StandAloneContext.stopKoin()
    }
}
