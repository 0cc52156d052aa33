/*
 * Loads draws from the network repository and shows each one as a clickable card in a list with
 * pull-to-refresh. fetchList runs once after binding and again on each swipe. The request is
 * subscribed on a new thread, observed on the main thread, and its disposable is kept in
 * compositeDisposable, which onDestroy clears. A winners button in the options menu opens
 * WinnermonthFragment, and tapping a card opens DrawViewFragment for that draw.
 */
package com.ralrerex.android.fragments;

import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jalbetix.core.fragments.ANetworkFragment;
import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.ralrerex.android.App;
import com.ralrerex.android.R;
import com.ralrerex.android.activities.AMainActivity;
import com.ralrerex.android.cards.DrawCardClient;
import com.ralrerex.android.data.Response;
import com.ralrerex.android.databinding.FragmentClientDrawsBinding;
import com.ralrerex.android.pojo.ApiResponse;
import com.ralrerex.android.pojo.Draw;
import com.ralrerex.android.pojo.DrawsPack;
import com.ralrerex.android.utils.AppLog;
import com.ralrerex.android.utils.AppUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.recyclerview.internal.CardArrayRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class ClientDrawsFragment<T extends AMainActivity> extends ANetworkFragment<FragmentClientDrawsBinding, AMainActivity> {

    private static final String TAG = "ClientDrawsFragment";
    private Handler handler;
    private CardArrayRecyclerViewAdapter adapter;

    /**
     * Set to loading on subscribe and to error on failure, but the success path does not touch
     * this field, because inside the callback the name response refers to the HTTP response
     * parameter.
     */
    private Response<ApiResponse> response;

    CompositeDisposable compositeDisposable = new CompositeDisposable();


    @Override
    public int layout() {
        return R.layout.fragment_client_draws;
    }

    @Override
    public void init() {
        handler = new Handler();
        // Starts with no cards, and fetchList fills the adapter.
        adapter = new CardArrayRecyclerViewAdapter(activity, null);
    }

    @Override
    public void afterBinding() {
        activity.setSupportActionBar(binding.toolbar);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
        activity.getSupportActionBar().setTitle("Розыгрыши");
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setHomeAsUpIndicator(new IconicsDrawable(activity).icon(CommunityMaterial.Icon.cmd_arrow_left).color(App.getResColor(R.color.white))
                .sizeRes(R.dimen.flat_icon_size));
        binding.toolbar.setNavigationOnClickListener(v -> activity.popBack());
        setHasOptionsMenu(true);

        binding.list.setLayoutManager(new LinearLayoutManager(activity));
        binding.list.setAdapter(adapter);
        fetchList();

        // Moves the refresh spinner 45dp down, converted to pixels.
        binding.swiper.setProgressViewOffset(false, 0, (int) App.convertDpToPixel(45f));
        binding.swiper.setOnRefreshListener(() -> fetchList());

    }

    @Override
    public void onDestroy() {
        compositeDisposable.clear();
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.winners, menu);
        MenuItem item = menu.findItem(R.id.btnWinners);
        // The menu item uses a custom action view, so the click listener goes on that view rather
        // than through onOptionsItemSelected.
        View view = item.getActionView();

        view.setOnClickListener(v ->
                activity.switchFragment(new WinnermonthFragment(), false)
        );
    }

    private void fetchList() {
        Disposable don = App.getNetworkRepository().getDraws()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    // No parameter shadows the name here, so this sets the field.
                    response = Response.Companion.loading(false);
                }).subscribe((response, throwable) -> {
                    if (throwable != null) {
                        AppLog.Companion.error(TAG, throwable.toString());
                        // this. is needed because the lambda parameter named response is the HTTP
                        // response, not the field.
                        this.response = Response.Companion.error(throwable);
                        binding.swiper.setRefreshing(false);
                        AppUtils.Companion.showToast(R.string.error_request, true);

                    } else {
                        // Only code 200 counts as success. Any other code, such as 404, shows the
                        // generic error and leaves the current cards in place.
                        if (response.code() == 200) {
                            // Because observeOn already delivers on the main thread, this post
                            // runs the rebuild on a later loop turn, after setRefreshing(false)
                            // below.
                            handler.post(() -> {

                                List<Card> cardList = new ArrayList<>();
                                // A null body or draw list returns before adapter.clear, so the
                                // old cards stay visible while the toast shows.
                                if(response.body() == null || response.body().getDraws() == null) {
                                    Toast.makeText(activity, "Нет розыгрышей", Toast.LENGTH_LONG).show();
                                    return;
                                }

                                // Clearing first makes a refresh replace the cards instead of
                                // appending to them.
                                adapter.clear();
                                for (Draw draw : response.body().getDraws()) {
                                    DrawCardClient drawCard = new DrawCardClient(activity, draw, true);


                                    // The lambda captures the loop's draw, so each card opens its
                                    // own draw.
                                    drawCard.withOnCardClickListener((card, view) -> {

                                        activity.switchFragment(DrawViewFragment.create(draw), false);

                                    });
                                    cardList.add(drawCard);
                                }


                                adapter.addAll(cardList);
                                adapter.notifyDataSetChanged();

                                // An empty list from the server still clears the adapter, then
                                // shows the same toast as a missing list.
                                if(cardList.isEmpty()) {
                                    Toast.makeText(activity, "Нет розыгрышей", Toast.LENGTH_LONG).show();
                                }
                            });

                        } else {
                            AppUtils.Companion.showToast(R.string.error_request, true);
                        }
                        // Runs for both 200 and other codes, so the spinner stops before the
                        // posted rebuild runs.
                        binding.swiper.setRefreshing(false);
                    }
                });

        compositeDisposable.add(don);
    }
}
