/*
 * Card for one Country on the card_country layout. Once cardslib binds the inner view, the country
 * goes to the generated binding's item variable, and the layout's bindings show everything else.
 */
package com.ralrerex.android.cards;

import android.content.Context;

import com.ralrerex.android.R;
import com.ralrerex.android.databinding.CardCountryBinding;
import com.ralrerex.android.pojo.Country;
import com.ralrerex.android.ui.IHaveSectionFirstPosition;

public class CountryCard extends ABindingCard<CardCountryBinding, CountryCard> implements IHaveSectionFirstPosition {

	private Country country;
	private int sectionFirstPosition;

	public CountryCard(Context context, Country country) {
		super(context, R.layout.card_country);
		this.country = country;
	}

	public Country getCountry() {
		return country;
	}

	@Override
	public int getSectionFirstPosition() {
		return sectionFirstPosition;
	}

	public void setSectionFirstPosition(int sectionFirstPosition) {

	}


	@Override
	public void afterBinding(CardCountryBinding binding) {
		binding.setItem(country);

	}
}
