/*
 * Card kinds, each carrying an integer code returned by getValue; SUPPLY, the one constant, has
 * code 1.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum CardType {
  SUPPLY(1, "供应链卡片")
  ;

  private final int code;
  @NotNull
  private final String description;

  private CardType(int code, String description) {
    this.code = code;
    this.description = description;
  }

  public final int getValue() {
    return code;
  }
}
