/*
 * Checks the write permission only below API level Q and runs the action directly from Q on.
 * Starting a request needs an Activity, so with any other context and the permission missing the
 * call does nothing at all. The request code 0 is what the activity's result callback receives.
 */
package org.welvoria.school.mvvm.util.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Runs onGranted when the app may write to shared storage (always from Android 10 on, where shared
 * media need no permission); otherwise asks for the permission and leaves the action to a new tap.
 */
fun checkWriteStoragePermission(context: Context, onGranted: () -> Unit) {
    val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    ) {
        onGranted()
    } else if (context is Activity) {
        ActivityCompat.requestPermissions(context, arrayOf(permission), 0)
    }
}
