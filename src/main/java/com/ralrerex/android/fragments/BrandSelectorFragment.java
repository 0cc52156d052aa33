/*
 * Lists brands as tappable cards. A tap writes the chosen brand to the activity's currentBrand and
 * pops back, which is how the choice reaches the screen underneath. afterBinding sets up the
 * toolbar and gives the RecyclerView a layout manager, the adapter and a slide-up animator. The
 * cards are then built in a Runnable posted to a Handler, so they are added as one batch after
 * afterBinding returns. The brand list exists only in the field set by create or setBrands, not in
 * the fragment's arguments.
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
import com.ralrerex.android.cards.BrandCard;
import com.ralrerex.android.databinding.FragmentBrandsSelectorBinding;
import com.ralrerex.android.pojo.Brand;

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.recyclerview.internal.CardArrayRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

public class BrandSelectorFragment<T extends AMainActivity> extends ANetworkFragment<FragmentBrandsSelectorBinding, AMainActivity> implements Card.OnCardClickListener {

    private List<Brand> brands;


    @Override
    public int layout() {
        return R.layout.fragment_brands_selector;
    }

    private CardArrayRecyclerViewAdapter adapter;


    /**
     * Brands must be set before afterBinding runs, because the posted runnable iterates them. A
     * null list leaves the picker empty.
     */
    public static BrandSelectorFragment create(List<Brand> brands) {
        BrandSelectorFragment fragment = new BrandSelectorFragment();
        fragment.setBrands(brands);
        return fragment;
    }

    @Override
    public void init() {
        // The adapter starts with no cards; the posted runnable fills it.
        this.adapter = new CardArrayRecyclerViewAdapter(activity, null);
    }

    @Override
    public void afterBinding() {

        activity.setSupportActionBar(binding.toolbar);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(true);

        activity.getSupportActionBar().setTitle(R.string.choose_brand);

        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setHomeAsUpIndicator(
                new IconicsDrawable(activity).icon(CommunityMaterial.Icon.cmd_arrow_left)
                        .color(App.getResColor(R.color.white)).sizeRes(R.dimen.flat_icon_size));
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.popBack();
            }
        });


        // Cards slide in from below with an overshoot of tension 1, and adds and removals each
        // take 500 ms.
        binding.list.setItemAnimator(new SlideInUpAnimator(new OvershootInterpolator(1f)));
        binding.list.getItemAnimator().setAddDuration(500);
        binding.list.getItemAnimator().setRemoveDuration(500);


        binding.list.setLayoutManager(new LinearLayoutManager(activity));
        binding.list.setAdapter(adapter);
        setHasOptionsMenu(true);

        // Posting defers card creation until after the current afterBinding call returns, when the
        // list is already attached to its adapter.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (brands == null) {
                    return;
                }
                List<Card> cards = new ArrayList<>();
                for (Brand brand : brands) {
                    // Each card reports taps to this fragment's onClick.
                    cards.add(new BrandCard(activity, brand).withOnCardClickListener(BrandSelectorFragment.this));
                }
                adapter.addAll(cards);
            }
        });

    }


    @Override
    public void onClick(Card card, View view) {
        // Only BrandCard instances are ever added to this adapter, so the cast holds for every
        // tapped card.
        activity.currentBrand = ((BrandCard) card).getBrand();
        activity.popBack();

    }


    /**
     * Replaces the list that the posted runnable will read, so it must be called before
     * afterBinding runs.
     */
    public void setBrands(List<Brand> brands) {
        this.brands = brands;
    }
}
