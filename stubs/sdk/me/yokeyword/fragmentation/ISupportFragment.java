package me.yokeyword.fragmentation;

/**
 * Stand-in for Fragmentation's ISupportFragment (no registry serves the library): marks the
 * fragments that SupportActivity loads and switches.
 */
public interface ISupportFragment {
}
