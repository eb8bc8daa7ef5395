/*
 * Holds a FirstValue and a SecondValue in final fields set by the constructor.
 */
package app.data;

import model.FirstValue;
import model.SecondValue;

public final class ValuePair {
    public final FirstValue first;

    public final SecondValue second;

    public ValuePair(FirstValue first, SecondValue second) {
        this.first = first;
        this.second = second;
    }
}
