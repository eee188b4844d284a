// Stand-in for the NV linker's push receiver interface (the linker library is not in this build):
// the members that the push library's receivers implement.
package dianping.com.nvlinker.stub;

/**
 * Receives the pushes of one subscribed name, or the error that ended the subscription.
 */
public interface ISharkPushReceiver {

    void onReceive(String name, byte[] data);

    void onError(String name, int errorCode, String msg);
}
