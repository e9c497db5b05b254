/*
 * One alert's id, name and active flag, each with a default.
 */
package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.alertlist.model.cache

data class AlertCacheEntity(val id: Int = 0, val name: String = "", val active: Boolean = false)
