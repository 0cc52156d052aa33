/*
 * Shows one web page, given by its URL, as a single card in a list under a toolbar with a fixed
 * payment title and a back arrow. The URL travels in the fragment arguments and init reads it
 * back. Only the one-argument constructor sets those arguments; with the plain constructor,
 * requireArguments throws.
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

public class QiwiInfoFragment extends ANetworkFragment<BaseFragmentFormBinding, AMainActivity> {

    private static final String ARG_URL = "url";

    private CardArrayRecyclerViewAdapter adapter;
    private String url;

    public QiwiInfoFragment() {
    }

    public QiwiInfoFragment(String url) {
        this.url = url;
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        setArguments(args);
    }

    @Override
    public void init() {
        url = requireArguments().getString(ARG_URL);
        // The adapter starts with no cards, and afterBinding adds the page card.
        adapter = new CardArrayRecyclerViewAdapter(activity, null);
    }

    @Override
    public void afterBinding() {
        // Clearing before adding means a second binding ends with one card, not two stacked pages.
        adapter.clear();
        activity.setSupportActionBar(binding.toolbar);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
        activity.getSupportActionBar().setTitle("Оплата через Qiwi");
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setHomeAsUpIndicator(new IconicsDrawable(activity).icon(CommunityMaterial.Icon.cmd_arrow_left).color(App.getResColor(R.color.white)).sizeDp(16));
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the toolbar arrow and the home indicator lead back through the activity's
                // popBack.
                activity.popBack();
            }
        });
        setHasOptionsMenu(true);
        binding.list.setLayoutManager(new LinearLayoutManager(activity));
        binding.list.setAdapter(adapter);
        adapter.add(new WebViewCard(activity, url, true));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The card is dropped together with the view it was shown in.
        adapter.clear();
    }

    @Override
    public int layout() {
        return R.layout.base_fragment_form;
    }
}
