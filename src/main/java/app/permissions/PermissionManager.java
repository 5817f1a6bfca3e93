package app.permissions;

/**
 * The type under which screens hand their permission helper around (PermissionRequester).
 */
public interface PermissionManager {
}
