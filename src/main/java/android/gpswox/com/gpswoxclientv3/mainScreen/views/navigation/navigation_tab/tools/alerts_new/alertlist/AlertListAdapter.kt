/*
 * Binds AlertCacheEntity rows to item_alert views and reports user actions through the two
 * constructor callbacks. It never edits its own list: rows change only when the owner assigns
 * alerts.
 */
package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.alertlist

import android.gpswox.com.gpswoxclientv3.R
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.alertlist.model.cache.AlertCacheEntity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * One row per alert: its name, an on/off switch and a delete control.
 */
class AlertListAdapter(
    private val onStatusChange: (AlertCacheEntity, Boolean) -> Unit,
    private val onDelete: (AlertCacheEntity) -> Unit
) : RecyclerView.Adapter<AlertListAdapter.ViewHolder>() {

    /**
     * Each assignment redraws every row through notifyDataSetChanged, with no item diffing.
     */
    var alerts: List<AlertCacheEntity> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once per holder and reused across binds, unlike the name and delete views,
         * which are found on every bind.
         */
        private val activeSwitch: CompoundButton = itemView.findViewById(R.id.swAlertActive)

        fun bind(alert: AlertCacheEntity) {
            itemView.findViewById<TextView>(R.id.tvAlertName).text = alert.name
            // Rebinding shows the state the list holds without sending it back to the server.
            activeSwitch.setOnCheckedChangeListener(null)
            activeSwitch.isChecked = alert.active
            // The listener captures this bind's alert, so a recycled holder reports the alert it
            // shows now. A toggle passes that alert with its old active value together with the
            // new state.
            activeSwitch.setOnCheckedChangeListener { _, checked -> onStatusChange(alert, checked) }
            itemView.findViewById<View>(R.id.btnDeleteAlert).setOnClickListener { onDelete(alert) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_alert, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(alerts[position])

    override fun getItemCount() = alerts.size
}
