/*
 * Adds a toolbar menu resource and its item-click listener to the title.
 */
package unnamed;

import android.support.v7.widget.Toolbar;

/**
 * A titled activity whose toolbar also carries a menu.
 */
public interface LoadingView extends LayoutProvider2 {

    int thisMenuRes();

    Toolbar.OnMenuItemClickListener thisOnMenuItemClickListener();
}
