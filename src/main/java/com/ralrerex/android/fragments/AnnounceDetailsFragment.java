/*
 * Shows one announcement, fetched by id through getAnnounce, as a single AnnonceDetailsCard in the
 * shared company layout. create stores the id both in the field and in the arguments. init reads
 * it back and builds the adapter that afterBinding attaches to the list. fetch runs the request on
 * a new thread and handles the reply on the main thread. The toolbar title and the card are set
 * only after a successful reply, and pull-to-refresh repeats the same request.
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
import com.ralrerex.android.cards.AnnonceDetailsCard;
import com.ralrerex.android.databinding.FragmentCompanyBinding;
import com.ralrerex.android.utils.AppLog;
import com.ralrerex.android.utils.AppUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import it.gmariotti.cardslib.library.recyclerview.internal.CardArrayRecyclerViewAdapter;

/**
 * One announcement (/announce) shown through AnnonceDetailsCard.
 */
public class AnnounceDetailsFragment extends ANetworkFragment<FragmentCompanyBinding, AMainActivity> {

    private static final String TAG = "AnnounceDetailsFragment";
    private static final String ARG_ID = "id";

    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private CardArrayRecyclerViewAdapter adapter;
    /**
     * Without arguments this keeps its Java default of 0, and that value is what fetch requests.
     */
    private long id;

    public static AnnounceDetailsFragment create(long id) {
        AnnounceDetailsFragment fragment = new AnnounceDetailsFragment();
        fragment.id = id;
        Bundle args = new Bundle();
        args.putLong(ARG_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init() {
        Bundle args = getArguments();
        if (args != null) {
            // The current field value is the default, so a missing key leaves the id unchanged.
            id = args.getLong(ARG_ID, id);
        }
        adapter = new CardArrayRecyclerViewAdapter(activity, null);
    }

    @Override
    public void afterBinding() {
        activity.setSupportActionBar(binding.toolbar);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setHomeAsUpIndicator(new IconicsDrawable(activity).icon(CommunityMaterial.Icon.cmd_arrow_left).color(App.getResColor(R.color.white)).sizeRes(R.dimen.flat_icon_size));
        binding.toolbar.setNavigationOnClickListener(view -> activity.popBack());
        // The player section of fragment_company is not used here.
        binding.announcePlayerParent.setVisibility(View.GONE);

        binding.list.setLayoutManager(new LinearLayoutManager(activity));
        binding.list.setAdapter(adapter);

        fetch();

        binding.swiper.setOnRefreshListener(this::fetch);
    }

    private void fetch() {
        compositeDisposable.add(App.getNetworkRepository().getAnnounce(id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response, e) -> {
                    // The spinner is stopped before any branch, so failures also end the refresh.
                    binding.swiper.setRefreshing(false);
                    if (e != null) {
                        AppLog.Companion.error(TAG, e.toString());
                        AppUtils.Companion.showToast(R.string.error_request, true);
                    } else if (response.code() == 200 && response.body() != null) {
                        // The title comes from the reply's company, so until a request succeeds
                        // the toolbar shows no title.
                        binding.toolbarTitle.setText(response.body().getCompany());
                        // Clearing first keeps exactly one details card after each refresh.
                        adapter.clear();
                        adapter.add(new AnnonceDetailsCard(activity, response.body()));
                        adapter.notifyDataSetChanged();
                    } else {
                        AppUtils.Companion.showToast(R.string.error_request, true);
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // Clearing cancels any pending request so its callback cannot reach binding after destroy.
        compositeDisposable.clear();
        super.onDestroy();
    }

    @Override
    public int layout() {
        return R.layout.fragment_company;
    }
}
