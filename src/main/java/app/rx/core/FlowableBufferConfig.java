/*
 * Reads rx2.buffer-size when the class loads, defaulting to 128 and clamping the value to at least
 * 1.
 */
package app.rx.core;

public abstract class FlowableBufferConfig {
    static {
        Math.max(1, Integer.getInteger("rx2.buffer-size", 128).intValue());
    }
}
