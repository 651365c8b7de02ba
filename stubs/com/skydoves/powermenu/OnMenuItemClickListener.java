// Stand-in for PowerMenu's OnMenuItemClickListener: hears the tapped position and item.
package com.skydoves.powermenu;

public interface OnMenuItemClickListener<T> {
    void onItemClick(int position, T item);
}
