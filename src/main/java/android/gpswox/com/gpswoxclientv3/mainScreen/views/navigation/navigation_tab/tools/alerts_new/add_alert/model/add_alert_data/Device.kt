/*
 * A device the form can pick; the defaults fill keys absent from the JSON.
 */
package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.model.add_alert_data

data class Device(val id: Int = 0, val title: String = "")
