package android.gpswox.com.gpswoxclientv3.utils.adapters

import android.content.Context
import android.gpswox.com.gpswoxclientv3.R
import android.gpswox.com.gpswoxclientv3.models.SelectableTypeImage
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Single-choice image picker over a list fixed at construction. onBindViewHolder draws each item
 * through ViewHolder.bind and sets a tap handler on the row. On a tap, the handler calls listener,
 * moves the selection to the tapped item and redraws every row. Selection lives in the isSelected
 * flags of the shared list, which this adapter changes in place.
 */
class SelectableImageAdapter (
    private val context: Context,
    private val selectsList: List<SelectableTypeImage>,
    val listener: (SelectableTypeImage) -> Unit,
) : RecyclerView.Adapter<SelectableImageAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val llRoot: LinearLayout = itemView.findViewById(R.id.llRoot)
        val llChildContainer: LinearLayout = itemView.findViewById(R.id.llChildContainer)
        val ivImage: ImageView = itemView.findViewById(R.id.ivImage)
        val tvImageName: TextView = itemView.findViewById(R.id.tvImageName)
        fun bind(item: SelectableTypeImage) {
            if (item.nameAsInt == 0) {
                itemView.findViewById<TextView>(R.id.tvImageName).text = item.name
            } else {
                itemView.findViewById<TextView>(R.id.tvImageName).text =
                    itemView.context.getString(item.nameAsInt)
            }
            itemView.findViewById<ImageView>(R.id.ivImage).setImageResource(item.imageId)

            // Both states set the background and the alpha, so a recycled holder never keeps
            // another item's highlight.
            if (item.isSelected) {
               itemView.findViewById<LinearLayout>(R.id.llChildContainer).background =
                    ContextCompat.getDrawable(itemView.context, R.drawable.ll_border_blue)
                itemView.findViewById<LinearLayout>(R.id.llChildContainer).alpha = 1.0f
            } else {
                itemView.findViewById<LinearLayout>(R.id.llChildContainer).setBackgroundColor(0)
                itemView.findViewById<LinearLayout>(R.id.llChildContainer).alpha = 0.6f
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectableImageAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_selectable_image, parent, false)
        return SelectableImageAdapter.ViewHolder(view)
    }

    override fun getItemCount(): Int = selectsList.size

    override fun onBindViewHolder(holder: SelectableImageAdapter.ViewHolder, position: Int) {
        val item = selectsList[position]
        holder.bind(item)

        holder.llRoot.setOnClickListener {
            // The listener runs before any flags change, so it still sees the previous selection
            // in the list.
            listener(item)
            // Only the first selected entry is cleared, which keeps a single selection as long as
            // at most one was set. For example, with index 2 selected, tapping index 5 clears 2
            // and sets 5.
            selectsList.firstOrNull { it.isSelected }?.isSelected = false
            selectsList[position].isSelected = true
            // The old and new selected rows both need redrawing, and this rebinds every row,
            // including the tapped one.
            notifyDataSetChanged()
        }
    }
}
