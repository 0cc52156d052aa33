/*
 * Card for one Draw on the card_draw_client layout, otherwise built like DrawCard. The binding
 * receives the draw as its item, and Picasso loads a prize photo when one is named. The second
 * constructor also stores a client flag.
 */
package com.ralrerex.android.cards;

import android.content.Context;

import com.squareup.picasso.Picasso;
import com.ralrerex.android.R;
import com.ralrerex.android.databinding.CardDrawClientBinding;
import com.ralrerex.android.pojo.Draw;
import com.ralrerex.android.ui.IHaveSectionFirstPosition;

public class DrawCardClient extends ABindingCard<CardDrawClientBinding, DrawCardClient> implements IHaveSectionFirstPosition {

	private boolean isclient;
	private Draw draw;
	private int sectionFirstPosition;

	public DrawCardClient(Context context, Draw brand) {
		super(context, R.layout.card_draw_client);
		this.draw = brand;
	}
	public DrawCardClient(Context context, Draw brand, boolean isClient) {
		super(context, R.layout.card_draw_client);
		this.draw = brand;
		this.isclient=isClient;

	}

	public Draw getDraw() {
		return draw;
	}

	@Override
	public int getSectionFirstPosition() {
		return sectionFirstPosition;
	}

	public void setSectionFirstPosition(int sectionFirstPosition) {
		this.sectionFirstPosition = sectionFirstPosition;
	}


	@Override
	public void afterBinding(CardDrawClientBinding binding) {
		binding.setItem(draw);



		// The photo is requested only when the file name is non-null; the name is appended to a
		// fixed upload path and loaded straight into drawPic.
		if(draw.getPrizePhoto()!=null){
			Picasso
					.with(getContext())
					.load("https://api.service.example/uploads/prizePhotos/" + draw.getPrizePhoto())
					.into(binding.drawPic);
		}

	}
}
