package com.quavafen.wallpaper.wxshow.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.quavafen.wallpaper.view.LazyWallpaperDisplayView;
import com.obraren.step_obraren.StringDecoder;

/**
 * 壁纸播放控件LayoutManager
 * 1.处理页面切换
 */
public class LazyWallpaperDisplayLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {
    private final PagerSnapHelper snapHelper;
    private boolean firstAttach = true;
    private int scrollDelta;
    private int selectedPosition = -1;
    private int lastPosition = -1;

    public LazyWallpaperDisplayLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
        snapHelper = new PagerSnapHelper();
    }

    private PageChangeListener pageListener;

    public void setPageListener(PageChangeListener listener) {
        pageListener = listener;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        //处理快速滑页
        snapHelper.attachToRecyclerView(view);
        // Attached again after a detach, the listener is not added twice.
        view.removeOnChildAttachStateChangeListener(this);
        view.addOnChildAttachStateChangeListener(this);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 子元素添加在界面上回调
     */
    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
        int currentPosition = getPosition(view);
        StringDecoder.decode("");
        String attachedText = StringDecoder.decode("")
                + currentPosition;
        if (firstAttach) {
            //第一次添加默认为选中的第一项
            selectedPosition = currentPosition;
            firstAttach = false;
            if (pageListener != null) {
                pageListener.onPageSelected((LazyWallpaperDisplayView) findViewByPosition(selectedPosition)
                        , selectedPosition);
            }
        }
        lastPosition = currentPosition;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 子元素在界面上消失回调
     */
    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
        int currentPosition = getPosition(view);
        if (lastPosition != currentPosition) {
            //位置有改变，隐藏最后一张，选中当前张
            selectedPosition = lastPosition;
            LazyWallpaperDisplayView selectedView = (LazyWallpaperDisplayView) findViewByPosition(lastPosition);
            if (pageListener != null) {
                pageListener.onPageSelected(selectedView, selectedPosition);
                StringDecoder.decode("");
                String detachedText = StringDecoder.decode("")
                        + currentPosition;
                StringDecoder.decode("");
                String selectedText = StringDecoder.decode("")
                        + selectedPosition;
                View lastChild = findViewByPosition(currentPosition);
                if (lastChild != null) {
                    pageListener.onPageUnselected((LazyWallpaperDisplayView) lastChild, currentPosition);
                }
            }
            try {
                //隐藏刚刚滑出去的
                ((LazyWallpaperDisplayView) findViewByPosition(currentPosition))
                        .hideDisplay();
            } catch (Exception e) {
            }
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 水平滑动允许执行滑动操作
     */
    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        scrollDelta = dx;
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return scrolled;
    }

    /**
     * 垂直滑动允许执行滑动操作
     */
    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        scrollDelta = dy;
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return scrolled;
    }

    public interface PageChangeListener {
        /**
         * 选中页面
         */
        void onPageSelected(LazyWallpaperDisplayView page, int index);

        /**
         * 从选中页面移除
         */
        void onPageUnselected(LazyWallpaperDisplayView page, int index);
    }
}
