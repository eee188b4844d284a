/*
 * Emits a TextView's text as an RxJava stream: once on subscribe with the current text, then on
 * every change. call must run on the main thread, registers a TextWatcher, and ties its removal to
 * the subscriber's unsubscription.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import rx.Observable;
import rx.Subscriber;
import rx.android.MainThreadSubscription;

final class TextViewTextOnSubscribe implements Observable.OnSubscribe<CharSequence> {
    final TextView view;

    TextViewTextOnSubscribe(TextView textView) {
        this.view = textView;
    }

    @Override
    public void call(final Subscriber<? super CharSequence> subscriber) {
        // Throws when called off the main thread.
        MainThreadSubscription.verifyMainThread();
        final TextWatcher watcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Skips emission once the subscriber has unsubscribed, since the watcher may fire
                // before it is removed.
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(charSequence);
                }
            }
        };
        MainThreadSubscription subscription = new MainThreadSubscription() {
            @Override
            protected void onUnsubscribe() {
                view.removeTextChangedListener(watcher);
            }
        };
        // Unsubscribing removes the watcher from the view, so the view does not keep a reference
        // to the subscriber.
        subscriber.add(subscription);
        this.view.addTextChangedListener(watcher);
        // Sends the current text at once, so subscribers see a value before any edit.
        subscriber.onNext(this.view.getText());
    }
}
