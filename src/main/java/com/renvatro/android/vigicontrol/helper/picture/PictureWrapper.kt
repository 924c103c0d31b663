/*
 * Starts a camera capture or a gallery image pick from a host Activity, after checking for a
 * camera and the needed runtime permission. When camera permission is held, capture creates an
 * image file through FileUtils and records its path and name. It then wraps the file in a
 * FileProvider URI and starts the camera with REQUEST_TAKE_PHOTO. Without permission, each entry
 * point only requests it with the companion's request code and nothing here resumes the action, so
 * the host Activity must handle the callbacks and call again. Gallery picks go through a
 * caller-supplied launcher, and getRealPathFromUri maps a content URI to its MediaStore file path.
 */
package com.renvatro.android.vigicontrol.helper.picture

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.renvatro.android.vigicontrol.helper.FileUtils
import java.io.File

class PictureWrapper(private val mActivity: Activity) {

    /**
     * Set just before the camera is launched and left unchanged if capture is never dispatched;
     * stays null until the first dispatch.
     */
    var currentPhotoPath: String? = null
    /**
     * Written only inside this class, alongside currentPhotoPath.
     */
    var currentPhotoName: String? = null
        private set

    fun checkCameraPermissionAndTakePicture() {
        val hasCamera: Boolean =
            mActivity.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
        // A device with no camera of any facing gets a plain Exception with no message, so callers
        // must catch it.
        if (!hasCamera) {
            throw Exception()
        }

        // Camera permission check
        if (ContextCompat.checkSelfPermission(
                mActivity,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // false leaves the camera choice to the capture app.
            dispatchTakePictureIntent(false)
        } else {
            // Permission is missing and must be requested.
            requestCameraPermission()
        }
    }
    /**
     * Same checks as checkCameraPermissionAndTakePicture, but passes true to ask for the front
     * camera.
     */
    @Throws(Exception::class)
    fun checkCameraPermissionAndTakePictureFront(){
        val hasCamera: Boolean =
            mActivity.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
        if (!hasCamera) {
            throw Exception()
        }

        // Camera permission check
        if (ContextCompat.checkSelfPermission(
                mActivity,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            dispatchTakePictureIntent(true)
        } else {
            // Permission is missing and must be requested.
            requestCameraPermission()
        }
    }
    fun checkPermissionsAndChoosePhotoFromGallery(launcher: ActivityResultLauncher<Intent>) {
        var readPermission = false as Boolean
        when {
            // From API 33 image access is governed by READ_MEDIA_IMAGES; older versions check
            // READ_EXTERNAL_STORAGE.
            VERSION.SDK_INT >= VERSION_CODES.TIRAMISU -> readPermission = (ContextCompat.checkSelfPermission(
                mActivity, Manifest.permission.READ_MEDIA_IMAGES
            )
                    == PackageManager.PERMISSION_GRANTED
                    )

            else -> readPermission = (ContextCompat.checkSelfPermission(
                mActivity, Manifest.permission.READ_EXTERNAL_STORAGE
            )
                    == PackageManager.PERMISSION_GRANTED)
        }
        when {
            readPermission -> {
                // You can use the API that requires the permission.
                launchGalleryIntent(launcher)
            }
            else -> when {
                // Both branches use REQUEST_READ_EXTERNAL_PERMISSION, so one result handler covers
                // either permission.
                VERSION.SDK_INT >= VERSION_CODES.TIRAMISU ->                         // You can directly ask for the permission.
                    requestReadMediaImagesPermission()

                else ->                         // You can directly ask for the permission.
                    requestReadExternalStoragePermission()
            }
        }
    }

    private fun launchGalleryIntent(launcher: ActivityResultLauncher<Intent>) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        // Accepts any image MIME type; the chosen item arrives in the launcher's callback.
        intent.type = "image/*"
        launcher.launch(intent)
    }

    // region Picture taking
    @Suppress("DEPRECATION")
    private fun dispatchTakePictureIntent(front:Boolean) {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Ensure that there's a camera activity to handle the intent

        takePictureIntent.resolveActivity(mActivity.packageManager) ?: return
            // Create the File where the photo should go
            val photoFile: File = FileUtils.createImageFile(mActivity)
            // Save for later use
            currentPhotoPath = photoFile.absolutePath
            currentPhotoName = photoFile.name
            // The authority must match a provider declared in the manifest, or getUriForFile
            // throws IllegalArgumentException.
            val photoUri = FileProvider.getUriForFile(
                mActivity,
                "com.renvatro.android.vigicontrol.provider",
                photoFile
            )
            if (front)
             // Only a hint to the camera app; the capture still proceeds if the app ignores it.
             takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
            // With EXTRA_OUTPUT the camera writes the full-size image into the file rather than
            // returning a thumbnail.
            takePictureIntent.putExtra(
                MediaStore.EXTRA_OUTPUT,
                photoUri
            )
            // The result reaches the Activity's onActivityResult with code 203; the image is then
            // at currentPhotoPath.
            mActivity.startActivityForResult(
                takePictureIntent,
                REQUEST_TAKE_PHOTO
            )

    }

    /*
     * Asks for the READ_MEDIA_IMAGES permission
     */
    private fun requestReadMediaImagesPermission() {
        ActivityCompat.requestPermissions(
            mActivity,
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES),
            REQUEST_READ_EXTERNAL_PERMISSION
        )
    }

    /*
     * Asks for the READ_EXTERNAL_STORAGE permission
     */
    private fun requestReadExternalStoragePermission() {
        val permission = Manifest.permission.READ_EXTERNAL_STORAGE
        ActivityCompat.requestPermissions(
            mActivity,
            arrayOf(permission), REQUEST_READ_EXTERNAL_PERMISSION
        )
    }

    /*
     * Asks for the CAMERA permission
     */
    private fun requestCameraPermission() {
        val permission = Manifest.permission.CAMERA
        // The grant or denial arrives in onRequestPermissionsResult with code 1320.
        ActivityCompat.requestPermissions(
            mActivity,
            arrayOf(permission),
            REQUEST_CAMERA_PERMISSION
        )
    }

    companion object {
        const val REQUEST_TAKE_PHOTO = 203
        const val REQUEST_PICK_PHOTO = 1888
        const val REQUEST_CAMERA_PERMISSION = 1320
        const val REQUEST_READ_EXTERNAL_PERMISSION = 1987

        @Suppress("DEPRECATION")
        fun getRealPathFromUri(ctx: Context, contentUri: Uri?): String? {
            var cursor: Cursor? = null
            return try {
                // DATA holds a file path only for MediaStore-backed URIs.
                val proj = arrayOf(MediaStore.Images.Media.DATA)
                // A null uri throws NullPointerException. No cursor, no DATA column or no row gives
                // null. The finally block closes the cursor on every path.
                cursor = ctx.contentResolver.query(contentUri!!, proj, null, null, null) ?: return null
                val column_index =
                    cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                // getColumnIndex returns -1 when the column is missing, and moveToFirst is false
                // on an empty cursor.
                if (column_index < 0 || !cursor.moveToFirst()) return null
                // Only the first row is read.
                cursor.getString(column_index)
            } finally {
                cursor?.close()
            }
        }
    }
    // endregion Picture taking
}
