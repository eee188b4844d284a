/*
 * A pair of strings, both kept by a Gson that filters on Expose.
 */
package unnamed;

import com.google.gson.annotations.Expose;

public class ExposedPair
{
	@Expose
	public String	first;

	@Expose
	public String	second;
}
