/*
 * Click listener that passes each click and its view to EventHost.access$6300 for the host it was
 * made with. The constructor is private, so instances come only from create.
 */
package unnamed;

import android.view.View;

final class ViewClickForwarder implements View.OnClickListener {
        private final EventHost eventHost;

        private ViewClickForwarder(EventHost eventHost) {
            this.eventHost = eventHost;
        }

        public static View.OnClickListener create(EventHost eventHost) {
            return new ViewClickForwarder(eventHost);
        }

        @Override
        public void onClick(View view) {
            EventHost.access$6300(this.eventHost, view);
        }
    }
