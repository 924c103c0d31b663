/*
 * Shows a list of Checkpoint items in a RecyclerView, one row each with its name, description and
 * row number. Clicking either the row or its position button reports that row's Checkpoint to the
 * OnListInteractionListener given at construction. The adapter keeps the list it is handed, so
 * changes to that list only appear after the caller notifies the adapter.
 */
package com.renvatro.android.vigicontrol.features.roundmap

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renvatro.android.vigicontrol.databinding.CpMapItemBinding
import com.renvatro.android.vigicontrol.model.Checkpoint

class MyCheckpointRecyclerViewAdapter(private val mValues: List<Checkpoint>, private val mListener: OnListInteractionListener) : RecyclerView.Adapter<MyCheckpointRecyclerViewAdapter.ViewHolder>() {

    /**
     * Holds only the binding of the most recently inflated row. Each ViewHolder keeps its own
     * views, so binding never reads this field.
     */
    private lateinit var binding: CpMapItemBinding

    interface OnListInteractionListener {
        fun onClick(item: Checkpoint)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        binding = CpMapItemBinding.inflate(LayoutInflater.from(parent.context), parent,false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mValues[position]
        // Both listeners capture the item for this position on every bind, so a recycled holder
        // reports its current item and not an earlier one.
        holder.mView.setOnClickListener { mListener.onClick(item) }
        holder.mDescription.text = item.zonMobservacion
        holder.mName.text = item.zonCdescripcion
        holder.mPosition.text = item.rowNumber
        holder.mPosition.setOnClickListener {
            mListener.onClick(item)
        }
    }

    override fun getItemCount(): Int = mValues.size

    inner class ViewHolder(binding: CpMapItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val mView: View = binding.root
        val mName: TextView = binding.tvName
        val mDescription: TextView = binding.tvDescription
        val mPosition: Button = binding.btnPosition

        /**
         * Appends the row's name so logged holders can be told apart.
         */
        override fun toString(): String {
            return super.toString() + " '" + mName.text + "'"
        }
    }
}
