/*
 * Opens the alerts screen against an in-process TrackingServer, then prints any snackbar and each
 * alert's name with its switch state.
 */
package android.gpswox.com.gpswoxclientv3

import android.widget.CompoundButton
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's start, not a test (the plain test run leaves it out): `mvn -B test -Dtest=StartApp`
 * runs the stand-in server, opens the app under Robolectric from MainApplication and
 * AlertsNewActivity, and prints what the alert list shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() = AppDriver().use { app ->
        app.start()
        // Either rows or a snackbar ends the wait, so a failed load still prints its message
        // instead of timing out.
        app.waitUntil("the alert list") { app.rows(R.id.rvAlerts).isNotEmpty() || app.snackbar() != null }
        app.snackbar()?.let { println("The app shows: $it") }
        println("Alerts:")
        app.rows(R.id.rvAlerts).forEach { row ->
            val active = row.findViewById<CompoundButton>(R.id.swAlertActive).isChecked
            println("  ${app.texts(row).first()} [${if (active) "on" else "off"}]")
        }
    }
}
