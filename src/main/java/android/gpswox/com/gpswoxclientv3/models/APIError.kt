package android.gpswox.com.gpswoxclientv3.models

/**
 * The body the server answers with an error status.
 */
data class APIError(val message: String? = null)
