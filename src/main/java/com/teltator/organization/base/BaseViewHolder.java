package com.teltator.organization.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * A row's holder; ButterKnife binds the subclass's fields through its *_ViewBinding class.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
        // Binding runs inside this constructor. Field initializers in a subclass run afterwards
        // and would overwrite the bound views.
        ButterKnife.bind(this, itemView);
    }
}
