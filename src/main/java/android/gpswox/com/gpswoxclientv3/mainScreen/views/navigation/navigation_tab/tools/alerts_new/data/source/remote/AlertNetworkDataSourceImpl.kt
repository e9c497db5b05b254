/*
 * Implements the alert remote source by passing each call on to NetworkingManager inside
 * withContext on an I/O dispatcher, so a caller on the main thread suspends instead of blocking
 * while a request runs. The class keeps no state of its own. NetworkingManager's results are
 * returned unchanged, and nothing here catches exceptions, so any exception it throws reaches the
 * caller.
 */
package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.data.source.remote

import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.model.add_alert_data.AddAlertDataResponse
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.alertlist.model.AlertsNetworkResponse
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.alertlist.model.cache.AlertCacheEntity
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.data.source.remote.util.NetworkResponse
import android.gpswox.com.gpswoxclientv3.models.APIError
import android.gpswox.com.gpswoxclientv3.models.SuccessResponse
import android.gpswox.com.gpswoxclientv3.utils.networking.NetworkingManager
import android.util.Log
import com.google.common.collect.ImmutableMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * ioDispatcher defaults to Dispatchers.IO; passing another dispatcher through the constructor
 * changes where every request in this class runs.
 */
class AlertNetworkDataSourceImpl(
    private val networkingManager: NetworkingManager,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : AlertNetworkDataSource{
    override suspend fun getAlertList(): NetworkResponse<AlertsNetworkResponse, APIError> =
        withContext(ioDispatcher){
            networkingManager.getAlertList()
        }

    override suspend fun changeAlertStatus(alert: AlertCacheEntity): NetworkResponse<SuccessResponse, APIError> =
        withContext(ioDispatcher){
            // Sends alert.active exactly as it is stored in the entity, and nothing here inverts
            // it, so the caller must put the wanted status into the entity before calling.
            networkingManager.changeAlertStatusNew(alert.id, alert.active)
        }
    override suspend fun deleteAlertItem(alert: AlertCacheEntity): NetworkResponse<SuccessResponse, APIError> =
        withContext(ioDispatcher){
            // Only the entity's id is used; its other fields play no part in deletion.
            networkingManager.deleteAlertNew(alert.id)
        }
    override suspend fun addAlertData(): NetworkResponse<AddAlertDataResponse, APIError> =
        withContext(ioDispatcher){
            networkingManager.addAlertData()
        }

    /**
     * The fields go to addAlertAsFieldsNew in declaration order. String inputs are not checked or
     * trimmed here, so empty strings reach the request as they were given.
     */
    override suspend fun addAlertAsFieldNew(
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
    ): NetworkResponse<SuccessResponse, APIError>  = withContext(ioDispatcher){
        // Concatenation puts no separators between the values and writes a null typeData as the
        // text null, so name a, type b, a null typeData and devices [1] log as abnull[1].
        Log.i("AlertNetworkDataSourceImpl",name+type+typeData+devices)

        networkingManager.addAlertAsFieldsNew(
            name,
            type,
            typeData,
            devices,
            zone,
            zones,
            // schedule is not forwarded
            null,
            silentActive,
            silentInput,
            soundNotification,
            soundNotificationInput,
            autoHideActive,
            pushActive,
            emailActive,
            emailInput,
            smsActive,
            smsInput,
            webhookActive,
            webhookInput,
            sharingEmailActive,
            sharingEmailInput,
            sharingSmsActive,
            sharingSmsInput,
            commandActive,
            commandType
        )
    }
}
