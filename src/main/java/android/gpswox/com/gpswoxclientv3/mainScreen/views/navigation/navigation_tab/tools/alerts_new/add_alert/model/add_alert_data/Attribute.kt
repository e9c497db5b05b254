/*
 * Models for the inputs an alert type asks for. Every field defaults to null, so a key missing
 * from the JSON stays null.
 */
package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.model.add_alert_data

/**
 * An input of a type: type is "integer", "select" or "multiselect"; the last two pick options.
 */
data class Attribute(
    val title: String? = null,
    val type: String? = null,
    val options: List<AttributeOption>? = null
)

data class AttributeOption(val id: Int? = null, val title: String? = null)
