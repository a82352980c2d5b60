/*
 * Callback for one item changing at a position and for the whole list being cleared.
 */
package callback;

public interface ItemActionListener {
    void onItemUpdate( Object item ,int position);
    void onClear();
}
