// Stand-in: androidx.core's Consumer under the name the androidx.window files use (the consumer a
// window layout listener is given): takes each value handed to it.
package app.channel;

public interface WindowLayoutConsumer {
    void accept(Object value);
}
