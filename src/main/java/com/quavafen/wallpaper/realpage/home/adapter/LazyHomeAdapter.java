/*
 * Supplies the home pager's pages. Each position becomes a LazyHomeInnerFrg whose tab index is
 * that position, and the page count follows the host fragment's tab titles.
 */
package com.quavafen.wallpaper.realpage.home.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.quavafen.wallpaper.realpage.home.LazyHomeFragment;
import com.quavafen.wallpaper.realpage.home.LazyHomeInnerFrg;

/** The pages of the home screen's tabs: a wallpaper grid for each. */
public class LazyHomeAdapter extends FragmentStateAdapter {
    private final LazyHomeFragment fragment;

    public LazyHomeAdapter(LazyHomeFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return LazyHomeInnerFrg.newInstance(position);
    }

    @Override
    public int getItemCount() {
        // The titles are read on every call, so there is one page per title the host returns at
        // that moment.
        return fragment.getTabTitles().length;
    }
}
