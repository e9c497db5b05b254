/*
 * Result type the alert view models branch on. AlertsListViewModel ignores Loading, and the
 * repository never returns it.
 */
package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.data

/**
 * What the repository hands the view models: the data, or an error message to show.
 */
sealed class ResultWrapper<out T> {
    data class Success<out T>(val data: T) : ResultWrapper<T>()
    data class Error(val errorMessage: String) : ResultWrapper<Nothing>()
    object Loading : ResultWrapper<Nothing>()
}
