// Stand-in for Banner's ImageLoader (com.youth.banner.loader), written from the app's callers:
// the app subclasses it to put one banner image (path is an item of Banner.setImages) into a page.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
