/*
 * Reads the fields of a JSON object the caller has already opened into a MessageBody: "nm" gives
 * the text and the "mm" integer gives the message-type code.
 */
package unnamed;

import android.util.JsonReader;

import java.io.IOException;

class MessageParser2 {

    static MessageBody parse(JsonReader reader) throws IOException {
        String text = null;
        MessageBody.MessageType messageType = null;
        while (reader.hasNext()) {
            String key = reader.nextName();
            switch (key) {
                case "nm":
                    text = reader.nextString();
                    break;
                case "mm":
                    messageType = MessageBody.MessageType.fromCode(reader.nextInt());
                    break;
                // Other keys are skipped. A missing key leaves its value null, and a repeated key
                // keeps the last value.
                default:
                    reader.skipValue();
                    break;
            }
        }
        return new MessageBody(text, messageType);
    }
}
