/*
 * Callback interface with a single method that takes no arguments and returns nothing.
 */
package unnamed;

/**
 * Callback
 */

public interface VoidCallback {
    void execute();
}
