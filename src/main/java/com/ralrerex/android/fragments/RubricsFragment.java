/*
 * Loads the top-level rubrics from the network and shows them as a three-column grid of cards;
 * tapping a card opens the second-level list for that rubric. fetchList runs when the view is
 * bound and on each pull-to-refresh. It subscribes on a new thread and handles the result on the
 * main thread. Each subscription goes into a composite that onDestroy clears. A toolbar menu item
 * switches to the city chooser.
 */
package com.ralrerex.android.fragments;

import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.jalbetix.core.fragments.ANetworkFragment;
import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.ralrerex.android.App;
import com.ralrerex.android.R;
import com.ralrerex.android.activities.AMainActivity;
import com.ralrerex.android.cards.RubricCard;
import com.ralrerex.android.data.Response;
import com.ralrerex.android.databinding.RubricsGridBinding;
import com.ralrerex.android.pojo.ApiResponse;
import com.ralrerex.android.pojo.Rubric;
import com.ralrerex.android.utils.AppLog;
import com.ralrerex.android.utils.AppUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.recyclerview.internal.CardArrayRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class RubricsFragment<T extends AMainActivity> extends ANetworkFragment<RubricsGridBinding, AMainActivity> {

    private static final String TAG = "RubricsFragment";
    CompositeDisposable compositeDisposable = new CompositeDisposable();
    private CardArrayRecyclerViewAdapter adapter;
    private Handler handler;
    /**
     * Holds the loading or error state of the last request. The success path does not set it.
     */
    private Response<ApiResponse> response;

    @Override
    public void init() {
        // A Handler built with no looper binds to the looper of the thread that calls init, and
        // the posted card building runs there.
        handler = new Handler();
        adapter = new CardArrayRecyclerViewAdapter(activity, null);
    }

    @Override
    public void afterBinding() {
        activity.setSupportActionBar(binding.toolbar);

        activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
        activity.getSupportActionBar().setTitle("Список рубрик");
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setHomeAsUpIndicator(new IconicsDrawable(activity).icon(CommunityMaterial.Icon.cmd_arrow_left).color(App.getResColor(R.color.white)).sizeRes(R.dimen.flat_icon_size));

        binding.toolbar.setNavigationOnClickListener(view -> activity.popBack());
        setHasOptionsMenu(true);
        binding.list.setLayoutManager(new GridLayoutManager(activity, 3));
        binding.list.setAdapter(adapter);

        fetchList();

        // The refresh spinner ends its pull 45 dp from the top, converted to pixels for this
        // screen.
        binding.swiper.setProgressViewOffset(false, 0, (int) App.convertDpToPixel(45));
        binding.swiper.setOnRefreshListener(() -> {
            fetchList();
        });
    }

    @Override
    public void onDestroy() {
        // Clearing disposes any pending request, so a late reply does not touch a destroyed view,
        // and the composite stays usable.
        compositeDisposable.clear();
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.city_change, menu);
        View action = menu.findItem(R.id.btnChangeCity).getActionView();
        // The click goes on the item's action view itself, so onOptionsItemSelected is not
        // involved.
        action.setOnClickListener(view -> {
            activity.switchFragment(new CityFragment(), false);
        });
    }

    @Override
    public int layout() {
        return R.layout.rubrics_grid;
    }

    private void fetchList() {
        compositeDisposable.add(App.getNetworkRepository().getRubrics().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(disposable -> {
            // Records the loading state before the request goes out.
            response = Response.Companion.loading(false);
        }).subscribe((response, e) -> {
            // A thrown error arrives as e, and a reply with any code other than 200 falls to the
            // last branch. Both stop the spinner and show the request-error toast.
            if (e != null) {
                AppLog.Companion.error(TAG, e.toString());
                this.response = Response.Companion.error(e);
                binding.swiper.setRefreshing(false);
                AppUtils.Companion.showToast(R.string.error_request, true);
            } else if (response.code() == 200) {
                // The cards are built in a posted runnable, so the spinner stops before the grid
                // is filled.
                handler.post(() -> {
                    List<Card> cards = new ArrayList<>();
                    // The previous city's cards go before the new ones, even when none come.
                    adapter.clear();
                    if (response.body() != null && response.body().getRubrics() != null) {
                        for (Rubric rubric : response.body().getRubrics()) {
                            // Each card's listener captures its own rubric, so a tap opens that
                            // rubric's children.
                            cards.add(new RubricCard(activity, rubric)
                                    .withOnCardClickListener((c, v) -> {
                                        activity.switchFragment(SecondRubricsFragment.create(rubric), false);
                                    }));
                        }
                        adapter.addAll(cards);
                        adapter.notifyDataSetChanged();
                        // A 200 reply with an empty list leaves the grid empty and shows the same
                        // "no rubrics" toast as a reply with no body.
                        if (cards.isEmpty())
                            AppUtils.Companion.showToast("Нет рубрик", true);
                    } else {
                        adapter.notifyDataSetChanged();
                        AppUtils.Companion.showToast("Нет рубрик", true);
                    }
                });
                binding.swiper.setRefreshing(false);
            } else {
                binding.swiper.setRefreshing(false);
                AppUtils.Companion.showToast(R.string.error_request, true);
            }
        }));
    }
}
