// Stand-in for the resource loader SDK (DD/mercury; not in this build): one extra name/value pair sent
// with a resource query.
package com.meituan.met.mercury.load.bean;

public class ExtraParamsBean {
    public String key;
    public String value;

    public ExtraParamsBean(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
