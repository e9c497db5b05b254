/*
 * Lists the alert kinds as constants whose names are lowercase snake_case.
 */
package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert

enum class AlertType {
    overspeed,
    stop_duration,
    offline_duration,
    idle_duration,
    driver,
    geofence_in,
    geofence_out,
    geofence_inout,
    custom,
    sos,
    fuel_change,
    ignition_duration,
    distance,
    poi_stop_duration,
    poi_idle_duration
}
