/*
 * Implements the activity lifecycle callbacks to set up each activity from the marker interfaces
 * it implements, and to forward resume and pause to JPush. On creation it first locks portrait
 * orientation for TitleProvider activities. It then installs the content layout for LayoutProvider
 * ones, using data binding when DataBindingCallback is also implemented. Finally, for
 * LayoutProvider2 activities it fills the title and wires the toolbar; that step looks up views,
 * so it depends on the layout having been set earlier in the same call. On destruction it notifies
 * AppHelper with the application.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.tuanshang.cjsd.app.R;

/**
 * Activity生命周期管理
 */

public class ActivityLifecycleHandler implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Any TitleProvider activity is forced to portrait before its layout is installed, whether
        // or not it provides a layout.
        if (activity instanceof TitleProvider) activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (activity instanceof LayoutProvider) {
            // With DataBindingCallback, the layout is inflated through DataBindingUtil and the
            // binding is handed to the activity. Otherwise the layout is set plainly.
            if (activity instanceof DataBindingCallback){
                ViewDataBinding binding = DataBindingUtil.setContentView(activity, ((LayoutProvider)activity).thisLayoutRes());
                ((DataBindingCallback)activity).onBoundDataBinding(binding);
            }else
                activity.setContentView(((LayoutProvider)activity).thisLayoutRes());
        }
        // This runs after the content view is set above; if the layout lacks the toolbar or title
        // id, that lookup returns null and only the matching step is skipped.
        if (activity instanceof LayoutProvider2) {
            //配置toolbar
            Toolbar toolbar = activity.findViewById(R.id.toolbar);
            TextView titleView = activity.findViewById(R.id.title);
            if (titleView != null) {
                titleView.setText(((LayoutProvider2) activity).thisTitle());
            }
            if (toolbar != null) {
                // The menu is added only when the activity also implements LoadingView, which
                // supplies both the menu resource and its click listener.
                if (activity instanceof LoadingView) {
                    final LoadingView loading = (LoadingView) activity;
                    toolbar.inflateMenu(loading.thisMenuRes());
                    toolbar.setOnMenuItemClickListener(loading.thisOnMenuItemClickListener());
                }
                // Navigation taps go to the activity's back handling whether or not a menu was
                // inflated.
                toolbar.setNavigationOnClickListener((v) -> activity.onBackPressed());
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resume here and pause below are reported to JPush for every activity, not only those
        // implementing the marker interfaces.
        JPushInterface.onResume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        JPushInterface.onPause(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // This runs for every destroyed activity; AppHelper receives only the Application, not
        // which activity ended.
        AppHelper.onActivityDestroyed(activity.getApplication());
    }
}
