/*
 * Process-wide singleton that forwards reflection change events and exception logs to a
 * replaceable sink. It creates a CodeLogger on first use when no sink has been set. Each event
 * method drops calls whose message or name text is empty, fills the delegate if needed and passes
 * the call through unchanged. setDelegate can swap the sink at any time, and later events go to
 * the new one.
 */
package unnamed;

import android.text.TextUtils;

public class LogManager implements ReflectionEventSink {
    /**
     * volatile makes the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile LogManager instance;
    /**
     * Filled lazily with a CodeLogger by the first forwarded event if setDelegate has not run.
     */
    private ReflectionEventSink delegate;

    public static LogManager getInstance() {
        if (instance == null) {
            synchronized (LogManager.class) {
                if (instance == null) {
                    instance = new LogManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void onFieldChanged(Class hostClass, String fieldName, String message) {
        // Checks the message, not fieldName, so a change with a field name but an empty message is
        // dropped.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (delegate == null) {
            delegate = new CodeLogger();
        }
        delegate.onFieldChanged(hostClass, fieldName, message);
    }

    @Override
    public void onMemberRemoved(Class hostClass, String memberName) {
        if (TextUtils.isEmpty(memberName)) {
            return;
        }
        if (delegate == null) {
            delegate = new CodeLogger();
        }
        delegate.onMemberRemoved(hostClass, memberName);
    }

    @Override
    public void onNameMapped(String orgName, String mappedName) {
        // Only the mapped name is checked; an empty original name still gets through.
        if (TextUtils.isEmpty(mappedName)) {
            return;
        }
        if (delegate == null) {
            delegate = new CodeLogger();
        }
        delegate.onNameMapped(orgName, mappedName);
    }

    @Override
    public void onMemberAdded(Class hostClass, String memberName) {
        if (TextUtils.isEmpty(memberName)) {
            return;
        }
        if (delegate == null) {
            delegate = new CodeLogger();
        }
        delegate.onMemberAdded(hostClass, memberName);
    }

    @Override
    public void onMemberChanged(Class hostClass, String memberName, String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (delegate == null) {
            delegate = new CodeLogger();
        }
        delegate.onMemberChanged(hostClass, memberName, message);
    }

    public void logException(Exception exception) {
        if (exception == null) {
            return;
        }
        if (delegate == null) {
            delegate = new CodeLogger();
        }
        // Sends the exception as a name-mapping event under the fixed key ExceptionLog, with the
        // full stack-trace text as the mapped name. Sinks therefore see exceptions only through
        // onNameMapped.
        delegate.onNameMapped("ExceptionLog", ThrowableUtils.getStackTraceString(exception));
    }

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private LogManager() {
    }

    public void setDelegate(ReflectionEventSink delegate) {
        this.delegate = delegate;
    }
}
