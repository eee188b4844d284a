package unnamed;

/**
 * Name-value pair.  Serves as a simple abstraction of a property.
 */
public interface NameValuePair {

  String getName();

  /**
   * Value of the property named by getName.
   */
  String getValue();

}
