/*
 * Holds text as either a literal string or a string resource id, and turns it into a String only
 * once a Context is supplied.
 */
package android.gpswox.com.gpswoxclientv3.utils

import android.content.Context

sealed class UiText {
    data class DynamicString(val text: String): UiText()
    data class StringResource(val resId: Int): UiText()

    fun asString(context: Context): String {
        /**
         * Because UiText is sealed, this when is exhaustive, so any new subclass must add a branch
         * here.
         */
        return when(this) {
            is DynamicString -> text
            is StringResource -> context.getString(resId)
        }
    }
}
