package com.quavafen.wallpaper.wxshow.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.wallpaper.R;
import com.quavafen.wallpaper.bean.WallPaperSourceBean;
import com.quavafen.wallpaper.utils.StatisticsHelper;
import com.quavafen.wallpaper.utils.WallPaperSourceCache;
import com.xm.ark.adcore.ad.view.RoundImageView;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class LazyWxShowListAdapter extends RecyclerView.Adapter {
    private List<WallPaperSourceBean.RecordsBean> records = new ArrayList<>();
    private final Context context;
    private int selectedIndex;
    private int sourceType;

    public LazyWxShowListAdapter(Context context) {
        this.context = context;
    }
    static class ImageHolder extends RecyclerView.ViewHolder{

        private RoundImageView imageView;

        public ImageHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_item_img);
        }
    }
    @Override
    public int getItemCount() {
        int size = records.size();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return size;
    }

    public void setData(List<WallPaperSourceBean.RecordsBean> records,int selectedIndex,int sourceType) {
        this.records = records;
        this.selectedIndex = selectedIndex;
        this.sourceType = sourceType;
        notifyDataSetChanged();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @NonNull
    public ImageHolder createHolder(@NonNull ViewGroup parent, int viewType){
        View itemView = LayoutInflater.from(context).inflate(R.layout.adapter_wx_show_list,parent,false);
        ImageHolder holder = new ImageHolder(itemView,viewType);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return holder;
    }

    public void bindHolder(@NonNull ImageHolder holder, @SuppressLint("RecyclerView") int position){
        WallPaperSourceBean.RecordsBean recordsBean = records.get(position);
        Glide.with(context).load(recordsBean.getSourceUrlSmall())
                .placeholder(R.drawable.icon_lazy_home_loading)
                .error(R.drawable.icon_lazy_home_loading)
                .into(holder.imageView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                StatisticsHelper.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), recordsBean.getType(), recordsBean.getCategoryName(), recordsBean.getId(), recordsBean.getTitle(), StringDecoder.decode(""));
                WallPaperSourceBean.RecordsBean bean = records.get(position);
                WallPaperSourceCache.saveRecords(records);
                ARouter.getInstance()
                        .build(StringDecoder.decode(""))
                        .withInt(StringDecoder.decode(""), 23)
                        .withInt(StringDecoder.decode(""), position)
                        .withInt(StringDecoder.decode(""), 1)
                        .withString(StringDecoder.decode(""), selectedIndex + "")
                        .withInt(StringDecoder.decode(""), 2)
                        .withInt(StringDecoder.decode(""), sourceType)
                        .navigation();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                for (int i = 0; i < 10; i++) {
                }
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageHolder holder = createHolder(parent,viewType);
        for (int i = 0; i < 10; i++) {
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        bindHolder((ImageHolder) holder,position);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
