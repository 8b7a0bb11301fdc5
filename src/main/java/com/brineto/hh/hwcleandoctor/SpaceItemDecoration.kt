/*
 * Adds 10 dp of space above every item whose adapter position is not 0, so the first item sits
 * flush at the top.
 */
package com.brineto.hh.hwcleandoctor

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration : RecyclerView.ItemDecoration() {
    /**
     * Computed once per decoration instance from system metrics.
     */
    private val spacing = DisplayUtils.dpToPx(10f).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.top = spacing
        }
    }
}
