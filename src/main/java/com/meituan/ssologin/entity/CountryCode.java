package com.meituan.ssologin.entity;

/**
 * One entry of the country-code picker: the country's English and Chinese names, its dialling
 * code and the upper-case pinyin initial the list is grouped by.
 */
public class CountryCode {
    private final String enName;
    private final String chName;
    private final String code;
    private final String pyFirst;

    public CountryCode(String enName, String chName, String code, String pyFirst) {
        this.enName = enName;
        this.chName = chName;
        this.code = code;
        this.pyFirst = pyFirst;
    }

    public String getEnName() {
        return enName;
    }

    public String getChName() {
        return chName;
    }

    public String getCode() {
        return code;
    }

    public String getPyFirst() {
        return pyFirst;
    }
}
