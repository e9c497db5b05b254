package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.model.add_alert_data

/**
 * What the add-alert form offers to choose from.
 */
data class AddAlertDataResponse(
    val devices: List<Device> = emptyList(),
    val types: List<Type> = emptyList(),
    val geofences: List<Geofence> = emptyList(),
    val notifications: List<Notification> = emptyList()
)
