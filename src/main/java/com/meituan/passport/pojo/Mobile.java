package com.meituan.passport.pojo;

/**
 * A phone number with the country code it is dialled under.
 */
public class Mobile {

    public final String number;
    public final String countryCode;

    public Mobile(String number, String countryCode) {
        this.number = number;
        this.countryCode = countryCode;
    }
}
