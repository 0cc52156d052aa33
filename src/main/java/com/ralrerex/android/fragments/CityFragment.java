/*
 * Lets the user pick a country and then a city, and saves the chosen city's id locally. The view
 * opens on a splash layout. The dropdown data is then either found cached in App or loaded by the
 * UtilityPresenter, which calls back afterDropdownsDataLoaded. Both paths end in initView, which
 * hides the splash and wires the toolbar, the two fields and the confirm button. Choices made in
 * the selector fragments come back through the activity's currentCountry and currentCity.
 * afterBinding copies these into the form, and onDestroy resets them.
 */
package com.ralrerex.android.fragments;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.jalbetix.core.fragments.ANetworkFragment;
import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.ralrerex.android.App;
import com.ralrerex.android.R;
import com.ralrerex.android.activities.AMainActivity;
import com.ralrerex.android.databinding.FragmentClientCityBinding;
import com.ralrerex.android.pojo.ClientCityForm;
import com.ralrerex.android.presenters.UtilityPresenter;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class CityFragment extends ANetworkFragment<FragmentClientCityBinding, AMainActivity> implements INeedDropdowns{

    private ClientCityForm form;

    private int nTypeResult;

    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private UtilityPresenter utilityPresenter;

    public CityFragment() {
    }

    public static CityFragment create(int nType){
        CityFragment fr = new CityFragment();
        fr.setnTypeResult(nType);
        return fr;
    }

    public void setnTypeResult(int nTypeResult) {
        this.nTypeResult = nTypeResult;
    }

    @Override
    public void init() {

        // The form is created once per fragment instance, so it survives view rebuilds while the
        // fragment lives.
        form = new ClientCityForm();
        utilityPresenter = new UtilityPresenter(activity.getPresenter(), this, compositeDisposable);

    }

    @Override
    public void afterBinding() {
        super.afterBinding();

        // Each time the view is bound, the form takes the activity's current selection, which is
        // where CitySelectorFragment leaves its pick before popping back.
        form.city.set(activity.currentCity);

        form.country.set(activity.currentCountry);

        binding.setForm(form);

        // The form stays hidden behind the splash until initView swaps the two layouts.
        binding.linLay.setVisibility(View.GONE);
        binding.splashLayout.setVisibility(View.VISIBLE);

        // Dropdown data is loaded once and cached in App
        if(App.dataDropdownsTmp == null) utilityPresenter.getUtilityData();
        else initView();

    }



    public void initView(){
        activity.setSupportActionBar(binding.toolbar);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(true);

        activity.getSupportActionBar().setTitle("Выберите город");

        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        activity.getSupportActionBar().setHomeAsUpIndicator(
                new IconicsDrawable(activity).icon(CommunityMaterial.Icon.cmd_arrow_left)
                        .color(App.getResColor(R.color.white)).sizeRes(R.dimen.flat_icon_size));

        binding.toolbar.setNavigationOnClickListener((v) -> {
            activity.popBack();
        });

        binding.splashLayout.setVisibility(View.GONE);
        binding.linLay.setVisibility(View.VISIBLE);

        binding.mainButton.setOnClickListener((v) -> {
            // Without a city only a toast is shown; nothing is saved and the screen stays open.
            if(form.city.get() == null) {
                Toast.makeText(activity, "Выберите город", Toast.LENGTH_LONG).show();
            } else {
                // Only the city id is persisted; the country is not saved.
                App.saveLocalCityId(form.city.get().getId());
                activity.popBack();
            }
        });
        binding.fieldCity.setOnClickListener((v) -> {
            // The city list is fetched per country id, so a country must be chosen first.
            if(form.country.get() == null) {
                Toast.makeText(getContext(), "Выберите страну", Toast.LENGTH_LONG).show();
            } else {
                activity.switchFragment(CitySelectorFragment.create(form.country.get().getId()), false);

            }
        });
        binding.fieldCountry.setOnClickListener((v) ->{
            // The country picker gets the cached country list, which is set whenever initView has
            // been reached through the cached branch.
            activity.switchFragment(CountrySelectorFragment.create(App.dataDropdownsTmp.getCountries()),false);

        });


        // View.setOnScrollChangeListener exists only from API 23, so older devices keep a solid
        // dark toolbar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.mainLayout.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX,
                                           int oldScrollY) {

                    // A scroll past 65 px makes the toolbar opaque; at 65 or less it turns
                    // transparent again, for example 66 is dark and 60 is clear.
                    if(scrollY > 65) binding.toolbar.setBackgroundColor(Color.parseColor("#212121"));
                    else binding.toolbar.setBackgroundColor(App.getResColor(R.color.transparent));
                }
            });
        } else {
            binding.toolbar.setBackgroundColor(Color.parseColor("#212121"));
        }

    }



    @Override
    public void afterDropdownsDataLoaded(){

        // Called once the presenter has the dropdown data, finishing the same setup as the cached
        // path.
        initView();

    }

    @Override
    public void onDestroy() {
        compositeDisposable.clear();
        // Resetting the shared selection lets the next city screen start empty instead of showing
        // this one's picks.
        activity.currentCountry = null;
        activity.currentCity = null;
        super.onDestroy();
    }

    @Override
    public int layout() {
        return R.layout.fragment_client_city;
    }
}
