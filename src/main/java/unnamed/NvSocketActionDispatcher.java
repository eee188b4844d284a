/*
 * Forwards socket events for a message to the b.a record that b.d returns for the message title,
 * choosing the record method from an action-type byte; an empty title drops the event.
 */
package unnamed;

import com.dianping.nvnetwork.b;

public class NvSocketActionDispatcher {
    public static <C extends MQuicDatagramSocket> void dispatchWithParams(MessageData messageData, C socket, long time, int payloadSize, byte actionType) {
        String mPath = messageData.title;
        if (!StringUtils4.isEmpty(mPath)) {
            b.a record = b.d(mPath);

            // Type 0 passes both time and payload size, and types 1 and 3 pass time only; any
            // other type does nothing.
            switch (actionType) {
                case 0:
                    record.S(time, payloadSize);
                    break;
                case 1:
                    record.Q(time);
                    break;
                case 3:
                    record.O(time);
            }
        }
    }

    public static <C extends MQuicDatagramSocket> void dispatchBasic(MessageData messageData, C socket, byte actionType) {
        String mPath = messageData.title;

        if (!StringUtils4.isEmpty(mPath)) {
            b.a record = b.d(mPath);

            // Here types 0, 4 and 5 each call a method with no arguments; any other type does
            // nothing.
            switch (actionType) {
                case 0:
                    record.T();
                    break;
                case 4:
                    record.P();
                    break;
                case 5:
                    record.R();
            }
        }
    }
}
