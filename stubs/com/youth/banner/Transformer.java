// Stand-in for Banner's Transformer (com.youth.banner), written from the app's callers: page
// animations for Banner.setBannerAnimation, given as ViewPager.PageTransformer classes.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class Transformer {
    /**
     * Only ZoomOut exists here, while Banner's Transformer also names others, such as Default,
     * Accordion and DepthPage.
     */
    public static final Class<? extends ViewPager.PageTransformer> ZoomOut = ZoomOutTransformer.class;

    // Pages leaving the centre shrink to 85% and fade to half opacity.
    public static class ZoomOutTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            float distance = Math.min(1f, Math.abs(position));
            float scale = 1f - 0.15f * distance;
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setAlpha(1f - 0.5f * distance);
        }
    }
}
