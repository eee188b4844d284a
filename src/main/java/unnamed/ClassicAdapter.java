package unnamed;

/**
 * Adds nothing to AdapterBase; all behaviour comes from the base class.
 */
class ClassicAdapter extends AdapterBase {
}
