/*
 * Takes a driver's phone number and sends it to AuthPresenter for authentication. The send icon
 * click and the keyboard Enter or Done action apply the same checks: the host activity's
 * countSeconds must be 0, and the unmasked number must be non-empty and at least 8 characters
 * long. When the checks pass, the progress view replaces the icon, the activity's countdown
 * starts, and presenter.auth is called. The presenter reports back through operationSuccess, which
 * moves on to AuthCodeFragment, or through operationFailure, which restores the icon. init must
 * run before either handler fires, because presenter is only assigned there.
 */
package com.ralrerex.android.fragments

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.jalbetix.core.fragments.ANetworkFragment
import com.jalbetix.core.presenters.INetworkPresenter
import com.mikepenz.community_material_typeface_library.CommunityMaterial
import com.mikepenz.iconics.IconicsDrawable
import com.ralrerex.android.App
import com.ralrerex.android.R
import com.ralrerex.android.activities.AuthActivity
import com.ralrerex.android.databinding.FragmentAuthDriverBinding
import com.ralrerex.android.presenters.AuthPresenter
import com.ralrerex.android.utils.AppUtils
import com.vicmikhailau.maskededittext.MaskedEditText

import io.reactivex.rxjava3.disposables.CompositeDisposable

class AuthDriverFragment :
    ANetworkFragment<FragmentAuthDriverBinding, AuthActivity>(),
    IAuthFragment {

    /**
     * Reading this before init() assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter: AuthPresenter
    /**
     * Handed to the presenter, so the presenter's subscriptions are gathered here and disposed
     * together in onDestroy.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun layout(): Int = R.layout.fragment_auth_driver

    override fun init() {
        // Pairs the activity's network presenter with this fragment as the target of the result
        // callbacks.
        presenter = AuthPresenter(activity?.presenter as INetworkPresenter, this, compositeDisposable)
    }

    override fun afterBinding() {
        super.afterBinding()

        binding.forwardIc.setImageDrawable(
            IconicsDrawable(activity)
                .icon(CommunityMaterial.Icon.cmd_send)
                .color(App.getResColor(R.color.white))
                .sizeRes(R.dimen.flat_icon_size)
        )

        binding.forwardIc.setOnClickListener {
            // A new SMS may only be requested once the previous countdown has finished
            if (activity?.countSeconds == 0) {
                if (binding.phoneInput.unMaskedText != null && binding.phoneInput.unMaskedText != "") {
                    // Checks the unmasked text only. For example, 7 digits are rejected and 8
                    // digits pass.
                    if (binding.phoneInput.unMaskedText.length < 8) {
                        AppUtils.showToast("Неверный формат телефона", false)
                        return@setOnClickListener
                    }
                    // The icon is hidden during the request so a second tap cannot send another
                    // auth call.
                    binding.progress.visibility = View.VISIBLE
                    binding.forwardIc.visibility = View.GONE
                    // The countdown starts before the request, so it keeps running after a failure
                    // and a retry waits until it reaches 0.
                    activity?.startSmsCountdown()
                    presenter.auth(binding.phoneInput.unMaskedText)
                } else {
                    AppUtils.showToast("Введите телефон", false)
                }
            }
            else {
                AppUtils.showToast("Сообщение с кодом отправлено на номер, повторно отправить можно через ${activity?.countSeconds} секунд", true)
            }
        }
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Looks up the field through the activity rather than through binding.
        val phoneInput = activity.findViewById<MaskedEditText>(R.id.phoneInput)
        phoneInput.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                if (activity?.countSeconds != 0) {
                    AppUtils.showToast("Сообщение с кодом отправлено на номер, повторно отправить можно через ${activity?.countSeconds} секунд", true)
                    return@OnEditorActionListener false
                }
                if (phoneInput.unMaskedText != null && phoneInput.unMaskedText != "") {
                    if (phoneInput.unMaskedText.length < 8) {
                        AppUtils.showToast("Неверный формат телефона", false)
                        return@OnEditorActionListener false
                    }
                    binding.progress.visibility = View.VISIBLE
                    binding.forwardIc.visibility = View.GONE
                    activity?.startSmsCountdown()
                    presenter.auth(phoneInput.unMaskedText)
                } else {
                    AppUtils.showToast("Введите телефон", false)
                }
            }
            // Every path returns false, so the editor still gets its default handling of the
            // action.
            false
        })
    }

    override fun operationSuccess() {
        (activity?.currentFocus?.let {
            activity.getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE)
            as InputMethodManager
        })
            ?.hideSoftInputFromWindow(activity?.currentFocus?.windowToken, 0)

        activity?.switchFragment(AuthCodeFragment(), false)
    }

    override fun operationFailure() {
        binding.progress.visibility = View.GONE
        binding.forwardIc.visibility = View.VISIBLE
        AppUtils.showToast("Ошибка, введите номер еще раз", true)
    }

    /**
     * Restores the idle state like operationFailure, but without showing a toast.
     */
    fun stopProgress() {
        binding.progress.visibility = View.GONE
        binding.forwardIc.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        // clear() disposes every subscription still held, so the presenter's results can no longer
        // arrive after destruction.
        compositeDisposable.clear()
        super.onDestroy()
    }

}
