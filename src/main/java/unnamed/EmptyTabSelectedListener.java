package unnamed;

import android.support.design.widget.TabLayout;

/**
 * All three callbacks do nothing, so subclasses override only the ones they need.
 */
public class EmptyTabSelectedListener implements TabLayout.OnTabSelectedListener {
    @Override
    public void O000000o(TabLayout.Tab tab) {

    }

    @Override
    public void O00000Oo(TabLayout.Tab tab) {

    }

    @Override
    public void O00000o0(TabLayout.Tab tab) {

    }
}
