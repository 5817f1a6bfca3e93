package contracts;

/**
 * A request to save the edited profile to the server.
 */
public interface SaveRequest {
}
