package com.quavafen.stepaward.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * The app's fragments: a layout by id (or a subclass's own view), initData once the view is
 * made, onLazyLoad the first time the fragment shows, and a say in the back press.
 */
public class BaseFragment extends Fragment {
    private boolean lazyLoaded;

    /** The layout to inflate; 0 when the subclass makes its view itself. */
    protected int layoutId() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        int layout = layoutId();
        // With layout 0 the Fragment default runs, which gives no view here unless a subclass
        // overrides this.
        return layout == 0 ? super.onCreateView(inflater, container, savedInstanceState)
                : inflater.inflate(layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, again when the view is made anew; onLazyLoad does not.
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag lives with the instance, so onLazyLoad runs once per instance, not once per
        // view.
        if (!lazyLoaded) {
            lazyLoaded = true;
            onLazyLoad();
        }
    }

    /** The view's child of that id; null before the view is made. */
    public <T extends View> T findViewById(int id) {
        View root = getView();
        // Null before onCreateView returns and after the view is destroyed.
        return root == null ? null : root.findViewById(id);
    }

    protected void initData() {
    }

    protected void onLazyLoad() {
    }

    /** Whether this fragment used the back press. */
    public boolean onBackPressed() {
        return false;
    }
}
