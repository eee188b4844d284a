/*
 * Outcome of a validation: accepted, invalid, or rejected as a repeat.
 */
package unnamed;

public enum ValidateResult {
  OK,
  Invalid,
  Repeat
}
