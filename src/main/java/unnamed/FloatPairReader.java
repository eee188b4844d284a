/*
 * Reads two numbers from JSON, either bare or as the start of an array, and returns them as a
 * FloatSize. Each number is treated as a percentage and scaled by the multiplier.
 */
package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;

public class FloatPairReader implements JsonValueReader<FloatSize> {
    public static final FloatPairReader INSTANCE = new FloatPairReader();

    @Override
    public FloatSize readValue(JsonReader reader, float multiplier) throws IOException {
        boolean isArray = reader.peek() == JsonToken.BEGIN_ARRAY;
        if (isArray) {
            reader.beginArray();
        }
        float nextDouble = (float) reader.nextDouble();
        float nextDouble2 = (float) reader.nextDouble();
        // Elements after the first two are skipped, so the reader can close the array.
        while (reader.hasNext()) {
            reader.skipValue();
        }
        if (isArray) {
            reader.endArray();
        }
        // 百分比值换算后乘以缩放系数
        return new FloatSize((nextDouble / 100.0F) * multiplier,
                (nextDouble2 / 100.0F) * multiplier);
    }

    private FloatPairReader() {
    }
}
