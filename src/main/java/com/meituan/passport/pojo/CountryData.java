package com.meituan.passport.pojo;

/**
 * The country chosen on the country-code page: its dialling code and name, the number typed
 * there, and the page that asked for it (so each page only takes its own answer).
 */
public class CountryData {

    private String code;
    private String name;
    private String phoneNumber;
    private String from;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /** The class name of the page that opened the country-code page. */
    public String getFrom() {
        return from;
    }
}
