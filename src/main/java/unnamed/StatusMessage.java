package unnamed;

/**
 * Message that carries a timestamp, label, address, code and level. The constructor sets the
 * message type to 10.
 */
public class StatusMessage extends BaseMessage3{
	private long timestamp = 0;
	private String label = "";
	private String address = "";
	private short code = 0;
	private short level = 0;
	
	@Override
	public void copyTo(BaseMessage3 x){
		super.copyTo(x);
		// The base fields are copied first. If the target is not a StatusMessage, only those base
		// fields change.
		if(!(x instanceof StatusMessage)){
			return;
		}
		StatusMessage m = (StatusMessage)x;
		m.timestamp = timestamp;
		// The strings are shared by reference, which is fine because they are immutable.
		m.label = label;
		m.address = address;
		m.code = code;
		m.level = level;
	}
	
	public StatusMessage(){
		this.setMsgType(10);
	}
	
	/**
	 * @return the address
	 */
	public String getAddress() {
		return address;
	}
	/**
	 * @return the label
	 */
	public String getLabel() {
		return label;
	}
	/**
	 * @return the level
	 */
	public short getLevel() {
		return level;
	}
	/**
	 * @return the code
	 */
	public short getCode() {
		return code;
	}
	/**
	 * @return the timestamp
	 */
	public long getTimestamp() {
		return timestamp;
	}
	/**
	 * @param address the address to set
	 */
	public void setAddress(String address) {
		this.address = address;
	}
	/**
	 * @param label the label to set
	 */
	public void setLabel(String label) {
		this.label = label;
	}
	/**
	 * @param level the level to set
	 */
	public void setLevel(short level) {
		this.level = level;
	}
	/**
	 * @param rc the code to set
	 */
	public void setCode(short rc) {
		this.code = rc;
	}
	/**
	 * @param timestamp the timestamp to set
	 */
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

}
