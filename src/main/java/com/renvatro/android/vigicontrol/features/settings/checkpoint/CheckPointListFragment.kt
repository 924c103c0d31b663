/*
 * Shows a list of checkpoints parsed from a JSON string passed in the fragment's arguments, and
 * reports taps back to the hosting activity. newInstance packs the column count and response into
 * the arguments. onCreate reads them and parses the "rows" array into checkpointsList before any
 * view exists. onCreateView then builds the adapter over that same list and picks a linear or grid
 * layout. The host must implement OnListFragmentInteractionListener; it is captured in onAttach,
 * which runs before onCreate, and cleared in onDetach.
 */
package com.renvatro.android.vigicontrol.features.settings.checkpoint

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.renvatro.android.vigicontrol.R
import com.renvatro.android.vigicontrol.databinding.FragmentCheckPointListBinding
import com.renvatro.android.vigicontrol.model.Checkpoint
import kotlin.jvm.JvmStatic
import org.json.JSONObject

class CheckPointListFragment : Fragment() {

    private var listener: OnListFragmentInteractionListener? = null
    lateinit var myAdapter: CheckPointRecyclerViewAdapter
    private var columnCount = 1
    /**
     * Stays empty when the arguments carry no response, in which case parsing in loadData fails
     * and the error toast is shown.
     */
    private var response = ""

    /**
     * Filled once by loadData and handed to the adapter as the same list, so the adapter shows
     * whatever was parsed here.
     */
    private val checkpointsList = mutableListOf<Checkpoint>()
    private lateinit var binding: FragmentCheckPointListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            columnCount = it.getInt(ARG_COLUMN_COUNT)
            response = it.getString(ARG_RESPONSE) ?: ""
        }

        loadData(response)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentCheckPointListBinding.inflate(inflater, container, false)

        findAndInitViews()

        return binding.root
    }

    private fun findAndInitViews() {
        // The listener passed here is the one captured in onAttach, since onAttach always precedes
        // onCreateView.
        myAdapter = CheckPointRecyclerViewAdapter(requireContext(), checkpointsList, listener)

        // The button reports a newly constructed Checkpoint, not a list item, through the same
        // callback used for row taps.
        binding.fab.setOnClickListener { view ->
            listener?.onListFragmentInteraction(Checkpoint())
        }

        // Set the adapter
        binding.list.apply {
            layoutManager = when {
                // A count of 0 or 1 gives a single vertical list; for example 3 gives a
                // three-column grid.
                columnCount <= 1 -> LinearLayoutManager(context)
                else -> GridLayoutManager(context, columnCount)
            }

            adapter = myAdapter
        }
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the callback interface fails fast with a RuntimeException
        // when the fragment attaches.
        if (context is OnListFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnListFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    interface OnListFragmentInteractionListener {
        fun onListFragmentInteraction(item: Checkpoint)
    }

    private fun loadData(json: String) {

        try {
            val jsonObject = JSONObject(json)
            // Throws if "rows" is missing or is not an array; the catch below turns that into a
            // toast.
            val rows = jsonObject.getJSONArray("rows")

            val gson = Gson()

            for (i in 0 until rows.length()) {
                val jsonRow: JSONObject = rows.getJSONObject(i)
                val chptJson = jsonRow.toString()
                // Each row is re-serialised and mapped by Gson onto Checkpoint by matching field
                // names.
                val checkpoint: Checkpoint = gson.fromJson(
                    chptJson,
                    Checkpoint::class.java
                )

                checkpointsList.add(checkpoint)
            }
        } catch (e: Exception) {
            // Rows parsed before the failure stay in the list, so a bad row can leave a partial
            // list on screen along with the toast.
            Toast.makeText(activity, R.string.error_loading_checkpoints, Toast.LENGTH_LONG).show()
        }
    }

    companion object {

        const val ARG_COLUMN_COUNT = "column-count"
        const val ARG_RESPONSE = "response"

        @JvmStatic
        fun newInstance(columnCount: Int, response: String): CheckPointListFragment {
            val fragment = CheckPointListFragment()
            val args = Bundle()
            args.putInt(ARG_COLUMN_COUNT, columnCount)
            args.putString(ARG_RESPONSE, response)
            fragment.arguments = args
            return fragment
        }
    }
}
