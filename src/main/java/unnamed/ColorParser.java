/*
 * Reads a colour as four JSON numbers in r, g, b, a order, bare or inside an array, and returns an
 * ARGB int. One shared instance serves all callers.
 */
package unnamed;

import android.graphics.Color;
import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;

public class ColorParser implements JsonValueReader<Integer> {

    public static final ColorParser INSTANCE = new ColorParser();

    private ColorParser() {
    }

    @Override
    public Integer readValue(JsonReader reader, float scale) throws IOException {
        //颜色值可能包在数组中，也可能不包
        boolean isArray = reader.peek() == JsonToken.BEGIN_ARRAY;
        if (isArray) {
            reader.beginArray();
        }
        double r = reader.nextDouble();
        double g = reader.nextDouble();
        double b = reader.nextDouble();
        double a = reader.nextDouble();

        if (isArray) {
            reader.endArray();
        }

        // When all four values are at most 1, they are treated as fractions and scaled to 0–255.
        // Example: [1, 0.5, 0, 1] becomes 255, 127.5, 0, 255.
        if (r <= 1 && g <= 1 && b <= 1 && a <= 1) {
            r *= 255;
            g *= 255;
            b *= 255;
            a *= 255;
        }
        // The int casts truncate, so 127.5 becomes 127.
        return Color.argb((int) a, (int) r, (int) g, (int) b);
    }
}
