/*
 * Card for one PayHistory entry on the card_pay_history layout. The entry goes to the binding's
 * item variable after cardslib binds the inner view, and a section position is stored for
 * grouping.
 */
package com.ralrerex.android.cards;

import android.content.Context;

import com.ralrerex.android.R;
import com.ralrerex.android.databinding.CardPayHistoryBinding;
import com.ralrerex.android.pojo.PayHistory;
import com.ralrerex.android.ui.IHaveSectionFirstPosition;

public class PayHistoryCard extends ABindingCard<CardPayHistoryBinding, PayHistoryCard> implements IHaveSectionFirstPosition {

	private PayHistory payHistory;
	private int sectionFirstPosition;

	public PayHistoryCard(Context context, PayHistory payHistory) {
		super(context, R.layout.card_pay_history);
		this.payHistory = payHistory;
	}

	public PayHistory getPayHistory() {
		return payHistory;
	}

	@Override
	public int getSectionFirstPosition() {
		return sectionFirstPosition;
	}

	public void setSectionFirstPosition(int sectionFirstPosition) {
		this.sectionFirstPosition = sectionFirstPosition;
	}


	@Override
	public void afterBinding(CardPayHistoryBinding binding) {
		// No images or listeners are added here, so everything shown comes from the layout's own
		// bindings on the item.
		binding.setItem(payHistory);


	}
}
