/*
 * Reads the installed app's version name and long version code from the package manager and
 * returns them as an AppVersion, or null if the lookup throws.
 */
package android.gpswox.com.gpswoxclientv3.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.pm.PackageInfoCompat

fun Context.getAppVersion(): AppVersion? {
    return try {
        // API 33 and later use the PackageInfoFlags overload, and older releases use the int-flag
        // call; both request no extra package data.
        val packageInfo = if (Build.VERSION.SDK_INT >= 33) {
            packageManager.getPackageInfo(
                packageName, PackageManager.PackageInfoFlags.of(0L)
            )
        } else {
            packageManager.getPackageInfo(
                packageName, 0
            )
        }
        val versionName = packageInfo.versionName
        val versionCode = PackageInfoCompat.getLongVersionCode(packageInfo)
        AppVersion(versionName, versionCode)
    } catch (e: Exception) {
        null
    }
}
