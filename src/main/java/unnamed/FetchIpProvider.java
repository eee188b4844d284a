/*
 * Keeps a built-in JSON table of server IP addresses keyed first by app id and then by city, and
 * turns the table for the running app into per-city lists of socket addresses. load() parses
 * configJson and fills ipTable, and getAddresses() calls load() on first use before looking a city
 * up. Both are static synchronized, so they share the class lock and a successful load happens at
 * most once.
 */
package unnamed;

import com.dianping.nvnetwork.NVGlobal;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Built-in IP table per app id, grouped by city.
 */
public class FetchIpProvider {

    /**
     * Top-level keys are app ids as strings plus "default", and each value maps a city name to an
     * array of IP literals. Being public and non-final it can be replaced, but only before the
     * first successful load() reads it.
     */
    public static String configJson = "{\n" +
            "    \"1\": {\n" +
            "        \"北京\": [\n" +
            "            \"203.0.113.1\",\n" +
            "            \"203.0.113.2\"\n" +
            "        ],\n" +
            "        \"上海\": [\n" +
            "            \"203.0.113.3\",\n" +
            "            \"203.0.113.4\"\n" +
            "        ],\n" +
            "        \"广州\": [\n" +
            "            \"203.0.113.5\"\n" +
            "        ]\n" +
            "    },\n" +
            "    \"10\": {\n" +
            "        \"北京\": [\n" +
            "            \"203.0.113.6\",\n" +
            "            \"203.0.113.7\"\n" +
            "        ],\n" +
            "        \"上海\": [\n" +
            "            \"203.0.113.8\",\n" +
            "            \"203.0.113.9\"\n" +
            "        ],\n" +
            "        \"广州\": [\n" +
            "            \"203.0.113.10\",\n" +
            "            \"203.0.113.11\"\n" +
            "        ]\n" +
            "    },\n" +
            "    \"11\": {\n" +
            "        \"北京\": [\n" +
            "            \"203.0.113.12\",\n" +
            "            \"203.0.113.13\"\n" +
            "        ],\n" +
            "        \"上海\": [\n" +
            "            \"203.0.113.14\",\n" +
            "            \"203.0.113.15\"\n" +
            "        ],\n" +
            "        \"广州\": [\n" +
            "            \"203.0.113.16\"\n" +
            "        ]\n" +
            "    },\n" +
            "    \"15\": {\n" +
            "        \"北京\": [\n" +
            "            \"203.0.113.12\",\n" +
            "            \"203.0.113.13\"\n" +
            "        ],\n" +
            "        \"上海\": [\n" +
            "            \"203.0.113.14\",\n" +
            "            \"203.0.113.15\"\n" +
            "        ],\n" +
            "        \"广州\": [\n" +
            "            \"203.0.113.16\"\n" +
            "        ]\n" +
            "    },\n" +
            "    \"16\": {\n" +
            "        \"北京\": [\n" +
            "            \"203.0.113.17\",\n" +
            "            \"203.0.113.18\"\n" +
            "        ],\n" +
            "        \"上海\": [\n" +
            "            \"203.0.113.19\",\n" +
            "            \"203.0.113.20\"\n" +
            "        ],\n" +
            "        \"广州\": [\n" +
            "            \"203.0.113.21\"\n" +
            "        ]\n" +
            "    },\n" +
            "    \"17\": {\n" +
            "        \"北京\": [\n" +
            "            \"203.0.113.17\",\n" +
            "            \"203.0.113.18\"\n" +
            "        ],\n" +
            "        \"上海\": [\n" +
            "            \"203.0.113.19\",\n" +
            "            \"203.0.113.20\"\n" +
            "        ],\n" +
            "        \"广州\": [\n" +
            "            \"203.0.113.21\"\n" +
            "        ]\n" +
            "    },\n" +
            "    \"45\": {\n" +
            "        \"北京\": [\n" +
            "            \"203.0.113.22\"\n" +
            "        ],\n" +
            "        \"上海\": [\n" +
            "            \"203.0.113.23\",\n" +
            "            \"203.0.113.24\"\n" +
            "        ]\n" +
            "    },\n" +
            "    \"75\": {\n" +
            "        \"北京\": [\n" +
            "            \"203.0.113.22\"\n" +
            "        ],\n" +
            "        \"上海\": [\n" +
            "            \"203.0.113.23\",\n" +
            "            \"203.0.113.24\"\n" +
            "        ]\n" +
            "    },\n" +
            "    \"76\": {\n" +
            "        \"北京\": [\n" +
            "            \"203.0.113.22\"\n" +
            "        ],\n" +
            "        \"上海\": [\n" +
            "            \"203.0.113.23\",\n" +
            "            \"203.0.113.24\"\n" +
            "        ]\n" +
            "    },\n" +
            "    \"552\": {\n" +
            "        \"北京\": [\n" +
            "            \"203.0.113.25\",\n" +
            "            \"203.0.113.26\"\n" +
            "        ],\n" +
            "        \"上海\": [\n" +
            "            \"203.0.113.27\",\n" +
            "            \"203.0.113.28\"\n" +
            "        ]\n" +
            "    },\n" +
            "    \"default\": {\n" +
            "        \"北京\": [\n" +
            "            \"203.0.113.29\",\n" +
            "            \"203.0.113.30\"\n" +
            "        ],\n" +
            "        \"上海\": [\n" +
            "            \"203.0.113.31\",\n" +
            "            \"203.0.113.32\"\n" +
            "        ],\n" +
            "        \"广州\": [\n" +
            "            \"203.0.113.33\"\n" +
            "        ]\n" +
            "    }\n" +
            "}";

    /**
     * City name to its addresses for the chosen app id, filled by load().
     */
    public static HashMap<String, ArrayList<SocketAddress>> ipTable = new HashMap<>();

    /**
     * Set only after the whole table parses, so a failed load() leaves it false and the next call
     * tries again.
     */
    private static boolean loaded = false;

    public static synchronized ArrayList<SocketAddress> getAddresses(String city) {
        if (!loaded) {
            load();
        }
        // The city must match a JSON key exactly. The stored list itself is returned, so a
        // caller's changes show up in later results, while an unknown city gets a new empty list.
        if (ipTable.containsKey(city)) {
            return ipTable.get(city);
        } else {
            return new ArrayList<>(0);
        }
    }

    public static synchronized void load() {

        // Needed because load() is public and may be called after getAddresses() has already
        // loaded the table.
        if (loaded) {
            return;
        }

        try {

            JSONObject config = new JSONObject(configJson);
            // The fetch-IP app id wins when positive, else NVGlobal.appId() is used; for example
            // an id of 10 selects the "10" object, while an id of 3, absent from the table, gives
            // null here.
            JSONObject table = config.optJSONObject(String.valueOf(NVGlobal.getFetchIPAppId() > 0 ? NVGlobal.getFetchIPAppId() : NVGlobal.appId()));
            if (table == null) {
                // getJSONObject throws if the key is absent, and the catch below handles that.
                table = config.getJSONObject("default");
            }

            Iterator<String> iterator = table.keys();
            while (iterator.hasNext()) {
                String city = iterator.next();
                JSONArray ips = table.getJSONArray(city);
                ArrayList<SocketAddress> addresses = new ArrayList<>();
                for (int i = 0; i < ips.length(); i++) {
                    // Every address gets port 443, the standard HTTPS port.
                    addresses.add(new InetSocketAddress(ips.getString(i), 443));
                }
                // put replaces any list a city already had.
                ipTable.put(city, addresses);
            }

            loaded = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
