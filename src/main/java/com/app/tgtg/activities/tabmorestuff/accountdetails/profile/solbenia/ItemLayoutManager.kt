/*
 * Lays items out in a vertical linear list, giving each item default params that fill the list's
 * width and wrap their content's height.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.solbenia

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ItemLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun generateDefaultLayoutParams() = RecyclerView.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
}
