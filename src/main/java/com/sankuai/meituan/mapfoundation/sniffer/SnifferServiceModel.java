/*
 * Plain mutable record of the fields SnifferHelper forwards to Sniffer, with a fluent Builder to
 * fill them in. Every field is public, so callers may also set fields directly. Only weight has a
 * default, which is 1.
 */
package com.sankuai.meituan.mapfoundation.sniffer;

import java.util.HashMap;

public class SnifferServiceModel {
    public String module;
    public String type;
    public String describe;
    public String log;
    public long weight = 1;
    public HashMap<String, String> map;

    @Override
    public String toString() {
        // Weight is printed inside quotes like the string fields, for example weight='1'.
        return "SnifferServiceModel{" +
                "module='" + module + '\'' +
                ", type='" + type + '\'' +
                ", describe='" + describe + '\'' +
                ", log='" + log + '\'' +
                ", weight='" + weight + '\'' +
                ", map='" + map + '\'' +
                '}';
    }

    public static class Builder {
        /**
         * The builder fills one instance in place, so each build call returns that same object,
         * and later setter calls still change it.
         */
        private final SnifferServiceModel model;

        public Builder() {
            model = new SnifferServiceModel();
        }

        public Builder setModule(String module) {
            model.module = module;
            return this;
        }

        public Builder setType(String type) {
            model.type = type;
            return this;
        }

        public Builder setDescribe(String describe) {
            model.describe = describe;
            return this;
        }

        public Builder setLog(String log) {
            model.log = log;
            return this;
        }

        public Builder setWeight(long weight) {
            model.weight = weight;
            return this;
        }

        /**
         * Stores the caller's map as given, so later changes to that map show up in the model.
         */
        public Builder setMap(HashMap<String, String> map) {
            model.map = map;
            return this;
        }

        public SnifferServiceModel build() {
            return model;
        }
    }
}
