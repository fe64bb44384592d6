/*
 * Runs the action only if the camera permission is already held. Otherwise it starts the system
 * request with code 1001, and the answer goes to the activity's onRequestPermissionsResult, not to
 * onGranted.
 */
package org.welvoria.school.mvvm.util.permission

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/** Runs [onGranted] when the camera may be used; otherwise asks for it. */
fun checkCameraPermission(activity: Activity, onGranted: () -> Unit) {
    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) onGranted()
    else ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), 1001)
}
