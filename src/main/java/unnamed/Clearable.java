/*
 * Has a single method, clear, with no arguments and no result.
 */
package unnamed;

/**
 * Something that releases what it holds when its owner goes away.
 */
public interface Clearable {

    void clear();
}
