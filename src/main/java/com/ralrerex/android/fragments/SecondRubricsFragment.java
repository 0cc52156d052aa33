/*
 * Shows the child rubrics of one rubric as a vertical list of cards, with the parent's name as the
 * toolbar title. Tapping a child opens its announcements, and a contact button opens a fixed web
 * page in a browser. The list is built from the rubric's own children without a network request,
 * so pull-to-refresh rebuilds the same cards. The rubric comes from the fragment arguments, which
 * init reads.
 */
package com.ralrerex.android.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jalbetix.core.fragments.ANetworkFragment;
import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.ralrerex.android.App;
import com.ralrerex.android.R;
import com.ralrerex.android.activities.AMainActivity;
import com.ralrerex.android.cards.SecondRubricCard;
import com.ralrerex.android.databinding.SecondRubricListBinding;
import com.ralrerex.android.pojo.Rubric;
import com.ralrerex.android.pojo.RubricSecond;

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.recyclerview.internal.CardArrayRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class SecondRubricsFragment<T extends AMainActivity> extends ANetworkFragment<SecondRubricListBinding, AMainActivity> {

    private static final String ARG_RUBRIC = "rubric";

    private CardArrayRecyclerViewAdapter adapter;
    private Handler handler;
    private Rubric rubric;

    /**
     * The rubric is kept in the arguments, so a fragment the system makes again still has it. It
     * must be non-null before afterBinding, because the title reads its name.
     */
    public static SecondRubricsFragment create(Rubric rubric) {
        SecondRubricsFragment fragment = new SecondRubricsFragment();
        fragment.setRubric(rubric);
        Bundle args = new Bundle();
        args.putParcelable(ARG_RUBRIC, rubric);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init() {
        // Replaces whatever setRubric stored with the parcel from the arguments. A fragment made
        // with the plain constructor has no arguments, so requireArguments throws.
        rubric = requireArguments().getParcelable(ARG_RUBRIC);
        handler = new Handler();
        adapter = new CardArrayRecyclerViewAdapter(activity, null);
    }

    public void setRubric(Rubric rubric) {
        // A value set here is replaced by the argument copy when init runs.
        this.rubric = rubric;
    }

    @Override
    public void afterBinding() {
        activity.setSupportActionBar(binding.toolbar);

        activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
        activity.getSupportActionBar().setTitle(rubric.getRubric_name());
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setHomeAsUpIndicator(new IconicsDrawable(activity).icon(CommunityMaterial.Icon.cmd_arrow_left).color(App.getResColor(R.color.white)).sizeRes(R.dimen.flat_icon_size));

        binding.toolbar.setNavigationOnClickListener(view -> activity.popBack());
        binding.list.setLayoutManager(new LinearLayoutManager(activity));
        binding.list.setAdapter(adapter);

        fetchList();

        binding.swiper.setProgressViewOffset(false, 0, (int) App.convertDpToPixel(45));
        binding.swiper.setOnRefreshListener(() -> {
            fetchList();
        });

        binding.btnContact.setOnClickListener(view -> {
            // ACTION_VIEW with a web URI lets the system pick a browser. If no app can handle it,
            // startActivity throws an ActivityNotFoundException.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/reclaim"));
            startActivity(browserIntent);
        });
    }

    private void fetchList() {
        List<Card> cards = new ArrayList<>();
        // A null rubric or a null child list takes the else branch.
        if (rubric != null && rubric.getChild_rubrics() != null) {
            for (RubricSecond rubr : rubric.getChild_rubrics()) {
                // cards is a separate list, so clearing only empties the adapter, and addAll below
                // still adds every child's card.
                adapter.clear();
                cards.add(new SecondRubricCard(activity, rubr)
                        .withOnCardClickListener((c, v) -> {
                            // Each card captures its own child rubric for the announcement screen.
                            activity.switchFragment(AnnonceFragment.create(rubr), false);
                        }));
            }
            adapter.addAll(cards);
            adapter.notifyDataSetChanged();
            // The spinner is stopped in both branches. When the rubric or its children are
            // null, the toast is shown as well.
            binding.swiper.setRefreshing(false);
            if (cards.isEmpty())
                Toast.makeText(activity, "Нет рубрик", Toast.LENGTH_LONG).show();
        } else {
            binding.swiper.setRefreshing(false);
            Toast.makeText(activity, "Нет рубрик", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public int layout() {
        return R.layout.second_rubric_list;
    }
}
