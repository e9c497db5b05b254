/*
 * Lists notification channels, one row per Notification, and reports each edit through
 * updateCallback.onUpdateInput with the channel name, an active flag and a value. getItemViewType
 * maps input_type to a row kind, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder hands the notification to that holder's bind. Text rows pair an active checkbox
 * with a free-text field, select rows pair it with a button that opens a single-choice dialog, and
 * every other type gets the checkbox alone. Each bind clears the listeners it set earlier before
 * setting new ones, so a recycled row reports only for the notification it now shows.
 */
package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.adapter

import android.content.Context
import android.gpswox.com.gpswoxclientv3.R
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.model.add_alert_data.Notification
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice

/**
 * The callback receives every change; the context is used for the dialogs.
 */
class NotificationAdapter(
    private val notifications: List<Notification>,
    val updateCallback: NotificationUpdateCallback,
    private val context: Context,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Ids returned by getItemViewType and switched on in onCreateViewHolder.
     */
    companion object {
        private const val VIEW_TYPE_TEXT = 0
        private const val VIEW_TYPE_INT = 1
        private const val VIEW_TYPE_CHECKBOX = 2
        private const val VIEW_TYPE_SELECT = 3
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_TEXT -> TextViewHolder(
                inflater.inflate(
                    R.layout.notification_item_text,
                    parent,
                    false
                )
            )

            VIEW_TYPE_INT -> TextViewHolder(
                inflater.inflate(
                    R.layout.notification_item_text,
                    parent,
                    false
                )
            )

            VIEW_TYPE_CHECKBOX -> CheckboxViewHolder(
                inflater.inflate(
                    R.layout.notification_item_checkbox,
                    parent,
                    false
                )
            )

            VIEW_TYPE_SELECT -> SelectViewHolder(
                inflater.inflate(
                    R.layout.notification_item_select,
                    parent,
                    false
                )
            )

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * The holder class was chosen from this position's view type, so it matches the notification's
     * input_type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val notification = notifications[position]
        when (holder) {
            is TextViewHolder -> holder.bind(notification)
            is CheckboxViewHolder -> holder.bind(notification)
            is SelectViewHolder -> holder.bind(notification)
        }
    }

    override fun getItemCount(): Int = notifications.size

    /**
     * Both "string" and "integer" use the text row; a null or unknown input_type falls to the
     * checkbox row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (notifications[position].input_type) {
            "string", "integer" -> VIEW_TYPE_TEXT
            "select" -> VIEW_TYPE_SELECT
            else -> VIEW_TYPE_CHECKBOX
        }
    }

    /**
     * Row with an active checkbox and a free-text value.
     */
    inner class TextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val activeCheckBox: CheckBox = itemView.findViewById(R.id.checkBoxStringValue)
        private val textViewHint: TextView = itemView.findViewById(R.id.tvHintText)
        private val editText: EditText = itemView.findViewById(R.id.edValue)
        // The last bind's watcher, removed before the next bind adds its own.
        private var watcher: TextWatcher? = null

        fun bind(notification: Notification) {
            // Cleared first, so a recycled row reports nothing under the channel it showed before.
            activeCheckBox.setOnCheckedChangeListener(null)
            // A null active flag shows as unchecked.
            activeCheckBox.isChecked = notification.active ?: false
            textViewHint.text = notification.title ?: ""

            // A toggle reports the new state with a null value.
            activeCheckBox.setOnCheckedChangeListener { _, isChecked ->
                updateCallback.onUpdateInput(notification.name , isChecked,  null)
            }
            editText.isEnabled = activeCheckBox.isEnabled
            // Dropping the old watcher keeps a recycled field from also reporting under the
            // previous row's name.
            editText.removeTextChangedListener(watcher)
            watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                // Typing reports the channel as active even while its checkbox stays unchecked;
                // the box itself is not ticked.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Set a new input value and update notification status
                    updateCallback.onUpdateInput( notification.name, true,  s.toString())
                }

                override fun afterTextChanged(editTextAfterInputValue: Editable?) {}

            }
            editText.addTextChangedListener(watcher)
        }
    }

    /**
     * Row for any other input type; it carries only the active flag.
     */
    inner class CheckboxViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val activeCheckBox: CheckBox = itemView.findViewById(R.id.checkBoxCheckBoxValue)
        private val textViewHint: TextView = itemView.findViewById(R.id.tvHintCheckBoxText)
        fun bind(notification: Notification) {

            // Same order as the text row: clear the listener, set the state, then listen.
            activeCheckBox.setOnCheckedChangeListener(null)
            activeCheckBox.isChecked = notification.active ?: false
            textViewHint.text = notification.title ?: ""
            activeCheckBox.setOnCheckedChangeListener { _, isChecked ->
                updateCallback.onUpdateInput(notification.name , isChecked, null)
            }
        }
    }

    /**
     * Row with an active checkbox and a button that opens the option list.
     */
    inner class SelectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val activeCheckBox: CheckBox = itemView.findViewById(R.id.checkBoxSelectionValue)
        val button: Button = itemView.findViewById(R.id.tvHintSelectionText)
        private val textViewHint: TextView = itemView.findViewById(R.id.tvHintText)


        fun bind(notification: Notification) {
            activeCheckBox.setOnCheckedChangeListener(null)
            activeCheckBox.isChecked = notification.active ?: false
            // Toggling reports only the active state; the picked option stays.
            activeCheckBox.setOnCheckedChangeListener { _, isChecked ->
                updateCallback.onUpdateInput(notification.name, isChecked, null)
            }
            if (notification.options != null) {
                textViewHint.text = notification.title
            }

            // Shows the first option's title before anything is picked, or nothing when there are
            // no options.
            button.text = notification.options?.getOrNull(0)?.title ?: ""

            // Logs how many options have a title.
            Log.i("NotificationAdapter",
                notification.options?.mapNotNull { it?.title }?.size.toString()
            )

            button.setOnClickListener {
                // Null options and options with a null title are left out of the dialog.
                val titles: List<String> =
                    notification.options?.mapNotNull { it?.title }
                        ?: emptyList()


                MaterialDialog(context).show {
                    listItemsSingleChoice(
                        items = titles,
                    ) { dialog, index, text ->
                        button.text = text

                        // The options are filtered the same way as titles, so the dialog index
                        // points to the same option; with options A, one without a title, and C,
                        // index 1 sends C's id. A pick also reports the channel as active.
                        updateCallback.onUpdateInput(notification.name , true, notification.options?.filter { it?.title != null }?.get(index)?.id)
                    }
                    // The pick is already handled in the list callback; the positive button only
                    // closes the dialog.
                    positiveButton(R.string.text_select)
                    negativeButton(R.string.close) { it.dismiss() }

                }

            }


        }
    }
}
