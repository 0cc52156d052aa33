/*
 * Runs the confirmation-code screen on the driver sign-in path. It has the same widget, clear
 * button and disposable handling as the client variant, but the code goes to an AuthPresenter. On
 * success the app mode is saved as "drv" and the driver activity opens, but only when App already
 * holds a driver. Otherwise registration is shown and no mode is saved.
 */
package com.ralrerex.android.fragments;

import android.os.Bundle;
import android.view.View;

import com.jalbetix.core.fragments.ANetworkFragment;
import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.ralrerex.android.App;
import com.ralrerex.android.R;
import com.ralrerex.android.activities.AuthActivity;
import com.ralrerex.android.databinding.FragmentAuthCodeBinding;
import com.ralrerex.android.presenters.AuthPresenter;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class AuthCodeFragment extends ANetworkFragment<FragmentAuthCodeBinding, AuthActivity> implements IAuthFragment {


    private AuthPresenter presenter;

    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void init() {
        // The presenter shares this fragment's disposable set, so onDestroy ends its pending
        // requests.
        this.presenter = new AuthPresenter(activity.getPresenter(), this, compositeDisposable);
    }

    @Override
    public void afterBinding() {
        super.afterBinding();

        binding.clear.setImageDrawable(
                new IconicsDrawable(activity).icon(CommunityMaterial.Icon.cmd_close).color(App.getResColor(R.color.white)).sizeDp(14));
        binding.clear.setOnClickListener((v) -> binding.code.clearCode());

        binding.code.setEditCodeListener((v) -> {
            // Each completed code from the widget triggers one activation request through the
            // presenter.
            presenter.activate(v);
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        binding.code.requestFocus();
    }


    @Override
    public void operationFailure() {

    }

    @Override
    public void operationSuccess() {
        // The mode is saved only in this branch, so a user who still has to register keeps
        // whatever mode was stored before.
        if(App.getDriver() != null) {
            App.saveAppMode("drv");
            activity.callDriverActivity();
            activity.loginLogFirebase("driver");
        } else {
            // A null driver after a successful code means the user must register before reaching
            // the driver screen.
            activity.switchFragment(new RegisterFragment(),false);
        }
    }

    @Override
    public void onDestroy() {
        // Disposes presenter subscriptions before the fragment goes away.
        compositeDisposable.clear();
        super.onDestroy();
    }

    @Override
    public int layout() {
        return R.layout.fragment_auth_code;
    }


}
