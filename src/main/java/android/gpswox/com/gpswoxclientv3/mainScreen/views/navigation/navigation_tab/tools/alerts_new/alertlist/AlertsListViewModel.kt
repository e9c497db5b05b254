/*
 * Holds the alert list for AlertListFragment and sends its changes to AlertsRepository. Each
 * action runs in viewModelScope. handleResult either applies the successful result to the list or
 * turns the error into a one-time snackbar event.
 */
package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.alertlist

import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.alertlist.model.cache.AlertCacheEntity
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.data.ResultWrapper
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.data.source.AlertsRepository
import android.gpswox.com.gpswoxclientv3.utils.UiEvent
import android.gpswox.com.gpswoxclientv3.utils.UiText
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@HiltViewModel
class AlertsListViewModel @Inject constructor(
    private val alertsRepository: AlertsRepository
) : ViewModel() {

    /**
     * A rendezvous channel: send suspends until the fragment collects. An error raised while no
     * view exists therefore waits rather than being lost, and each event reaches one collector.
     */
    private val _uiEvent = Channel<UiEvent>()
    val uiEvent = _uiEvent.receiveAsFlow()
    private val _alerts = MutableStateFlow<List<AlertCacheEntity>>(emptyList())
    val alerts = _alerts.asStateFlow()

    init {
        // The list loads once per view model, so a recreated fragment sees the held list without a
        // new request.
        viewModelScope.launch {
            handleResult(alertsRepository.getAlertList()) { _alerts.value = it }
        }
    }

    /**
     * The server is sent the alert with the wanted state; the list keeps the old one until the
     * server agrees.
     */
    fun changeAlertStatus(alert: AlertCacheEntity, active: Boolean) {
        val changed = alert.copy(active = active)
        viewModelScope.launch {
            handleResult(alertsRepository.changeAlertStatus(changed)) {
                // Rows are replaced by id; if the alert has since left the list, nothing changes.
                _alerts.value = _alerts.value.map { if (it.id == changed.id) changed else it }
            }
        }
    }

    fun deleteAlertItem(alert: AlertCacheEntity) {
        viewModelScope.launch {
            handleResult(alertsRepository.deleteAlertItem(alert)) {
                // Every row with the deleted id is dropped; if none is left, the list stays as it
                // was.
                _alerts.value = _alerts.value.filter { it.id != alert.id }
            }
        }
    }

    /**
     * Loading is ignored, and the update lambda runs only on Success.
     */
    private suspend fun <T> handleResult(result: ResultWrapper<T>, update: (T) -> Unit) {
        when (result) {
            is ResultWrapper.Success -> update(result.data)
            is ResultWrapper.Error ->
                _uiEvent.send(UiEvent.ShowSnackbar(UiText.DynamicString(result.errorMessage)))
            is ResultWrapper.Loading -> {}
        }
    }
}
