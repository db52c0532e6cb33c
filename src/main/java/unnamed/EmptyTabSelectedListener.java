/*
 * Implements all three TabLayout tab callbacks with empty bodies, so subclasses can override only
 * the callbacks they use.
 */
package unnamed;

import android.support.design.widget.TabLayout;

public class EmptyTabSelectedListener implements TabLayout.OnTabSelectedListener {
    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
