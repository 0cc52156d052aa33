/*
 * List card for one Annonce on the card_annonce layout. It hands the item to the binding and, when
 * a logo file name is present, Picasso loads the logo into rubricPhoto. The logo is cut to a
 * circle by CircleTransform, with an animated placeholder shown while it loads.
 */
package com.ralrerex.android.cards;

import android.content.Context;

import com.squareup.picasso.Picasso;
import com.ralrerex.android.R;
import com.ralrerex.android.databinding.CardAnnonceBinding;
import com.ralrerex.android.pojo.Annonce;
import com.ralrerex.android.ui.IHaveSectionFirstPosition;
import com.ralrerex.android.utils.CircleTransform;

public class AnnonceCard extends ABindingCard<CardAnnonceBinding, AnnonceCard> implements IHaveSectionFirstPosition {

	private Annonce annonce;
	private int sectionFirstPosition;

	public AnnonceCard(Context context, Annonce annonce) {
		super(context, R.layout.card_annonce);
		this.annonce = annonce;
	}

	public Annonce getAnnonce() {
		return annonce;
	}

	@Override
	public int getSectionFirstPosition() {
		return sectionFirstPosition;
	}

	public void setSectionFirstPosition(int sectionFirstPosition) {
		this.sectionFirstPosition = sectionFirstPosition;
	}


	@Override
	public void afterBinding(CardAnnonceBinding binding) {
		binding.setItem(annonce);
		// A null or empty logo name skips the request entirely; otherwise the name is appended to
		// a fixed upload path.
		if (annonce.getCompany_logo() != null && !annonce.getCompany_logo().equals("")) {
			Picasso
					.with(getContext())
					.load("https://api.service.example/uploads/anounce/" + annonce.getCompany_logo())
					.transform(new CircleTransform())
					.placeholder(R.drawable.progress_animation)
					.into(binding.rubricPhoto);
		}

	}
}
