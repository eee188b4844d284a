package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * The privacy SDK's rule for one config key, as the config service serves it (its text); stored
 * with the configs.
 */
public class ConfigRule implements ByteBufferWriter {

    private String content;

    /** Returns a rule with no content, for a key that has none. */
    public static ConfigRule empty() {
        return new ConfigRule();
    }

    /** Writes the rule for {@link #read}. */
    @Override
    public void write(DataOutput out, ByteBuffer data) throws IOException {
        ConfigEntry.writeString(out, data, content);
    }

    /** Reads a rule that {@link #write} wrote. */
    public void read(DataInput in, ByteBuffer data) throws IOException {
        content = ConfigEntry.readString(in, data);
    }
}
