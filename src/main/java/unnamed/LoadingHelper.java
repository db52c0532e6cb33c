/*
 * Builds one non-cancelable dialog that holds a ProgressBar on the first show and reuses it after
 * that. The constructor sets either the activity or the fragment, and for a fragment the activity
 * is looked up only when show runs. dismiss acts only when the dialog exists and is showing, so
 * extra calls do nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ProgressBar;

/**
 * The "loading" spinner of a screen or tab: a dialog that the user cannot dismiss.
 */
public class LoadingHelper {

    private final Activity activity;
    private final Fragment fragment;
    private Dialog dialog;

    public LoadingHelper(Activity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public LoadingHelper(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    public void show() {
        Context context = activity != null ? activity : fragment.getActivity();
        // A fragment that is not attached to an activity has none, so show does nothing in that
        // case.
        if (context == null) {
            return;
        }
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.setContentView(new ProgressBar(context));
            dialog.setCancelable(false);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface LoadingCallback {
        void setLoading(boolean loading);
    }
}
