// Stand-in for the NV linker's response interface (the linker library is not in this build): the
// members that the network library's Response implements.
package dianping.com.nvlinker.stub;

import java.util.HashMap;

/**
 * A network response as the linker hands it between libraries.
 */
public interface IResponse {

    /** Returns the HTTP status code, or a negative code when the request failed. */
    int statusCode();

    /** Returns whether the request succeeded. */
    boolean isSuccess();

    /** Returns the response body. */
    byte[] result();

    /** Returns the response headers. */
    HashMap<String, String> headers();

    /** Returns the error of a failed request, or null. */
    Object error();
}
