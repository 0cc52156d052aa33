/*
 * Wraps one RubricSecond in a card bound to the second-rubric layout. Unlike the rubric card, it
 * loads no image, so everything shown comes from the layout's data binding.
 */
package com.ralrerex.android.cards;

import android.content.Context;

import com.ralrerex.android.R;
import com.ralrerex.android.databinding.CardSecondRubricBinding;
import com.ralrerex.android.pojo.RubricSecond;
import com.ralrerex.android.ui.IHaveSectionFirstPosition;

public class SecondRubricCard extends ABindingCard<CardSecondRubricBinding, SecondRubricCard>
        implements IHaveSectionFirstPosition {

    private RubricSecond rubricSecond;
    /**
     * Stays 0 until setSectionFirstPosition is called, and getSectionFirstPosition returns it
     * unchanged.
     */
    private int sectionFirstPosition;

    public SecondRubricCard(Context context, RubricSecond rubric) {
        super(context, R.layout.card_second_rubric);
        this.rubricSecond = rubric;
    }
    public RubricSecond getRubricSecond() { return rubricSecond; }
    @Override
    public int getSectionFirstPosition() {
        return sectionFirstPosition;
    }

    public void setSectionFirstPosition(int sectionFirstPosition) {
        this.sectionFirstPosition = sectionFirstPosition;
    }

    @Override
    public void afterBinding(CardSecondRubricBinding binding) {
        binding.setItem(rubricSecond);
    }

}
