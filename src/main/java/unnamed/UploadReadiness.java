/*
 * Extends BaseReadiness with a single isValid check.
 */
package unnamed;

public interface UploadReadiness extends BaseReadiness {

    boolean isValid();
}
