/*
 * Shows one web-view card, loading the URL passed to the constructor, under a toolbar with a back
 * arrow. The URL is stored in the argument bundle, and init reads it back from there rather than
 * from the field. init also builds the card adapter, and afterBinding attaches the adapter and
 * adds a single WebViewCard. The adapter is emptied before that card is added and again in
 * onDestroyView, so a rebuilt view holds exactly one card.
 */
package com.ralrerex.android.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jalbetix.core.fragments.ANetworkFragment;
import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.ralrerex.android.App;
import com.ralrerex.android.R;
import com.ralrerex.android.activities.AMainActivity;
import com.ralrerex.android.cards.WebViewCard;
import com.ralrerex.android.databinding.BaseFragmentFormBinding;

import it.gmariotti.cardslib.library.recyclerview.internal.CardArrayRecyclerViewAdapter;

public class BalanceRechargeFragment extends ANetworkFragment<BaseFragmentFormBinding, AMainActivity> {

    /**
     * Bundle key under which the constructor stores the URL and init reads it.
     */
    private static final String ARG_URL = "url";

    private CardArrayRecyclerViewAdapter adapter;

    private String url;

    public BalanceRechargeFragment() {
    }

    /**
     * url is passed to the card as given in afterBinding, and kept in the arguments for a
     * fragment the system makes again.
     */
    public BalanceRechargeFragment(String url) {
        this.url = url;
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        setArguments(args);
    }

    @Override
    public void init() {
        // requireArguments throws when no arguments were set, so this fragment needs the URL
        // constructor to reach this point.
        url = requireArguments().getString(ARG_URL);
        this.adapter = new CardArrayRecyclerViewAdapter(activity, null);
    }

    @Override
    public void afterBinding() {
        // Emptying first keeps a second afterBinding on the same instance from stacking a second
        // card.
        adapter.clear();
        activity.setSupportActionBar(binding.toolbar);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
        activity.getSupportActionBar().setTitle("Пополнить баланс");
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setHomeAsUpIndicator(
                new IconicsDrawable(activity).icon(CommunityMaterial.Icon.cmd_arrow_left).color(App.getResColor(R.color.white)).sizeDp(16));
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar back arrow pops the activity's back stack.
                activity.popBack();
            }
        });
        setHasOptionsMenu(true);

        binding.list.setLayoutManager(new LinearLayoutManager(activity));
        binding.list.setAdapter(adapter);
        adapter.add(new WebViewCard(activity, url));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the card once the view is gone; afterBinding adds a fresh one when the view is
        // rebuilt.
        adapter.clear();
    }


    @Override
    public int layout() {
        return R.layout.base_fragment_form;
    }

}
