package app.util;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Fades a page as it slides away from the centre; a page wholly off screen is transparent.
 */
public class PageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // Position 0 is centred and ±1 is one page away; 0.25 gives alpha 0.75, and anything
        // beyond ±1 clamps to 0.
        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}
