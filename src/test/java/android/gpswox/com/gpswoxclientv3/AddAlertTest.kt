/*
 * Robolectric tests that drive the alert screens through AppDriver against its test server and
 * check what a save sends. Each test opens the form from the list and fills it through views and
 * dialogs. It then reads back the fields the server recorded for the newest stored alert, keyed by
 * field name with one value per repeated field. The server starts with three alerts, so a count of
 * three shows that nothing was stored.
 */
package android.gpswox.com.gpswoxclientv3

import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.list.getRecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AddAlertTest {
    private val app = AppDriver()

    @After
    fun close() = app.close()

    private fun openForm() {
        app.start()
        app.click(R.id.fabAddAlert)
        app.waitUntil("the form") { app.activity.findViewById<View>(R.id.etTaskTitle) != null }
    }

    private fun type(id: Int, text: String) = app.view<EditText>(id).setText(text)

    private fun choose(cardId: Int, vararg titles: String) {
        app.click(cardId)
        app.pick(*titles)
    }

    /** Names the alert, picks a device and picks the type. */
    private fun fill(name: String, type: String) {
        type(R.id.etTaskTitle, name)
        choose(R.id.cvBtnDevices, "Van 7")
        choose(R.id.cvBtnTypes, type)
    }

    /**
     * Finds the row whose texts include title; first throws when no row matches, which fails the
     * test.
     */
    private fun row(listId: Int, title: String) = app.rows(listId).first { title in app.texts(it) }

    private fun save(): Map<String, List<String>> {
        app.click(R.id.fabSave)
        app.waitUntil("the list") { app.activity.findViewById<View>(R.id.rvAlerts) != null }
        // These are the fields of the newest stored alert; the list showing again means the save
        // has finished.
        return app.server.alerts.last().fields!!
    }

    @Test
    fun formOffersTheServersChoices() {
        openForm()
        app.click(R.id.cvBtnDevices)
        // Devices come back in the server's order.
        assertEquals(listOf("Truck 12", "Van 7", "Car 3"), app.texts(app.dialog().getRecyclerView()))
        app.click(R.id.cvBtnTypes)
        assertEquals(5, app.rows(app.dialog().getRecyclerView()).size)
        // Each test picks a zone radio button before it opens the geofence choice.
        app.view<RadioButton>(R.id.rbZoomOut).performClick()
        app.click(R.id.cvGeofenceTypes)
        assertEquals(listOf("Depot", "City centre"), app.texts(app.dialog().getRecyclerView()))
        app.click(R.id.cbNotifications)
        // The nine rows are the channels the next test fills: two on/off boxes, six text inputs
        // and Sound.
        assertEquals(9, app.rows(R.id.recycler_view).size)
    }

    @Test
    fun filledFormIsStoredAndListed() {
        openForm()
        type(R.id.etTaskTitle, "Fast trucks")
        choose(R.id.cvBtnDevices, "Truck 12", "Car 3")
        choose(R.id.cvBtnTypes, "Overspeed")
        // Overspeed has one integer attribute, and its value 90 is sent under the type's key,
        // overspeed.
        row(R.id.rcTypeAttribute, "Speed limit (kph)").findViewById<EditText>(R.id.editText).setText("90")
        app.view<RadioButton>(R.id.rbZoomIn).performClick()
        choose(R.id.cvGeofenceTypes, "Depot")
        app.click(R.id.cbNotifications)
        for (box in listOf("Push notification", "Hide automatically")) {
            row(R.id.recycler_view, box).findViewById<View>(R.id.checkBoxCheckBoxValue).performClick()
        }
        val inputs = listOf("E-mail", "SMS", "Webhook", "Share by e-mail", "Share by SMS", "Silent for (minutes)")
        // Index i types value i, so E-mail gets value 0 and Silent for (minutes) gets value 5,
        // matching the expected inputs.
        inputs.forEachIndexed { index, title ->
            row(R.id.recycler_view, title).findViewById<EditText>(R.id.edValue).setText("value $index")
        }
        row(R.id.recycler_view, "Sound").findViewById<View>(R.id.tvHintSelectionText).performClick()
        app.pick("Bell")
        app.click(R.id.cbActive)

        val fields = save()
        // The whole map is compared, so any extra field sent would fail the test. Devices 1 and 3
        // arrive as two values of one key. Typing a value alone, or picking Bell, is enough to
        // mark that channel active.
        assertEquals(
            mapOf(
                "name" to listOf("Fast trucks"), "type" to listOf("overspeed"), "overspeed" to listOf("90"),
                "devices" to listOf("1", "3"), "zone" to listOf("1"), "zones" to listOf("10"),
                "push_active" to listOf("true"), "auto_hide_active" to listOf("true"),
                "email_active" to listOf("true"), "email_input" to listOf("value 0"),
                "sms_active" to listOf("true"), "sms_input" to listOf("value 1"),
                "webhook_active" to listOf("true"), "webhook_input" to listOf("value 2"),
                "sharing_email_active" to listOf("true"), "sharing_email_input" to listOf("value 3"),
                "sharing_sms_active" to listOf("true"), "sharing_sms_input" to listOf("value 4"),
                "silent_active" to listOf("true"), "silent_input" to listOf("value 5"),
                "sound_active" to listOf("true"), "sound_input" to listOf("bell")
            ),
            fields
        )
        // The three starting alerts plus the new one, which lands last.
        app.waitUntil("the new alert") { app.rows(R.id.rvAlerts).size == 4 }
        assertEquals("Fast trucks", app.texts(app.rows(R.id.rvAlerts)[3]).first())
    }

    @Test
    fun saveChecksNameThenTypeThenDevices() {
        openForm()
        app.click(R.id.fabSave)
        assertEquals(app.activity.getString(R.string.text_name_required), app.waitForSnackbar())
        type(R.id.etTaskTitle, "Panic")
        app.click(R.id.fabSave)
        app.waitUntil("the type message") { app.snackbar() == app.activity.getString(R.string.text_type_empty) }
        choose(R.id.cvBtnTypes, "SOS")
        app.click(R.id.fabSave)
        app.waitUntil("the device message") {
            app.snackbar() == app.activity.getString(R.string.text_empty_device_list)
        }
        // Overspeed still lacks its speed limit, so the type message comes back before the device
        // one: an unanswered attribute counts as a missing type.
        choose(R.id.cvBtnTypes, "Overspeed")
        app.click(R.id.fabSave)
        app.waitUntil("the type message again") { app.snackbar() == app.activity.getString(R.string.text_type_empty) }
        // None of the four attempts stored an alert.
        assertEquals(3, app.server.alerts.size)
    }

    @Test
    fun serverRefusalShowsItsMessage() {
        openForm()
        fill("Speeding", "SOS")
        app.click(R.id.fabSave)
        // The text is the APIError message that the repository puts in ResultWrapper.Error.
        assertEquals("An alert named Speeding already exists", app.waitForSnackbar())
        assertEquals(3, app.server.alerts.size)
    }

    @Test
    fun closeGoesBackWithoutSending() {
        openForm()
        type(R.id.etTaskTitle, "Unsent")
        app.click(R.id.fabClose)
        app.waitUntil("the list") { app.rows(R.id.rvAlerts).size == 3 }
        assertEquals(3, app.server.alerts.size)
    }

    @Test
    fun unreachableServerShowsItsFailure() {
        app.start()
        app.waitUntil("the alerts") { app.rows(R.id.rvAlerts).size == 3 }
        // Closing the server after the list has loaded makes only the form-data request fail.
        app.server.close()
        app.click(R.id.fabAddAlert)
        // The snackbar shows the connection exception's own message, passed on through
        // NetworkError.
        assertTrue(app.waitForSnackbar().startsWith("Failed to connect to localhost"))
    }

    @Test
    fun attributeValuesLandUnderTheTypesKey() {
        openForm()
        fill("Fuel theft", "Fuel change")
        row(R.id.rcTypeAttribute, "Tank").findViewById<View>(R.id.selectButton).performClick()
        // Tank is a select with no options, so its dialog lists nothing.
        assertEquals(0, app.dialog().getRecyclerView().adapter!!.itemCount)
        row(R.id.rcTypeAttribute, "Change").findViewById<View>(R.id.selectButton).performClick()
        app.pick("Theft")
        // The picked option's id is sent under the type key fuel_change, not under the attribute's
        // title.
        assertEquals(listOf("2"), save()["fuel_change"])

        // After the save the list is back, so the same test can add a second alert.
        app.click(R.id.fabAddAlert)
        fill("Doors", "Custom events")
        row(R.id.rcTypeAttribute, "Events").findViewById<View>(R.id.multiSelectButton).performClick()
        app.pick("Door open", "Engine on")
        // A multiselect sends one value per picked option.
        assertEquals(listOf("7", "9"), save()["custom"])
    }

    @Test
    fun notificationRowsReportOnlyTheirOwnChannel() {
        openForm()
        fill("Rows", "SOS")
        app.click(R.id.cbNotifications)
        row(R.id.recycler_view, "Push notification").findViewById<View>(R.id.checkBoxCheckBoxValue).performClick()
        val email = row(R.id.recycler_view, "E-mail")
        email.findViewById<EditText>(R.id.edValue).setText("a@b.c")
        email.findViewById<View>(R.id.checkBoxStringValue).performClick()
        val sound = row(R.id.recycler_view, "Sound")
        sound.findViewById<View>(R.id.tvHintSelectionText).performClick()
        app.pick("Bell")
        // Two clicks after picking Bell leave sound_active false.
        repeat(2) { sound.findViewById<View>(R.id.checkBoxSelectionValue).performClick() }
        // A list one row high rebinds its rows to other channels while it scrolls to the end.
        val list = app.view<RecyclerView>(R.id.recycler_view)
        list.layout(0, 0, 1000, email.height)
        app.waitUntil("the e-mail row to show another channel") {
            list.scrollBy(0, 10)
            email.isAttachedToWindow && "E-mail" !in app.texts(email)
        }
        // This view now shows a later channel, so 15 must go to that channel and leave email_input
        // as it was typed before.
        email.findViewById<EditText>(R.id.edValue).setText("15")
        // Scrolling further rebinds the rows again, and the values set before must survive it.
        repeat(100) { list.scrollBy(0, 10) }

        val fields = save()
        assertEquals(listOf("true"), fields["push_active"])
        assertEquals(listOf("true"), fields["email_active"])
        assertEquals(listOf("a@b.c"), fields["email_input"])
        // The recycled row was showing Share by SMS when 15 was typed.
        assertEquals(listOf("15"), fields["sharing_sms_input"])
        assertEquals(listOf("false"), fields["sound_active"])
    }

    @Test
    fun zoneNoneAndUncheckedNotificationsSendNeither() {
        openForm()
        fill("Depot watch", "Geofence in")
        app.view<RadioButton>(R.id.rbZoomIn).performClick()
        choose(R.id.cvGeofenceTypes, "Depot")
        app.view<RadioButton>(R.id.rbNone).performClick()
        assertEquals(View.GONE, app.view<View>(R.id.geofenceButtonView).visibility)
        app.click(R.id.cbNotifications)
        row(R.id.recycler_view, "SMS").findViewById<EditText>(R.id.edValue).setText("+200")
        app.click(R.id.cbNotifications)

        val fields = save()
        // Choosing none sends 0 and drops the Depot picked earlier, so zones is absent.
        assertEquals(listOf("0"), fields["zone"])
        assertNull(fields["zones"])
        // Unchecking notifications drops the SMS value typed before.
        assertNull(fields["sms_input"])
    }
}
