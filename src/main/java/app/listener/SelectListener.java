/*
 * Hands a selection back as a tab index, a position and the chosen item.
 */
package app.listener;

public interface SelectListener<T> {
    void onSelected(int tab, int position, T item);
}
