/*
 * Holds eight process-wide shared handler and callback instances, each in its own AtomicReference.
 * Each getter creates a default instance on first use, the setters for the fourth, fifth and sixth
 * slots replace the stored instance outright, and the other five slots have no setter and keep
 * their lazily created instance.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public class ServiceLocator3 {
    /**
     * Every slot starts null and is filled only by its getter or, for three slots, its setter.
     */
    private static final AtomicReference<ActivityCheckHandler> firstInstance = new AtomicReference<>();
    private static final AtomicReference<FragmentErrorHandler2> secondInstance = new AtomicReference<>();
    private static final AtomicReference<FragmentErrorHandler3> thirdInstance = new AtomicReference<>();
    private static final AtomicReference<ActivityErrorHandler> fourthInstance = new AtomicReference<>();
    private static final AtomicReference<ActivityCallback> fifthInstance = new AtomicReference<>();
    private static final AtomicReference<BindPhoneListener> sixthInstance = new AtomicReference<>();
    private static final AtomicReference<ErrorHandlerStub> seventhInstance = new AtomicReference<>();
    private static final AtomicReference<ActivityHook> eighthInstance = new AtomicReference<>();

    public static ActivityHook getEighthInstance() {
        if (ServiceLocator3.eighthInstance.get() == null) {
            // Concurrent first callers may each build an object, but compareAndSet(null, ...) lets
            // only one be stored and the others are discarded.
            ServiceLocator3.eighthInstance.compareAndSet(null, new ActivityHook());
        }
        // Reading the slot again, rather than returning the new object, makes a caller that lost
        // the race return the stored instance.
        return ServiceLocator3.eighthInstance.get();
    }

    public static ErrorHandlerStub getSeventhInstance() {
        if (ServiceLocator3.seventhInstance.get() == null) {
            ServiceLocator3.seventhInstance.compareAndSet(null, new ErrorHandlerStub());
        }
        return ServiceLocator3.seventhInstance.get();
    }

    public static BindPhoneListener getSixthInstance() {
        if (ServiceLocator3.sixthInstance.get() == null) {
            ServiceLocator3.sixthInstance.compareAndSet(null, new BindPhoneListener());
        }
        return ServiceLocator3.sixthInstance.get();
    }

    public static ActivityCheckHandler getFirstInstance() {
        if (ServiceLocator3.firstInstance.get() == null) {
            ServiceLocator3.firstInstance.compareAndSet(null, new ActivityCheckHandler());
        }
        return ServiceLocator3.firstInstance.get();
    }

    public static ActivityCallback getFifthInstance() {
        if (ServiceLocator3.fifthInstance.get() == null) {
            ServiceLocator3.fifthInstance.compareAndSet(null, new ActivityCallback());
        }
        return ServiceLocator3.fifthInstance.get();
    }

    public static FragmentErrorHandler2 getSecondInstance() {
        if (ServiceLocator3.secondInstance.get() == null) {
            ServiceLocator3.secondInstance.compareAndSet(null, new FragmentErrorHandler2());
        }
        return ServiceLocator3.secondInstance.get();
    }

    public static FragmentErrorHandler3 getThirdInstance() {
        if (ServiceLocator3.thirdInstance.get() == null) {
            ServiceLocator3.thirdInstance.compareAndSet(null, new FragmentErrorHandler3());
        }
        return ServiceLocator3.thirdInstance.get();
    }

    public static ActivityErrorHandler getFourthInstance() {
        if (ServiceLocator3.fourthInstance.get() == null) {
            ServiceLocator3.fourthInstance.compareAndSet(null, new ActivityErrorHandler());
        }
        return ServiceLocator3.fourthInstance.get();
    }

    public static void setSixthInstance(final BindPhoneListener fragmentCallback) {
        // set replaces unconditionally, null included: after setSixthInstance(null), the next
        // getSixthInstance() stores and returns a new BindPhoneListener.
        sixthInstance.set(fragmentCallback);
    }

    public static void setFifthInstance(final ActivityCallback activityCallback) {
        // Same rule: a null passed here is replaced by a new ActivityCallback on the next
        // getFifthInstance call.
        fifthInstance.set(activityCallback);
    }

    public static void setFourthInstance(final ActivityErrorHandler activityErrorHandler) {
        // Same rule: a null passed here is replaced by a new ActivityErrorHandler on the next
        // getFourthInstance call.
        fourthInstance.set(activityErrorHandler);
    }
}
