/*
 * Stack of integers stored as strings, exposing the live list of segments.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class StringStack {
    private final List<String> segments = new ArrayList<>();

    public void pop() {
        // Popping an empty stack throws from ArrayList.remove.
        segments.remove(segments.size() - 1);
    }

    public void push(int value) {
        segments.add(String.valueOf(value));
    }

    public List<String> getSegments() {
        return segments;
    }
}
