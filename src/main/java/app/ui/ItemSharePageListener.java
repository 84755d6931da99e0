/*
 * Keeps the share screen's title and position in step with the pager. While scrolling, the title
 * reads the position plus one over the history size, so position 0 of 5 gives "1 of 5"; a newly
 * selected page is stored on the activity.
 */
package app.ui;

import androidx.viewpager.widget.ViewPager;

import com.quarevio.hdplayer.ItemShareActviity;

public class ItemSharePageListener implements ViewPager.OnPageChangeListener {
    public final ItemShareActviity activity;

    public ItemSharePageListener(ItemShareActviity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int pos = position;
        String title = String.valueOf(pos+1) +" of "+AdUtils.history.size();
        activity.titleText.setText(title);
    }

    @Override
    public void onPageSelected(int position) {
        activity.position = position;
    }
}
