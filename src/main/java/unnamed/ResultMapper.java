/*
 * Gives a Converter from ConvertInput to ConvertOutput a single type name and adds no methods.
 */
package unnamed;

public interface ResultMapper extends Converter<ConvertInput, ConvertOutput> {

}
