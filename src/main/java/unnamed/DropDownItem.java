package unnamed;

/**
 * An entry of a drop-down list; the list shows its name.
 */
public interface DropDownItem {

    String getName();
}
