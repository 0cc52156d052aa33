/*
 * Serves as the start screen of the sign-in flow. It hides the activity toolbar and offers two
 * role buttons and a link to the offer page. Each role button switches to its own sign-in fragment
 * and turns the toolbar back on.
 */
package com.ralrerex.android.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jalbetix.core.fragments.ANetworkFragment;
import com.ralrerex.android.R;
import com.ralrerex.android.activities.AuthActivity;
import com.ralrerex.android.databinding.FragmentClientInitialBinding;

public class ClientInitialFragment extends ANetworkFragment<FragmentClientInitialBinding, AuthActivity> {


    @Override
    public int layout() {
        return R.layout.fragment_client_initial;
    }

    @Override
    public void init() {

    }

    @Override
    public void afterBinding() {

        activity.setToolbarVisibile(false);

        binding.btnClientFragment.setOnClickListener(view -> {
            activity.switchFragment(new ClientAuthFragment(), false);
            activity.setToolbarVisibile(true);
        });

        binding.carWashFragmentBtn.setOnClickListener(view -> {
            activity.switchFragment(new AuthDriverFragment(), false);
            activity.setToolbarVisibile(true);
        });

        binding.btnOferta.setOnClickListener(view -> {
            // Hands the offer address to whichever installed app handles ACTION_VIEW for a web
            // link.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://company.example/oferta"));
            getContext().startActivity(browserIntent);

        });

    }
}
