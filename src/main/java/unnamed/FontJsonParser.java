/*
 * Reads one JSON object into a LabelInfo, keeping the family, name, style and ascent keys and
 * skipping any others.
 */
package unnamed;

import android.util.JsonReader;

import java.io.IOException;

class FontJsonParser {

    /**
     * The reader must sit at the start of an object and is left just past its end. Missing keys
     * give null strings and ascent 0, and a repeated key keeps its last value. Example:
     * {"fName":"X","size":3} gives name X, family and style null and ascent 0.
     */
    static LabelInfo parseFont(JsonReader reader) throws IOException {
        String family = null;
        String name = null;
        String style = null;
        float ascent = 0;

        reader.beginObject();
        while (reader.hasNext()) {
            String key = reader.nextName();
            switch (key) {
                case "ascent":
                    // The double is narrowed to float, so very precise values lose digits.
                    ascent = (float) reader.nextDouble();
                    break;
                case "fFamily":
                    family = reader.nextString();
                    break;
                case "fName":
                    name = reader.nextString();
                    break;
                case "fStyle":
                    style = reader.nextString();
                    break;
                default:
                    // Skipping the whole value, nested objects included, keeps the reader on the
                    // next name.
                    reader.skipValue();
            }
        }
        reader.endObject();

        return new LabelInfo(family, name, style, ascent);
    }
}
