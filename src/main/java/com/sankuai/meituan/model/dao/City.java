package com.sankuai.meituan.model.dao;

/**
 * A city of the platform's city list: id, name, pinyin, position, whether abroad or at home, time offsets,
 * district, division, whether open and its rank. Kept as JSON by the city controller.
 */
public class City {
    private Long id;
    private String name;
    private String pinyin;
    private double latitude;
    private double longitude;
    private boolean isOversea;
    private boolean isDomestic;
    private int rawOffset;
    private int destinationOffset;
    private int standardOffset;
    private long districtId;
    private String districtName;
    private String divisionStr;
    private Boolean isOpen;
    private int rank;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public boolean getIsOversea() {
        return isOversea;
    }

    public boolean getIsDomestic() {
        return isDomestic;
    }

    public int getRawOffset() {
        return rawOffset;
    }

    public int getDestinationOffset() {
        return destinationOffset;
    }

    public int getStandardOffset() {
        return standardOffset;
    }

    public long getDistrictId() {
        return districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getDivisionStr() {
        return divisionStr;
    }

    public Boolean getIsOpen() {
        return isOpen;
    }

    public int getRank() {
        return rank;
    }
}
