/*
 * Adapts ViewPager2's fragment adapter so subclasses supply pages and the page count through
 * abstract hooks that createFragment and getItemCount forward to unchanged, and also supply a
 * title for each position.
 */
package com.lanlatra.xlabel.widget.tablayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public abstract class SlidingTabLayout2Vp2Adapter extends FragmentStateAdapter {
    public SlidingTabLayout2Vp2Adapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @Override
    public Fragment createFragment(int position) {
        return createFragmentAb(position);
    }

    @Override
    public int getItemCount() {
        return getItemCountAb();
    }

    public abstract Fragment createFragmentAb(int position);

    public abstract int getItemCountAb();

    /**
     * Each position in the page range should return its own title string.
     */
    public abstract String getPageTitle(int position);
}
