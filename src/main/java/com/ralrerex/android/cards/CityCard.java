/*
 * Card for one City on the card_city layout. It hands the city to the binding's item variable once
 * cardslib binds the inner view, and it stores a section position for the list that groups the
 * cards.
 */
package com.ralrerex.android.cards;

import android.content.Context;

import com.ralrerex.android.R;
import com.ralrerex.android.databinding.CardCityBinding;
import com.ralrerex.android.pojo.City;
import com.ralrerex.android.ui.IHaveSectionFirstPosition;

public class CityCard extends ABindingCard<CardCityBinding, CityCard> implements IHaveSectionFirstPosition {

	private City city;
	private int sectionFirstPosition;

	public CityCard(Context context, City city) {
		super(context, R.layout.card_city);
		this.city = city;
	}

	public City getCity() {
		return city;
	}

	@Override
	public int getSectionFirstPosition() {
		return sectionFirstPosition;
	}

	public void setSectionFirstPosition(int sectionFirstPosition) {
		this.sectionFirstPosition = sectionFirstPosition;
	}


	@Override
	public void afterBinding(CardCityBinding binding) {
		binding.setItem(city);

	}
}
