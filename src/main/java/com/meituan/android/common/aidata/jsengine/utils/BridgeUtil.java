/*
 * Reads an assets file line by line into one string and drops each line that begins with // after
 * optional whitespace. Line breaks are not kept, so the lines "a" and "b" join as "ab". Returns
 * null for a null context, an empty path, or any failure while opening or reading.
 */
package com.meituan.android.common.aidata.jsengine.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class BridgeUtil {

    /**
     * assets 文件内容读取到string
     *
     * @param context android context
     * @param filePath assets相对路径
     * @return assets 文件内容
     */
    public static String assetFile2Str(Context context, String filePath) {
        if (context == null || TextUtils.isEmpty(filePath)) {
            return null;
        }
        InputStream in = null;
        try {
            in = context.getAssets().open(filePath);
            BufferedReader bufferReader = new BufferedReader(new InputStreamReader(in));
            StringBuilder sb = new StringBuilder();
            String line;
            do {
                line = bufferReader.readLine();
                // A line such as "  // note" is dropped, but "x = 1; // note" is kept whole
                // because only leading comments match.
                if (line != null && !line.matches("^\\s*\\/\\/.*")) {     // 过滤掉 以//开头的定义
                    sb.append(line);
                }
            } while (line != null);
            bufferReader.close();
            in.close();
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes the stream on the failure path too. After a successful read this is a second
            // close, and any IOException from it is ignored.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
        // Reached only when an exception was caught above.
        return null;
    }
}
