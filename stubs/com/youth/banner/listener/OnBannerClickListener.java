// Stand-in for Banner's OnBannerClickListener (com.youth.banner.listener), written from the app's
// callers. position is the 0-based index of the tapped image in the list given to Banner.setImages.
package com.youth.banner.listener;

public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
