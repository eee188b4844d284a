/*
 * Declares two boolean handlers that take a continuation callback, and one method turning
 * ConvertOutput into ConvertInput.
 */
package unnamed;

public interface ActionHandler {
    boolean handleRequest(ConvertOutput input, DesensitizeCallback<ConvertInput> next);
    boolean handleItem(BaseMessage3 input, DesensitizeCallback<ConvertInput> next);
    ConvertInput buildResult(ConvertOutput audio);
}
