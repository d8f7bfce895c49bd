/*
 * Converts a value forward and back, and accepts the back-converted result.
 */
package app.support;

public interface TripleConverter<T, T1, T2> {
    T1 convertForward(T val);

    T2 convertBack(T1 val);

    void accept(T2 val);
}
