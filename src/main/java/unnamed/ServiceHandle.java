package unnamed;

/**
 * A registered service, as the service registry keeps it under its bean name.
 */
public interface ServiceHandle {
}
