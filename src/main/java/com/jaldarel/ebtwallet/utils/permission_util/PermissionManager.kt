package com.jaldarel.ebtwallet.utils.permission_util

import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

/**
 * Unwraps ContextWrapper layers through baseContext until an AppCompatActivity is found, else
 * returns null.
 */
fun Context.scanForActivity(): AppCompatActivity? {
    return when (this) {
        is AppCompatActivity -> this
        is ContextWrapper -> baseContext.scanForActivity()
        else -> null
    }
}

/**
 * Checks and requests one Permissions set for an activity. The system request launcher is
 * registered in from(), so from() must run before the activity is started (e.g. in onCreate).
 */
class PermissionManager private constructor(private val activity: AppCompatActivity) {

    private var requiredPermissions: Array<out String> = emptyArray()

    /**
     * Replaced on every checkAndRequestPermission call; read when the system answers.
     */
    private var callback: (Boolean) -> Unit = {}

    /**
     * Reports true only when the answer is non-empty and every permission in it was granted.
     */
    private val permissionLauncher =
        activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grantResults ->
            callback(grantResults.isNotEmpty() && grantResults.values.all { it })
        }

    companion object {

        fun from(activity: AppCompatActivity): PermissionManager {
            return PermissionManager(activity)
        }

        fun sdkEqOrAbove29(): Boolean {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        }

        fun sdkEqOrAbove33(): Boolean {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        }
    }

    /**
     * Sets the permission set to check next, replacing any earlier one. Returns this for chaining.
     */
    fun request(permissions: Permissions): PermissionManager {
        requiredPermissions = permissions.permissions
        return this
    }

    /**
     * Calls back true at once when every permission of the set is already granted; otherwise
     * launches the system request and calls back whether all of them were granted.
     */
    fun checkAndRequestPermission(callback: (granted: Boolean) -> Unit) {
        this.callback = callback
        val permissions = requiredPermissions.toList().toTypedArray()
        val allGranted = permissions.all {
            ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
        }
        if (allGranted) {
            callback(true)
        } else {
            permissionLauncher.launch(permissions)
        }
    }
}
