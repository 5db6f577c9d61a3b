/*
 * Feeds a RecyclerView wallpaper grid from a list of record beans, choosing one of two holder
 * types per row from each record's isAdType flag. Both holder types wrap the same inflated item
 * layout. Ad rows are only put into a loading state with the loading image visible. Content rows
 * load the record's small image URL through Glide, apply an optional background resource and
 * forward image taps to the registered OnItemClickListener. Recycled content rows have their Glide
 * request cleared and their ad container emptied.
 */
package com.quavafen.wallpaper.realpage.home.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.wallpaper.R
import com.quavafen.wallpaper.bean.WallPaperSourceBean
import com.xm.ark.adcore.ad.view.RoundImageView

class LazyHomeListAdapter(
    private val fragment: Fragment,
    private var activity: Activity,
    recordList: ArrayList<WallPaperSourceBean.RecordsBean>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * requireContext throws if the fragment is not attached, so the adapter must be built after
     * the fragment is attached.
     */
    private var context: Context = fragment.requireContext()
    /**
     * Sentinel for bgResources meaning the row gets no background; any other value is passed to
     * ContextCompat.getDrawable as a drawable resource id.
     */
    private val noBackgroundResource = -1
    private val adViewType = 0x01
    private val contentViewType = 0x02
    private var listener: OnItemClickListener? = null

    /**
     * Reassigned in init to the caller's list, so the adapter and caller share one list; changes
     * made to it, including through getRecords, need a notify call on this adapter to reach the
     * screen.
     */
    private var mRecords = ArrayList<WallPaperSourceBean.RecordsBean>()

    init {
        mRecords = recordList
    }

    fun getRecords(): ArrayList<WallPaperSourceBean.RecordsBean> {
        return mRecords
    }

    fun getFragment(): Fragment {
        return fragment
    }

    fun getContext(): Context {
        return context
    }


    override fun getItemCount(): Int {
        return mRecords.size
    }

    /**
     * A record with isAdType true maps to adViewType (1) and gets a LazyPaperViewHolder from
     * onCreateViewHolder; every other record maps to contentViewType (2) and gets a
     * WallPaperViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return if (mRecords[position].isAdType) {
            adViewType
        } else {
            contentViewType
        }
    }


    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LazyPaperViewHolder) {
            if (mRecords[position].type == 2) {
                holder.getSmallIcon()?.visibility = View.GONE
            }
            // Each bind resets the row to the loading state, since a recycled holder can still
            // carry the visibility of the row it last showed.
            holder.getSmallIcon().visibility = View.GONE
            holder.getMaskTop().visibility = View.GONE
            holder.getItemImage().visibility = View.GONE
            holder.getLoadingImage().visibility = View.VISIBLE

            // Glide.with(fragment) ties the request to the fragment's lifecycle, so it is paused
            // or cancelled with that fragment.
            holder.getMaskTop()?.let {
                Glide.with(fragment)
                    .load(R.drawable.bg_item_shadow)
                    .apply(
                        RequestOptions().transform(
                            CenterCrop(),
                            RoundedCorners(40)
                        )
                    )
                    .into(it)
            }
        } else if (holder is WallPaperViewHolder) {

            // Content rows reuse the shared layout, so its ad area is hidden on every bind.
            holder.getLlAdContainer().visibility = View.GONE

            /**
             * 小图标
             */
            if (mRecords[position].type == 2) {
                // A record of type 2 shows no small icon; any other type shows it, set both ways
                // because holders are reused.
                holder.getSmallIcon()?.visibility = View.GONE
            } else {
                holder.getSmallIcon()?.visibility = View.VISIBLE
            }
            /**
             * 图片
             */
            holder.getItemImage()?.let {
                // RoundedCorners(40) rounds by 40 pixels after the center crop, and the loading
                // icon stands in while the URL loads or when it fails.
                Glide.with(fragment)
                    .load(mRecords[position].sourceUrlSmall)
                    .apply(
                        RequestOptions().transform(
                            CenterCrop(),
                            RoundedCorners(40)
                        )
                    )
                    .placeholder(R.drawable.icon_lazy_home_loading)
                    .error(R.drawable.icon_lazy_home_loading)
                    .into(it)

                // The click reports the position value captured when this row was bound.
                it.setOnClickListener {
                    listener?.let { itemClickListener ->
                        itemClickListener.onItemClick(position)
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }


            // Set on both branches so a reused holder does not keep the previous row's background.
            if (mRecords[position].bgResources == noBackgroundResource) {
                holder.getContentLayout().background = null
            } else {
                holder.getContentLayout().background =
                    ContextCompat.getDrawable(context, mRecords[position].bgResources)
            }

            holder.getMaskTop()?.let {
                Glide.with(fragment)
                    .load(R.drawable.bg_item_shadow)
                    .apply(
                        RequestOptions().transform(
                            CenterCrop(),
                            RoundedCorners(40)
                        )
                    )
                    .into(it)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Every row inflates the same item layout; only the holder class chosen below differs, and
        // it decides which views the bind step touches.
        val view: View = LayoutInflater.from(context).inflate(
            R.layout.adapter_lazy_home_list_item,
            parent,
            false
        )


        return if (viewType == adViewType) {
            LazyPaperViewHolder(view)
        } else {
            WallPaperViewHolder(view)
        }
    }

    /**
     * Caches the item layout's views once per holder so binding does not search the view tree
     * again.
     */
    class WallPaperViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val itemImage = itemView.findViewById<ImageView>(R.id.iv_item_img) // 加载好的图片
        private val smallIcon = itemView.findViewById<ImageView>(R.id.iv_small_icon)
        private val contentLayout = itemView.findViewById<RelativeLayout>(R.id.rl_content) // 主布局
        private val maskTop = itemView.findViewById<ImageView>(R.id.view_mask_top) // 蒙板
        private val loadingImage = itemView.findViewById<RoundImageView>(R.id.loadingImg) // 将要加载的图片
        private val adContainer =
            itemView.findViewById<FrameLayout>(R.id.fl_ad_container) // 广告布局
        private val llAdContainer =
            itemView.findViewById<RelativeLayout>(R.id.ll_ad_container) // 广告布局

        fun getItemImage() = itemImage

        fun getSmallIcon() = smallIcon

        fun getMaskTop() = maskTop

        fun getContentLayout() = contentLayout

        fun getAdContainer() = adContainer

        fun getLlAdContainer() = llAdContainer
    }

    /**
     * Holder for ad rows; binding uses only its image, icon, mask and loading views.
     */
    class LazyPaperViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val itemImage = itemView.findViewById<ImageView>(R.id.iv_item_img) // 加载好的图片
        private val smallIcon = itemView.findViewById<ImageView>(R.id.iv_small_icon)
        private val maskTop = itemView.findViewById<ImageView>(R.id.view_mask_top) // 蒙板
        private val loadingImage = itemView.findViewById<RoundImageView>(R.id.loadingImg) // 将要加载的图片
        private val adContainer = itemView.findViewById<FrameLayout>(R.id.fl_ad_container)
        private val llAdContainer = itemView.findViewById<RelativeLayout>(R.id.ll_ad_container)

        fun getItemImage() = itemImage

        fun getSmallIcon() = smallIcon

        fun getMaskTop() = maskTop

        fun getLoadingImage() = loadingImage
    }

    /**
     * Only content holders are cleaned up here; ad holders are passed straight to the base method.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is WallPaperViewHolder) {
            if (holder.getItemImage() != null) {
                holder.getItemImage().setImageDrawable(null)
                // Clearing the Glide request stops a late load from filling a view that has
                // already been given to another row.
                Glide.with(context).clear(holder.getItemImage())
            }
            // Drops any views left in the ad container so they do not appear in the next row bound
            // to this holder.
            holder.getAdContainer().removeAllViews()
        }
        super.onViewRecycled(holder)
    }

    /**
     * Set through setOnItemClickListener; when none is set, taps on the image are not reported.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

}
