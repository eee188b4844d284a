/*
 * Package-private class whose only member is an empty no-argument constructor.
 */
package unnamed;

class UnusedStub {
    UnusedStub() {
    }
}
