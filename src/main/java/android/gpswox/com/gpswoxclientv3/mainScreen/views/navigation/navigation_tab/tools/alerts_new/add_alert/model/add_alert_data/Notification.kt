/*
 * Form-data models for notification channels. The defaults cover keys missing from the JSON, and
 * both options and its elements may be null.
 */
package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.model.add_alert_data

/**
 * A notification channel. input_type "string" and "integer" take a text value, "select" one of the
 * options; any other is a plain on/off channel.
 */
data class Notification(
    val name: String = "",
    val title: String? = null,
    val active: Boolean? = null,
    val input_type: String? = null,
    val options: List<NotificationOption?>? = null
)

/**
 * Option ids here are strings, where AttributeOption uses Int.
 */
data class NotificationOption(val id: String? = null, val title: String? = null)
