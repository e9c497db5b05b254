/*
 * Declares the remote side of the alert feature as suspend calls for listing alerts, changing an
 * alert's active status, deleting an alert, fetching the data needed to build a new alert, and
 * creating an alert from individual fields. Each call returns a NetworkResponse typed by its
 * success body and APIError, so callers receive a failure as a value rather than through a
 * separate path.
 */
package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.data.source.remote

import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.model.add_alert_data.AddAlertDataResponse
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.alertlist.model.AlertsNetworkResponse
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.alertlist.model.cache.AlertCacheEntity
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.data.source.remote.util.NetworkResponse
import android.gpswox.com.gpswoxclientv3.models.APIError
import android.gpswox.com.gpswoxclientv3.models.SuccessResponse
import com.google.common.collect.ImmutableMap

interface AlertNetworkDataSource {
    suspend fun getAlertList(): NetworkResponse<AlertsNetworkResponse, APIError>
    /**
     * Takes the cached entity rather than an id, so an implementation can read both the alert's
     * identity and the status to send from one object.
     */
    suspend fun changeAlertStatus(alert: AlertCacheEntity): NetworkResponse<SuccessResponse, APIError>
    suspend fun deleteAlertItem(alert: AlertCacheEntity): NetworkResponse<SuccessResponse, APIError>

    suspend fun addAlertData(): NetworkResponse<AddAlertDataResponse, APIError>
    /**
     * The nullable parameters let a caller leave a setting unset; only name, type and devices must
     * be given.
     */
    suspend fun addAlertAsFieldNew(
        name: String,
        type: String,
        typeData: ImmutableMap<String, Any>?,
        devices: List<Int>,
        zone: Int?,
        zones: List<Int>?,
        schedule: Boolean?,
        silentActive: Boolean?,
        silentInput: String?,
        soundNotification: Boolean?,
        soundNotificationInput: String?,
        autoHideActive: Boolean?,
        pushActive: Boolean?,
        emailActive: Boolean?,
        emailInput: String?,
        smsActive: Boolean?,
        smsInput: String?,
        webhookActive: Boolean?,
        webhookInput: String?,
        sharingEmailActive: Boolean?,
        sharingEmailInput: String?,
        sharingSmsActive: Boolean?,
        sharingSmsInput: String?,
        commandActive: Boolean?,
        commandType: String?
    ): NetworkResponse<SuccessResponse, APIError>
}
