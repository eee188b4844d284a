package unnamed;

/**
 * Guarded location options, as PrivacyApiProvider2.getLocationOptionsProxy hands it out. No
 * member of it is called in this tree.
 */
public interface LocationOptionsProxy {
}
