/*
 * One callback, onClear, with no arguments and no result.
 */
package app.listener;

public interface Callback {
    void onClear();
}
