/*
 * Singleton JSON reader that builds a TextDocument from one object. It walks every key, stores the
 * values of the eleven short keys it knows in locals and skips all others. It then passes the
 * stored values to the TextDocument constructor. Keys that are absent leave the defaults: null
 * text and font, zero sizes, colors and widths, and fauxBold true. The scale argument is not used.
 */
package unnamed;

import android.util.JsonReader;

import java.io.IOException;

public class LayerParser implements JsonValueReader<TextDocument> {
   public static final LayerParser instance = new LayerParser();

   private LayerParser() {
   }

   @Override
   public TextDocument readValue(JsonReader reader, float scale) throws IOException {
      reader.beginObject();
      String text = null;
      String fontName = null;
      double size = 0.0D;
      double lineHeight = 0.0D;
      double tracking = 0.0D;
      int justify = 0;
      int baselineShift = 0;
      int fillColor = 0;
      int strokeColor = 0;
      int strokeWidth = 0;
      // fauxBold starts true, unlike every other field, so a document without an "of" key gets
      // true.
      boolean fauxBold = true;

      while(reader.hasNext()) {
         String name = reader.nextName();
         switch(name) {
         case "f":
            fontName = reader.nextString();
            break;
         case "j":
            justify = reader.nextInt();
            break;
         case "s":
            size = reader.nextDouble();
            break;
         case "t":
            text = reader.nextString();
            break;
         case "fc":
            // Colors are read by JsonPointUtils.readColor and stored as ints.
            fillColor = JsonPointUtils.readColor(reader);
            break;
         case "lh":
            lineHeight = reader.nextDouble();
            break;
         case "ls":
            tracking = reader.nextDouble();
            break;
         case "of":
            fauxBold = reader.nextBoolean();
            break;
         case "sc":
            strokeColor = JsonPointUtils.readColor(reader);
            break;
         case "sw":
            strokeWidth = reader.nextInt();
            break;
         case "tr":
            baselineShift = reader.nextInt();
            break;
         default:
            // Unknown keys are skipped together with their whole value, so nested objects or
            // arrays under them do not upset the walk.
            reader.skipValue();
            break;
         }
      }

      reader.endObject();
      // The constructor order differs from the read order: justify comes before baselineShift,
      // lineHeight and tracking, so new fields must be placed by the constructor's order.
      return new TextDocument(text, fontName, size, justify, baselineShift, lineHeight, tracking, fillColor, strokeColor, strokeWidth, fauxBold);
   }
}
