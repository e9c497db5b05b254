// Stand-in for the ShPref preferences library, which no registry here serves: the calls the app
// makes, kept in the app's default SharedPreferences.
package net.alexandroid.shpref

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

object ShPref {
    private lateinit var preferences: SharedPreferences

    @Suppress("DEPRECATION")
    fun init(context: Context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context)
    }

    fun getString(key: String, defaultValue: String): String =
        preferences.getString(key, defaultValue) ?: defaultValue
}
