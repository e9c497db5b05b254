/*
 * Shows selectable images through ListAdapter diffing. Each row has an image, a label and a
 * highlighted or dimmed look that depends on isSelected. The adapter only renders selection: taps
 * go to listener, and the caller decides the new state and submits a list. submitList wraps each
 * incoming list in a new ArrayList before handing it to ListAdapter.
 */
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
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class MultiSelectImagesAdapter(
    private val context: Context,
    private val listener: (SelectableTypeImage) -> Unit
) : ListAdapter<SelectableTypeImage, MultiSelectImagesAdapter.ViewHolder>(DIFF_CALLBACK) {

    override fun submitList(list: MutableList<SelectableTypeImage>?) {
        // ListAdapter skips diffing when handed the same list instance again. Copying makes a
        // caller that mutates and resubmits its own list still trigger a diff, and a null list
        // still clears the adapter.
        super.submitList(list?.let { ArrayList(it) })
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(
            selectableTypeImage: SelectableTypeImage,
            listener: (SelectableTypeImage) -> Unit
        ) {
            itemView.findViewById<LinearLayout>(R.id.llRoot_s).setOnClickListener {
                listener(selectableTypeImage)
            }
            // Both branches set the background and the alpha. Without this, a recycled view would
            // keep the highlight or dimming of the item it showed before.
            if (selectableTypeImage.isSelected) {
                itemView.findViewById<LinearLayout>(R.id.llChildContainer_s).background =
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ll_border_blue
                    )
                itemView.findViewById<LinearLayout>(R.id.llChildContainer_s).alpha = 1.0f
            } else {
                itemView.findViewById<LinearLayout>(R.id.llChildContainer_s).setBackgroundColor(0)
                itemView.findViewById<LinearLayout>(R.id.llChildContainer_s).alpha = 0.6f
            }

            // A nameAsInt of 0 means there is no string resource, so the literal name is shown.
            // Any other value is resolved through the adapter's context as a resource id.
            if (selectableTypeImage.nameAsInt == 0) {
                itemView.findViewById<TextView>(R.id.tvImageName_s).text = selectableTypeImage.name
            } else {
                itemView.findViewById<TextView>(R.id.tvImageName_s).text =
                    context.getString(selectableTypeImage.nameAsInt)
            }
            itemView.findViewById<ImageView>(R.id.ivImage_s).setImageResource(selectableTypeImage.imageId)
        }
    }

    // Create new views
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Create a new view, which defines the UI of the list item
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_selectable_image_small, parent, false)

        return ViewHolder(view)
    }

    // Replace the contents of a view
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bindData(item, listener)
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SelectableTypeImage>() {

            override fun areItemsTheSame(
                oldItem: SelectableTypeImage,
                newItem: SelectableTypeImage
            ): Boolean {
                // Items are matched by imageId, so entries that share an imageId are treated as
                // one item.
                return oldItem.imageId == newItem.imageId
            }

            override fun areContentsTheSame(
                oldItem: SelectableTypeImage,
                newItem: SelectableTypeImage
            ): Boolean {
                // Only isSelected is compared, so a label change on an item whose selection is
                // unchanged does not rebind its row.
                return oldItem.isSelected == newItem.isSelected
            }

        }
    }
}
