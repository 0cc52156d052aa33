/*
 * Collects a phone number, checks it on the device, and passes it to a presenter that reports back
 * through operationSuccess or operationFailure. init builds the presenter from the activity's
 * presenter, this fragment as the callback and a shared disposable container, and onDestroy clears
 * that container. A tap on the send icon is refused while the activity's SMS countdown is above
 * zero. Otherwise the tap shows progress, starts the countdown and calls auth. Success hides the
 * keyboard and moves to the code-entry screen, and failure restores the send icon so the user can
 * retry.
 */
package com.ralrerex.android.fragments;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.jalbetix.core.fragments.ANetworkFragment;
import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.ralrerex.android.App;
import com.ralrerex.android.R;
import com.ralrerex.android.activities.AuthActivity;
import com.ralrerex.android.databinding.FragmentAuthDriverBinding;
import com.ralrerex.android.presenters.ClientAuthPresenter;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class ClientAuthFragment extends ANetworkFragment<FragmentAuthDriverBinding, AuthActivity> implements IAuthFragment {

    private ClientAuthPresenter clientAuthPresenter;
    /**
     * Holds the subscriptions the presenter creates, so onDestroy can drop them all at once.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public int layout() {
        return R.layout.fragment_auth_driver;
    }

    @Override
    public void init() {

        clientAuthPresenter = new ClientAuthPresenter(activity.getPresenter(), this, compositeDisposable);

    }

    @Override
    public void afterBinding() {
        super.afterBinding();

        binding.forwardIc.setImageDrawable(new IconicsDrawable(activity).icon(CommunityMaterial.Icon.cmd_send).color(App.getResColor(R.color.white))
                .sizeRes(R.dimen.flat_icon_size));

        binding.forwardIc.setOnClickListener(view -> {

            // A countdown above zero means a code was sent recently, so the else branch only
            // reports how many seconds remain.
            if(activity.countSeconds == 0) {

                if (binding.phoneInput.getUnMaskedText() == null || binding.phoneInput.getUnMaskedText().equals("")){
                    Toast.makeText(App.getAppContext(), "Введите телефон", Toast.LENGTH_SHORT).show();
                } else if(binding.phoneInput.getUnMaskedText().length() < 8){
                    Toast.makeText(App.getAppContext(), "Неверный формат телефона", Toast.LENGTH_SHORT).show();
                } else {
                    binding.progress.setVisibility(View.VISIBLE);
                    binding.forwardIc.setVisibility(View.GONE);
                    // The countdown starts before the request, so resending stays blocked until it
                    // runs out even if the request fails.
                    activity.startSmsCountdown();
                    clientAuthPresenter.auth(binding.phoneInput.getUnMaskedText());

                }
            } else {
                Toast.makeText(activity, "Сообщение с кодом отправлено на номер, повторно отправить можно " +
                                "через " + activity.countSeconds + " секунд",
                        Toast.LENGTH_LONG).show();
            }
        });


        setHasOptionsMenu(true);
    }

    @Override
    public void onDestroy() {

        compositeDisposable.clear();

        super.onDestroy();
    }

    @Override
    public void operationSuccess() {
        // The keyboard is hidden only when some view holds focus, because its window token is
        // needed for the call.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        activity.switchFragment(new AuthCodeClientFragment(), false);

    }

    @Override
    public void operationFailure() {
        // Swaps the progress indicator back to the send icon so the number can be submitted again.
        binding.progress.setVisibility(View.GONE);
        binding.forwardIc.setVisibility(View.VISIBLE);
        Toast.makeText(getContext(), "Ошибка, введите номер еще раз", Toast.LENGTH_LONG).show();
    }
}
