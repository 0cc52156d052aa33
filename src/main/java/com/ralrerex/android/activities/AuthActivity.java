/*
 * Entry screen that routes an already signed-in user straight to the right activity or else shows
 * the sign-in flow. In driver mode a saved driver opens DriverActivity, while a missing driver
 * shows RegisterFragment and makes back switch the mode to "cln" and open ClientActivity; in
 * client mode a saved client opens ClientActivity. Otherwise it inflates its own layout, detects
 * the country and starts with ClientInitialFragment. Its switchFragment overrides always push onto
 * the back stack and never touch a drawer, and it also logs Firebase login and sign-up events and
 * runs a 30-second SMS counter.
 */
package com.ralrerex.android.activities;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.ralrerex.android.App;
import com.ralrerex.android.R;
import com.ralrerex.android.databinding.ActivityAuthBinding;
import com.ralrerex.android.fragments.ClientInitialFragment;
import com.ralrerex.android.fragments.RegisterFragment;
import com.ralrerex.android.presenters.MainPresenter;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.Timer;
import java.util.TimerTask;

public class AuthActivity extends AMainActivity {
    private static final String TAG = "AUTH ACTIVITY";

    /**
     * Separate from the parent's protected binding; the overrides here place fragments through
     * this one.
     */
    private ActivityAuthBinding binding;
    /**
     * Counts down from 30 to 0 once startSmsCountdown is called.
     */
    public int countSeconds=0;

    /**
     * True only on the driver-without-profile path, where back leaves for the client screen.
     */
    private Boolean upgradeClient = false;
    /**
     * Distinct from AMainActivity's private container; it is handed to the presenter and cleared
     * in this class's onDestroy.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Runs before any routing, so permissions are requested even when the activity immediately
        // forwards elsewhere.
        verifyStoragePermissions(this);

        // Created before routing so that the presenter exists on every path.
        presenter = new MainPresenter(this, compositeDisposable);


        if(App.isAuth() && App.getAppMode().equals("drv")) {

            if (App.getDriver()!=null) {
                callDriverActivity();
            } else {
                binding = DataBindingUtil.setContentView(this, R.layout.activity_auth);
                upgradeClient = true;

                setupActionBar();
                switchFragment(new RegisterFragment(true), false);
            }
            // Stops here so the default sign-in screen below is never set up in driver mode.
            return;
        }

        // In client mode without a saved client the check fails and the default sign-in screen is
        // shown instead.
        if(App.isAuth() && App.getClient()!=null && App.getAppMode().equals("cln")) {
            callClientActivity();
            return;
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_auth);

        setupActionBar();

        final FragmentManager fragmentManager = getSupportFragmentManager();
        System.out.println("--- v="+fragmentManager.getBackStackEntryCount());
        // Stored in the field inherited from AMainActivity so fragments can read it through
        // getCurrentCountry.
        currentCountry = App.detectCountry();
        // set background
        getWindow().getDecorView().setBackgroundResource(R.drawable.tent_backgr);

        // set initial fragment
        switchFragment(new ClientInitialFragment(), false);

    }
    /**
     * Logs Firebase's "login" event with the sign-in method as its "method" parameter.
     */
    public void loginLogFirebase(String logInVia) {
        Bundle bundleLogIn = new Bundle();
        bundleLogIn.putString("method", logInVia);
        getmFirebaseAnalytics().logEvent("login", bundleLogIn);
    }
    /**
     * Logs Firebase's "sign_up" event with the sign-up method as its "method" parameter.
     */
    public void signUpLogFirebase(String signUpVia) {
        Bundle bundleSignUp = new Bundle();
        bundleSignUp.putString("method", signUpVia);
        getmFirebaseAnalytics().logEvent("sign_up",bundleSignUp);
    }

    /**
     * Needs binding to be set; the toolbar's navigation click goes through onBackPressed, so it
     * follows the same rules as the back key.
     */
    private void setupActionBar() {

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        IconicsDrawable iconicsDrawable = new IconicsDrawable(this).icon(CommunityMaterial.Icon.cmd_arrow_left).color(App.getResColor(R.color.white)).sizeRes(R.dimen.flat_icon_size);

        getSupportActionBar().setHomeAsUpIndicator(iconicsDrawable);

        binding.toolbar.setNavigationOnClickListener(v -> {
            onBackPressed();
        });
    }

    @Override
    public void onBackPressed() {
        // Leaving registration switches the saved mode to client and replaces this activity with
        // ClientActivity.
        if(upgradeClient) {

            App.saveAppMode("cln");
            callClientActivity();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Clears every back-stack entry, then adds the fragment as a back-stack entry; no drawer is
     * closed.
     */
    @Override
    public void switchFragment(Fragment frag) {
        clearFragment();

        if(frag != null) {
            setFragment(binding.container.getId(), frag, true);
        }
    }

    /**
     * Unlike the parent version, the new fragment always goes onto the back stack.
     */
    @Override
    public void switchFragment(Fragment frag, boolean clear) {
        if(clear)
            clearFragment();

        if(frag != null) {
            setFragment(binding.container.getId(), frag, true);
        }
    }

    /**
     * GONE also removes the toolbar's space from the layout.
     */
    public void setToolbarVisibile(boolean b) {
        if(b) {
            binding.toolbar.setVisibility(View.VISIBLE);
        } else {
            binding.toolbar.setVisibility(View.GONE);
        }
    }

    public void startSmsCountdown() {

        countSeconds =30;
        Timer timer = new Timer();
        // The task starts at once and repeats every 1000 ms, so the first tick sets 29 and the
        // thirtieth reaches 0 and stops the timer; each call creates a new timer and resets the
        // count to 30.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                countSeconds--;
                if(countSeconds == 0) {
                    timer.cancel();
                    timer.purge();
                }
            }
        }, 0,1000);
    }

    @Override
    protected void onDestroy() {
        // Clears this class's own subscriptions, then the parent clears its container and detaches
        // the presenter.
        compositeDisposable.clear();
        super.onDestroy();
    }
}
