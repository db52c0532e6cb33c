/*
 * Drops Glide's app-wide memory cache whenever the lifecycle handler reports a destroyed activity;
 * the next image load fills it again.
 */
package unnamed;

import android.app.Application;

import com.bumptech.glide.Glide;

/**
 * App-wide clean-up that the lifecycle handler runs as activities close.
 */
public class AppHelper {

    /**
     * Frees the images that the closed screen held in memory; what is on screen stays loaded.
     */
    public static void onActivityDestroyed(Application application) {
        Glide.get(application).clearMemory();
    }
}
