/*
 * Mutable record of one packet transfer: payload, bytes sent and received, status, retries, start
 * and end times, completion, type, title and extra JSON.
 */
package unnamed;

import org.json.JSONObject;

public class PacketInfo {
    public byte[] payload;
    public int status = 0;
    public long sentBytes;
    public int retryCount;
    public long receivedBytes;
    public String errorMessage;
    public long startTime;
    public long endTime;
    public boolean complete;
    public int type;
    public String title;
    public JSONObject extra;
}
