/*
 * Adapts up to four optional Kotlin function objects into a CoroutineObserver, with one function
 * for each callback. Each callback reads its field and, if it is non-null, invokes the function
 * with the callback's arguments plus the continuation. A COROUTINE_SUSPENDED result is passed back
 * unchanged and any other result becomes Unit. A null field makes the callback return Unit at once
 * without touching the continuation. The fields are written only by the constructor, so an
 * instance keeps the same actions for its whole life.
 */
package unnamed;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;

public final class  CallbackObserver implements CoroutineObserver {
    /**
     * Any of these may be null; ObserverFactory.createWithDefaults nulls them by bit flag.
     */
    final Function1 completeAction;
    final Function2 nextAction;
    final Function2 errorAction;
    final Function2 cancelAction;

    @Override
    public Object onComplete(Continuation completion) {
        Function1 action = this.completeAction;
        if (action != null) {
            Object it = action.invoke(completion);
            // The suspended marker must go back unchanged so the caller suspends too. Any other
            // result counts as a finished call and is replaced by Unit, so the action's own
            // return value is never passed on.
            if (it == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return it;
            }

            return Unit.INSTANCE;
        } else {
            return Unit.INSTANCE;
        }
    }

    @Override
    public Object onError(Throwable e, Continuation completion) {
        Function2 action = this.errorAction;
        if (action != null) {
            // e is passed on as given, and the interface allows it to be null here.
            Object it = action.invoke(e, completion);
            if (it == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return it;
            }

            return Unit.INSTANCE;
        } else {
            return Unit.INSTANCE;
        }
    }

    @Override
    public Object onCancel(Throwable e, Continuation completion) {
        Function2 action = this.cancelAction;
        if (action != null) {
            // Handled the same way as onError, but for the cancel action.
            Object it = action.invoke(e, completion);
            if (it == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return it;
            }

            return Unit.INSTANCE;
        } else {
            return Unit.INSTANCE;
        }
    }

    @Override
    public Object onNext(Object it, Continuation completion){
        Function2 action = this.nextAction;
        if (action != null) {
            // The class implements the raw CoroutineObserver, so the item arrives as Object and is
            // handed over with no cast or check.
            Object ret = action.invoke(it, completion);
            if (ret == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return ret;
            }

            return Unit.INSTANCE;
        } else {
            return Unit.INSTANCE;
        }
    }

    /**
     * Package-private, so code outside this package gets an instance only through
     * ObserverFactory.create or createWithDefaults.
     */
    CallbackObserver(Function1 completeAction, Function2 nextAction, Function2 errorAction, Function2 cancelAction){
        this.completeAction = completeAction;
        this.nextAction = nextAction;
        this.errorAction = errorAction;
        this.cancelAction = cancelAction;
    }
}
