/*
 * Mutable box for one int, set at construction and writable through its public field.
 */
package model;

public final class IntHolder {
    public int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
