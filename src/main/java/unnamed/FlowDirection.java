package unnamed;

/**
 * Direction of reported traffic.
 */
public enum FlowDirection {
    UpLink,
    DownLink
}
