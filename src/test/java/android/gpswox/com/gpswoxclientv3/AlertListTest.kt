/*
 * Robolectric tests that open the alerts screen through AppDriver against an in-process
 * TrackingServer seeded with three alerts, then compare the list with "name on/off" strings.
 * openList restarts the activity and polls until the expected number of rows is bound. The switch
 * and delete tests reopen the list afterwards, so the check reads what the server kept, not the
 * old view. The failure tests alter or close the server first and then read the snackbar.
 */
package android.gpswox.com.gpswoxclientv3

import android.view.View
import android.widget.CompoundButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AlertListTest {
    private val app = AppDriver()

    @After
    fun close() = app.close()

    /**
     * The row's first text is taken as the alert name, so a Speeding row with its switch checked
     * gives "Speeding on".
     */
    private fun shownAlerts(): List<String> = app.rows(R.id.rvAlerts).map { row ->
        val active = row.findViewById<CompoundButton>(R.id.swAlertActive).isChecked
        app.texts(row).first() + if (active) " on" else " off"
    }

    private fun openList(count: Int = 3) {
        app.start()
        app.waitUntil("the alerts") { app.rows(R.id.rvAlerts).size == count }
    }

    private fun row(name: String) = app.rows(R.id.rvAlerts).first { name in app.texts(it) }

    @Test
    fun startShowsTheServersAlerts() {
        openList()
        assertEquals(listOf("Speeding on", "Night stop off", "SOS button on"), shownAlerts())
    }

    @Test
    fun switchedAlertStaysSwitched() {
        openList()
        row("Night stop").findViewById<CompoundButton>(R.id.swAlertActive).performClick()
        app.waitUntil("the server to switch it") { app.server.alerts[1].active }
        openList()
        assertEquals(listOf("Speeding on", "Night stop on", "SOS button on"), shownAlerts())
    }

    @Test
    fun deletedAlertIsGone() {
        openList()
        row("Speeding").findViewById<View>(R.id.btnDeleteAlert).performClick()
        app.waitUntil("the row to go") { app.rows(R.id.rvAlerts).size == 2 }
        openList(2)
        assertEquals(listOf("Night stop off", "SOS button on"), shownAlerts())
    }

    @Test
    fun refusedSwitchShowsTheServersMessageAndTurnsBack() {
        openList()
        // With the second alert dropped on the server, the click's request gets a 404 answer, so
        // the switch must flip back.
        app.server.alerts.removeAt(1)
        row("Night stop").findViewById<CompoundButton>(R.id.swAlertActive).performClick()
        assertEquals("Alert 2 not found", app.waitForSnackbar())
        assertEquals(listOf("Speeding on", "Night stop off", "SOS button on"), shownAlerts())
    }

    @Test
    fun unreachableServerShowsItsFailure() {
        app.server.close()
        app.start()
        assertTrue(app.waitForSnackbar().startsWith("Failed to connect to localhost"))
        assertEquals(0, app.rows(R.id.rvAlerts).size)
    }
}
