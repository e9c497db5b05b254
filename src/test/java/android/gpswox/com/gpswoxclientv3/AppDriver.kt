/*
 * Runs AlertsNewActivity under Robolectric against a TrackingServer that it owns, and acts on the
 * screen as a user would. start stores the server URL in the default shared preferences before
 * building the activity, so the app reads it when the activity is created. activity, view and rows
 * need start to have run first. waitUntil, click and pick idle the main looper, so work posted
 * after server replies is handled before any check runs. close destroys the activity first and
 * then stops the server.
 */
package android.gpswox.com.gpswoxclientv3

import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.AlertsNewActivity
import android.gpswox.com.gpswoxclientv3.utils.networking.NetworkingManager
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.list.getRecyclerView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import trackingserver.TrackingServer

/** Runs the app from its start against the stand-in server and acts on it as a user would. */
class AppDriver : AutoCloseable {
    val server = TrackingServer()
    private var controller: ActivityController<AlertsNewActivity>? = null
    /**
     * Throws NullPointerException until start has run.
     */
    val activity: AlertsNewActivity get() = controller!!.get()

    /** Opens the app (again), with the server setting pointing at [url]. */
    fun start(url: String = server.url): AppDriver {
        // An earlier activity is taken down first, so only one is alive at a time.
        controller?.pause()?.stop()?.destroy()
        @Suppress("DEPRECATION")
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
            .edit().putString(NetworkingManager.SERVER_URL_SETTING, url).commit()
        controller = Robolectric.buildActivity(AlertsNewActivity::class.java).setup()
        return this
    }

    fun waitUntil(what: String, condition: () -> Boolean) {
        // Up to 500 rounds of idling plus a 10 ms sleep, about five seconds in all, then fails
        // naming the condition.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("Timed out waiting for $what")
    }

    fun <T : View> view(id: Int): T = activity.findViewById(id)

    fun click(id: Int) {
        view<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The rows a list shows, laid out as on screen. */
    fun rows(list: RecyclerView): List<View> {
        // Measuring with zero (unspecified) specs and laying out in a 1000 by 10000 box makes the
        // layout manager bind rows. Positions it did not bind give null holders and are dropped.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 10000)
        return (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
    }

    fun rows(id: Int) = rows(view(id))

    fun snackbar(): String? = activity.findViewById<TextView>(
        com.google.android.material.R.id.snackbar_text
    )?.text?.toString()

    fun waitForSnackbar(): String {
        waitUntil("a snackbar") { snackbar() != null }
        return snackbar()!!
    }

    fun dialog(): MaterialDialog = ShadowDialog.getLatestDialog() as MaterialDialog

    /** Ticks the dialog's rows with these titles and confirms. */
    fun pick(vararg titles: String) {
        val dialog = dialog()
        // Every row that shows one of the titles is clicked once, and then the positive button
        // confirms.
        rows(dialog.getRecyclerView()).filter { row -> texts(row).any { it in titles } }
            .forEach { it.performClick() }
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Every text shown in a view and its children. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    override fun close() {
        controller?.pause()?.stop()?.destroy()
        server.close()
    }
}
