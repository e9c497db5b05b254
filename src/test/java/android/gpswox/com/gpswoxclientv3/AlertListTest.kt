package android.gpswox.com.gpswoxclientv3

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import android.widget.CompoundButton

@RunWith(RobolectricTestRunner::class)
class AlertListTest {
    private val app = AppDriver()

    @After
    fun close() = app.close()

    private fun shownAlerts(): List<String> = app.rows(R.id.rvAlerts).map { row ->
        app.texts(row).first() + if (row.findViewById<CompoundButton>(R.id.swAlertActive).isChecked) " on" else " off"
    }

    @Test
    fun startShowsTheServersAlerts() {
        app.start()
        app.waitUntil("the alerts") { app.rows(R.id.rvAlerts).size == 3 }
        assertEquals(listOf("Speeding on", "Night stop off", "SOS button on"), shownAlerts())
    }
}
