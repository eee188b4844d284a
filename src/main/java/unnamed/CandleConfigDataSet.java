/*
 * Adds nothing to EntryDataSetBase beyond fixing its type argument to CandleDataSetConfig.
 */
package unnamed;

public class CandleConfigDataSet extends EntryDataSetBase<CandleDataSetConfig> {
}
