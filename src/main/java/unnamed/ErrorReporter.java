/*
 * Single-method contract that receives a Throwable to report.
 */
package unnamed;

public interface ErrorReporter {
    void report(Throwable throwable);
}
