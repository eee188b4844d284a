package unnamed;

/**
 * Place details plus a code. Unlike StatusMessage, the string fields default to null, and the
 * setters store values as given.
 */
public class PoiInfo extends RequestState{
	private short code = 0;
	private String name = null;
	private String address = null;
	private String city = null;
	private String district = null;
	private String phone = null;
	private String remark = null;

	public PoiInfo() {
		// Passes 0 to RequestState.
		super(0);
	}

	/**
	 * @return the code
	 */
	public short getCode() {
		return code;
	}
	/**
	 * @return the district
	 */
	public String getDistrict() {
		return district;
	}
	
	/**
	 * @return the remark
	 */
	public String getRemark() {
		return remark;
	}
	/**
	 * @return the city
	 */
	public String getCity() {
		return city;
	}
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @return the address
	 */
	public String getAddress() {
		return address;
	}
	/**
	 * @return the phone
	 */
	public String getPhone() {
		return phone;
	}
	/**
	 * @param code the code to set
	 */
	public void setCode(short code) {
		this.code = code;
	}
	/**
	 * @param district the district to set
	 */
	public void setDistrict(String district) {
		this.district = district;
	}
	
	/**
	 * @param remark the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}
	/**
	 * @param city the city to set
	 */
	public void setCity(String city) {
		this.city = city;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @param address the address to set
	 */
	public void setAddress(String address) {
		this.address = address;
	}
	/**
	 * @param phone the phone to set
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}

}
