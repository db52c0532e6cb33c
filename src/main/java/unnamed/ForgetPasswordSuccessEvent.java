package unnamed;

/**
 * Event-bus event; it carries no data.
 */
public class ForgetPasswordSuccessEvent {
}
