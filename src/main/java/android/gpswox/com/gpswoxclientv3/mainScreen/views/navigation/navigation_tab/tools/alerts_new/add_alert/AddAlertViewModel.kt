/*
 * Holds the state of the add-alert form and submits it. On creation it fetches the form's option
 * data from AlertsRepository into uiState, with loading set to true until the fetch finishes. The
 * UI sends each edit through the update methods, and each one replaces the AlertPost in alertPost
 * with a modified copy. The type flow keeps the chosen Type so that updateTypeValue can key its
 * parameter under it. saveAsFields checks the post and sends it to the repository, and validation
 * messages and results reach the UI as one-shot events on uiEvent.
 */
package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert

import android.gpswox.com.gpswoxclientv3.R
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.model.AlertPost
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.model.add_alert_data.AddAlertDataResponse
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.model.add_alert_data.Type
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.data.ResultWrapper
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.data.source.AlertsRepository
import android.gpswox.com.gpswoxclientv3.utils.UiEvent
import android.gpswox.com.gpswoxclientv3.utils.UiText
import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.common.collect.ImmutableMap

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class AddAlertViewModel @Inject constructor(
    private val alertsRepository: AlertsRepository
) : ViewModel() {

    companion object {
        /**
         * Tag for every log line here; the cast is needed because simpleName is nullable.
         */
        val TAG = AddAlertViewModel::class.simpleName as String
    }

    /**
     * A default Channel has no buffer, so send suspends until the UI collects. receiveAsFlow hands
     * each event to a single collector, so a snackbar is not replayed when the UI starts
     * collecting again.
     */
    private val _uiEvent = Channel<UiEvent>()
    val uiEvent = _uiEvent.receiveAsFlow()
    /**
     * Stays an empty AddAlertDataResponse until getData succeeds, and keeps that default if the
     * fetch fails.
     */
    private val _uiState = MutableStateFlow(AddAlertDataResponse())
    val uiState = _uiState.asStateFlow()
    /**
     * The alert being built; every update method assigns a copy so collectors of alertPost see the
     * new value.
     */
    private val _alertPost: MutableStateFlow<AlertPost> = MutableStateFlow(AlertPost())
    val alertPost = _alertPost.asStateFlow()
    private val _loading = MutableStateFlow(false)
    val loading = _loading.asStateFlow()
    private val _selectedDevices = MutableStateFlow<List<Boolean>>(emptyList())
    val selectedDevices = _selectedDevices.asStateFlow()
    /**
     * Last type passed to updateSelectedType; updateTypeValue reads its type string to key the
     * parameter map.
     */
    private val _type = MutableStateFlow(Type())
    val type = _type.asStateFlow()

    init {
        getData()
    }

    /**
     * loading is set before launching so the UI shows progress at once, and it is cleared after
     * the inner job joins on success and error alike.
     */
    private fun getData() {
        _loading.value = true
        viewModelScope.launch {
            // Loads the form data for a new alert; loading ends once this job is done
            val jobDataFields = launch {
                when (val result = alertsRepository.getAddAlertData()) {
                    is ResultWrapper.Success -> {
                        _uiState.value = result.data
                    }

                    is ResultWrapper.Error -> {
                        Log.e(TAG, "getData Error: ${result.errorMessage}")
                        // The repository's error text is shown as is, wrapped as a DynamicString
                        // rather than a string resource.
                        _uiEvent.send(UiEvent.ShowSnackbar(UiText.DynamicString(result.errorMessage)))
                    }

                    is ResultWrapper.Loading -> {
                        Log.d(TAG, "getData: Loading")
                    }
                }
            }
            jobDataFields.join()
            _loading.value = false
        }
    }

    /**
     * Checks name, then type, then devices, and reports only the first failure. For example, name
     * "Speed" with a null type sends text_type_empty and never checks devices. Each snackbar is
     * sent from its own coroutine because send suspends and this function does not.
     */
    fun saveAsFields(

    ) {
        val alertPost = _alertPost.value
        if (alertPost.name.isNullOrEmpty()) {
            viewModelScope.launch {
                _uiEvent.send(UiEvent.ShowSnackbar(UiText.StringResource(R.string.text_name_required)))
            }
            return
        }
        if (alertPost.type.isNullOrEmpty()) {
            viewModelScope.launch {
                _uiEvent.send(UiEvent.ShowSnackbar(UiText.StringResource(R.string.text_type_empty)))
            }
            return
        }
        if (alertPost.devices.isNullOrEmpty()) {
            viewModelScope.launch {
                _uiEvent.send(UiEvent.ShowSnackbar(UiText.StringResource(R.string.text_empty_device_list)))
            }
            return
        }
        // Sends the snapshot read at the start, so edits made while the request runs are not
        // included. The type check above ensures type is non-null here, and active, driver and
        // zone are always sent as null.
        viewModelScope.launch {
            val addAlert = alertsRepository.addAlertAsFields(
                name = alertPost.name,
                type = alertPost.type!!,
                typeParams = alertPost.typeData,
                devices = alertPost.devices,
                geofenceActive = alertPost.zone,
                geofences = alertPost.zones,
                active = null,
                silentActive = alertPost.silentActive,
                silentInput = alertPost.silentInput,
                soundActive = alertPost.soundNotification,
                soundInput = alertPost.soundNotificationInput,
                hideActive = alertPost.autoHideActive,
                pushActive = alertPost.pushActive,
                emailActive = alertPost.emailActive,
                emailInput = alertPost.emailInput,
                smsActive = alertPost.smsActive,
                smsInput = alertPost.smsInput,
                webhookActive = alertPost.webhookActive,
                webhookInput = alertPost.webhookInput,
                sharingEmailActive = alertPost.sharingEmailActive,
                sharingEmailInput = alertPost.sharingEmailInput,
                sharingSmsActive = alertPost.sharingSmsActive,
                sharingSmsInput = alertPost.sharingSmsInput,
                driver = null,
                zone = null
            )
            // Success emits UiEvent.Success and error shows the message; both set loading back to
            // false.
            when (addAlert) {
                is ResultWrapper.Success -> {
                    Log.i(TAG, "add_alert Success: ${addAlert.data}")
                    _loading.value = false
                    _uiEvent.send(UiEvent.Success)
                }

                is ResultWrapper.Error -> {
                    Log.e(TAG, "add_alert Error: ${addAlert.errorMessage}")
                    _uiEvent.send(UiEvent.ShowSnackbar(UiText.DynamicString(addAlert.errorMessage)))
                    _loading.value = false
                }

                is ResultWrapper.Loading -> {
                    Log.d(TAG, "getData: Loading")
                    _loading.value = true
                }
            }
        }
    }


    fun updateAlertName(name: String) {
        _alertPost.value = _alertPost.value.copy(name = name)
    }

    /**
     * Replaces the whole device list; an empty list makes saveAsFields stop at the device check.
     */
    fun updateDeviceSelection(deviceIds: List<Int>) {
        _alertPost.value = _alertPost.value.copy(devices = deviceIds)
    }

    fun updateGeofenceSelection(geofenceId: List<Int>) {
        _alertPost.value = _alertPost.value.copy(zones = geofenceId)
    }

    /**
     * A null type is ignored, so the previous selection and post type are kept.
     */
    fun updateSelectedType(type: Type?) {
        if (type != null) {
            _type.value = type
            // Types with attributes clear alertPost.type and get it only when a value comes in
            // through updateTypeValue. Until then, the save check on type applies.
            if (type.attributes == null) {
                _alertPost.value = _alertPost.value.copy(type = type.type)
            } else {
                _alertPost.value = _alertPost.value.copy(type = null)
            }
        }
    }

    /**
     * Zone 0 also clears the chosen geofences, so none are sent while zone is 0. For example,
     * updateZone(0) gives zones=[] and zone=0, while updateZone(2) keeps the existing zones.
     */
    fun updateZone(newZone: Int) {
        if (newZone == 0) _alertPost.value = _alertPost.value.copy(zones = emptyList())
        _alertPost.value = _alertPost.value.copy(zone = newZone)
    }

    /**
     * Sets every notification flag and input, plus color, to null; name, type, devices, zone,
     * zones and typeData stay unchanged.
     */
    fun resetNotifications() {
        _alertPost.value = _alertPost.value.copy(
            silentActive = null,
            silentInput = null,
            soundNotification = null,
            soundNotificationInput = null,
            autoHideActive = null,
            pushActive = null,
            emailActive = null,
            emailInput = null,
            smsActive = null,
            smsInput = null,
            webhookActive = null,
            webhookInput = null,
            sharingEmailActive = null,
            sharingEmailInput = null,
            sharingSmsActive = null,
            sharingSmsInput = null,
            color = null
        )
    }

    /**
     * Needs updateSelectedType to have stored a Type whose type string is non-null first, or the
     * !! throws. The map holds one entry and replaces any earlier typeData: with type "overspeed"
     * and value 90, typeData becomes {overspeed=90} and the post type becomes "overspeed". This
     * completes the type for types that have attributes.
     */
    fun updateTypeValue(value: Any) {
        Log.i(TAG, value.toString())
        val selectedType = _type.value
        val typeData = ImmutableMap.builder<String, Any>().put(
            selectedType.type!!, value
        ).build()
        _alertPost.value = _alertPost.value.copy(
            type = selectedType.type,
            typeData = typeData
        )
    }

    fun updateCommandActive(newStatus: Boolean) {
        _alertPost.value = _alertPost.value.copy(commandActive = newStatus)
    }

    /**
     * Unknown notification types leave the post unchanged. push and auto_hide ignore inputValue.
     * A null inputValue keeps the channel's earlier input.
     */
    fun onUpdateInput(notificationType: String, notificationStatus: Boolean, inputValue: String?) {
        when (notificationType) {
            "silent" -> _alertPost.value = _alertPost.value.copy(
                silentActive = notificationStatus,
                silentInput = inputValue ?: _alertPost.value.silentInput
            )

            "push" -> _alertPost.value = _alertPost.value.copy(pushActive = notificationStatus)

            "email" -> _alertPost.value = _alertPost.value.copy(
                emailActive = notificationStatus,
                emailInput = inputValue ?: _alertPost.value.emailInput
            )

            "sms" -> _alertPost.value = _alertPost.value.copy(
                smsActive = notificationStatus,
                smsInput = inputValue ?: _alertPost.value.smsInput
            )

            "webhook" -> _alertPost.value = _alertPost.value.copy(
                webhookActive = notificationStatus,
                webhookInput = inputValue ?: _alertPost.value.webhookInput
            )

            "sharing_email" -> _alertPost.value = _alertPost.value.copy(
                sharingEmailActive = notificationStatus,
                sharingEmailInput = inputValue ?: _alertPost.value.sharingEmailInput
            )
            "sharing_sms" -> _alertPost.value = _alertPost.value.copy(
                sharingSmsActive = notificationStatus,
                sharingSmsInput = inputValue ?: _alertPost.value.sharingSmsInput
            )
            "sound" -> _alertPost.value = _alertPost.value.copy(
                soundNotification = notificationStatus,
                soundNotificationInput = inputValue ?: _alertPost.value.soundNotificationInput
            )
            "auto_hide" -> _alertPost.value = _alertPost.value.copy(autoHideActive = notificationStatus)
            "color" -> {
            }

        }
    }
}
