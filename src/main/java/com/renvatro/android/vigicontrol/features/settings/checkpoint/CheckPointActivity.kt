/*
 * Manages checkpoints for the current account: it lists them, shows one for editing, saves or
 * deletes it with HTTP GET requests, writes its reference to an NFC tag and attaches a picture.
 * getCheckPoints downloads the list, caches the response and shows it in a list fragment. Picking
 * an item opens a detail fragment, and the detail fragment's callbacks pop it off the back stack
 * before saving or deleting. A successful save reloads the list and, if a picture is pending in
 * lastImage, uploads it and then sends a Retrofit update. A timer starts a location request every
 * ten seconds, and accurate fixes start reverse geocoding of the address.
 */
package com.renvatro.android.vigicontrol.features.settings.checkpoint

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.ContextMenu
import android.view.View
import android.widget.AdapterView
import android.widget.Toast

import com.google.gson.Gson
import com.renvatro.android.vigicontrol.R
import com.renvatro.android.vigicontrol.application.RenvaTroApplication
import com.renvatro.android.vigicontrol.features.base.RenvaTroActivity
import com.renvatro.android.vigicontrol.features.dialogs.WriteNfcDialog
import com.renvatro.android.vigicontrol.features.log.domain.repository.LogRepository
import com.renvatro.android.vigicontrol.helper.FileUtils
import com.renvatro.android.vigicontrol.helper.locationold.CustomLocationManager
import com.renvatro.android.vigicontrol.helper.locationold.LocationManagerDelegate
import com.renvatro.android.vigicontrol.helper.picture.PictureUtils
import com.renvatro.android.vigicontrol.helper.picture.PictureWrapper
import com.renvatro.android.vigicontrol.model.Checkpoint
import com.renvatro.android.vigicontrol.model.CheckpointUpdate
import com.renvatro.android.vigicontrol.networking.http.HttpGetRequest
import com.renvatro.android.vigicontrol.networking.http.HttpRequestListener
import com.renvatro.android.vigicontrol.networking.retrofit.CheckpointService
import com.renvatro.android.vigicontrol.networking.retrofit.RetrofitClient
import com.renvatro.android.vigicontrol.sharedpreferences.SharedPreferencesRepository
import com.renvatro.android.vigicontrol.utils.AppParams
import com.renvatro.android.vigicontrol.utils.ReverseGeocoder
import com.renvatro.android.vigicontrol.utils.ReverseGeocoderListener

import java.io.File
import java.io.IOException
import java.util.Date
import java.util.Timer
import java.util.TimerTask

import kotlin.math.roundToInt

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CheckPointActivity : RenvaTroActivity(), LocationManagerDelegate,
    ReverseGeocoderListener, AdapterView.OnItemSelectedListener,
    CheckPointListFragment.OnListFragmentInteractionListener,
    CheckPointDetail.OnFragmentInteractionListener {

    /**
     * Accuracy of the last location fix, rounded to whole units. Example: a fix with accuracy 42.6
     * stores 43.
     */
    var accuracy: Int = 0
    private var directionsTask: ReverseGeocoder? = null
    /**
     * Picture waiting to be sent with the next successful save. It is set after the camera or the
     * gallery and cleared only after a successful upload.
     */
    private var lastImage: File? = null
    var latitude = 0.0
    var longitude = 0.0
    lateinit var mPictureHelper: PictureWrapper
    /**
     * Checkpoint whose NFC write is in progress. onSaveNfc sets it, and onActivityResult reads it
     * to decide whether to save.
     */
    private var nfcCheckpoint: Checkpoint? = null
    private var timer: Timer? = null
    private var checkpointsList = ArrayList<Checkpoint>()
    private val NFC_REQUEST = 1001
    /**
     * Runs on the main looper, so the location request made for each timer tick happens on the
     * main thread even though TimerTask runs on its own thread. Returning true marks the message
     * as handled.
     */
    private val handler = Handler(Looper.getMainLooper()) {
        CustomLocationManager.startRetrievingCurrentLocationWithDelegate(this, null)
        true
    }
    /**
     * Acts as a gate so that only one reverse geocoding runs at a time. It is cleared when a
     * lookup starts and set again when its result arrives.
     */
    private var addressNeedMorePrecision = true
    private var address = "N/A"
    private val BACK_STACK_ROOT_TAG = "root_fragment"
    private val TAG = "CheckPointActivity"
    private var textPosition = ""

    override fun locationManagerFinshedWithCoords(
        manager: CustomLocationManager,
        coordX: Double,
        coordY: Double,
        accuracy: Float,
        src: String
    ) {
        // The manager reports coordY as latitude and coordX as longitude.
        latitude = coordY
        longitude = coordX
        this.accuracy = accuracy.roundToInt()

        textPosition =
            getText(R.string.position).toString() + ": " + resources.getString(R.string.address_aprox) + " " + address +
                    ", " + resources.getString(R.string.acurrancy) + ": " + accuracy

        // Geocodes only a non-zero fix with accuracy under 50, and only while no lookup is
        // pending. Example: accuracy 42.6 passes, while 75 waits for a better fix. This check uses
        // the raw Float, not the rounded field.
        if ((latitude != 0.0 && longitude != 0.0) && addressNeedMorePrecision && accuracy < 50) {
            addressNeedMorePrecision = false

            // Cancels any earlier task before a new one replaces the reference, so that two
            // lookups never race to write address.
            directionsTask?.cancel()

            directionsTask = ReverseGeocoder(this, latitude.toString(), longitude.toString())
            directionsTask?.execute()
        }
    }

    override fun onCreate(savedInstance: Bundle?) {
        Log.i(TAG, "onCreate")
        super.onCreate(savedInstance)
        setContentView(R.layout.check_point_activity)
        // findAndInitViews starts the first list download. That download cancels the timer while
        // it is still null, and only afterwards does startTimer create the timer.
        findAndInitViews()
        setBackgroundImage()
        startTimer()
        mPictureHelper = PictureWrapper(this)
    }

    /**
     * Fires the first tick at once and then one every 10000 ms. A new Timer is created on each
     * call because a cancelled java.util.Timer cannot schedule again.
     */
    private fun startTimer() {
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                handler.sendEmptyMessage(0)
            }
        }, 0, 10000)
    }

    private fun cancelTimer() {
        timer?.cancel()
    }

    override fun findAndInitViews() {
        findViewById<View>(R.id.textView5)

        getCheckPoints()
    }

    /**
     * Stops location polling and downloads the list only while checkpointsList is empty. Callers
     * that want polling back must call startTimer afterwards, as the save and delete callbacks do.
     */
    private fun getCheckPoints() {
        cancelTimer()

        if (checkpointsList.isEmpty()) {
            showLoading()

            val port = RenvaTroApplication.getAppContext().port.toString()
            val ip = RenvaTroApplication.getAppContext().ip

            // Builds the filter [{"property":"cue_iid","value":<accountId>}], URL-encodes it and
            // appends it to the checkpoints endpoint. If put throws, the array stays empty and the
            // request is still sent.
            val aCues = JSONArray()
            val pairs = JSONObject()
            //crear objeto
            try {
                //agregar el primer hijo de pares
                pairs.put("property", "cue_iid")
                pairs.put("value", RenvaTroApplication.getAppContext().accountId)
                //agrego el objeto pares en el array de cuentas
                aCues.put(pairs)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            //construir el API para obtener los check points
            val endpoint = RenvaTroApplication.getAppContext().protocol + "://" + ip + ":" + port +
                    AppParams.REST_CHECKPOINTS + Uri.encode(aCues.toString())

            //ejecutar la llamada al API
            val mostrarListaTask =
                HttpGetRequest(endpoint, object : HttpRequestListener {
                    override fun onRequestFinished(requestSucess: Boolean, responseValue: String) {

                        // The loader is hidden first, so it closes on both success and failure.
                        hideLoading()

                        val preferences = RenvaTroApplication.getAppContext().getSharedPreferences(
                            AppParams.CHECKPOINTS_PREFERENCES_NAME,
                            MODE_PRIVATE
                        )

                        // A good response is cached under CP_ALL. On failure the list is built
                        // from the last cached response, or from "" when nothing was ever stored.
                        if (requestSucess) {
                            val editor = preferences.edit()
                            editor.putString("CP_ALL", responseValue)
                            editor.apply()
                            mostrarLista(responseValue)
                        } else {
                            mostrarLista(preferences.getString("CP_ALL","")!!)
                        }
                    }

                    override fun onProgressUpdated(progress: Int) {
                    }
                })
            mostrarListaTask.execute()
        }
    }

    private fun mostrarLista(response: String) {
        // Hands the raw response text to the list fragment. Each call replaces the container and
        // pushes another back-stack entry under the root tag.
        val checkPointsFragmentList = CheckPointListFragment.newInstance(1, response)
        supportFragmentManager.beginTransaction().replace(
            R.id.contenedor,
            checkPointsFragmentList
        ).addToBackStack(BACK_STACK_ROOT_TAG).commit()
    }

    private fun mostrarDetalle(checkpoint: Checkpoint) {

        // The detail fragment's factory takes a string, so the checkpoint travels as Gson JSON.
        // The CheckPointDetail.TAG tag lets onBackPressed find the fragment.
        val gson = Gson()
        val stringCheckpoint = gson.toJson(checkpoint)

        val checkPointsFragmentDetail = CheckPointDetail.newInstance(stringCheckpoint)
        supportFragmentManager.beginTransaction().replace(
            R.id.contenedor,
            checkPointsFragmentDetail,
            CheckPointDetail.TAG
        ).addToBackStack(null).commit()
    }

    override fun onCreateContextMenu(
        menu: ContextMenu?,
        v: View?,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        // Only the view with id listRound gets a menu, holding a single delete item with id 0.
        if (v?.id == R.id.listRound) {
            menu?.add(0, 0, 0, R.string.delete)
        }
    }

    override fun onBackPressed() {

        // When the detail fragment is visible, only super runs, which pops back to the list. In
        // every other case the activity finishes first, instead of popping the list and leaving an
        // empty container.
        val fragment = supportFragmentManager.findFragmentByTag(CheckPointDetail.TAG)
        if (fragment != null && fragment.isVisible) {
        } else {
            finish()
        }

        super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val language = RenvaTroApplication.getAppContext().language
        RenvaTroApplication.getAppContext().language = language

        // A write counts as done only when it returned RESULT_OK and a checkpoint is still
        // pending. Clearing nfcCheckpoint afterwards stops a later result from saving the same
        // checkpoint again.
        if (requestCode == NFC_REQUEST) {
            if (resultCode == Activity.RESULT_OK && nfcCheckpoint != null) {
                Toast.makeText(
                    this,
                    getString(R.string.tag_writing_ok),
                    Toast.LENGTH_LONG
                ).show()

                saveCheckPoint(nfcCheckpoint!!)

                nfcCheckpoint = null
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.tag_writing_error),
                    Toast.LENGTH_LONG
                ).show()
            }
        } else if (requestCode == 203) {
            // result of taking a new picture
            if (PictureUtils.compressPictureWithOrientation(mPictureHelper.currentPhotoPath)) {
                // Only a picture that compressed successfully becomes lastImage and goes with the
                // next save. A failed one is deleted from disk.
                lastImage = File(mPictureHelper.currentPhotoPath!!)
                Toast.makeText(
                    this,
                    R.string.processing_image_ok,
                    Toast.LENGTH_LONG
                ).show()
            } else {
                FileUtils.deleteFileNoCheck(mPictureHelper.currentPhotoPath)
                Toast.makeText(
                    this,
                    getString(R.string.processing_image_error),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    override fun onImageChosen(contentURI: Uri) {
        val path = PictureWrapper.getRealPathFromUri(
            this@CheckPointActivity,
            contentURI
        )

        Log.d(TAG, "Photo gallery path: $path")

        try {

            // The gallery file is copied into the app directory and compressed there. The copy
            // becomes lastImage before compression, and a compression failure is only logged. An
            // IOException from the copy or the compression shows the error toast.
            lastImage = PictureUtils.copyGalleryFileToAppDirectory(path, this@CheckPointActivity)
            val flag = PictureUtils.compressPictureWithOrientation(lastImage?.absolutePath ?: "")

            if (!flag) {
                Log.e(TAG, "Error al comprimir la imagen")
                LogRepository.addLog("Error al comprimir la imagen")
            } else {
                Toast.makeText(
                    this@CheckPointActivity,
                    R.string.processing_image_ok,
                    Toast.LENGTH_LONG
                ).show()
            }
        } catch (e: IOException) {
            Log.e(TAG, e.toString())
            LogRepository.addLog(e.toString())
            Toast.makeText(
                this@CheckPointActivity,
                getString(R.string.processing_image_error),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * A checkpoint without an id is created and sent as Id=0, while one with an id is updated.
     * Example: id 17 sends "&Id=17" and shows the updating texts. The loading and success texts
     * follow the same choice.
     */
    private fun saveCheckPoint(checkpoint: Checkpoint) {
        val loading = getText(if (checkpoint.id != null) R.string.checkpoint_updating else R.string.creating_cp_2).toString()
        val success = getText(if (checkpoint.id != null) R.string.checkpoint_updated else R.string.checkpoint_created_ok).toString()

        showLoadingText(loading)

        val port = RenvaTroApplication.getAppContext().port.toString()
        val ip = RenvaTroApplication.getAppContext().ip

        // Text fields are URL-encoded, and the reference is trimmed first. The tolerance is always
        // sent as 1, and chpNTipo is appended without encoding.
        val endpoint = StringBuilder()
            .append(RenvaTroApplication.getAppContext().protocol)
            .append("://")
            .append(ip)
            .append(':')
            .append(port).append(AppParams.REST_CREATE_CHECKPOINT)
            .append(if (checkpoint.id != null) "&Id=" + checkpoint.id else "&Id=0")
            .append("&cue_iid=")
            .append(RenvaTroApplication.getAppContext().accountId)
            .append("&chp_cReference=")
            .append(Uri.encode(checkpoint.chpCReference.trim()))
            .append("&chp_rLatitud=")
            .append(Uri.encode(checkpoint.chpRLatitud))
            .append("&chp_rLongitud=")
            .append(Uri.encode(checkpoint.chpRLongitud))
            .append("&chp_iTolerancia=1")
            .append("&chp_nTipo=")
            .append(checkpoint.chpNTipo)
            .append("&zon_cdescripcion=")
            .append(Uri.encode(checkpoint.zonCdescripcion))
            .append("&zon_mobservacion=")
            .append(Uri.encode(checkpoint.zonMobservacion))
            .toString()

        val saveCheckTask =
            HttpGetRequest(endpoint, object : HttpRequestListener {
                override fun onRequestFinished(requestSucess: Boolean, response: String?) {

                    hideLoading()

                    if (requestSucess) {
                        Toast.makeText(
                            this@CheckPointActivity,
                            success,
                            Toast.LENGTH_LONG
                        ).show()

                        // The list reload is started before the image upload, so it does not wait
                        // for the picture. The reload stops the position timer: it runs again.
                        getCheckPoints()
                        startTimer()

                        // The upload needs the server's id for the saved row. It is read from the
                        // first element of "rows" in a reply shaped like
                        // {"success":true,"rows":[{"Id":...,"zon_iidcuenta":...}]}. Any other
                        // shape skips the upload, and lastImage stays set.
                        if (lastImage != null) {
                            try {
                                val jsonObject = JSONObject(response)

                                val isSuccess = jsonObject.getBoolean("success")
                                if (isSuccess) {
                                    val rows = jsonObject.getJSONArray("rows")
                                    if (rows.length() > 0) {
                                        val row = rows.getJSONObject(0)

                                        // Fills in the account only when the checkpoint has none,
                                        // so that the later update carries it.
                                        if (checkpoint.zonIidcuenta == null) {
                                            checkpoint.zonIidcuenta = row.getString("zon_iidcuenta")
                                        }

                                        uploadLastImage(row.getString("Id"), checkpoint)
                                    }
                                }
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }
                    } else {
                        Toast.makeText(
                            this@CheckPointActivity,
                            R.string.checkpoint_created_error,
                            Toast.LENGTH_LONG
                        ).show()

                        // Failures are recorded by account name only. The server's response text
                        // is not logged.
                        LogRepository.addLog("CHECKPOINT SEND FAILED. NAME: " + checkpoint.cueCnombre)
                    }
                }

                override fun onProgressUpdated(progress: Int) {
                }
            })
        saveCheckTask.execute()
    }

    /**
     * Sends the checkpoint with the server id through Retrofit after an image upload. The result
     * is only written to the log, and failures are also added to LogRepository.
     */
    private fun updateCheckPoint(checkPoint: Checkpoint, id: Int) {
        val client = RetrofitClient.getClient().create(CheckpointService::class.java)

        val checkpointUpdate = CheckpointUpdate(checkPoint, id)

        val gson = Gson()
        val json = gson.toJson(checkpointUpdate)

        val call = client.updateCheckpoint(checkpointUpdate, id.toString())

        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                if (response.code() == 200) {
                    Log.i(TAG, response.message())
                }

                Log.i(TAG, response.message())
            }

            override fun onFailure(
                call: Call<ResponseBody>,
                t: Throwable
            ) {
                Log.i(TAG, t.message + " ")
                LogRepository.addLog(t.message)
            }

        })
    }

    /**
     * Uses the same loader and callback pattern as saveCheckPoint. On success it reloads the list
     * and restarts the timer. A checkpoint without an id sends Id=0.
     */
    private fun deleteCheckPoint(checkpoint: Checkpoint) {
        val loading = getText(R.string.checkpoint_deleting).toString()

        showLoadingText(loading)

        val port = RenvaTroApplication.getAppContext().port.toString()
        val ip = RenvaTroApplication.getAppContext().ip

        val endpoint = StringBuilder()
            .append(RenvaTroApplication.getAppContext().protocol)
            .append("://")
            .append(ip)
            .append(':')
            .append(port).append(AppParams.REST_DELETE_CHECKPOINT)
            .append("&_dc=")
            .append(Date().time)
            .append(if (checkpoint.id != null) "&Id=" + checkpoint.id else "&Id=0")
            .toString()

        val saveCheckTask =
            HttpGetRequest(endpoint, object : HttpRequestListener {
                override fun onRequestFinished(requestSucess: Boolean, response: String) {

                    hideLoading()

                    if (requestSucess) {
                        Toast.makeText(
                            this@CheckPointActivity,
                            R.string.checkpoint_deleted,
                            Toast.LENGTH_LONG
                        ).show()

                        getCheckPoints()
                        startTimer()
                    } else {
                        Toast.makeText(
                            this@CheckPointActivity,
                            R.string.checkpoint_deleted_error,
                            Toast.LENGTH_LONG
                        ).show()

                        LogRepository.addLog("CHECKPOINT SEND FAILED. NAME: " + checkpoint.cueCnombre)
                    }
                }

                override fun onProgressUpdated(progress: Int) {
                }
            })
        saveCheckTask.execute()
    }

    /**
     * Sets the image name on the checkpoint first, so that the later updateCheckPoint call sends
     * it. It must only be called while lastImage is non-null, because the file is dereferenced
     * with !!.
     */
    private fun uploadLastImage(id: String, checkpoint: Checkpoint) {
        checkpoint.zonCimagen =  lastImage?.name ?: ""

        val client = RetrofitClient.getClient().create(CheckpointService::class.java)

        val requestFile = RequestBody.create(MediaType.parse("image/*"), lastImage!!)
        // The form part is named after the server id. Example: Id "42" gives the part name
        // "42.jpg", while the filename stays the local file's name.
        val body = MultipartBody.Part.createFormData(id + ".jpg",
            lastImage!!.name,
            requestFile)

        val bodyMulti = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addPart(body)
            .build()

        val call = client.uploadImage(bodyMulti)

        Log.i(TAG, "uploadImage: " + call.request().url())

        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                // Only an HTTP 200 clears lastImage and sends the update. Any other result keeps
                // the picture, so the next successful save tries the upload again.
                if (response.code() == 200) {
                    lastImage = null
                    // toInt throws if the server's Id is not a plain integer.
                    updateCheckPoint(checkpoint, id.toInt())
                }

                Log.i(TAG, response.message())
            }

            override fun onFailure(
                call: Call<ResponseBody>,
                t: Throwable
            ) {
                Log.i(TAG, t.message.orEmpty())
                LogRepository.addLog(t.message.orEmpty())
            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops the ticks so that no more location requests start after the activity is gone, and
        // cancels a pending geocode so that its callback is not run.
        cancelTimer()
        directionsTask?.cancel()

    }

    /////////////ReverseGeocoderListener///////////////////
    override fun onReverseGeocoderAsyncTaskFinished(address: String) {
        // Stores the new address and reopens the gate, so the next fix with accuracy under 50
        // starts another lookup.
        this.address = address

        textPosition =
            getText(R.string.position).toString() + ": " + resources.getString(R.string.address_aprox) + " " + address +
                    ", " + resources.getString(R.string.acurrancy) + ": " + accuracy
        addressNeedMorePrecision = true
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    override fun onListFragmentInteraction(checkpoint: Checkpoint) {
        // Falls back in order from the current fix to the last stored location, and then to the
        // account's "lat,lng" string. Example: "40.4,-3.7" gives 40.4 and -3.7. With "40.4" only
        // latitude changes: the missing second element throws, the catch takes it, and longitude
        // keeps the stored value.
        if (latitude == 0.0) {
            latitude = SharedPreferencesRepository.getLatitudeLastLocation()
            longitude = SharedPreferencesRepository.getLongitudeLastLocation()

            if (latitude == 0.0) {
                val latLngAccount = SharedPreferencesRepository.getLatLngAccount()
                latLngAccount?.let {
                    val latlngArray = it.split(",")
                    try {
                        latitude = latlngArray[0].toDouble()
                        longitude = latlngArray[1].toDouble()
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        mostrarDetalle(checkpoint)
    }

    /**
     * Remembers the checkpoint so that onActivityResult can save it after the tag is written. With
     * blockWrite set, the user must confirm before the write dialog opens. Declining closes the
     * alert but leaves nfcCheckpoint set.
     */
    override fun onSaveNfc(checkpoint: Checkpoint, blockWrite: Boolean) {
        nfcCheckpoint = checkpoint

        if (blockWrite) {
            val alerta = AlertDialog.Builder(this)
                .setMessage(R.string.bloquear_escritura_alerta)
                .setNegativeButton(
                    resources.getString(R.string.no)
                ) { dialog, _ ->
                    dialog?.dismiss()
                }.setPositiveButton(
                    resources.getString(R.string.si)
                ) { _, _ ->
                    val i = Intent(this, WriteNfcDialog::class.java)
                    // The write dialog receives the reference text as "data" and the lock flag as
                    // "lock".
                    i.putExtra("data", checkpoint.chpCReference)
                    i.putExtra("lock", blockWrite)

                    startActivityForResult(i, NFC_REQUEST)
                }.create()
            alerta.show()
        } else {
            val i = Intent(this, WriteNfcDialog::class.java)
            i.putExtra("data", checkpoint.chpCReference)
            i.putExtra("lock", blockWrite)

            startActivityForResult(i, NFC_REQUEST)
        }
    }

    override fun onSaveCheckPoint(checkpoint: Checkpoint) {
        // Pops the detail fragment first, so the list is showing when the save's loader and reload
        // run.
        supportFragmentManager.popBackStackImmediate()
        saveCheckPoint(checkpoint)
    }

    override fun onDeleteCheckPoint(checkpoint: Checkpoint) {
        // Pops the detail fragment before deleting, just as onSaveCheckPoint does before saving.
        supportFragmentManager.popBackStackImmediate()
        deleteCheckPoint(checkpoint)
    }

    override fun onCancel() {
        // Returns to the list without sending anything to the server.
        supportFragmentManager.popBackStackImmediate()
    }
}
