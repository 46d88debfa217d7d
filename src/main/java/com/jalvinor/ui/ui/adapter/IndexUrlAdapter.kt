/*
 * Lists the title of each AdConfigModle entry in a built-in one-line row; tapping a row opens
 * WebActivity with that entry's URL.
 */
package com.jalvinor.ui.ui.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.jalvinor.presenter.modle.AdConfigModle
import com.jalvinor.ui.web.WebActivity

class IndexUrlAdapter : RecyclerView.Adapter<IndexUrlAdapter.Holder>() {
    private val mData = ArrayList<AdConfigModle.ListBean>()

    /**
     * Replaces the whole list, and every row is redrawn; a null list leaves the adapter empty.
     */
    fun setNewData(list: List<AdConfigModle.ListBean>?) {
        mData.clear()
        list?.let { mData.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // The cast relies on the root of simple_list_item_1 being a TextView.
        return Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = mData[position]
        holder.textView.text = item.title
        // Set again on each bind, so a recycled row opens the URL of the item it now shows.
        holder.textView.setOnClickListener { WebActivity.newInstance(it.context, item.url) }
    }

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)
}
