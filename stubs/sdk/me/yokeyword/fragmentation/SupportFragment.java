package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;

/**
 * Stand-in for Fragmentation's SupportFragment (no registry serves the library): a plain support
 * fragment; the app's own fragments do their lazy loading themselves.
 */
public class SupportFragment extends Fragment implements ISupportFragment {
}
