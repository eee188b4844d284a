// Stand-in for the NV linker's monitor-service interface (the linker library is not in this
// build): the members that the network library's monitor services implement.
package dianping.com.nvlinker.stub;

/**
 * A service that takes monitoring records of network calls.
 */
public interface IMonitorService {

    /**
     * Sends the buffered records.
     */
    void flush();

    /**
     * Records one call with a static string.
     */
    void pv4(long timeStamp, String reportPageName, int appId, int actionId, int categoryId, int typeId,
            int valueInt, int seqInt, String extendProps, String staticString);

    /**
     * Records one call with a static string; immediateUpload asks for sending at once.
     */
    void pv4(long timeStamp, String reportPageName, int appId, int actionId, int categoryId, int typeId,
            int valueInt, int seqInt, String extendProps, String staticString, int immediateUpload);
}
