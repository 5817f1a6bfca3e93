/*
 * Feeds FlagItem rows to a PowerSpinnerView and keeps the spinner's own face in step with the
 * choice. setItems replaces the row list and redraws it. Each row made in onCreateViewHolder sends
 * its click to notifyItemSelected. That method records the new index, shows the item's flag on the
 * spinner's left, sets the code as its text and then calls the listener. The shared state is
 * index: it starts from the spinner's selectedIndex and afterwards always holds the last choice.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.skydoves.powerspinner.OnSpinnerItemSelectedListener
import com.skydoves.powerspinner.PowerSpinnerInterface
import com.skydoves.powerspinner.PowerSpinnerView
import com.skydoves.powerspinner.databinding.PowerspinnerItemDefaultPowerBinding
import com.telsaza.telsaza.loginflow.FlagItem

/**
 * Spinner adapter for the country flags: each row shows the flag, the country name and its code;
 * the spinner itself shows the chosen flag and code.
 */
class FlagSpinnerAdapter(powerSpinnerView: PowerSpinnerView) :
    RecyclerView.Adapter<FlagSpinnerAdapter.FlagViewHolder>(), PowerSpinnerInterface<FlagItem> {

    /**
     * notifyItemSelected reads this as the old index before it overwrites it.
     */
    override var index: Int = powerSpinnerView.selectedIndex
    override val spinnerView: PowerSpinnerView = powerSpinnerView
    override var onSpinnerItemSelectedListener: OnSpinnerItemSelectedListener<FlagItem>? = null

    private val flagItems: MutableList<FlagItem> = ArrayList()

    class FlagViewHolder(val binding: PowerspinnerItemDefaultPowerBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlagViewHolder {
        val binding = PowerspinnerItemDefaultPowerBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        val holder = FlagViewHolder(binding)
        // The listener is set once per holder and reads adapterPosition at click time, so a
        // recycled row reports the position it shows now. NO_POSITION, for a row not currently
        // placed, is ignored.
        binding.root.setOnClickListener {
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) notifyItemSelected(position)
        }
        return holder
    }

    override fun onBindViewHolder(holder: FlagViewHolder, position: Int) {
        val item = flagItems[position]
        holder.binding.root.apply {
            // For example, name "India" and code "+91" give "India (+91)".
            text = "${item.name} (${item.code})"
            setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(context, item.flag), null, null, null
            )
            compoundDrawablePadding = COMPOUND_PADDING
        }
    }

    /**
     * The items are copied into this adapter's own list, so later changes to the caller's list do
     * not reach the rows until setItems runs again.
     */
    override fun setItems(itemList: List<FlagItem>) {
        flagItems.clear()
        flagItems.addAll(itemList)
        notifyDataSetChanged()
    }

    override fun notifyItemSelected(index: Int) {
        // A negative-one index means no choice and changes nothing. Any other index outside the
        // list throws at flagItems[index] before any state is changed.
        if (index == NO_SELECTED_INDEX) return
        val oldIndex = this.index
        val newItem = flagItems[index]
        this.index = index
        // compoundDrawables is ordered left, top, right, bottom. Passing index 2 back keeps the
        // spinner's right-hand drawable while the left one becomes the new flag.
        spinnerView.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(spinnerView.context, newItem.flag), null,
            spinnerView.compoundDrawables[2], null
        )
        spinnerView.compoundDrawablePadding = COMPOUND_PADDING
        spinnerView.notifyItemSelected(index, newItem.code)
        // getOrNull gives a null old item when the old index is negative-one or lies past a list
        // that setItems has since shortened.
        onSpinnerItemSelectedListener?.onItemSelected(
            oldIndex, flagItems.getOrNull(oldIndex), index, newItem
        )
    }

    override fun getItemCount(): Int = flagItems.size

    private companion object {
        const val NO_SELECTED_INDEX = -1
        const val COMPOUND_PADDING = 12
    }
}
