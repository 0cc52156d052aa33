/*
 * Shows taxi orders in a RecyclerView. onCreateViewHolder inflates a CardTaxiOrderBinding for each
 * row, and onBindViewHolder fills it from the item at that position. New lists are compared
 * through DIFF_CALLBACK, which matches rows by id and redraws a row only when its item is no
 * longer equal. The accept button reports the row's current adapter position and its item to the
 * Interaction given to the constructor.
 */
package com.ralrerex.android.adapters.order

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.ralrerex.android.data.model.order.TaxiOrderItem
import com.ralrerex.android.databinding.CardTaxiOrderBinding

/**
 * Rows of the taxi order list (card_taxi_order); the accept button hands the order to the
 * Interaction.
 */
class TaxiOrderAdapter(private val interaction: Interaction) :
    ListAdapter<TaxiOrderItem, TaxiOrderAdapter.ViewHolder>(DIFF_CALLBACK) {

    interface Interaction {
        fun onAccept(position: Int, item: TaxiOrderItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(CardTaxiOrderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ViewHolder(private val binding: CardTaxiOrderBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: TaxiOrderItem) {
            binding.fromWhere.text = item.start_point_str
            binding.whereTo.text = item.end_point_str
            binding.price.text = item.client_price.toString()
            binding.comment.text = item.comment ?: ""
            // A null comment and an empty comment both hide the row, so the empty string set above
            // never takes up space.
            binding.comment.visibility = if (item.comment.isNullOrEmpty()) View.GONE else View.VISIBLE
            // This is reset on every bind because a recycled row may still show the spinner left
            // from another order.
            binding.loadingAccept.visibility = View.GONE
            binding.btnAccept.setOnClickListener { interaction.onAccept(bindingAdapterPosition, item) }
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TaxiOrderItem>() {
            override fun areItemsTheSame(oldItem: TaxiOrderItem, newItem: TaxiOrderItem) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: TaxiOrderItem, newItem: TaxiOrderItem) = oldItem == newItem
        }
    }
}
