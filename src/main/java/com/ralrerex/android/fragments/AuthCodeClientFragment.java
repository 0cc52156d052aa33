/*
 * Runs the confirmation-code screen on the client sign-in path. A finished code from the code
 * widget goes to a ClientAuthPresenter, which reports back through operationSuccess or
 * operationFailure. On success the app mode is saved as "cln" before the branch. The screen then
 * moves to client registration when App holds no client, or else opens the client activity and
 * logs a "client" login event. The presenter's subscriptions live in this fragment's
 * CompositeDisposable, which onDestroy clears.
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
import com.ralrerex.android.presenters.ClientAuthPresenter;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class AuthCodeClientFragment extends ANetworkFragment<FragmentAuthCodeBinding, AuthActivity> implements IAuthFragment {

    private ClientAuthPresenter presenter;

    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void init() {
        // The presenter gets this fragment as its callback target and the shared disposable set,
        // so its pending work ends when onDestroy clears that set.
        this.presenter = new ClientAuthPresenter(activity.getPresenter(), this, compositeDisposable);
    }

    @Override
    public void afterBinding() {
        super.afterBinding();

        binding.clear.setImageDrawable(
                new IconicsDrawable(activity).icon(CommunityMaterial.Icon.cmd_close).color(App.getResColor(R.color.white)).sizeDp(14));
        // The clear button only resets the code widget; it makes no presenter call.
        binding.clear.setOnClickListener((v) -> binding.code.clearCode());

        binding.code.setEditCodeListener((v) -> {
            // The value the widget reports is passed unchanged to the presenter.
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
        App.saveAppMode("cln");
        // A null client means the code was accepted but no client is stored in App yet, so
        // registration is shown instead of the client screen.
        if(App.getClient() == null) {
            activity.switchFragment(new ClientRegisterFragment(),false);
        } else {
            activity.callClientActivity();
            activity.loginLogFirebase("client");
        }
    }

    @Override
    public void onDestroy() {
        // Clearing disposes pending presenter subscriptions so they no longer call back into this
        // destroyed fragment.
        compositeDisposable.clear();
        super.onDestroy();
    }

    @Override
    public int layout() {
        return R.layout.fragment_auth_code;
    }
}
