/*
 * Adapter for rounds (Ronda) with two storage modes chosen by isGrouped. When isGrouped is false,
 * rows come from a SortedList kept in start-time order, and addRondas returns the position of the
 * latest round that has already started today. When isGrouped is true, rows come from a plain list
 * in insertion order that may contain header entries, which are drawn as separators. isGrouped
 * should be set before adding rounds, because adding, counting and binding all pick their
 * collection from it. Clicking any non-header row passes its Ronda to the listener through the
 * view tag.
 */
package com.renvatro.android.vigicontrol.features.roundmap

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SortedList
import androidx.recyclerview.widget.SortedListAdapterCallback
import com.renvatro.android.vigicontrol.R
import com.renvatro.android.vigicontrol.databinding.FragmentRoundBinding
import com.renvatro.android.vigicontrol.features.roundmap.model.Ronda
import java.util.Calendar

class MyRoundRecyclerViewAdapter(
        private val mListener: RoundListFragment.OnListFragmentInteractionListener?) : RecyclerView.Adapter<MyRoundRecyclerViewAdapter.ViewHolder>() {

    /**
     * If this is toggled after rounds are added, the other, possibly empty, collection is shown.
     */
    var isGrouped: Boolean = false

    /**
     * Position in the sorted list of the last round whose start time today is before now. It stays
     * 0 when none qualifies and is never reset between calls.
     */
    private var itemInTime = 0
    /**
     * Rows for grouped mode, headers included, kept in the order they were added with no sorting.
     */
    val rondaGroupedList: ArrayList<Ronda> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = FragmentRoundBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Labels are reloaded from resources on every bind so that getDescriptionText and
        // getRepeatDay read strings from the view's context.
        allDays = holder.itemView.context.getString(R.string.every_day)
        allWeek = holder.itemView.context.getString(R.string.every_week)
        everyDate = holder.itemView.context.getString(R.string.every_moth_day)
        monday = holder.itemView.context.getString(R.string.monday_day)
        tuesday = holder.itemView.context.getString(R.string.tuesday_day)
        wednesday = holder.itemView.context.getString(R.string.wednesday_day)
        thursday = holder.itemView.context.getString(R.string.thursday_day)
        friday = holder.itemView.context.getString(R.string.friday_day)
        saturday = holder.itemView.context.getString(R.string.saturday_day)
        sunday = holder.itemView.context.getString(R.string.sunday_day)
        onDate = holder.itemView.context.getString(R.string.in_the_date)

        if (isGrouped) {
            val ronda: Ronda = rondaGroupedList[position]
            // Header and round rows share one layout and only swap visibility. INVISIBLE keeps the
            // hidden part's space. The click listener is cleared so a recycled header row does not
            // react.
            if (ronda.isHeader) {
                holder.itemView.findViewById<View>(R.id.layoutSeparator).visibility = View.VISIBLE
                holder.itemView.findViewById<View>(R.id.roundItem).visibility = View.INVISIBLE
                holder.itemView.tag = ronda
                holder.itemView.setOnClickListener(null)
            } else {
                holder.itemView.findViewById<View>(R.id.layoutSeparator).visibility = View.INVISIBLE
                holder.itemView.findViewById<View>(R.id.roundItem).visibility = View.VISIBLE
                // programtype, dayofweek and dayofmonth must be non-null here, or the !! throws
                // NullPointerException.
                holder.mDescriptionView.text = getDescriptionText(ronda.programtype!!.toInt(), ronda.dayofweek!!.toInt(), ronda.dayofmonth!!.toInt())
                holder.mContentView.text = ronda.usuCnombre
                // Only minutes are padded: starthour "9" with startminutes "5" shows "9:05".
                holder.mTime.text = ronda.starthour + ":" + getMinutes(ronda.startminutes)

                holder.itemView.tag = ronda
                holder.itemView.setOnClickListener(mOnClickListener)
            }
        } else {
            val ronda = rondaSortedList[position]
            holder.mDescriptionView.text = getDescriptionText(ronda.programtype!!.toInt(), ronda.dayofweek!!.toInt(), ronda.dayofmonth!!.toInt())
            holder.mContentView.text = ronda.name
            holder.mTime.text = ronda.starthour + ":" + getMinutes(ronda.startminutes)

            holder.itemView.tag = ronda
            holder.itemView.setOnClickListener(mOnClickListener)
        }
    }

    private var allDays = ""
    private var allWeek = ""
    private var everyDate = ""
    private var monday = ""
    private var tuesday = ""
    private var wednesday = ""
    private var thursday = ""
    private var friday = ""
    private var saturday = ""
    private var sunday = ""
    private var onDate = ""

    /**
     * Always inserts into the sorted list, whatever isGrouped says.
     */
    fun addRonda(ronda: Ronda) {
        rondaSortedList.add(ronda)
    }

    /**
     * The return value depends on the mode: the grouped list's size when grouped, otherwise the
     * position of the latest started round.
     */
    fun addRondas(rondas: List<Ronda>): Int {
        if (isGrouped) {
            for (i in rondas.indices) {
                rondaGroupedList.add(rondas[i])
            }
            return rondaGroupedList.size
        } else {
            rondaSortedList.addAll(rondas)
            // The whole list is rescanned because insertion shifts positions. Positions run in
            // ascending time order, so the last match wins. With rounds at 08:00, 12:30 and 18:00
            // and the time now 13:00, itemInTime becomes 1.
            for (i in 0 until rondaSortedList.size()) {
                checkTimeRonda(rondaSortedList[i], i)
            }
            return itemInTime
        }
    }

    private fun checkTimeRonda(myRonda: Ronda?, pos: Int) {
        // A round with no hour or minute is skipped and never becomes itemInTime.
        if (myRonda!!.starthour == null || myRonda.startminutes == null)
            return
        val now = Calendar.getInstance()
        val cal = Calendar.getInstance()
        // cal keeps today's date and the current seconds. Only hour and minute are replaced, so
        // the check compares times within today only.
        cal.set(Calendar.HOUR_OF_DAY, myRonda.starthour!!.toInt())
        cal.set(Calendar.MINUTE, myRonda.startminutes!!.toInt())
        // Remember the position of the latest round that starts before now
        if (cal.before(now)) {

            itemInTime = pos
        }
    }

    /**
     * One listener serves every row. It reads the Ronda from the tag set in onBindViewHolder, and
     * clicks are ignored when mListener is null.
     */
    private val mOnClickListener = View.OnClickListener { view ->
        val item = view.tag as Ronda
        mListener?.onListFragmentInteraction(item)
    }

    // Rounds are ordered by start hour, then by start minutes
    private val rondaSortedList: SortedList<Ronda> = SortedList(Ronda::class.java, object : SortedListAdapterCallback<Ronda>(this) {
        // 9:45 against 10:05 returns -1 from the hour check alone. If either starthour is null the
        // pair compares equal. When both hours are present and equal, startminutes must be
        // non-null.
        override fun compare(o1: Ronda, o2: Ronda): Int {
            return if (o1.starthour != null && o2.starthour != null) {
                if (o1.starthour!!.toInt() > o2.starthour!!.toInt()) {
                    1
                } else if (o1.starthour!!.toInt() < o2.starthour!!.toInt()) {
                    -1
                } else if (o1.startminutes!!.toInt() > o2.startminutes!!.toInt()) {
                    1
                } else if (o1.startminutes!!.toInt() < o2.startminutes!!.toInt()) {
                    -1
                } else 0
            } else 0
        }

        // SortedList calls this to spot an existing entry on add, using Ronda equality, and calls
        // areContentsTheSame, which compares id, to decide whether to dispatch a change.
        override fun areItemsTheSame(item1: Ronda, item2: Ronda): Boolean {
            return item1 == item2
        }

        override fun areContentsTheSame(oldItem: Ronda, newItem: Ronda): Boolean {
            return oldItem.id == newItem.id
        }
    })

    /**
     * Type 1 gives allDays and type 2 gives allWeek. Type 3 gives everyDate plus a weekday name,
     * so day 2 yields everyDate + " " + tuesday. Type 4 gives onDate plus the monthDay number. Any
     * other type yields "".
     */
    private fun getDescriptionText(type: Int, day: Int, monthDay: Int): String {
        var description = ""
        when (type) {
            1 -> description = allDays
            2 -> description = allWeek
            3 -> description = everyDate + " " + getRepeatDay(day)
            4 -> description = onDate + " " + monthDay
        }
        return description
    }

    /**
     * Day 0 maps to sunday through 6 to saturday. Any other value yields "".
     */
    private fun getRepeatDay(day: Int): String {
        var description = ""
        when (day) {
            0 -> description = sunday
            1 -> description = monday
            2 -> description = tuesday
            3 -> description = wednesday
            4 -> description = thursday
            5 -> description = friday
            6 -> description = saturday
        }
        return description
    }

    /**
     * "7" becomes "07". Empty or two-digit strings pass through unchanged.
     */
    private fun getMinutes(minutes: String): String {
        return if (minutes.length == 1) "0$minutes" else minutes
    }

    /**
     * Must follow the same isGrouped choice as onBindViewHolder, or positions would index the
     * wrong collection.
     */
    override fun getItemCount(): Int = if (isGrouped) {
        rondaGroupedList.size
    } else {
        rondaSortedList.size()
    }

    inner class ViewHolder(binding: FragmentRoundBinding) : RecyclerView.ViewHolder(binding.root) {
        val mDescriptionView: TextView = binding.txtDescription
        val mContentView: TextView = binding.content
        val mTime: TextView = binding.txtTime

        override fun toString(): String = super.toString() + " '" + mContentView.text + "'"

    }
}
