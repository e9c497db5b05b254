package android.gpswox.com.gpswoxclientv3.models

/**
 * An image choice. nameAsInt is a string resource id, or 0 to show name as it is.
 */
data class SelectableTypeImage(
    val imageId: Int,
    val name: String = "",
    val nameAsInt: Int = 0,
    var isSelected: Boolean = false
)
