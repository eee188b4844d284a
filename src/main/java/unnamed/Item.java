/*
 * Mutable entry with name, amount and quantity; constructor sets only quantity.
 */
package unnamed;

public class Item {
  public double amount;
  public String name;
  public int quantity;

  public Item(int quantity) {
    this.quantity = quantity;
  }
}
