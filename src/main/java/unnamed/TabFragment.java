package unnamed;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * A tab of the main screen.
 */
public abstract class TabFragment extends SupportFragment {
}
