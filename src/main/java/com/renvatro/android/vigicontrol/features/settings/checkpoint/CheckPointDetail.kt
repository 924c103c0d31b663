/*
 * Shows and edits one checkpoint (name, comments, type and map position) and passes the result to
 * the host activity through OnFragmentInteractionListener for saving, NFC writing, deletion or
 * image choice. The checkpoint arrives as a JSON string in the fragment arguments and is parsed
 * with Gson in onCreate. onCreateView then fills the form, giving a checkpoint with a null id
 * default values and the activity's coordinates. When the map toggle is checked, scrolling or
 * zooming moves the marker to the map center and records it in lastPoint, which updateCheckpoint
 * copies into the checkpoint before each save or NFC write. The host must implement the listener
 * and be a CheckPointActivity; a beacon broadcast receiver is registered only between onResume and
 * onPause.
 */
package com.renvatro.android.vigicontrol.features.settings.checkpoint

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.ToggleButton

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.renvatro.android.vigicontrol.R
import com.renvatro.android.vigicontrol.helper.picture.PictureWrapper
import com.renvatro.android.vigicontrol.model.Checkpoint
import com.renvatro.android.vigicontrol.utils.CustomScrollView

import java.util.Date

import org.osmdroid.api.IGeoPoint
import org.osmdroid.events.MapListener
import org.osmdroid.events.ScrollEvent
import org.osmdroid.events.ZoomEvent
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Overlay

class CheckPointDetail : androidx.fragment.app.Fragment(), View.OnClickListener {

    var checkpoint: Checkpoint? = null
    /**
     * Raw JSON from the arguments; when it is null or blank no Checkpoint is parsed, and
     * onCreateView, which dereferences checkpoint with !!, needs one.
     */
    private var chekpointStr: String? = null
    /**
     * Stays null until setMarkeToCenter runs; while null, updateCheckpoint leaves the checkpoint's
     * stored coordinates untouched.
     */
    private var lastPoint: GeoPoint? = null
    private lateinit var btnNfc : Button
    private var btnCamera: Button? = null
    private var listener: OnFragmentInteractionListener? = null
    private lateinit var tilComments: TextInputLayout
    private lateinit var spnTypes : Spinner
    private lateinit var etName: EditText
    private var fabSave: FloatingActionButton? = null
    private lateinit var fabDelete: FloatingActionButton
    private lateinit var oMapView: MapView
    private lateinit var marker: PositionCircleOverlay
    private lateinit var tilPosition : TextInputLayout
    private lateinit var checkLockTag: CheckBox
    private lateinit var svMain : CustomScrollView
    private lateinit var tbMap : ToggleButton
    private var beacon = ""

    private lateinit var mPictureHelper: PictureWrapper

    private lateinit var beaconReceiver: BroadcastReceiver
    /**
     * Its single action is added in onCreate; the filter is used each time the receiver is
     * registered in onResume.
     */
    val beaconFilter = IntentFilter()

    /**
     * Created in onCreate because registerForActivityResult has to be called before the fragment
     * reaches the started state.
     */
    private lateinit var mGalleryLauncher: ActivityResultLauncher<Intent>

    /**
     * Routes the four clickable views by id; onCreateView registers this fragment as their click
     * listener.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.fabSave->{
                checkAndCommit()
            }

            R.id.btnCamera->{
                showDialogPhoto()
            }

            R.id.btnNfc -> {
                updateCheckpoint()
                // The form is copied into the checkpoint first so the NFC write gets the current
                // values; the lock checkbox is passed as blockWrite.
                listener!!.onSaveNfc(checkpoint!!,checkLockTag.isChecked)
            }

            R.id.fabDelete->{
                showDialogDelete()
            }
        }
    }

    /**
     * A name of only whitespace counts as blank: the scroll view returns to the top and the error
     * is shown on the name field instead of saving.
     */
    private fun checkAndCommit() {
        if (etName.text.toString().isBlank()){
            svMain.scrollTo(0,0)
            requestFocus(etName)
            etName.isFocusable = true
            etName.error = activity?.getString(R.string.error_input_name)
        }else {
            updateCheckpoint()
            listener!!.onSaveCheckPoint(checkpoint!!)
        }
    }

    /**
     * The type is stored as the spinner position in text form, e.g. the fourth entry becomes "3".
     */
    private fun updateCheckpoint() {
        checkpoint!!.zonCdescripcion = etName.text.toString()
        checkpoint!!.zonMobservacion = tilComments.editText!!.text.toString()
        checkpoint!!.chpNTipo = spnTypes.selectedItemPosition.toString()

        if (lastPoint != null){
            checkpoint!!.chpRLatitud = lastPoint!!.latitude.toString()
            checkpoint!!.chpRLongitud = lastPoint!!.longitude.toString()
        }
    }

    //Funciones para mantener el foco y evitar que se cierre el teclado
    private fun requestFocus(view: View) {
        // The second requestFocus runs after the scroll view drops focus, and the soft keyboard is
        // then forced visible.
        if (view.requestFocus()) {
            svMain.clearFocus()
            view.requestFocus()
            activity?.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            chekpointStr =it.getString(ARG_CKP)
        }
        // Without this parse checkpoint keeps whatever value it already has, null for a new
        // instance.
        if (!chekpointStr.isNullOrBlank()){
            checkpoint = Gson().fromJson(chekpointStr,Checkpoint::class.java)
        }

        beaconReceiver = object: BroadcastReceiver(){
            override fun onReceive(context: Context, intent: Intent) {
                // Keeps the "beacon" extra, falling back to an empty string when that extra is
                // absent.
                beacon = intent.extras!!.getString("beacon") ?: ""
                Log.d("CreateRoundBeacon","RecibidoBroadcast:$beacon")
            }
        }
        // Only broadcasts with exactly this action string reach the receiver.
        beaconFilter.addAction("com.renvatro.android.vigicontrol.BEACON_UPDATE")

        registerGalleryLauncher()
    }

    private fun registerGalleryLauncher() {
        mGalleryLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                listener?.onImageChosen(result.data!!.data!!)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Assumes the host is a CheckPointActivity; showDialogPhoto needs this assignment, since
        // mPictureHelper is lateinit.
        if (activity != null) {
            mPictureHelper = (activity as CheckPointActivity).mPictureHelper
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view =  inflater.inflate(R.layout.fragment_check_point_detail, container, false)
        if (view != null){
            tilComments = view.findViewById(R.id.tilComments)
            etName = view.findViewById(R.id.etName)
            tilPosition = view.findViewById(R.id.tilPosition)
            spnTypes = view.findViewById(R.id.spnTypes)
            oMapView = view.findViewById(R.id.mapView)
            checkLockTag = view.findViewById(R.id.checkLockTag)

            svMain = view.findViewById(R.id.svMain)

            tbMap = view.findViewById(R.id.tbMap)

            btnNfc = view.findViewById(R.id.btnNfc)
            view.findViewById<Button>(R.id.btnCamera).setOnClickListener(this)
            btnNfc.setOnClickListener(this)

            fabDelete = view.findViewById(R.id.fabDelete)
            fabDelete.setOnClickListener(this)
            view.findViewById<FloatingActionButton>(R.id.fabSave).setOnClickListener(this)


            // Uses Mapnik tiles with pinch zoom and network tile loading at zoom 15; existing
            // overlays are cleared so the marker added below is the only one.
            oMapView.setTileSource(TileSourceFactory.MAPNIK)
            oMapView.setMultiTouchControls(true)
            oMapView.setUseDataConnection(true)
            oMapView.getController().setZoom(15.0)
            oMapView.getOverlays().clear()

            // While a finger is on the map the scroll view stops scrolling, so drags pan the map;
            // ACTION_UP turns scrolling back on. Returning false lets the map still handle the
            // event.
            oMapView.setOnTouchListener { v, event ->
                val action : Int = event.getAction()
                if (action == MotionEvent.ACTION_UP){
                    svMain.setEnableScrolling(true)
                }else
                    svMain.setEnableScrolling(false)
                false
            }
        }
        // A checkpoint without an id is new: it takes the activity's position and type "2", and
        // its reference is the current time in epoch milliseconds. It cannot be deleted yet.
        if (checkpoint!!.id == null) {
            checkpoint!!.chpRLatitud = (activity as CheckPointActivity).latitude.toString()
            checkpoint!!.chpRLongitud = (activity as CheckPointActivity).longitude.toString()
            checkpoint!!.chpNTipo = "2"
            checkpoint!!.chpCZona = ""

            checkpoint!!.cueCobservacion = ""
            checkpoint!!.zonCdescripcion = ""
            checkpoint!!.chpCReference = Date().time.toString()
            fabDelete.hide()
        }else
            fabDelete.show()

        val lati = checkpoint!!.chpRLatitud.toDouble()
        val longi = checkpoint!!.chpRLongitud.toDouble()
        val defaultGeoPoint = GeoPoint(lati, longi)

        // The stored type doubles as the spinner index. checkType is also called directly so
        // button visibility is right before any selection callback fires.
        spnTypes.setSelection(checkpoint!!.chpNTipo.toInt())
        spnTypes.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                checkType(position)
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        checkType(checkpoint!!.chpNTipo.toInt())

        tilComments.editText!!.setText(checkpoint!!.zonMobservacion)
        etName.setText(checkpoint!!.zonCdescripcion)

        val name = checkpoint!!.chpCZona
        // The marker and map listener are only set up when the fragment has a context.
        if (context != null) {
            marker = PositionCircleOverlay(context!!, defaultGeoPoint, name)
            oMapView.getOverlays().add(marker)
            oMapView.getController().setCenter(defaultGeoPoint)

            // The marker follows the map center only while tbMap is checked; otherwise moving the
            // map leaves the position unchanged.
            oMapView.addMapListener(object : MapListener {
                override fun onScroll(e: ScrollEvent?): Boolean {
                    if (tbMap.isChecked)
                        setMarkeToCenter()
                    return true;
                }
                override fun onZoom(e: ZoomEvent?): Boolean {
                    if (tbMap.isChecked)
                        setMarkeToCenter()
                    return false;
                }

            })
            // Clicks on the map are switched off here; the touch listener above still handles
            // dragging.
            oMapView.isClickable = false
        }



        return view
    }

    /**
     * Only type index 3 shows the NFC button and lock checkbox. INVISIBLE keeps their layout
     * space, so the form does not shift when the type changes.
     */
    private fun checkType(position: Int) {
        if (position == 3) {
            btnNfc.visibility = View.VISIBLE
            checkLockTag.visibility = View.VISIBLE
        }else {
            btnNfc.visibility = View.INVISIBLE
            checkLockTag.visibility = View.INVISIBLE
        }
    }

    /**
     * All overlays are cleared before one new marker is added, so there is never more than one
     * marker. lastPoint is updated even when no context is available to draw it.
     */
    private fun setMarkeToCenter() {
        oMapView.getOverlays().clear()
        val p: IGeoPoint = oMapView.getMapCenter()
        lastPoint = GeoPoint(p.latitude,p.longitude)
        if (context != null) {
            marker = PositionCircleOverlay(context!!, lastPoint!!,checkpoint!!.chpCZona)
            oMapView.getOverlays().add(marker)
        }
    }

    /**
     * Camera and gallery go through the activity's picture helper; a gallery pick comes back
     * through mGalleryLauncher and reaches onImageChosen only on RESULT_OK.
     */
    private fun showDialogPhoto(){
        if (context != null) {
            val builder = AlertDialog.Builder(context!!)
            builder.setTitle(R.string.dialog_title_photo_cp)
            builder.setMessage(R.string.dialog_message_photo_cp)
            builder.setPositiveButton(R.string.camera) { _, _ ->
                mPictureHelper.checkCameraPermissionAndTakePicture()
            }
            builder.setNegativeButton(R.string.gallery) { _, _ ->
                mPictureHelper.checkPermissionsAndChoosePhotoFromGallery(mGalleryLauncher)
            }
            builder.setNeutralButton(R.string.cancelar) { _, _ ->}
            builder.show()
        }
    }

    /**
     * The checkpoint is handed to the listener for deletion only after the user confirms.
     */
    private fun showDialogDelete(){
        if (context != null) {
            val builder = AlertDialog.Builder(context!!)
            builder.setTitle(R.string.dialog_title_delete_cp)
            builder.setMessage(R.string.dialog_message_delete_cp)
            builder.setPositiveButton(android.R.string.yes) { _, _ ->
                listener!!.onDeleteCheckPoint(checkpoint!!)
            }

            // Display a negative button on alert dialog
            builder.setNegativeButton(android.R.string.no) { _, _ ->}
            builder.show()
        }
    }

    override fun onResume() {
        super.onResume()
        // The map is resumed with the fragment and the receiver registered; onPause reverses both,
        // so the two calls stay paired.
        oMapView.onResume()
        activity?.registerReceiver(beaconReceiver,beaconFilter)
    }

    override fun onPause() {
        super.onPause()
        oMapView.onPause()
        activity?.unregisterReceiver(beaconReceiver)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a context that does not implement the listener fails straight away rather
        // than on the first button press.
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared on detach; the click handlers dereference the listener with !!, so they rely on
        // the fragment being attached.
        listener = null
    }

    fun onButtonPressed(uri: Uri) {
    }

    /**
     * Callbacks the host activity implements; the fragment only collects the data, and the host
     * carries out each action.
     */
    interface OnFragmentInteractionListener {
        fun onSaveCheckPoint(checkpoint: Checkpoint)
        fun onCancel()
        fun onSaveNfc(checkpoint: Checkpoint,blockWrite:Boolean)
        fun onDeleteCheckPoint(checkpoint: Checkpoint)
        fun onImageChosen(selectedImage:Uri)
    }


    companion object {

        var TAG = "CHECKPOINTDETAIL"
        private const val ARG_CKP = "CHECKPOINT"

        /**
         * param1 must be the Gson JSON of a Checkpoint; it is stored under ARG_CKP and parsed in
         * onCreate.
         */
        @JvmStatic
        fun newInstance(param1: String) =
            CheckPointDetail().apply {
                arguments = Bundle().apply {
                    putString(ARG_CKP, param1)
                }
            }
    }

    /**
     * Map overlay drawn at fixed coordinates with a label; as an inner class it projects through
     * the fragment's oMapView instead of the mapv parameter.
     */
    inner class PositionCircleOverlay(ctx: Context,private val coords: GeoPoint, private val text:String) : Overlay(ctx) {

        override fun draw(canvas: Canvas, mapv: org.osmdroid.views.MapView, shadow: Boolean
        ) {
            val mapCenterScreenPos = Point()
            oMapView.projection.toPixels(coords, mapCenterScreenPos)
            // Circle
            val paintCircle = Paint(Paint.ANTI_ALIAS_FLAG)
            // An alpha of 100 out of 255 makes the red circle partly see-through, so the map stays
            // visible beneath its 25-pixel radius.
            paintCircle.setColor(Color.argb(100, 255, 50, 50))
            canvas.drawCircle(mapCenterScreenPos.x.toFloat(), mapCenterScreenPos.y.toFloat(), 25.0f, paintCircle)

            // Text
            val paint = Paint()
            paint.color = Color.BLACK
            paint.textSize = 36f
            paint.isAntiAlias = true
            paint.textAlign = Paint.Align.CENTER

            val bounds = Rect()
            paint.getTextBounds(text, 0, text.length, bounds)
            // With a centered x and the baseline moved down by half the text height, the label is
            // centered on the point; e.g. text bounds 30 px tall put the baseline 15 px below the
            // point.
            val height: Int = bounds.height() / 2
            canvas.drawText(text, mapCenterScreenPos.x.toFloat(), (mapCenterScreenPos.y + height).toFloat(), paint)

        }

    }
}
