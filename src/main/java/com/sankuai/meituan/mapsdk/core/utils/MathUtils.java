/*
 * Stateless numeric helpers: clamping to a range or to the unit interval, a positive offset, an
 * MD5 hex digest, and mapping a point in the unit square to one of nine cells of a 3-by-3 grid
 * whose bands split at 0.25 and 0.75.
 */
package com.sankuai.meituan.mapsdk.core.utils;

import java.security.MessageDigest;

public final class MathUtils {

    /**
     * 取绝对值后加上1000的偏移值
     *
     * @param a 输入值
     * @return result 偏移值
     */
    public static float offsetPositive(float a) {
        // Only the sign is dropped before the offset is added, so -3 and 3 both give 1003.
        if (a <= 0) {
            a = Math.abs(a);
        }
        return 1000 + a;
    }

    public static float clamp(float value, float min, float max) {
        return (float) (Math.max(min, Math.min(max, value)));
    }

    /**
     * 计算指定字节数组的MD5摘要
     *
     * @param bytes 字节数组
     * @return MD5摘要字符串
     */
    public static String md5Hex(byte[] bytes) {
        // 十六进制索引
        final char hexDigits[] = {
                '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f'
        };
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(bytes);
            // MD5 的摘要长度为 128 bits 即 16 个字节
            byte[] md = digest.digest();
            // Two hex characters per byte, so the 16-byte digest becomes a 32-character lowercase
            // string.
            char str[] = new char[md.length * 2];
            int k = 0;
            for (byte b : md) {
                // 无符号右移，前面空出来的位都补 0
                str[k++] = hexDigits[(b >>> 4) & 0xf];
                // & 0xf ，相当于取字节的低 4 bits
                str[k++] = hexDigits[b & 0xf];
            }
            // 返回摘要结果的十六进制形式
            return new String(str);
        } catch (Exception e) {
            // On any failure this returns the literal four-character text null, not a null
            // reference.
            return "null";
        }
    }

    /**
     * 将一个float值限定到0.0到1.0之间
     */
    public static float clampFraction(float fraction) {
        // A NaN input fails both comparisons and is returned unchanged.
        if (fraction < 0) {
            fraction = 0;
        }
        if (fraction >= 1) {
            fraction = 1;
        }
        return fraction;
    }

    /**
     * 获取缩放索引
     */
    public static int getScaleIndex(float x, float y) {
        int scaleIndex = 0;
        // Cells are tested starting from the low-y band. For example, x 0.5 and y 0.1 fail the
        // first test and match the second, giving 3. Negative values count as the lowest band, and
        // values above 1 or NaN fall through to 8.
        if (x <= 0.25 && y <= 0.25) {
            scaleIndex = 5;
        } else if (x <= 0.75 && y <= 0.25) {
            scaleIndex = 3;
        } else if (x <= 1 && y <= 0.25) {
            scaleIndex = 6;
        } else if (x <= 0.25 && y <= 0.75) {
            scaleIndex = 1;
        } else if (x <= 0.75 && y <= 0.75) {
            scaleIndex = 0;
        } else if (x <= 1 && y <= 0.75) {
            scaleIndex = 2;
        } else if (x <= 0.25 && y <= 1) {
            scaleIndex = 7;
        } else if (x <= 0.75 && y <= 1) {
            scaleIndex = 4;
        } else {
            scaleIndex = 8;
        }
        return scaleIndex;
    }

    /**
     * 将一个float值限定到0.0到1.0之间
     */
    public static float clampToUnit(float value) {
        if (value < 0) {
            value = 0;
        }
        if (value >= 1) {
            value = 1;
        }
        return (float) (value);
    }
}
