/*
 * Carries a list of alerts, each as an AlertCacheEntity; items defaults to an empty list.
 */
package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.alertlist.model

import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.alertlist.model.cache.AlertCacheEntity

data class AlertsNetworkResponse(val items: List<AlertCacheEntity> = emptyList())
