/*
 * Single-method callback that receives one string value.
 */
package unnamed;

public interface StringCallback4 {

  void onValue(String value);
}
