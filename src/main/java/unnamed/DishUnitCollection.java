/*
 * A typed data set of ScoreInput entries that adds nothing to EntryDataSetBase.
 */
package unnamed;

public class DishUnitCollection extends EntryDataSetBase<ScoreInput> {
}
