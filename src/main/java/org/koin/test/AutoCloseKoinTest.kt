package org.koin.test

import org.junit.After
import org.koin.core.KoinApplication
import org.koin.core.context.stopKoin

/**
 * Kotlin Koin Test class. Auto close StandAloneContext
 */

abstract class AutoCloseKoinTest : KoinTest {
    /**
     * Close KoinContext when the Test is over
     */
    @After
    fun autoClose() {
        KoinApplication.logger.info("AutoClose Koin")
        // Stops Koin after each test so the next test starts with a fresh context.
        stopKoin()
    }
}
