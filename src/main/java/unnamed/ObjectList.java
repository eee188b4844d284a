/*
 * ArrayList of arbitrary objects under its own type name, with no extra behavior.
 */
package unnamed;

import java.util.ArrayList;

public class ObjectList extends ArrayList<Object> {
}
