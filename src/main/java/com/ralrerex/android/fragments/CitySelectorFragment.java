/*
 * Fetches the cities of one country through a CityManagerPresenter and shows them as tappable
 * cards. A tap stores the city in the activity's currentCity and pops back to the screen that
 * opened it. The country id comes from create. afterBinding builds the presenter and asks it to
 * search straight away. Results arrive through updateCitiesList and failures through
 * actionSearchFailure. The presenter's subscriptions share this fragment's CompositeDisposable,
 * which onDestroy clears.
 */
package com.ralrerex.android.fragments;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jalbetix.core.fragments.ANetworkFragment;
import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.ralrerex.android.App;
import com.ralrerex.android.R;
import com.ralrerex.android.activities.AMainActivity;
import com.ralrerex.android.cards.CityCard;
import com.ralrerex.android.databinding.FragmentCitiesSelectorBinding;
import com.ralrerex.android.pojo.City;
import com.ralrerex.android.presenters.CityManagerPresenter;
import com.ralrerex.android.views.ICityManagerView;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.recyclerview.internal.CardArrayRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class CitySelectorFragment<T extends AMainActivity> extends ANetworkFragment<FragmentCitiesSelectorBinding, T> implements ICityManagerView<CityManagerPresenter>, Card.OnCardClickListener {

    /**
     * Held only in this field, not in the arguments, so it stays 0 on an instance made without
     * create or setIdCountry.
     */
    private long idCountry;


    @Override
    public int layout() {
        return R.layout.fragment_cities_selector;
    }

    private CardArrayRecyclerViewAdapter adapter;

    private CityManagerPresenter presenter;

    private CompositeDisposable compositeDisposable = new CompositeDisposable();


    public static CitySelectorFragment create(long idCountry) {
        CitySelectorFragment fragment = new CitySelectorFragment();
        fragment.setIdCountry(idCountry);
        return fragment;
    }

    @Override
    public void init() {
        // The adapter starts empty and is filled by updateCitiesList.
        this.adapter = new CardArrayRecyclerViewAdapter(activity, null);
    }

    @Override
    public void afterBinding() {

        activity.setSupportActionBar(binding.toolbar);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(true);

        activity.getSupportActionBar().setTitle(R.string.choose_city);

        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setHomeAsUpIndicator(
                new IconicsDrawable(activity).icon(CommunityMaterial.Icon.cmd_arrow_left)
                        .color(App.getResColor(R.color.white)).sizeRes(R.dimen.flat_icon_size));
        binding.toolbar.setNavigationOnClickListener((v) -> {
            activity.popBack();
        });

        // A new presenter is built on every afterBinding, each sharing the same disposable set.
        this.presenter = new CityManagerPresenter(activity.getPresenter(), this, compositeDisposable);

        setHasOptionsMenu(true);

        binding.list.setLayoutManager(new LinearLayoutManager(activity));
        binding.list.setAdapter(adapter);

        // The search starts only after the adapter is attached, so results always have a list to
        // fill.
        presenter.searchCities(idCountry);

    }

    @Override
    public void actionSearchFailure() {
        // Every search failure is reported to the user as a missing internet connection.
        activity.showMessage("Отстутствует подключение к интернету.");
    }

    @Override
    public void updateCitiesList(List<City> cities) {
        // Clearing first makes each result replace the previous list instead of being appended to
        // it.
        adapter.clear();
        List<Card> cards = new ArrayList<>();

        System.out.println("????? " + cities.size());
        for (City city : cities) {
            // Each card reports taps to this fragment's onClick.
            cards.add(new CityCard(activity, city).withOnCardClickListener(this));
        }
        adapter.addAll(cards);
    }

    @Override
    public CityManagerPresenter getPresenter() {
        return presenter;
    }


    @Override
    public void onClick(Card card, View view) {

        // Only CityCard instances are added to this adapter, so the cast holds for every tapped
        // card.
        activity.currentCity = ((CityCard) card).getCity();
        activity.popBack();

    }

    /**
     * Must be called before afterBinding, which starts the search with this id.
     */
    public void setIdCountry(long idCountry) {
        this.idCountry = idCountry;
    }

    @Override
    public void onDestroy() {
        // Disposes pending searches so results no longer reach this destroyed fragment.
        compositeDisposable.clear();
        super.onDestroy();
    }
}
