/*
 * Reads the fields of a JSON object the caller has already opened and builds a LayerData from its
 * "nm" name and "it" layer array. Each array element is handed to LayerFactoryParser with the
 * shared composition, and null results are dropped. Unknown keys are skipped, and the caller stays
 * responsible for beginObject and endObject.
 */
package unnamed;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class SectionJsonParser {

    static LayerData parse(JsonReader reader, AnimationComposition composition) throws IOException {
        String nm = null;
        List<LottieLayerFactory> layers = new ArrayList<>();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "it":
                    reader.beginArray();
                    while (reader.hasNext()) {
                        LottieLayerFactory layer = LayerFactoryParser.parse(reader, composition);
                        if (layer != null) {
                            layers.add(layer);
                        }
                    }
                    reader.endArray();
                    break;
                case "nm":
                    nm = reader.nextString();
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        // nm stays null when the object has no "nm" key, and the list is empty when it has no "it"
        // key.
        return new LayerData(nm, layers);
    }
}
