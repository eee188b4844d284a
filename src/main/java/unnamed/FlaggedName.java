/*
 * Holds a name fixed at construction and a mutable boolean flag that starts out false.
 */
package unnamed;

public class FlaggedName {
	private String name;
	private boolean flag = false;

	public FlaggedName(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}
	public boolean isFlag() {
		return flag;
	}
	public void setFlag(boolean flag) {
		this.flag = flag;
	}
}
