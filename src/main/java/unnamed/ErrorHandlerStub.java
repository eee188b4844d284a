/*
 * Takes messages, errors, crashes and failures tied to a FragmentActivity and ignores both the
 * activity and the payload; a subclass can override any one of the four callbacks alone.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

/**
 * Default handler: handles nothing, every callback returns false.
 */
public class ErrorHandlerStub {

    public boolean onMessage(FragmentActivity activity, String message) {
        return false;
    }

    public boolean onError(FragmentActivity activity, Throwable e) {
        return false;
    }


    public boolean onCrash(FragmentActivity activity, Throwable e) {
        return false;
    }

    public boolean onFailure(FragmentActivity activity, Throwable e) {
        return false;
    }
}
