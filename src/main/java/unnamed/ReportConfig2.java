package unnamed;

/**
 * Settings a ReportManager is built with; its Builder sets none yet, so the manager holds null.
 */
public class ReportConfig2 {
}
