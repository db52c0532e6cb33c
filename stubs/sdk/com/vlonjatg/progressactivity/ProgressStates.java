package com.vlonjatg.progressactivity;

import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Part of the ProgressActivity stand-in (no registry serves the library): the loading and empty
 * views of a layout, made in code, and the switch between them and the layout's own children.
 */
class ProgressStates {

    private final ViewGroup layout;
    private LinearLayout loadingView;
    private LinearLayout emptyView;
    private ImageView emptyImage;
    private TextView emptyTitle;
    private TextView emptyDescription;

    ProgressStates(ViewGroup layout) {
        this.layout = layout;
    }

    void showLoading() {
        if (loadingView == null) {
            loadingView = newStateView();
            loadingView.addView(new ProgressBar(layout.getContext()));
        }
        show(loadingView);
    }

    void showContent() {
        show(null);
    }

    /**
     * The empty view's text colours and sizes are fixed here, whereas the library takes them from
     * the layout's attributes.
     */
    void showEmpty(@DrawableRes int icon, String title, String description) {
        if (emptyView == null) {
            emptyView = newStateView();
            emptyImage = new ImageView(layout.getContext());
            emptyTitle = new TextView(layout.getContext());
            emptyTitle.setTextColor(Color.DKGRAY);
            emptyTitle.setTextSize(16);
            emptyTitle.setGravity(Gravity.CENTER);
            emptyDescription = new TextView(layout.getContext());
            emptyDescription.setTextColor(Color.GRAY);
            emptyDescription.setTextSize(14);
            emptyDescription.setGravity(Gravity.CENTER);
            emptyView.addView(emptyImage);
            emptyView.addView(emptyTitle);
            emptyView.addView(emptyDescription);
        }
        emptyImage.setImageResource(icon);
        emptyTitle.setText(title);
        emptyDescription.setText(description);
        emptyDescription.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
        show(emptyView);
    }

    private LinearLayout newStateView() {
        LinearLayout view = new LinearLayout(layout.getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER);
        layout.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * Shows the given state view alone, or the layout's own children when it is null.
     */
    private void show(View stateView) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            boolean isState = child == loadingView || child == emptyView;
            boolean visible = isState ? child == stateView : stateView == null;
            child.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
