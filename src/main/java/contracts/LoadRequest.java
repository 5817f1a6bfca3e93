package contracts;

/**
 * A request to load the profile from the server.
 */
public interface LoadRequest {
}
