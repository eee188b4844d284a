package com.meituan.android.common.locate;

/**
 * The address found for a location by reverse geocoding: city (and its id), district and street
 * detail, and the error code of the lookup (0 when it succeeded).
 */
public class AddressResult {
    /** -1 while no city id is known. */
    private int cityId = -1;
    private String city;
    private String district;
    private String detail;
    private int errorCode;

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
