/*
 * Glide.with(view) ties the load to the view's host, and into replaces any earlier load on the
 * same view.
 */
package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads an image from its address into the view.
 */
public class ImageBindingAdapter {

    public static void loadImage(ImageView view, String url) {
        Glide.with(view).load(url).into(view);
    }
}
