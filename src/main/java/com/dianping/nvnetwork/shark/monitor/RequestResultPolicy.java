/*
 * Turns each request result code into a network-state verdict using a sliding window of the last 8
 * codes. handleCode appends the code to the window and then checks the offline test before the bad
 * test, so the listener receives at most one state per call and OFFLINE wins when both hold. The
 * window keeps running counters instead of rescanning its contents, and reset empties the window
 * and zeroes the counters together.
 */
package com.dianping.nvnetwork.shark.monitor;

import com.dianping.nvnetwork.util.Logger;

import java.util.LinkedList;

class RequestResultPolicy {

    private ResultWindow window = new ResultWindow(8);

    private StateListener listener;

    RequestResultPolicy(StateListener listener) {
        this.listener = listener;
    }

    /**
     * Returns true when a state was reported. Counters are not cleared after reporting, so the
     * same state is sent again on every later call while the condition still holds. For example,
     * three -102 codes in a row raise timeoutCount to 3 and report OFFLINE.
     */
    public boolean handleCode(int code) {
        window.record(code);
        if (window.isOffline()) {
            Logger.log("RequestResultPolicy", "network is offline");
            listener.onStateChanged(NetworkState.OFFLINE, new StateInfo(4));
            return true;
        }

        if (window.isBad()) {
            Logger.log("RequestResultPolicy", "network is Bad");
            listener.onStateChanged(NetworkState.BAD, new StateInfo(4));
            return true;
        }
        return false;
    }

    public void reset() {
        window.clear();
    }

    /**
     * The counters match the list contents only while elements enter through record and leave
     * through record's eviction or through clear.
     */
    static class ResultWindow extends LinkedList<Integer> {

        private final int capacity;

        /**
         * Number of weak codes currently in the window.
         */
        private volatile int weakCount;
        /**
         * Number of negative codes currently in the window.
         */
        private volatile int negativeCount;
        /**
         * Length of the run of timeout codes at the tail of the window, not their total count.
         */
        private volatile int timeoutCount;

        public ResultWindow(int capacity) {
            this.capacity = capacity;
        }

        @Override
        public void clear() {
            super.clear();
            this.weakCount = 0;
            this.negativeCount = 0;
            this.timeoutCount = 0;
        }

        /**
         * When the window is full, the head is evicted and the counters are adjusted before the
         * new code is appended. For example, with eight -102 codes timeoutCount is 8; a ninth -102
         * evicts a timeout head, so the count drops to 7 and then rises back to 8.
         */
        public boolean record(Integer element) {
            if (size() == capacity) {
                int oldValue = poll();
                // The guards keep counters from going negative, for example after a later
                // success has reset timeoutCount to 0; the head is part of the tail run only
                // when that run fills the whole window.
                if (weakCount > 0 && isWeakCode(oldValue)) {
                    weakCount--;
                } else if (timeoutCount == capacity && isTimeoutCode(oldValue)) {
                    timeoutCount--;
                }
                if (negativeCount > 0 && isNegativeCode(oldValue)) {
                    negativeCount--;
                }
            }
            if (offer(element)) {
                if (isWeakCode(element)) {
                    weakCount++;
                }
                // Any non-timeout code ends the run, so only consecutive timeouts reach the
                // offline threshold.
                if (isTimeoutCode(element)) {
                    timeoutCount++;
                } else {
                    //重置连续超时的次数
                    timeoutCount = 0;
                }
                if (isNegativeCode(element)) {
                    negativeCount++;
                }
                return true;
            }
            return false;
        }

        /**
         * Three or more weak codes anywhere among the last 8 make the network bad, whether or not
         * they are adjacent.
         */
        public boolean isBad() {
            return weakCount >= 3;
        }

        /**
         * Offline means either all 8 slots of a full window hold negative codes, or the latest
         * three or more codes are timeouts.
         */
        public boolean isOffline() {
            return negativeCount == 8 || timeoutCount >= 3;
        }

        private boolean isWeakCode(int code) {
            return code == -172
                    || code == -153
                    || code == -151
                    || code == -104
                    || code == -103;
        }

        private boolean isNegativeCode(int code) {
            return code < 0;
        }

        private boolean isTimeoutCode(int code) {
            return code == -102;
        }

    }
}
