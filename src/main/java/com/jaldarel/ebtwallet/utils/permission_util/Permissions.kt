/*
 * Names each group of Android permissions the app requests together, as sets handed to
 * PermissionManager.request. Camera, Location and PostNotifications hold constant lists. The media
 * sets pick their list by API level through the companion helpers, once, when each object is first
 * used, so a set stays fixed for the running process. PermissionManager requests every name in a
 * set together and reports success only when all of them are granted.
 */
package com.jaldarel.ebtwallet.utils.permission_util

/**
 * permissions is the array PermissionManager.request reads; every set defined here holds at least
 * one name.
 */
sealed class Permissions(vararg val permissions: String) {

    object Camera : Permissions(android.Manifest.permission.CAMERA)

    /**
     * Fine and coarse are requested together, so a user who grants only approximate location
     * leaves fine denied, and the callback gets false.
     */
    object Location :
        Permissions(
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION
        )

    /**
     * The spread operator passes the helper's array as the vararg list.
     */
    object ImagePick : Permissions(*getImagePickPermissions())

    object ImgVidCamPerm : Permissions(*getImgVidCamPermission())

    object AudioPickPerm : Permissions(*getAudioPermission())

    object ImgVidPerm : Permissions(*getImgVidPermission())

    object PostNotifications :
        Permissions(android.Manifest.permission.POST_NOTIFICATIONS)

    companion object {

        private fun getImagePickPermissions(): Array<String> {
            // Branch order matters: API 33 also passes the 29 check, so the 33 test must come
            // first. On API 31, for example, the 33 test fails and the 29 test passes, giving only
            // READ_EXTERNAL_STORAGE.
            return when {
                //for API 33 or above
                PermissionManager.sdkEqOrAbove33() -> {
                    arrayOf(android.Manifest.permission.READ_MEDIA_IMAGES)
                }
                //for API 29 to 32
                PermissionManager.sdkEqOrAbove29() -> {
                    arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                }
                //for API 28 or below
                else -> {
                    arrayOf(
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                }
            }
        }

        private fun getImgVidCamPermission(): Array<String> {
            return when {
                //for API 33 or above
                PermissionManager.sdkEqOrAbove33() -> {
                    // CAMERA appears in every branch, so this set always asks for it alongside the
                    // media read permissions.
                    arrayOf(
                        android.Manifest.permission.READ_MEDIA_IMAGES,
                        android.Manifest.permission.READ_MEDIA_VIDEO,
                        android.Manifest.permission.CAMERA
                    )
                }
                //for API 29 to 32
                PermissionManager.sdkEqOrAbove29() -> {
                    arrayOf(
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.CAMERA
                    )
                }
                //for API 28 or below
                else -> {
                    arrayOf(
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.CAMERA
                    )
                }
            }
        }

        private fun getAudioPermission(): Array<String> {
            // Uses the same API split as the image helper, with READ_MEDIA_AUDIO for API 33 and
            // above.
            return when {
                //for API 33 or above
                PermissionManager.sdkEqOrAbove33() -> {
                    arrayOf(android.Manifest.permission.READ_MEDIA_AUDIO)
                }
                //for API 29 to 32
                PermissionManager.sdkEqOrAbove29() -> {
                    arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                }
                //for API 28 or below
                else -> {
                    arrayOf(
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                }
            }
        }

        private fun getImgVidPermission(): Array<String> {
            return when {
                //for API 33 or above
                PermissionManager.sdkEqOrAbove33() -> {
                    // From API 33 images and video are asked for by two separate permissions.
                    // Below that, one READ_EXTERNAL_STORAGE, plus WRITE below API 29, serves both.
                    arrayOf(
                        android.Manifest.permission.READ_MEDIA_IMAGES,
                        android.Manifest.permission.READ_MEDIA_VIDEO
                    )
                }
                //for API 29 to 32
                PermissionManager.sdkEqOrAbove29() -> {
                    arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                }
                //for API 28 or below
                else -> {
                    arrayOf(
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                }
            }
        }
    }
}
