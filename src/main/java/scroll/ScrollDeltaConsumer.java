/*
 * Receives one scroll delta as a float.
 */
package scroll;

public interface ScrollDeltaConsumer {

    void consume(float delta);
}
