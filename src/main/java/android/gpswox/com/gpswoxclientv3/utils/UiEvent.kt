/*
 * Closed set of one-shot UI events: a snackbar message, success, or navigate up.
 */
package android.gpswox.com.gpswoxclientv3.utils

sealed class UiEvent {
    data class ShowSnackbar(val message: UiText): UiEvent()
    object Success: UiEvent()
    object NavigateUp: UiEvent()
}
