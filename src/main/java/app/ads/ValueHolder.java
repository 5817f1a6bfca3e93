/*
 * Immutable wrapper holding one Payload reference fixed at construction.
 */
package app.ads;

public final class ValueHolder {
    public final Payload value;

    public ValueHolder(Payload value) {
        this.value = value;
    }
}
