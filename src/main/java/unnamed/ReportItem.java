package unnamed;

/**
 * One item of a report, as a report payload carries it.
 */
public interface ReportItem {
}
