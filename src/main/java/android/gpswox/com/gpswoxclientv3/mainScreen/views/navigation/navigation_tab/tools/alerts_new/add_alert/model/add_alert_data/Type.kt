package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.model.add_alert_data

/**
 * An alert type; type is its key (an AlertType name). A type with attributes asks for a value.
 */
data class Type(
    val type: String? = null,
    val title: String? = null,
    val attributes: List<Attribute>? = null
)
