/*
 * A callback with no arguments and no result, run through invoke.
 */
package app.callback;

public interface Action {
    void invoke();
}
