/*
 * Hooks a view holder gets when its item is selected or cleared.
 */
package com.teltator.organization.inter;

public interface MenuTouchHelperViewHolder {
    void onItemSelected();

    void onItemClear();
}
