package org.velvelin.melody.lotterytrend;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost run its own code under Robolectric (named in robolectric.properties): the built-in
 * shadow keeps tabs in a list of its own and adds the indicators to the host instead of its
 * TabWidget, so the tab shells' getTabWidget().getChildTabViewAt(i) would be null.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /** The same for its TabSpec, whose shadow keeps the indicator away from the real one. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
