/*
 * Robolectric tests for the shared adapters and the app-version helper, with the activity that
 * AppDriver starts as context. Each adapter goes into a fresh RecyclerView from list. rowsShowing
 * polls until the rows' flattened texts equal the expected ones in order, since submitted lists
 * may reach the rows only after later main-looper passes. The tests check shown texts, click
 * callbacks and selection alpha, and that the speed-unit preference changes the unit shown.
 */
package android.gpswox.com.gpswoxclientv3.utils

import android.gpswox.com.gpswoxclientv3.AppDriver
import android.gpswox.com.gpswoxclientv3.R
import android.gpswox.com.gpswoxclientv3.models.SelectableTypeImage
import android.gpswox.com.gpswoxclientv3.models.history.historyMessages.Data
import android.gpswox.com.gpswoxclientv3.utils.adapters.DataLogAdapter
import android.gpswox.com.gpswoxclientv3.utils.adapters.MultiSelectImagesAdapter
import android.gpswox.com.gpswoxclientv3.utils.adapters.SelectableImageAdapter
import android.preference.PreferenceManager
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SharedPiecesTest {
    private val app = AppDriver().start()
    private val image = R.drawable.ll_border_blue

    @After
    fun close() = app.close()

    /**
     * The list is never attached to a window; AppDriver.rows measures it and lays it out itself.
     */
    private fun list(adapter: RecyclerView.Adapter<*>) = RecyclerView(app.activity).also {
        it.layoutManager = LinearLayoutManager(app.activity)
        it.adapter = adapter
    }

    /** Waits for the list's rows to show these texts, and answers the rows. */
    private fun rowsShowing(list: RecyclerView, vararg texts: String): List<View> {
        app.waitUntil("rows showing ${texts.toList()}") {
            app.rows(list).flatMap { app.texts(it) } == texts.toList()
        }
        return app.rows(list)
    }

    @Test
    fun appVersionIsTheInstalledOne() {
        assertEquals(AppVersion("9.9.7", 997), app.activity.getAppVersion())
    }

    @Test
    fun dataLogRowsShowTimeAndSpeedInTheChosenUnit() {
        val clicked = mutableListOf<Data>()
        val adapter = DataLogAdapter { clicked += it }
        val list = list(adapter)
        adapter.submitList(listOf(Data("10:00", 50)))
        // single fails unless exactly one row is bound.
        rowsShowing(list, "10:00", "Speed 50 kph").single().performClick()
        assertEquals(listOf(Data("10:00", 50)), clicked)

        // The unit is changed after the adapter exists, so the mph row shows that the unit is read
        // when rows are bound.
        @Suppress("DEPRECATION")
        PreferenceManager.getDefaultSharedPreferences(app.activity).edit()
            .putString("speed_unit_selected", "mph").commit()
        adapter.submitList(listOf(Data("11:00", 30)))
        rowsShowing(list, "11:00", "Speed 30 mph")
    }

    @Test
    fun multiSelectRowsShowNamesAndFollowAResubmittedList() {
        val clicked = mutableListOf<SelectableTypeImage>()
        val adapter = MultiSelectImagesAdapter(app.activity) { clicked += it }
        val items = mutableListOf(
            SelectableTypeImage(image, nameAsInt = R.string.devices, isSelected = true),
            SelectableTypeImage(android.R.drawable.ic_menu_add, name = "Plain")
        )
        val list = list(adapter)
        adapter.submitList(items)
        val shown = rowsShowing(list, "Devices", "Plain")
        // Selected rows are drawn at full alpha and unselected ones at 0.6.
        assertEquals(listOf(1.0f, 0.6f), shown.map { it.findViewById<View>(R.id.llChildContainer_s).alpha })
        shown[1].performClick()
        assertEquals("Plain", clicked.single().name)

        // The same list instance, now without Devices, is submitted again, and the rows must
        // follow it.
        items.removeAt(0)
        adapter.submitList(items)
        rowsShowing(list, "Plain")
    }

    @Test
    fun singleSelectionMovesOnClick() {
        val items = listOf(
            SelectableTypeImage(image, name = "Car", isSelected = true),
            SelectableTypeImage(android.R.drawable.ic_menu_add, name = "Truck")
        )
        val clicked = mutableListOf<String>()
        val adapter = SelectableImageAdapter(app.activity, items) { clicked += it.name }
        val list = list(adapter)
        rowsShowing(list, "Car", "Truck")[1].performClick()
        assertEquals(listOf("Truck"), clicked)
        // The adapter changes isSelected on the items it was given, so the tick moves from Car to
        // Truck.
        assertEquals(listOf(false, true), items.map { it.isSelected })
        assertEquals(listOf(0.6f, 1.0f), app.rows(list).map { it.findViewById<View>(R.id.llChildContainer).alpha })
    }
}
