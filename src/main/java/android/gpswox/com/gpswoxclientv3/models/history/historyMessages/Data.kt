package android.gpswox.com.gpswoxclientv3.models.history.historyMessages

/**
 * One history message of a device: when it was sent and the speed it reported.
 */
data class Data(val time: String, val speed: Int)
