package com.quavafen.wallpaper.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.wallpaper.R
import unnamed.ItemClickListener

class CallSettingAdapter(private val mContext: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<CallItem>()

    private var onItemClickListener: ItemClickListener<Int, Unit>? = null

    @SuppressLint("NotifyDataSetChanged")
    fun selectItem(id: Int) {
        items.forEach {
            it.mIsSelected = false
            if (id == it.id) {
                it.mIsSelected = true
            }
        }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(data: List<CallItem>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: ItemClickListener<Int, Unit>) {
        onItemClickListener = listener
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as CallViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createCallViewHolder(parent, viewType)
    }

    fun bindItem(holder: CallViewHolder, position: Int) {
        holder.bind(items[position], onItemClickListener)
        val tvCharge = holder.itemView.findViewById<TextView>(R.id.tv_charge)
        if (items[position].mIsSelected) {
            tvCharge.background =
                ContextCompat.getDrawable(mContext, R.drawable.bg_239eff_cnr_15)
        } else {
            tvCharge.background =
                ContextCompat.getDrawable(mContext, R.drawable.bg_f8f8fa_cnr_15)
        }
    }

    fun createCallViewHolder(parent: ViewGroup, viewType: Int): CallViewHolder {
        return CallViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_call_layout,
                parent,
                false
            )
        )
    }

    data class CallItem(val id: Int, val title: String, var mIsSelected: Boolean)

    class CallViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.tv_charge)

        fun bind(item: CallItem, listener: ItemClickListener<Int, Unit>?) {
            titleView.text = item.title
            itemView.setOnClickListener {
                listener?.invoke(item.id)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }
}
