package com.vlonjatg.progressactivity;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for ProgressActivity's ProgressFrameLayout (no registry serves the library): a
 * FrameLayout that shows its children, a loading view or an empty view.
 */
public class ProgressFrameLayout extends FrameLayout {

    private final ProgressStates states = new ProgressStates(this);

    public ProgressFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showLoading() {
        states.showLoading();
    }

    public void showContent() {
        states.showContent();
    }

    public void showEmpty(@DrawableRes int icon, String title, String description) {
        states.showEmpty(icon, title, description);
    }
}
