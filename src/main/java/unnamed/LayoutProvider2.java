/*
 * Its single method returns the text for the implementing activity's toolbar.
 */
package unnamed;

/**
 * An activity whose toolbar the lifecycle handler titles and gives a back arrow.
 */
public interface LayoutProvider2 {

    String thisTitle();
}
