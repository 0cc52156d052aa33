/*
 * Shows countries as cards and records the one the user taps on the host activity. The countries
 * are handed in through create or setCountries before the fragment is shown. afterBinding sets up
 * the toolbar and an animated list, then posts a runnable that turns each country into a
 * CountryCard with this fragment as its click listener. A tap sets the activity's current country,
 * clears its city and returns to the previous screen.
 */
package com.ralrerex.android.fragments;

import android.os.Handler;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jalbetix.core.fragments.ANetworkFragment;
import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.ralrerex.android.App;
import com.ralrerex.android.R;
import com.ralrerex.android.activities.AMainActivity;
import com.ralrerex.android.cards.CountryCard;
import com.ralrerex.android.databinding.FragmentCountriesSelectorBinding;
import com.ralrerex.android.pojo.Country;

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.recyclerview.internal.CardArrayRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

public class CountrySelectorFragment<T extends AMainActivity> extends ANetworkFragment<FragmentCountriesSelectorBinding, AMainActivity> implements Card.OnCardClickListener {


    private CardArrayRecyclerViewAdapter adapter;
    private List<Country> countries;

    /**
     * The list is kept in a plain field, not in the arguments bundle, so it is lost when the
     * system recreates the fragment.
     */
    public static CountrySelectorFragment create(List<Country> countries) {
        CountrySelectorFragment fragment = new CountrySelectorFragment();
        fragment.setCountries(countries);
        return fragment;
    }


    @Override
    public int layout() {
        return R.layout.fragment_countries_selector;
    }

    @Override
    public void init() {
        adapter = new CardArrayRecyclerViewAdapter(activity, null);
    }

    @Override
    public void afterBinding() {
        activity.setSupportActionBar(binding.toolbar);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
        activity.getSupportActionBar().setTitle(R.string.choose_country);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setHomeAsUpIndicator(new IconicsDrawable(activity).icon(CommunityMaterial.Icon.cmd_arrow_left).color(App.getResColor(R.color.white))
        .sizeRes(R.dimen.flat_icon_size));
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.popBack();
            }
        });
        // The overshoot interpolator with tension 1 makes items slide slightly past their final
        // spot, and adds and removes each take 500 ms.
        binding.list.setItemAnimator(new SlideInUpAnimator(new OvershootInterpolator(1f)));
        binding.list.getItemAnimator().setAddDuration(500);
        binding.list.getItemAnimator().setRemoveDuration(500);
        binding.list.setLayoutManager(new LinearLayoutManager(activity));
        binding.list.setAdapter(adapter);
        setHasOptionsMenu(true);

        // Posting moves card creation to a later main-loop turn, after the list already has its
        // layout manager and adapter.
        new Handler().post(new Runnable() {
            @Override
            public void run() {

                // After the system recreates the fragment the list is not restored; show no cards.
                if (countries == null) {
                    return;
                }
                List<Card> cardList = new ArrayList<>();
                for (Country country : countries) {
                    CountryCard countryCard = new CountryCard(activity, country);


                    // This fragment serves as the one listener for every card, so its onClick
                    // receives each tap.
                    countryCard.withOnCardClickListener(CountrySelectorFragment.this);
                    cardList.add(countryCard);
                }

                adapter.addAll(cardList);
            }
        });

    }

    @Override
    public void onClick(Card card, View view) {
        // The cast holds because this listener is only attached to the CountryCard instances built
        // above.
        activity.currentCountry = ((CountryCard) card).getCountry();
        // The city is cleared on every pick, even when the same country is chosen again.
        activity.currentCity = null;
        activity.popBack();
    }

    public void setCountries(List<Country> countries) {
        this.countries = countries;
    }
}
