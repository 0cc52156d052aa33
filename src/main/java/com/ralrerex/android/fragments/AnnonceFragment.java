/*
 * Shows the announcements of one RubricSecond as a card list inside the shared company layout,
 * with the player area hidden. init reads the rubric back from the arguments and creates the
 * handler and adapter, which afterBinding then uses to set up the toolbar, the list and
 * pull-to-refresh. fetchList requests getAnnounces on a new thread and handles the result on the
 * main thread. On success it replaces all cards with AnnonceCards, and each card opens
 * AnnounceDetailsFragment for its announcement's id. Every request is held in compositeDisposable,
 * which onDestroy clears.
 */
package com.ralrerex.android.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jalbetix.core.fragments.ANetworkFragment;
import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.ralrerex.android.App;
import com.ralrerex.android.R;
import com.ralrerex.android.activities.AMainActivity;
import com.ralrerex.android.cards.AnnonceCard;
import com.ralrerex.android.databinding.FragmentCompanyBinding;
import com.ralrerex.android.pojo.Annonce;
import com.ralrerex.android.pojo.RubricSecond;
import com.ralrerex.android.utils.AppLog;
import com.ralrerex.android.utils.AppUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.recyclerview.internal.CardArrayRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the announcements of a child rubric in the content city. A card opens its details.
 */
public class AnnonceFragment extends ANetworkFragment<FragmentCompanyBinding, AMainActivity> {

    private static final String TAG = "AnnonceFragment";
    private static final String ARG_RUBRIC = "rubric";

    /**
     * Collects each fetch, including every refresh, so onDestroy can cancel whatever is still
     * pending.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private CardArrayRecyclerViewAdapter adapter;
    private Handler handler;
    private RubricSecond rubric;

    /**
     * The rubric is kept in the arguments, as SecondRubricsFragment does.
     */
    public static AnnonceFragment create(RubricSecond rubric) {
        // The field serves the instance being built. The parcelled copy in the arguments is what
        // init relies on when the fragment is recreated.
        AnnonceFragment fragment = new AnnonceFragment();
        fragment.rubric = rubric;
        Bundle args = new Bundle();
        args.putParcelable(ARG_RUBRIC, rubric);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init() {
        // requireArguments throws IllegalStateException if the fragment was given no arguments.
        rubric = requireArguments().getParcelable(ARG_RUBRIC);
        // The no-argument Handler is bound to the looper of the thread that runs init.
        handler = new Handler();
        adapter = new CardArrayRecyclerViewAdapter(activity, null);
    }

    @Override
    public void afterBinding() {
        activity.setSupportActionBar(binding.toolbar);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setHomeAsUpIndicator(new IconicsDrawable(activity).icon(CommunityMaterial.Icon.cmd_arrow_left).color(App.getResColor(R.color.white)).sizeRes(R.dimen.flat_icon_size));
        binding.toolbar.setNavigationOnClickListener(view -> activity.popBack());
        // Needs the rubric set by init; a null rubric would fail here.
        binding.toolbarTitle.setText(rubric.getRubric_name());
        // fragment_company is shared with the company screen; its player section is not used here.
        binding.announcePlayerParent.setVisibility(View.GONE);

        binding.list.setLayoutManager(new LinearLayoutManager(activity));
        binding.list.setAdapter(adapter);

        fetchList();

        binding.swiper.setOnRefreshListener(this::fetchList);
    }

    private void fetchList() {
        compositeDisposable.add(App.getNetworkRepository().getAnnounces(rubric.getId())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response, e) -> {
                    // The spinner is stopped first, so every outcome, including errors, ends the
                    // refresh.
                    binding.swiper.setRefreshing(false);
                    // The callback receives either a response or a throwable. A network failure is
                    // logged and shown as a toast.
                    if (e != null) {
                        AppLog.Companion.error(TAG, e.toString());
                        AppUtils.Companion.showToast(R.string.error_request, true);
                    } else if (response.code() == 200 && response.body() != null) {
                        // Posting defers the list rebuild to a later turn of the handler's looper
                        // instead of running it inside the callback.
                        handler.post(() -> {
                            List<Card> cards = new ArrayList<>();
                            // A missing "announces" key leaves the card list empty. This still
                            // clears the adapter and leads to the empty notice below.
                            if (response.body().getAnnonces() != null) {
                                for (Annonce annonce : response.body().getAnnonces()) {
                                    cards.add(new AnnonceCard(activity, annonce)
                                            .withOnCardClickListener((c, v) -> activity.switchFragment(AnnounceDetailsFragment.create(annonce.getId()), false)));
                                }
                            }
                            // Clearing before adding makes a refresh replace the list instead of
                            // appending duplicates.
                            adapter.clear();
                            adapter.addAll(cards);
                            adapter.notifyDataSetChanged();
                            if (cards.isEmpty())
                                AppUtils.Companion.showToast("Нет объявлений", true);
                        });
                    } else {
                        AppUtils.Companion.showToast(R.string.error_request, true);
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // Disposing pending requests stops their callbacks from touching binding after the
        // fragment is destroyed.
        compositeDisposable.clear();
        super.onDestroy();
    }

    @Override
    public int layout() {
        return R.layout.fragment_company;
    }
}
