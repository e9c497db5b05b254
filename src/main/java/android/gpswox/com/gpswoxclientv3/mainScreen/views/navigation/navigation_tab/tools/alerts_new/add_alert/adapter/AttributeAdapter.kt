/*
 * Shows one row per Attribute with its title and, by the attribute's type, a number field, a
 * single-choice button or a multi-choice button, and passes what the user enters to the listener.
 * onBindViewHolder picks the widget and wires its handler each time a row is bound. The ViewHolder
 * caches the row's views and the integer row's watcher so a recycled row can drop the old handler.
 * The listener gets the typed text, the picked option's id as a string, or a list of ids.
 */
package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.adapter

import android.content.Context
import android.gpswox.com.gpswoxclientv3.R
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.model.add_alert_data.Attribute
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsMultiChoice
import com.afollestad.materialdialogs.list.listItemsSingleChoice

/**
 * The context builds the dialogs and resolves string resources; the listener is shared by every
 * row.
 */
class AttributeAdapter(
    private val attributes: List<Attribute>,
    private val context: Context,
    private val listener: OnTypeValueListener
) : RecyclerView.Adapter<AttributeAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_attribute, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Item count and rows come from the same list, read at bind time.
        val attribute = attributes[position]
        holder.titleTextView.text = attribute.title
        // Only "integer", "select" and "multiselect" make a widget visible. Any other type hides
        // all three and leaves only the title. A recycled row first hides the widget it showed.
        holder.editText.visibility = View.GONE
        holder.selectButton.visibility = View.GONE
        holder.multiSelectButton.visibility = View.GONE
        when (attribute.type) {
            "integer" -> {
                holder.editText.visibility = View.VISIBLE
                holder.editText.inputType = InputType.TYPE_CLASS_NUMBER
                // Without this removal each rebind of a recycled EditText would stack another
                // watcher, and one keystroke would call onItemSelected once per stacked watcher.
                holder.editText.removeTextChangedListener(holder.watcher)
                holder.watcher = object : TextWatcher {
                    override fun afterTextChanged(s: Editable) {}
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                    // Sends the whole current text on every change, so typing "12" sends "1" and
                    // then "12", and clearing the field sends "".
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        listener.onItemSelected(s.toString())
                    }
                }
                holder.editText.addTextChangedListener(holder.watcher)
            }
            "select" -> {
                holder.selectButton.visibility = View.VISIBLE
                // The button shows the first option's title before anything is picked, or the
                // select string when options is null or empty.
                holder.selectButton.text = attribute.options?.getOrNull(0)?.title ?: context.getString(R.string.select)
                val options = attribute.options
                // Captured by the click listener, so it lasts only until the row is bound again.
                var selectedId: Any? = null
                holder.selectButton.setOnClickListener {

                    // Null options give the dialog an empty list.
                    val titles = options?.map { it.title } as List<CharSequence>? ?: emptyList()


                    MaterialDialog(context).show {
                        listItemsSingleChoice(
                            items = titles,
                        ) { dialog, index, text ->
                            holder.selectButton.text = text
                            // The index is the same in titles and options because titles is mapped
                            // one to one; a null id is sent as the string "null".
                            selectedId = options?.get(index)?.id
                            listener.onItemSelected(selectedId.toString())
                        }
                        positiveButton(R.string.text_select)
                        negativeButton(R.string.close) { it.dismiss() }

                    }
                }
            }
            "multiselect" -> {
                holder.multiSelectButton.visibility = View.VISIBLE
                holder.multiSelectButton.text = "Multi select"
                val options = attribute.options
                // Created per bind and captured by the click listener, so it is kept between
                // dialog openings of the same bound row.
                val selectedIds = mutableListOf<Int>()
                holder.multiSelectButton.setOnClickListener {
                    MaterialDialog(context).show {
                        listItemsMultiChoice(
                            items =  options?.map { it.title!! } ?: emptyList(),
                            initialSelection = selectedIds.toIntArray()
                        ) { dialog, indices, items ->
                            selectedIds.clear()
                            // Keeps the ids of the checked positions, so indices 0 and 2 over
                            // option ids 5, 7, 9 leave 5 and 9.
                            indices.forEach { index ->
                                options?.get(index)?.let { selectedIds.add(it.id!!) }
                            }
                        }
                        listener.onItemSelected(selectedIds)
                        positiveButton(R.string.text_select)
                        negativeButton(R.string.close) { it.dismiss() }
                    }
                }
            }
            else -> {

                holder.editText.visibility = View.GONE
                holder.selectButton.visibility = View.GONE
                holder.multiSelectButton.visibility = View.GONE
            }
        }
    }

    override fun getItemCount() = attributes.size

    /**
     * Inner, so it can reach the adapter's members; the views are looked up once per inflated row.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleTextView: TextView = view.findViewById(R.id.titleTextView)
        val editText: EditText = view.findViewById(R.id.editText)
        val selectButton: Button = view.findViewById(R.id.selectButton)
        val multiSelectButton: Button = view.findViewById(R.id.multiSelectButton)
        // The integer row's watcher, removed before the next bind adds one.
        var watcher: TextWatcher? = null
    }
}
