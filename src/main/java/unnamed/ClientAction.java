/*
 * Two constants, each carrying a fixed non-null string value that getValue returns unchanged.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum ClientAction {
    CLIENT_RECEIVE_ACTION("CLIENT_RECEIVE"),
    CLIENT_SEND_ACTION("CLIENT_SEND");


    @NotNull
    private final String value;

    ClientAction(String value) {
        this.value = value;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }

}
