/*
 * Turns an int chat type into a new Encoder and, separately, a new ByteSource2, each chosen by its
 * own switch.
 */
package unnamed;

/**
 * Chat场景与Message处理类映射Factory
 *
 */

public class ChatTypeFactory {
    public static Encoder createSessionHandler(int chatType) {

        // Types 1 and 2 get PrimaryEncoder; 3, 4 and 104 get SecondaryEncoder. Type 5 and any
        // other value get DefaultEncoder.
        switch (chatType) {
            case 1:
            case 2:
                return new PrimaryEncoder();
            case 3:
            case 4:
            case 104:
                return new SecondaryEncoder();
            default:
                return new DefaultEncoder();
        }
    }

    public static ByteSource2 createMessageHandler(int chatType) {

        switch (chatType) {
            case 2:
            case 4:
            case 5:
                return new TypedByteSource();
            default:
                return new DefaultByteSource();
        }
    }
}
