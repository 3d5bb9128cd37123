/*
 * Notified when a list item is dismissed or moved between positions.
 */
package com.teltator.organization.inter;

public interface MenuTouchHelperAdapter {
    void onMenuDismiss(int position);

    void onMenuMove(int fromPosition, int toPosition);
}
