package unnamed;

/**
 * Marks an activity that the lifecycle handler locks to portrait.
 */
public interface TitleProvider {
}
