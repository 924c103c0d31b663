/*
 * Binds the checkpoint list owned by ManualCPFragment to rows showing id, description and
 * distance. The adapter reads that list by reference, so the fragment refreshes it by appending
 * and calling notifyDataSetChanged. A long press on a row's description passes that row's
 * checkpoint, held as the view tag, to the fragment's listener.
 */
package com.renvatro.android.vigicontrol.features.dialogs.ui.manualcp

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renvatro.android.vigicontrol.R
import com.renvatro.android.vigicontrol.databinding.FragmentManualcpBinding
import com.renvatro.android.vigicontrol.model.Checkpoint

/**
 * [RecyclerView.Adapter] that can display a [Checkpoint].
 */
class MyManualCPRecyclerViewAdapter(
    private val mValues: List<Checkpoint>,
    private val mListener: ManualCPFragment.OnListFragmentInteractionListener?
) : RecyclerView.Adapter<MyManualCPRecyclerViewAdapter.ViewHolder>() {
    /**
     * Overwritten on every onCreateViewHolder; each ViewHolder keeps its own view references, so
     * only the latest binding sits here.
     */
    private lateinit var binding: FragmentManualcpBinding

    private val mOnClickListener =  View.OnLongClickListener { v ->
        val item = v.tag as Checkpoint
        mListener?.onListFragmentInteraction(item)
        // Returning true consumes the long press so no click follows.
        true
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        binding = FragmentManualcpBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mValues[position]
        holder.mIdView.text = item.id
        holder.mContentView.text = item.zonCdescripcion

        // A distance of zero or less is treated as unknown and shows the no-data text.
        if (item.getDistance() > 0){
            holder.mDistanceView.text = getFormatDistance(item.getDistance())
        }else{
            holder.mDistanceView.text = holder.mContext.getString(R.string.no_data)
        }

        with(holder.mContentView) {
            // The tag is reset on every bind so a recycled view reports its current checkpoint,
            // not an earlier one.
            tag = item
            setOnLongClickListener(mOnClickListener)
        }
    }

    private fun getFormatDistance(distance: Int) : String{
        var distanceFormat = distance
        var meter = "m"
        // Integer division truncates: 1500 gives "1 km", 2999 gives "2 km", and exactly 1000 stays
        // "1000 m".
        if (distanceFormat > 1000){
            meter = "km"
            distanceFormat /= 1000
        }
        return "$distanceFormat $meter"
    }

    override fun getItemCount(): Int = mValues.size

    inner class ViewHolder(binding: FragmentManualcpBinding) : RecyclerView.ViewHolder(binding.root) {
        val mIdView: TextView = binding.txNumber
        val mContentView: TextView = binding.txContent
        val mDistanceView: TextView = binding.txDistance
        val mContext: Context = binding.root.context

        override fun toString(): String {
            return super.toString() + " '" + mContentView.text + "'"
        }
    }

}
