/*
 * Shows the user's balance and starts two top-up flows, all through the network repository on Rx
 * streams. Each request subscribes on a new thread, delivers on the main thread and is added to
 * compositeDisposable, which onDestroy clears. The balance is fetched once when the view is bound
 * and again on each refresh tap. The pay button sends the entered amount and opens
 * BalanceRechargeFragment with the first element of the reply, while the qiwi view fetches a
 * string and opens QiwiInfoFragment with it. A failed top-up restores its hidden button, hides its
 * spinner and shows a toast.
 */
package com.ralrerex.android.fragments

import android.text.Editable
import android.view.View
import android.widget.Toast
import com.jalbetix.core.fragments.ANetworkFragment
import com.jalbetix.core.utils.TextWatcherAdapter
import com.mikepenz.community_material_typeface_library.CommunityMaterial
import com.mikepenz.iconics.IconicsDrawable
import com.ralrerex.android.App
import com.ralrerex.android.R
import com.ralrerex.android.activities.DriverActivity
import com.ralrerex.android.data.Response
import com.ralrerex.android.databinding.FragmentBalanceBinding
import com.ralrerex.android.pojo.ApiResponse
import com.ralrerex.android.utils.AppLog
import com.ralrerex.android.utils.AppUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale

class BalanceFragment : ANetworkFragment<FragmentBalanceBinding, DriverActivity>() {
    /**
     * Holds every subscription made here. Clearing it in onDestroy disposes pending requests so
     * their callbacks no longer run against this fragment's views.
     */
    var compositeDisposable = CompositeDisposable()

    /**
     * Set to a loading state whenever one of the three requests subscribes, and to an error state
     * when one fails. The success callbacks take a parameter of the same name, so they read that
     * parameter and leave this field unchanged.
     */
    internal var response: Response<ApiResponse?>? = null
    override fun init() {}

    override fun layout(): Int {
        return R.layout.fragment_balance
    }

    override fun afterBinding() {
        super.afterBinding()
        // The fragment's own toolbar becomes the activity's action bar, with a title and a white
        // left-arrow home icon. The navigation click set below pops back.
        activity!!.setSupportActionBar(binding.toolbar)
        activity!!.getSupportActionBar()!!.setDisplayShowTitleEnabled(true)
        activity!!.getSupportActionBar()!!.setTitle("Баланс")
        activity!!.getSupportActionBar()!!.setDisplayHomeAsUpEnabled(true)
        activity!!.getSupportActionBar()!!.setHomeAsUpIndicator(
                IconicsDrawable(activity)
                        .icon(CommunityMaterial.Icon.cmd_arrow_left)
                        .color(App.getResColor(R.color.white))
                        .sizeRes(R.dimen.flat_icon_size))
        binding.toolbar.setNavigationOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View?) {
                activity!!.popBack()
            }
        })

        // First balance load. Its result is written to balanceValTv.
        refreshBalance()


        Locale.setDefault(Locale("ru"))

        // Despite its name, this view opens the payment history screen.
        binding.datePicker.setOnClickListener(object: View.OnClickListener  {
            override fun onClick(view: View?) {
                activity!!.switchFragment(PayHistoryFragment(), false)
            }
        })

        // The request starts before the button is swapped for the spinner, and hideProgress in
        // either callback of refreshBalance swaps them back. The toast appears at once, before any
        // reply arrives.
        binding.refreshBtn.setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View?) {
                refreshBalance()
                showProgress()
                Toast.makeText(activity, "Баланс обновлен", Toast.LENGTH_LONG).show()
            }
        })


        // Puts the cursor after any text already in the amount field.
        binding.payval.setSelection(binding.payval.text.length)
        binding.payval.addTextChangedListener(object: TextWatcherAdapter() {

            // an amount starting with zero clears the field
            override fun afterTextChanged(edt: Editable) {
                if (edt.length > 0 && edt.get(0) == '0') {
                    binding.payval.setText("")
                }
            }
        })


        binding.buttonpay.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View) {
                // Empty, non-numeric or Int-overflowing input such as "3000000000" gives null, and
                // the click then does nothing.
                val amount = binding.payval.getText().toString().toIntOrNull() ?: return
                // The button stays hidden until payFail restores it. On success this fragment is
                // replaced instead.
                binding.buttonpay.setVisibility(View.GONE)
                binding.progressPay.setVisibility(View.VISIBLE)

                compositeDisposable.add(App.getNetworkRepository().getPayboxUrl(amount)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { response = Response.Companion.loading(false) }
                        .subscribe({ response ->
                            if (response.body() != null && response.body()!![0] != null) {
                                // Only the first element of the body is used as the recharge URL.
                                // A null body or a null first element goes to payFail.
                                paySuccess(response.body()!![0])
                            } else {
                                payFail()
                            }
                        },
                                object: Consumer<Throwable> {
                                    override fun accept(e: Throwable) {
                                        AppLog.Companion.error(TAG, e.toString())
                                        response = Response.Companion.error(e)
                                        payFail()
                                    }
                                }))
            }
        })

        binding.qiwi.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View) {
                // The qiwiBtn view is hidden even though the listener is on the qiwi view.
                // qiwiFail shows qiwiBtn again.
                binding.qiwiBtn.setVisibility(View.GONE)
                binding.progressQiwi.setVisibility(View.VISIBLE)

                compositeDisposable.add(App.getNetworkRepository().getQiwiInfoUrl()
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { response = Response.Companion.loading(false) }
                        .subscribe({ response ->
                            if (response.body() != null && response.body() != "") {
                                // A null or empty string body is handled like a connection
                                // failure.
                                qiwiSuccess(response.body())
                            } else {
                                qiwiFail()
                            }
                        },
                                object: Consumer<Throwable> {
                                    override fun accept(e: Throwable) {
                                        AppLog.Companion.error(TAG, e.toString())
                                        response = Response.Companion.error(e)
                                        qiwiFail()
                                    }
                                }))
            }
        })
    }


    override fun onDestroy() {
        compositeDisposable.clear()
        super.onDestroy()
    }

    internal fun qiwiSuccess(url: String?) {
        // Both success handlers replace this screen through switchFragment with the false flag,
        // passing on the received string.
        activity!!.switchFragment(QiwiInfoFragment(url), false)
    }

    internal fun qiwiFail() {
        binding.qiwiBtn.setVisibility(View.VISIBLE)
        binding.progressQiwi.setVisibility(View.GONE)
        Toast.makeText(activity, "Ошибка соединения попробуйте снова", Toast.LENGTH_LONG).show()
    }

    internal fun paySuccess(url: String?) {
        activity!!.switchFragment(BalanceRechargeFragment(url), false)
    }

    /**
     * Undoes the swap made in the pay click so the user can try again.
     */
    internal fun payFail() {
        binding.buttonpay.setVisibility(View.VISIBLE)
        binding.progressPay.setVisibility(View.GONE)
        Toast.makeText(activity, "Ошибка соединения попробуйте снова", Toast.LENGTH_LONG).show()
    }

    /**
     * showProgress and hideProgress are used only around the refresh button, not around the pay or
     * qiwi buttons.
     */
    private fun showProgress() {
        binding.refreshBtn.setVisibility(View.GONE)
        binding.progress.setVisibility(View.VISIBLE)
    }

    private fun hideProgress() {
        binding.refreshBtn.setVisibility(View.VISIBLE)
        binding.progress.setVisibility(View.GONE)
    }

    private fun refreshBalance() {
        compositeDisposable.add(App.getNetworkRepository().getBalance()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { response = Response.Companion.loading(false) }
                .subscribe({ response ->
                    AppLog.Companion.debug(TAG, "balance updated")
                    hideProgress()
                    // Only code 200 updates the label: a balance of 150 shows as "150 баллов". Any
                    // other code only hides the spinner and leaves the previous text.
                    if (response.code() == 200) {
                        binding.balanceValTv.text = response.body()!!.balance.toString() +
                                " баллов"
                    }
                },
                        object: Consumer<Throwable> {
                            override fun accept(e: Throwable) {
                                AppLog.Companion.error(TAG, e.toString())
                                response = Response.Companion.error(e)
                                hideProgress()
                                AppUtils.showToast("Ошибка обновления баланса, проверьте интернет соединение", true)
                            }
                        }))
    }

    companion object {
        private const val TAG = "BalanceFragment"
    }
}
