/*
 * Writes every reflection event as an Android debug log line; the tag is the field name, the
 * caller class, the member name or the fixed "CodeLogImpl", and add and remove events log only the
 * member name.
 */
package unnamed;

import android.util.Log;

public class CodeLogger implements ReflectionEventSink {

    @Override
    public void onFieldChanged(Class clazz, String fieldName, String msg) {
        Log.d(fieldName, msg);
    }

    @Override
    public void onNameMapped(String callerClass, String logMsg) {
        Log.d(callerClass, logMsg);
    }

    @Override
    public void onMemberAdded(Class clazz, String memberName) {
        Log.d("CodeLogImpl", memberName);
    }

    @Override
    public void onMemberRemoved(Class clazz, String memberName) {
        Log.d("CodeLogImpl", memberName);
    }

    @Override
    public void onMemberChanged(Class clazz, String memberName, String logMsg) {
        Log.d(memberName, logMsg);
    }
}
