/*
 * Sits between the alert view models and AlertNetworkDataSource, calling it and converting each
 * NetworkResponse with toResult so callers branch only on Success and Error. The list call unwraps
 * the response's items; the others pass the body through unchanged. addAlertAsFields renames the
 * form's values for the data source: geofenceActive becomes zone, geofences becomes zones, and
 * hideActive becomes autoHideActive, while schedule and commandType always go as null. As a
 * @Singleton with an injected constructor, one instance serves every view model.
 */
package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.data.source

import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.model.add_alert_data.AddAlertDataResponse
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.alertlist.model.cache.AlertCacheEntity
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.data.ResultWrapper
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.data.source.remote.AlertNetworkDataSource
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.data.source.remote.util.NetworkResponse
import android.gpswox.com.gpswoxclientv3.models.APIError
import android.gpswox.com.gpswoxclientv3.models.SuccessResponse
import com.google.common.collect.ImmutableMap
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Turns the remote source's answers into ResultWrapper: Success with the data, or Error with the
 * server's message or the failure's.
 */
@Singleton
class AlertsRepository @Inject constructor(
    private val alertNetworkDataSource: AlertNetworkDataSource
) {
    /**
     * An empty items list gives Success with an empty list, not an Error.
     */
    suspend fun getAlertList(): ResultWrapper<List<AlertCacheEntity>> =
        alertNetworkDataSource.getAlertList().toResult { it.items }

    /**
     * The alert must already hold the wanted active state.
     */
    suspend fun changeAlertStatus(alert: AlertCacheEntity): ResultWrapper<SuccessResponse> =
        alertNetworkDataSource.changeAlertStatus(alert).toResult { it }

    /**
     * Success carries the server's SuccessResponse unchanged; the caller removes the row itself.
     */
    suspend fun deleteAlertItem(alert: AlertCacheEntity): ResultWrapper<SuccessResponse> =
        alertNetworkDataSource.deleteAlertItem(alert).toResult { it }

    /**
     * Fetches the devices, types, geofences and notification channels for the form in one call.
     */
    suspend fun getAddAlertData(): ResultWrapper<AddAlertDataResponse> =
        alertNetworkDataSource.addAlertData().toResult { it }

    /**
     * active is sent as the command's active flag; driver and zone have no field of their own on
     * the server, so they are not sent.
     */
    suspend fun addAlertAsFields(
        name: String,
        type: String,
        typeParams: ImmutableMap<String, Any>?,
        devices: List<Int>,
        geofenceActive: Int?,
        geofences: List<Int>?,
        active: Boolean?,
        silentActive: Boolean?,
        silentInput: String?,
        soundActive: Boolean?,
        soundInput: String?,
        hideActive: Boolean?,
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
        driver: String?,
        zone: Int?
    ): ResultWrapper<SuccessResponse> = alertNetworkDataSource.addAlertAsFieldNew(
        name = name,
        type = type,
        typeData = typeParams,
        devices = devices,
        zone = geofenceActive,
        zones = geofences,
        schedule = null,
        silentActive = silentActive,
        silentInput = silentInput,
        soundNotification = soundActive,
        soundNotificationInput = soundInput,
        autoHideActive = hideActive,
        pushActive = pushActive,
        emailActive = emailActive,
        emailInput = emailInput,
        smsActive = smsActive,
        smsInput = smsInput,
        webhookActive = webhookActive,
        webhookInput = webhookInput,
        sharingEmailActive = sharingEmailActive,
        sharingEmailInput = sharingEmailInput,
        sharingSmsActive = sharingSmsActive,
        sharingSmsInput = sharingSmsInput,
        commandActive = active,
        commandType = null
    ).toResult { it }

    /**
     * Shared by every call. ApiError keeps the server's message when its error body had one and
     * otherwise shows the status, so a 500 with no message reads Error 500. NetworkError uses the
     * exception's message, or its toString when that is null, which for a bare exception is just
     * its class name.
     */
    private fun <T, R> NetworkResponse<T, APIError>.toResult(data: (T) -> R): ResultWrapper<R> =
        when (this) {
            is NetworkResponse.Success -> ResultWrapper.Success(data(body))
            is NetworkResponse.ApiError -> ResultWrapper.Error(body.message ?: "Error $code")
            is NetworkResponse.NetworkError -> ResultWrapper.Error(error.message ?: error.toString())
        }
}
