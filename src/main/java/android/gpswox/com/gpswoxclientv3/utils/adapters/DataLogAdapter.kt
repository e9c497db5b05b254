/*
 * Lists history Data entries, and each row shows the entry's time and its speed with a speed unit
 * taken from shared preferences. Lists submitted to the adapter are diffed with DIFF_CALLBACK.
 * onBindViewHolder passes each item and the click listener to ViewHolder.bindData, which sets the
 * tap handler and fills both TextViews.
 */
package android.gpswox.com.gpswoxclientv3.utils.adapters

import android.gpswox.com.gpswoxclientv3.R
import android.gpswox.com.gpswoxclientv3.models.history.historyMessages.Data
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import net.alexandroid.shpref.ShPref

class DataLogAdapter(
    private val listener: (Data) -> Unit
) : ListAdapter<Data, DataLogAdapter.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Data>() {

            override fun areItemsTheSame(
                oldItem: Data,
                newItem: Data
            ): Boolean {
                // Identity rests on time alone, so two entries with equal time count as the same
                // item to DiffUtil.
                return oldItem.time == newItem.time
            }

            override fun areContentsTheSame(
                oldItem: Data,
                newItem: Data
            ): Boolean {
                // Contents are compared by time only, so an entry whose speed changes but whose
                // time does not is not rebound.
                return oldItem.time == newItem.time
            }

        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(data: Data, listener: (Data) -> Unit) {
            itemView.setOnClickListener { listener(data) }

            // The unit is read on each bind and defaults to "kph". A changed preference therefore
            // shows only on rows bound afterwards, not on rows already on screen.
            val speedUnit = ShPref.getString(
                "speed_unit_selected",
                "kph"
            )
            itemView.findViewById<TextView>(R.id.tvTime).text = data.time.toString()
            itemView.findViewById<TextView>(R.id.tvValue).text =
                "${itemView.context.getString(R.string.speed)} ${data.speed} $speedUnit"
        }
    }


    // Create new views
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Create a new view, which defines the UI of the list item
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_data_log, parent, false)

        return ViewHolder(view)
    }

    // Replace the contents of a view
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bindData(item, listener)
    }
}
