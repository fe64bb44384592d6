/*
 * Starts the application under Robolectric as MApp and checks that the app-name string resolves
 * from the packaged resources to the expected title.
 */
package org.welvoria.school

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.welvoria.school.controller.MApp

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun manifestApplicationIsMAppAndResourcesResolve() {
        val app = ApplicationProvider.getApplicationContext<MApp>()
        assertEquals("Welvoria School", app.getString(R.string.app_name))
    }
}
