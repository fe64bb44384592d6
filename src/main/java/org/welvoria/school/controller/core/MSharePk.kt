package org.welvoria.school.controller.core

import android.content.Context
import android.content.SharedPreferences

/** The app's shared preferences. */
object MSharePk {
    private const val NAME = "welvoria_prefs"

    private fun prefs(context: Context): SharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    fun getString(context: Context, key: String, defValue: String?): String? = prefs(context).getString(key, defValue)

    fun putString(context: Context, key: String, value: String?) = prefs(context).edit().putString(key, value).apply()

    fun putBoolean(context: Context, key: String, value: Boolean) = prefs(context).edit().putBoolean(key, value).apply()

    fun putLong(context: Context, key: String, value: Long) = prefs(context).edit().putLong(key, value).apply()

    fun clearAll(context: Context) = prefs(context).edit().clear().apply()
}
