/*
 * DropDownItem holding one name, set at construction and returned by getName.
 */
package unnamed;

public class NamedItem5 implements DropDownItem {
  private String name;

  public NamedItem5(String name){
    this.name = name;
  }

  @Override
  public String getName() {
    return name;
  }
}
