/*
 * Final BaseRuntimeException subclass with no members of its own; it adds only a distinct type to
 * throw and catch.
 */
package unnamed;

public final class EmptyStub extends BaseRuntimeException {

}
