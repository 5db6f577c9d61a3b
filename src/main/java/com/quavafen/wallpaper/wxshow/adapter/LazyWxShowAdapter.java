package com.quavafen.wallpaper.wxshow.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavafen.wallpaper.R;
import com.quavafen.wallpaper.bean.WallPaperSourceBean;
import com.quavafen.wallpaper.view.LazyWallpaperDisplayView;

import java.util.ArrayList;
import java.util.List;

public class LazyWxShowAdapter extends RecyclerView.Adapter{
    private List<WallPaperSourceBean.RecordsBean> records = new ArrayList<>();
    private final Context context;

    public LazyWxShowAdapter(Context context) {
        this.context = context;
    }

    static class DisplayHolder extends RecyclerView.ViewHolder{

        private LazyWallpaperDisplayView displayView;

        public DisplayHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            displayView = itemView.findViewById(R.id.wallpaper_display_view);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DisplayHolder holder = createHolder(parent,viewType);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((DisplayHolder) holder,position);
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public int getItemCount() {
        int size = records.size();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return size;
    }

    public void setRecords(List<WallPaperSourceBean.RecordsBean> records) {
        this.records = records;
        notifyDataSetChanged();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @NonNull
    public DisplayHolder createHolder(@NonNull ViewGroup parent,int viewType){
        View itemView = LayoutInflater.from(context).inflate(R.layout.view_display_wallpaper_holder,parent,false);
        DisplayHolder holder = new DisplayHolder(itemView,viewType);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return holder;
    }

    public void bindHolder(@NonNull DisplayHolder holder,int position){
        if (holder.displayView == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        WallPaperSourceBean.RecordsBean data = records.get(position);
        holder.displayView.bindRecord(data);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
