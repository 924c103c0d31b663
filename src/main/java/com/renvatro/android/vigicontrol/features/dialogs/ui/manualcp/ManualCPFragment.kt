/*
 * Shows the manual checkpoints for the current account in a list or grid, fetched from the server
 * and ordered by distance from the app's last known location. onCreateView builds the Retrofit
 * service and attaches an adapter to checkpointList, then getDataCheckPoints sends the request in
 * the background. A successful response is cached as JSON in shared preferences before it is
 * shown. On a network failure that cache is used instead. A server error, or a failure with
 * nothing cached, finishes the host activity. Progress and long-press events go to the host
 * through OnListFragmentInteractionListener, and onDestroyView cancels the pending request.
 */
package com.renvatro.android.vigicontrol.features.dialogs.ui.manualcp

import android.content.Context
import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.renvatro.android.vigicontrol.R
import com.renvatro.android.vigicontrol.application.RenvaTroApplication
import com.renvatro.android.vigicontrol.features.log.domain.repository.LogRepository
import com.renvatro.android.vigicontrol.model.CheckPointResponse
import com.renvatro.android.vigicontrol.model.Checkpoint
import com.renvatro.android.vigicontrol.networking.retrofit.CheckpointService
import com.renvatro.android.vigicontrol.networking.retrofit.RetrofitClient
import com.renvatro.android.vigicontrol.sharedpreferences.SharedPreferencesManager
import com.renvatro.android.vigicontrol.sharedpreferences.SharedPreferencesRepository

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ManualCPFragment : Fragment() {

    /**
     * Created in onCreateView before getDataCheckPoints, which builds its call from it.
     */
    private lateinit var checkpointService : CheckpointService
    /**
     * A value of 1 or less gives a single-column linear list; anything higher gives a grid with
     * that many columns.
     */
    private var columnCount = 1
    private var listener: OnListFragmentInteractionListener? = null
    /**
     * The adapter holds this same instance, so setDataResult appends to it and notifies instead of
     * creating a new adapter.
     */
    private val checkpointList : MutableList<Checkpoint> = mutableListOf()
    private var callRoutes : Call<ResponseBody>?= null
    /**
     * Assigned in getDataCheckPoints, which onCreateView always calls, so it is initialized before
     * onDestroyView cancels it.
     */
    private lateinit var callCp: Call<CheckPointResponse>
    /**
     * When the app has no last location, a Location with provider "local" is used, and
     * setDataResult skips distance calculation for it.
     */
    var lastLocation : Location? = RenvaTroApplication.getAppContext().lastLocation?: Location("local")
    /**
     * False uses the standard endpoint and shows at most the five nearest checkpoints; true uses
     * the limits endpoint with "999" and applies no cap.
     */
    private var isUnlimited = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Without these arguments the defaults are 0 columns, which still selects the linear
            // layout, and false.
            columnCount = it.getInt(ARG_COLUMN_COUNT)
            isUnlimited = it.getBoolean(ARG_COLUMN_UNLIMITED)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_manualcp_list, container, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.list)
        checkpointService = RetrofitClient.getClient().create(CheckpointService::class.java)


        callRoutes = checkpointService.getRoutes("[{\"property\":\"cuentaId\",\"value\":${RenvaTroApplication.getAppContext().accountId}}]", "${System.currentTimeMillis()}")

        if(recyclerView!=null){
            with(recyclerView) {
                layoutManager = when {
                    columnCount <= 1 -> LinearLayoutManager(context)
                    else -> GridLayoutManager(context, columnCount)
                }
                // The list is still empty here; rows appear once a response or cached copy reaches
                // setDataResult.
                adapter = MyManualCPRecyclerViewAdapter(checkpointList, listener)

            }
        }
        // Both callbacks hide the progress indicator again, except when the call was canceled.
        listener?.onProgressShow(true)

        var ids = RenvaTroApplication.getAppContext().accountId

        // The non-null assertion throws if the inflated layout has no view with id list.
        getDataCheckPoints(recyclerView!!,ids)

        return view
    }


    /**
     * Realiza peticion para Obtener listado de check Points
     */
    private fun getDataCheckPoints(recyclerView :RecyclerView, ids: String){

        // The filter is a JSON array of property/value pairs: checkpoint type 2 and the account id
        // as a quoted string.
        val params = "[{\"property\":\"chp_nTipo\",\"value\":2},{\"property\":\"chp_iCuenta\",\"value\":\"$ids\"}]"

        callCp = if (isUnlimited) checkpointService.getCheckPointsLimits(params,
            "${System.currentTimeMillis()}","999") else
            checkpointService.getCheckPoints(params,"${System.currentTimeMillis()}")

        callCp.enqueue(object : Callback<CheckPointResponse>{
            // Retrofit on Android delivers this on the main thread, so the toast and the list
            // update can run directly.
            override fun onResponse(call: Call<CheckPointResponse>, response: Response<CheckPointResponse>) {
                listener?.onProgressShow(false)
                if (response.isSuccessful) {
                    // A successful response with a null body only hides progress and leaves the
                    // list empty.
                    response.body()?.let {
                       // The whole response is cached under this key so onFailure can show the
                       // last good data offline.
                       val cps = Gson().toJson(it)
                        SharedPreferencesRepository.setString(cps,SharedPreferencesManager.Key.CHECKPOINT_LIST_MANUAL)
                        setDataResult(it,recyclerView)
                    }

                } else {

                    // The activity check matters because the response can arrive after the
                    // fragment is detached, and getString needs an attached fragment.
                    if (activity!=null){
                        Toast.makeText(activity, getString(R.string.error_server), Toast.LENGTH_SHORT).show()
                        activity?.finish()
                    }

                }
            }

            override fun onFailure(call: Call<CheckPointResponse>, t: Throwable) {
                // A cancellation triggered by onDestroyView ends here, so no toast, cache fallback
                // or finish happens after the view is gone.
                if (call.isCanceled) return

                // The failure is logged and announced only when the throwable has a message.
                t.message?.let {
                    Log.i(TAG,it)
                    LogRepository.addLog(it)
                    if (activity!=null) {
                        Toast.makeText(activity, getString(R.string.error_network), Toast.LENGTH_SHORT).show()
                    }
                }

                listener?.onProgressShow(false)


                val cpsJson = SharedPreferencesRepository.getString(SharedPreferencesManager.Key.CHECKPOINT_LIST_MANUAL)
                // Gson returns null for a null JSON string, so an empty cache takes the finish
                // branch below.
                val cps = Gson().fromJson(cpsJson, CheckPointResponse::class.java)

                if (cps != null) {
                    if (activity != null) Toast.makeText(activity, getString(R.string.offline), Toast.LENGTH_SHORT).show()
                    setDataResult(cps,recyclerView)
                }else{
                    if (activity != null) {
                       activity?.finish()
                    }
                }
            }
        })

    }


    /**
     * Agrega los checkpoints en el recycler
     */
    private fun setDataResult(data: CheckPointResponse,recyclerView :RecyclerView) {

        // When success is false the list is left untouched and the adapter is not notified.
        if (data.success) {

            // Duplicates by chpIdKey are dropped, keeping the first occurrence.
            val cps = data.rows.distinctBy {it.chpIdKey  }.toMutableList()

            cps.forEach {
                // Distances are set only for a real fix; with the "local" placeholder each
                // checkpoint keeps whatever distance it already had.
                lastLocation?.let { location ->
                    if (location.provider!! != "local") {
                        it.setDistance(location)
                    }
                }
            }

            if (cps.size > 1){
                // Sorts ascending so the nearest checkpoint comes first.
                cps.sortBy { it.getDistance() }
            }

            // Example: eight rows in limited mode add only the five nearest; exactly five rows
            // skip this branch and all are added.
            if (!isUnlimited && cps.size > 5){
                val listLimit = cps.subList(0,5)
                checkpointList.addAll(listLimit)
            }else{
                checkpointList.addAll(cps)
            }


            // The adapter was set in onCreateView, so the assertion holds whenever the layout
            // contained the list.
            recyclerView.adapter!!.notifyDataSetChanged()
        }

    }


    override fun onDestroyView() {
        // Cancelling makes Retrofit call onFailure with isCanceled true, which returns early.
        callCp.cancel()
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface gets a no-op listener, so the fragment
        // still works without it.
        if (context is OnListFragmentInteractionListener) {
            listener = context
        } else {
            listener = object : OnListFragmentInteractionListener {
                override fun onListFragmentInteraction(item: Checkpoint?) {}
                override fun onProgressShow(show: Boolean) {}
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Callbacks use the safe call on listener, so a late response does nothing to a host that
        // has gone.
        listener = null
    }


    interface OnListFragmentInteractionListener {
        fun onListFragmentInteraction(item: Checkpoint?)
        fun onProgressShow(show: Boolean)
    }

    companion object {
        const val ARG_COLUMN_COUNT = "column-count"
        const val ARG_COLUMN_UNLIMITED = "ARG_COLUMN_UNLIMITED"
        const val TAG = "ManualCpFragment"

        /**
         * The values go into the arguments bundle so they survive fragment recreation, and
         * onCreate reads them back.
         */
        @JvmStatic
        fun newInstance(columnCount: Int, isUnlimited : Boolean ) =
            ManualCPFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_COLUMN_COUNT, columnCount)
                    putBoolean(ARG_COLUMN_UNLIMITED, isUnlimited)
                }
            }
    }
}
