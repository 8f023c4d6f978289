/*
 * Callback that receives the position of a clicked item.
 */
package adapter;

public interface OnItemClickListener {
    void onItemClick(int position);
}
