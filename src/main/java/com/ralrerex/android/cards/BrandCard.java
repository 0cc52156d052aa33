/*
 * Card for one Brand on the card_brand layout. It hands the brand to the binding's item variable
 * once cardslib binds the inner view, and it stores a section position for the list that groups
 * the cards.
 */
package com.ralrerex.android.cards;

import android.content.Context;

import com.ralrerex.android.R;
import com.ralrerex.android.databinding.CardBrandBinding;
import com.ralrerex.android.pojo.Brand;
import com.ralrerex.android.ui.IHaveSectionFirstPosition;

public class BrandCard extends ABindingCard<CardBrandBinding, BrandCard> implements IHaveSectionFirstPosition {

	private Brand brand;
	private int sectionFirstPosition;

	public BrandCard(Context context, Brand brand) {
		super(context, R.layout.card_brand);
		this.brand = brand;
	}

	public Brand getBrand() {
		return brand;
	}

	@Override
	public int getSectionFirstPosition() {
		return sectionFirstPosition;
	}

	public void setSectionFirstPosition(int sectionFirstPosition) {
		this.sectionFirstPosition = sectionFirstPosition;
	}


	@Override
	public void afterBinding(CardBrandBinding binding) {
		binding.setItem(brand);

	}
}
