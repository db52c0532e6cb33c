package com.vlonjatg.progressactivity;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for ProgressActivity's ProgressLinearLayout (no registry serves the library): a
 * LinearLayout that shows its children, a loading view or an empty view.
 */
public class ProgressLinearLayout extends LinearLayout {

    private final ProgressStates states = new ProgressStates(this);

    /**
     * The attrs only reach LinearLayout in this stub; the library also reads its own state-view
     * styling attributes from them.
     */
    public ProgressLinearLayout(Context context, AttributeSet attrs) {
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
