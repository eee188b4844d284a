// Stand-in for the NV linker's response-builder interface (the linker library is not in this
// build): the member that the network library's Response.Builder implements.
package dianping.com.nvlinker.stub;

/**
 * Builds an {@link IResponse}.
 */
public interface IResponseBuilder {

    /** Returns the response. */
    IResponse build();
}
