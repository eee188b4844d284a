/*
 * Maps one input value to one result value through invoke.
 */
package unnamed;

public interface Converter2<InputType, ResultType> {
    ResultType invoke(InputType input);
}
