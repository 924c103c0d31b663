/*
 * Loads the account's round programs from a remote service, caches the raw rows and shows the
 * rounds visible to the current user in a list or grid. onCreate reads the column count and
 * settings flag, and onCreateView builds the request and starts it once the inflated view proves
 * to be a RecyclerView. The response callback passes the parsed rows to updateList, and falls back
 * to the cached JSON when the network fails. The host activity must implement the listener
 * interface, which receives progress toggles and is handed to the adapter. For a superior user
 * opened from settings, updateList sorts rounds by user code and inserts a header row per user.
 */
package com.renvatro.android.vigicontrol.features.roundmap

import android.content.Context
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
import com.renvatro.android.vigicontrol.features.roundmap.model.Ronda
import com.renvatro.android.vigicontrol.model.UserLogin
import com.renvatro.android.vigicontrol.networking.retrofit.CheckpointService
import com.renvatro.android.vigicontrol.networking.retrofit.RetrofitClient
import com.renvatro.android.vigicontrol.sharedpreferences.SharedPreferencesManager
import com.renvatro.android.vigicontrol.sharedpreferences.SharedPreferencesRepository
import com.renvatro.android.vigicontrol.utils.Constants

import java.util.ArrayList
import java.util.Collections

import kotlin.jvm.JvmStatic

import okhttp3.ResponseBody

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RoundListFragment : Fragment() {
    private val TOLERANCE = 30
    private var columnCount = 1
    private var listener: OnListFragmentInteractionListener? = null
    private lateinit var myAdapter: MyRoundRecyclerViewAdapter
    /**
     * Built in onCreateView and enqueued by getDataRoutes; a Retrofit Call can be enqueued only
     * once, so each new request needs a fresh Call.
     */
    private lateinit var callMyRoutes: Call<ResponseBody>
    /**
     * Kept as a string and compared with "true", so any other value, including a missing argument,
     * selects the normal filtering.
     */
    private var isFromSettings = "false"
    private var rondaList: ArrayList<Ronda> = ArrayList()
    private lateinit var recyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            columnCount = it.getInt(ARG_COLUMN_COUNT)
            // getString yields null when the argument is absent, and toString on that null gives
            // "null", which behaves like "false".
            isFromSettings = it.getString(ARG_FROM_SETTINGS).toString()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_round_list, container, false)
        val checkpointService = RetrofitClient.getClient().create(CheckpointService::class.java)

        // The filter JSON pairs the account id with the user id plus a ",0" suffix; user_2 is
        // preferred, otherwise the first stored login is used.
        if (RenvaTroApplication.getAppContext().user_2 != null) {
            callMyRoutes =
                checkpointService.getRoutesPrograms(
                    "[{\"property\":\"cuentaId\",\"value\":" + RenvaTroApplication.getAppContext().accountId + "},{\"property\":\"userId:ININT\",\"value\":\"" + RenvaTroApplication.getAppContext().user_2.id + ",0\"}]",
                    System.currentTimeMillis().toString()
                )
        } else {
            callMyRoutes =
                checkpointService.getRoutesPrograms(
                    "[{\"property\":\"cuentaId\",\"value\":" + RenvaTroApplication.getAppContext().accountId + "},{\"property\":\"userId:ININT\",\"value\":\"" + (RenvaTroApplication.getAppContext().userLogins[0] as UserLogin).id + ",0\"}]",
                    System.currentTimeMillis().toString()
                )
        }

        myAdapter = MyRoundRecyclerViewAdapter(listener)

        view.apply {
            // Only a RecyclerView root starts the request; otherwise recyclerView stays unset and
            // nothing is loaded.
            if (this is RecyclerView) {
                val mLayoutManager = when {
                    columnCount <= 1 -> LinearLayoutManager(context)
                    else -> GridLayoutManager(context, columnCount)
                }
                layoutManager = mLayoutManager
                adapter = myAdapter
                recyclerView = this
                // Called after recyclerView is assigned, because updateList dereferences it when
                // the response arrives.
                getDataRoutes()
            }
        }
        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The adapter and progress toggling depend on this listener, so a host without it fails
        // immediately on attach.
        if (context is OnListFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnListFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    private fun getDataRoutes() {
        listener?.onProgressShow(true)
        callMyRoutes.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // The response may arrive after the fragment is detached, when activity and
                // getText are no longer usable.
                if (!isAdded) return
                if (response.code() == 200) {
                    val resp = response.body()

                    // The body is expected to be an object with a "rows" array of round objects.
                    val jsonObject = JSONObject(resp?.string())
                    val roundList = jsonObject.getJSONArray("rows")

                    // The unfiltered rows are cached, so the offline path filters them again
                    // against whichever user is current then.
                    SharedPreferencesRepository.setString(
                        roundList.toString(),
                        SharedPreferencesManager.Key.ROUND_LIST
                    )

                    updateList(roundList)

                } else {
                    // On a non-200 status the progress indicator is hidden and the list keeps
                    // whatever it showed before.
                    listener?.onProgressShow(false)
                    Toast.makeText(activity, getText(R.string.error_server), Toast.LENGTH_SHORT)
                        .show()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                if (!isAdded) return
                t.message?.let { Log.i("ManualCpFragment", it) }
                Toast.makeText(activity, getText(R.string.error_network), Toast.LENGTH_SHORT).show()
                LogRepository.addLog(t.message)

                // Fall back to the last cached list when offline
                val roundListString =
                    SharedPreferencesRepository.getString(SharedPreferencesManager.Key.ROUND_LIST)
                // An empty cache or unparsable cached JSON falls through to closing the activity.
                if (roundListString.isNotEmpty()) {
                    try {
                        val roundList = JSONArray(roundListString)
                        Toast.makeText(activity, getText(R.string.offline), Toast.LENGTH_SHORT)
                            .show()
                        updateList(roundList)

                        // Returning here skips the code below that finishes the activity.
                        return
                    } catch (e: Exception) {
                        Log.e("getDataRoutes", e.toString())
                    }
                }


                    listener?.onProgressShow(false)
                    activity?.finish()


            }

        })
    }


    private fun updateList(roundList: JSONArray) {
        val gson = Gson()
        // A fresh list on every call, so repeated loads replace the rounds rather than append to
        // them.
        rondaList = ArrayList()

        for (i in 0 until roundList.length()) {

            val round = gson.fromJson(
                roundList.getJSONObject(i).toString(),
                Ronda::class.java
            )

            // Gson can return null for a JSON null element; such entries are skipped.
            round?.let {
                // A superior user opened from settings sees every round; everyone else sees rounds
                // assigned to them or unassigned ones with an empty usuIid.
                if (isFromSettings == "true") {
                    if (RenvaTroApplication.getAppContext().user_2?.type == Constants.USER_TYPE_SUPERIOR) {
                        rondaList.add(it)
                    } else if (round.usuIid == currentUserId() || round.usuIid.isEmpty()) {
                        rondaList.add(it)
                    }
                } else {
                    if (round.usuIid == currentUserId() || round.usuIid.isEmpty()) {
                        rondaList.add(it)
                    }
                }
            }
        }

        // Grouping needs at least two rounds; a single round goes through the plain branch.
        if (isFromSettings == "true" && RenvaTroApplication.getAppContext().user_2?.type == Constants.USER_TYPE_SUPERIOR && rondaList.size > 1) {
            var tempRoundList: ArrayList<Ronda> = ArrayList()
            // Sort by user code, descending
            Collections.sort(rondaList, Comparator { o1, o2 ->
                // usuIcodigo must be numeric, because parseInt throws on anything else. A
                // round with an empty code sorts before all rounds that have one.
                val i1: Int? = o1?.usuIcodigo?.takeIf { it != "" }?.let { Integer.parseInt(it) }
                val i2: Int? = o2?.usuIcodigo?.takeIf { it != "" }?.let { Integer.parseInt(it) }
                // Example: codes "7", "12" and "" sort as "", "12", "7".
                if (i1 != i2) {
                    if (i1 == null) return@Comparator -1
                    if (i2 == null) return@Comparator 1
                    return@Comparator if (i1 > i2) -1 else 1
                }
                return@Comparator 0
            })

            // Insert a header row before each user's group of rounds
            for (i in rondaList.indices) {
                // Headers depend on the sort placing equal codes next to each other; codes 12, 12,
                // 7 give header, 12, 12, header, 7.
                if (i == 0 || rondaList[i].usuIcodigo != rondaList[i - 1].usuIcodigo) {
                    val header = Ronda()
                    // The header takes the user name of the first round in its group.
                    header.usuCnombre = rondaList[i].usuCnombre
                    header.isHeader = true

                    tempRoundList.add(header)
                }
                tempRoundList.add(rondaList[i])
            }

            rondaList = tempRoundList
            // Set before addRondas so the adapter treats the list as grouped when it receives the
            // rows.
            myAdapter.isGrouped = true
            myAdapter.addRondas(rondaList)

            recyclerView.adapter!!.notifyDataSetChanged()
            listener?.onProgressShow(false)
            // Nested scrolling is turned off only for the grouped list.
            recyclerView.setNestedScrollingEnabled(false)
            // The one-second delay gives the refreshed list time to lay out before scrolling to
            // the first row.
            recyclerView.postDelayed(Runnable {
                recyclerView.smoothScrollToPosition(0)
            }, 1000)
        } else {
            // addRondas returns the position the list scrolls to once it has been refreshed.
            val roundCurrent = myAdapter.addRondas(rondaList)

            recyclerView.adapter!!.notifyDataSetChanged()
            listener?.onProgressShow(false)
            recyclerView.postDelayed(Runnable {
                recyclerView.smoothScrollToPosition(roundCurrent)
            }, 1000)
        }
    }

    /**
     * Picks the same user as the request filter: user_2 if present, else the first stored login.
     */
    private fun currentUserId() = RenvaTroApplication.getAppContext().user_2?.id
        ?: (RenvaTroApplication.getAppContext().userLogins[0] as UserLogin).id

    /**
     * Implemented by the host activity; onProgressShow(false) is called on every path that ends
     * loading.
     */
    interface OnListFragmentInteractionListener {
        fun onListFragmentInteraction(item: Ronda?)
        fun onProgressShow(show: Boolean)
    }


    companion object {
        const val ARG_COLUMN_COUNT = "column-count"
        const val ARG_FROM_SETTINGS = "isFromSettings"

        /**
         * isFromSettings must be exactly "true" to enable the superior view with grouping.
         */
        @JvmStatic
        fun newInstance(columnCount: Int, isFromSettings: String) =
            RoundListFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_COLUMN_COUNT, columnCount)
                    putString(ARG_FROM_SETTINGS, isFromSettings)
                }
            }
    }
}
