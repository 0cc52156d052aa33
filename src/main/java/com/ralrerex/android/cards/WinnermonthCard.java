/*
 * Wraps one WinnerMonth in a bound card. After binding, it loads the winner's profile photo with
 * Picasso and crops it to a circle with CircleTransform.
 */
package com.ralrerex.android.cards;

import android.content.Context;

import com.squareup.picasso.Picasso;
import com.ralrerex.android.R;
import com.ralrerex.android.databinding.CardWinnermonthBinding;
import com.ralrerex.android.pojo.WinnerMonth;
import com.ralrerex.android.ui.IHaveSectionFirstPosition;
import com.ralrerex.android.utils.CircleTransform;

public class WinnermonthCard extends ABindingCard<CardWinnermonthBinding, WinnermonthCard>
        implements IHaveSectionFirstPosition {

    private WinnerMonth winnerMonth;
    /**
     * Stays 0 until setSectionFirstPosition is called.
     */
    private int sectionFirstPosition;

    public WinnermonthCard(Context context, WinnerMonth winnerMonth) {
        super(context, R.layout.card_winnermonth);
        this.winnerMonth = winnerMonth;
    }
    public WinnerMonth getWinnerMonth() { return winnerMonth; }
    @Override
    public int getSectionFirstPosition() { return sectionFirstPosition; }

    public void setSectionFirstPosition(int sectionFirstPosition) {
        this.sectionFirstPosition = sectionFirstPosition;
    }

    @Override
    public void afterBinding(CardWinnermonthBinding binding) {

        binding.setItem(winnerMonth);
        // A null photo name skips loading entirely. Otherwise the name is appended to the fixed
        // profile upload path and the progress animation shows while loading. The circle transform
        // is applied to the decoded bitmap before it reaches winnerPhoto.
        if (winnerMonth.getPhoto() != null) {
            Picasso.with(getContext())
                    .load("https://api.cards.example/uploads/userProfiles/" + winnerMonth.getPhoto())
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.progress_animation)
                    .into(binding.winnerPhoto);
        }
    }

}
