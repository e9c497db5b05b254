/*
 * A version name, possibly null, paired with a Long version code.
 */
package android.gpswox.com.gpswoxclientv3.utils

data class AppVersion(val versionName: String?, val versionCode: Long)
