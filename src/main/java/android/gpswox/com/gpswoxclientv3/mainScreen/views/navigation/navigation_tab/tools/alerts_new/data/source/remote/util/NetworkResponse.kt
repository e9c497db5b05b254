/*
 * Three-way result of one HTTP call, as NetworkingManager's execute builds it; ApiError's code is
 * the HTTP status. The covariant Nothing parameters let each case fit any NetworkResponse<T,
 * APIError>.
 */
package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.data.source.remote.util

/**
 * The outcome of one server call: the success body, the server's error body with its status, or
 * the failure when no usable answer came back.
 */
sealed class NetworkResponse<out T, out U> {
    data class Success<out T>(val body: T) : NetworkResponse<T, Nothing>()
    data class ApiError<out U>(val body: U, val code: Int) : NetworkResponse<Nothing, U>()
    data class NetworkError(val error: Exception) : NetworkResponse<Nothing, Nothing>()
}
