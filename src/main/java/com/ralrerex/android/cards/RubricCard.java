/*
 * Wraps one Rubric in a card whose layout is bound to it. Once binding is done, it loads the
 * rubric's logo into that layout with Picasso.
 */
package com.ralrerex.android.cards;

import android.content.Context;

import com.squareup.picasso.Picasso;
import com.ralrerex.android.R;
import com.ralrerex.android.databinding.CardRubricBinding;
import com.ralrerex.android.pojo.Rubric;
import com.ralrerex.android.ui.IHaveSectionFirstPosition;

public class RubricCard extends ABindingCard<CardRubricBinding, RubricCard>
        implements IHaveSectionFirstPosition {

    private Rubric rubric;
    /**
     * Stays 0 until setSectionFirstPosition is called, and is reported unchanged through
     * IHaveSectionFirstPosition.
     */
    private int sectionFirstPosition;

    public RubricCard(Context context, Rubric rubric) {
        super(context, R.layout.card_rubric);
        this.rubric = rubric;
    }
    public Rubric getRubric() { return rubric; }
    @Override
    public int getSectionFirstPosition() {
        return sectionFirstPosition;
    }

    public void setSectionFirstPosition(int sectionFirstPosition) {
        this.sectionFirstPosition = sectionFirstPosition;
    }

    @Override
    public void afterBinding(CardRubricBinding binding) {

        binding.setItem(rubric);
        // With no photo name, no load starts and the image view keeps what the layout gives it.
        // Otherwise the name is appended to the fixed logo upload path, and the progress animation
        // shows until Picasso finishes.
        if (rubric.getRubric_photo() != null) {
            Picasso.with(getContext())
                    .load("https://api.cards.example/uploads/rubricLogos/" + rubric.getRubric_photo())
                    .placeholder(R.drawable.progress_animation)
                    .into(binding.rubricPhoto);
        }
    }

}
