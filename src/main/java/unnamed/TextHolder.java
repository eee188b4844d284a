/*
 * Mutable holder whose public text field callers read and assign directly.
 */
package unnamed;

public class TextHolder {
  public String text;
}
