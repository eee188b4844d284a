package com.sankuai.meituan.retrofit2;

/**
 * One HTTP header: a name and its value.
 */
public final class Header {
    private final String name;
    private final String value;

    public Header(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String name() {
        return name;
    }

    public String value() {
        return value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Header)) {
            return false;
        }
        Header other = (Header) o;
        return (name == null ? other.name == null : name.equals(other.name))
                && (value == null ? other.value == null : value.equals(other.value));
    }

    @Override
    public int hashCode() {
        return 31 * (name == null ? 0 : name.hashCode()) + (value == null ? 0 : value.hashCode());
    }

    @Override
    public String toString() {
        return name + ": " + value;
    }
}
