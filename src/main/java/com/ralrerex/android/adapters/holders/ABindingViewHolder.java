/*
 * Base RecyclerView holder that attaches a data binding to its item view and sends clicks on the
 * binding root to an optional listener. The listener receives the clicked view and the holder's
 * adapter position. Subclasses put the model into the views in bind.
 */
package com.ralrerex.android.adapters.holders;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrerex.android.utils.OnItemClickListener;

public abstract class ABindingViewHolder<T extends ViewDataBinding,M> extends RecyclerView.ViewHolder implements View.OnClickListener {

	protected T binding;
	protected OnItemClickListener itemClickListener = null;

	/**
	 * Returns the holder so calls can be chained.
	 */
	public ABindingViewHolder setItemClickListener(OnItemClickListener listener) {
		this.itemClickListener = listener;
		return this;
	}

	public ABindingViewHolder(View itemView) {
		super(itemView);
		binding = DataBindingUtil.bind(itemView);
		binding.getRoot().setOnClickListener(this);
	}

	public abstract void bind(M item);

	@Override
	public void onClick(View view) {
		if (itemClickListener != null){
			// While an adapter update is pending, RecyclerView can report NO_POSITION here.
			itemClickListener.onItemClick(view, getAdapterPosition());
		}
	}
}
