/*
 * Shows full-screen wallpaper details in a ViewPager2 over the records cached by
 * WallPaperSourceCache, starting at the initial position passed in. The package-visible fields are
 * filled by the generated ARouter injector at the start of onCreate, so every later step can read
 * them. The adapter picks a video item view for type 2 and an image item view otherwise, and binds
 * each view to its record by position. When a wallpaper is set, the host callback marks the result
 * OK and closes the page only if canExit was passed.
 */
package com.quavafen.wallpaper.realpage.details.view.real;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.obraren.wallpapersdk.service.WallpaperHost;
import com.quavafen.wallpaper.bean.WallPaperSourceBean;
import com.quavafen.wallpaper.realpage.details.view.WallPaperDetailView;
import com.quavafen.wallpaper.utils.WallPaperSourceCache;

import java.util.List;

import unnamed.ItemBinding;

/**
 * The wallpaper detail page the routes open: its extras come through the generated injector, and
 * it pages through the cached records from the initial position, video records playing.
 */
public class ChargeWallPaperActivity extends AppCompatActivity implements WallpaperHost {
    /**
     * Route extras stay package-visible, not private, because the generated injector assigns them
     * directly.
     */
    int mode;
    String extraKey;
    int wallpaperId;
    int initialPosition;
    int sourceType;
    int categoryId;
    String extraSource;
    int layoutType;
    int emptyAction;
    int callSettingType;
    boolean canExit;
    private List<WallPaperSourceBean.RecordsBean> records;
    private ViewPager2 pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before anything reads the extras, since initialPosition, layoutType and canExit
        // are filled here.
        new ChargeWallPaperActivity$$ARouter$$Autowired().inject(this);
        records = WallPaperSourceCache.loadRecords();
        pager = new ViewPager2(this);
        pager.setAdapter(new DetailAdapter());
        setContentView(pager);
        // An out-of-range position, such as -1 or an index past a smaller cache, leaves the pager
        // on the first page.
        if (initialPosition >= 0 && initialPosition < records.size()) {
            pager.setCurrentItem(initialPosition, false);
        }
    }

    public List<WallPaperSourceBean.RecordsBean> getRecords() {
        return records;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public int getInitialPosition() {
        return initialPosition;
    }

    @Override
    public void onWallpaperSet(int layoutType) {
        // The OK result is set whether or not the page closes, so the caller sees it when the user
        // later leaves.
        setResult(RESULT_OK);
        if (canExit) {
            finish();
        }
    }

    private static class DetailHolder extends RecyclerView.ViewHolder {
        final WallPaperDetailView view;
        final ItemBinding binding;

        DetailHolder(LazyStaticWallpaperView view) {
            super(view);
            this.view = view;
            // LazyDynamicWallpaperView extends LazyStaticWallpaperView, so this instanceof test
            // splits the two: a video view gets the dynamic binding, any other view the static
            // one.
            this.binding = view instanceof LazyDynamicWallpaperView
                    ? new DynamicWallpaperViewHolder((LazyDynamicWallpaperView) view) : new StaticWallpaperViewHolder(view);
        }
    }

    private class DetailAdapter extends RecyclerView.Adapter<DetailHolder> {
        @Override
        public int getItemViewType(int position) {
            // Type 2 gets its own view type; every other type value shares type 1 and the image
            // view.
            return records.get(position).getType() == 2 ? 2 : 1;
        }

        @NonNull
        @Override
        public DetailHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LazyStaticWallpaperView view = viewType == 2 ? new LazyDynamicWallpaperView(parent.getContext())
                    : new LazyStaticWallpaperView(parent.getContext());
            // ViewPager2 requires each page to fill it, so both dimensions match the parent.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return new DetailHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull DetailHolder holder, int position) {
            // Recycled holders are rebound to other records as pages scroll; bindData replaces the
            // record and position and refreshes the view.
            holder.view.bindData(records.get(position), position);
        }

        @Override
        public int getItemCount() {
            return records.size();
        }
    }
}
