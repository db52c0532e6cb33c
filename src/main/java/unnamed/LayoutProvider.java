/*
 * Its single method returns the layout resource id of the implementing activity.
 */
package unnamed;

/**
 * An activity whose content view the lifecycle handler sets.
 */
public interface LayoutProvider {

    int thisLayoutRes();
}
