/*
 * Binds a list of FunctionBean entries to rows inflated from item_setting, showing each entry's
 * icon and name. Each row's container forwards clicks to the optional onItemClickListener with the
 * row's position, so the host assigns the listener and maps the index back into its own list.
 */
package com.brineto.hh.hwcleandoctor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.honghongfufu.hongfuclean.R
import java.util.LinkedList

class FunctionAdapter(context: Context, private val items: LinkedList<FunctionBean>) :
    RecyclerView.Adapter<FunctionAdapter.FunctionViewHolder>() {

    /**
     * When null, row clicks are ignored.
     */
    var onItemClickListener: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FunctionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_setting, parent, false)
        return FunctionViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: FunctionViewHolder, position: Int) {
        val item = items[position]
        holder.icon.setImageResource(item.iconS)
        holder.nameView.text = item.funName
        // The position is captured at bind time, so if items change without a rebind, the callback
        // receives the old index.
        holder.parentLayout.setOnClickListener { onItemClick(this@FunctionAdapter, position, it) }
    }

    private companion object {
        fun onItemClick(adapter: FunctionAdapter, position: Int, view: View) {
            adapter.onItemClickListener?.invoke(position)
        }
    }

    class FunctionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are looked up once per holder and reused across rebinds.
         */
        val icon: ImageView = itemView.findViewById(R.id.item_icon)
        val nameView: TextView = itemView.findViewById(R.id.item_name)
        val parentLayout: ConstraintLayout = itemView.findViewById(R.id.item_parent)
    }
}
