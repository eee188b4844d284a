/*
 * Collects string payloads, optionally gzip-compressed and Base64-encoded first, and keeps their
 * total character length under 9500. addItem reports whether an item was accepted, and a rejected
 * item leaves the buffer unchanged.
 */
package com.sankuai.ng.business.common.monitor.bean;

import android.util.Base64;

import com.sankuai.ng.business.common.monitor.util.GzipUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PayloadBuffer {

    private List<String> items = new ArrayList<>();

    private int usedLength = 0;

    public List<String> getItems() {
        return items;
    }


    public boolean addItem(String item, boolean isCompress) {
        String str = item;
        if (isCompress) {
            try {
                str = Base64.encodeToString(GzipUtils.compress(item), Base64.NO_WRAP);
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
        int currentLength = usedLength;
        // Length is counted after compression and encoding. With 9000 already used, a
        // 600-character item gives 9600 and is refused. Totals up to 9499 are accepted.
        currentLength = currentLength + str.length();
        // 总长度限制在9500以内
        if (currentLength < 9500) {
            items.add(str);
            usedLength = currentLength;
            return true;
        }
        return false;
    }
}
