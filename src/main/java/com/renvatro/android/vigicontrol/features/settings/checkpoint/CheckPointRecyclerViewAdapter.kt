/*
 * Binds each Checkpoint into a row showing its description, street and date, plus an icon chosen
 * from its type code and loaded through GlideApp. A single click listener is shared by all rows.
 * It reads the checkpoint stored as the row view's tag and forwards it to the fragment's listener,
 * so onBindViewHolder must set the tag before any click. The server protocol, ip and port are read
 * once from the application when the adapter is built and are used only to assemble icon URLs.
 */
package com.renvatro.android.vigicontrol.features.settings.checkpoint

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renvatro.android.vigicontrol.R
import com.renvatro.android.vigicontrol.application.RenvaTroApplication
import com.renvatro.android.vigicontrol.databinding.FragmentCheckpointBinding
import com.renvatro.android.vigicontrol.model.Checkpoint
import com.renvatro.android.vigicontrol.networking.glide.GlideApp

/**
 * [RecyclerView.Adapter] that can display a [Checkpoint] and makes a call to the
 * specified [CheckPointListFragment.OnListFragmentInteractionListener].
 *
 */
class CheckPointRecyclerViewAdapter(
    private val mContext: Context,
    private val mValues: List<Checkpoint>,
    private val mListener: CheckPointListFragment.OnListFragmentInteractionListener?
) : RecyclerView.Adapter<CheckPointRecyclerViewAdapter.ViewHolder>() {

    private val mOnClickListener: View.OnClickListener

    /**
     * Read once at construction, so changes made to these application values afterwards are not
     * seen by this adapter.
     */
    private val protocol: String = RenvaTroApplication.getAppContext().protocol
    private val port = RenvaTroApplication.getAppContext().port.toString()
    private val ip: String = RenvaTroApplication.getAppContext().ip

    init {
        mOnClickListener = View.OnClickListener { v ->
            val item = v.tag as Checkpoint
            // With a null listener a tap is silently ignored.
            mListener?.onListFragmentInteraction(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val binding = FragmentCheckpointBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = mValues[position]
        holder.mZonCDescription.text = item.zonCdescripcion
        holder.mCueCCalle.text = item.cueCcalle

        try{
            // If reading dateString throws, the error is logged and the raw cueDfechaalta value is
            // shown instead.
            holder.mCueDFechaAlta.text = item.dateString
        }
        catch (e: Exception) {
            Log.e("CheckPointDate", e.toString())
            holder.mCueDFechaAlta.text = item.cueDfechaalta
        }

        with(holder.itemView) {
            // Recycled views are rebound here, so the tag always matches the item currently
            // displayed.
            tag = item
            setOnClickListener(mOnClickListener)
        }

        // Loads a bundled mipmap resource chosen by type code, not a server URL.
        GlideApp.with(mContext)
            .load(getResourceImage(item.chpNTipo))
            .centerCrop()
            .into(holder.mChpNTipo)
    }

    private fun getUrlImage(chpNTipo: String?): String {

        val resource: String = when (chpNTipo) {
            "0" -> "qrcode16_96x96.png"
            "1" -> "transmit_blue_96x96.png"
            "2" -> "ipos_cast_96x96.png"
            "3" -> "icon-nfc_96x96.png"
            "4" -> "tag_purple_96x96.png"
            else -> "qrcode16_96x96.png"
        }

        // For example, type "3" ends the URL with icons/icon-nfc_96x96.png.
        return "$protocol://$ip:$port/resources/global/images/icons/$resource"
    }

    private fun getResourceImage(chpNTipo: String?): Int {

        // A null or unrecognised type code falls back to the QR code icon.
        return when (chpNTipo) {
            "0" -> R.mipmap.ic_cp_qrcode
            "1" -> R.mipmap.ic_cp_transmit_blue
            "2" -> R.mipmap.ic_cp_ipos_cast
            "3" -> R.mipmap.ic_cp_nfc
            "4" -> R.mipmap.ic_cp_tag_purple
            else -> R.mipmap.ic_cp_qrcode
        }
    }

    override fun getItemCount(): Int = mValues.size

    inner class ViewHolder(binding: FragmentCheckpointBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val mZonCDescription: TextView = binding.zonCdescripcion
        val mCueCCalle: TextView = binding.cueCcalle
        val mCueDFechaAlta: TextView = binding.cueDfechaalta
        var mChpNTipo: ImageView = binding.chpNTipo

        override fun toString(): String {
            return super.toString() + " '" + mCueCCalle.text + "'"
        }
    }
}
