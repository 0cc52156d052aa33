/*
 * Shows the pay history for one chosen month as a list of cards loaded from the network
 * repository. The fragment starts on the current month. A toolbar menu item opens a nested
 * month-and-year picker, and its selection comes back through onDateSet to retitle the toolbar and
 * reload. fetchList records the requested month and year so pull-to-refresh can repeat them, runs
 * the request off the main thread, and rebuilds the adapter on success. onDestroyView disposes the
 * subscriptions and clears the handler queue, so no result reaches the binding after the view is
 * gone.
 */
package com.ralrerex.android.fragments

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.DatePicker
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jalbetix.core.fragments.ANetworkFragment
import com.mikepenz.community_material_typeface_library.CommunityMaterial
import com.mikepenz.iconics.IconicsDrawable
import com.ralrerex.android.App
import com.ralrerex.android.R
import com.ralrerex.android.activities.AMainActivity
import com.ralrerex.android.cards.PayHistoryCard
import com.ralrerex.android.data.Response
import com.ralrerex.android.databinding.FragmentSimpleListBinding
import com.ralrerex.android.pojo.ApiResponse
import com.ralrerex.android.utils.AppLog
import com.ralrerex.android.utils.AppUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import it.gmariotti.cardslib.library.recyclerview.internal.CardArrayRecyclerViewAdapter

import java.util.Calendar
import java.util.Locale

class PayHistoryFragment() : ANetworkFragment<FragmentSimpleListBinding, AMainActivity>(),
    DatePickerDialog.OnDateSetListener {

    /**
     * Dialog fragment that opens a date picker preset to today and forwards the chosen date to the
     * listener given at construction, which here is the owning fragment.
     */
    class DatePickerFragment(var listener: DatePickerDialog.OnDateSetListener) : DialogFragment(),
        DatePickerDialog.OnDateSetListener {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val c = Calendar.getInstance()
            val year = c[Calendar.YEAR]
            val month = c[Calendar.MONTH]
            val day = c[Calendar.DAY_OF_MONTH]
            // An anonymous subclass is used so the day spinner can be hidden in onCreate, once the
            // dialog's views exist; this fragment is the dialog's date-set target.
            val dialog = object : DatePickerDialog(requireContext(), AlertDialog.THEME_HOLO_DARK, this, year, month, day) {

                override fun onCreate(savedInstanceState: Bundle?) {
                    super.onCreate(savedInstanceState)
                    // Hide the day spinner so only month and year can be picked
                    val mDayPickerId = context.resources.getIdentifier("android:id/day", null, null)
                    // getIdentifier returns 0 when no such id resource exists, so the view lookup
                    // is skipped in that case.
                    if (mDayPickerId != 0) {
                        val dayPicker = findViewById<View>(mDayPickerId)
                        dayPicker?.visibility = View.GONE
                    }
                }
            }

            // DatePickerDialog implements DialogInterface.OnClickListener, so the negative button
            // is routed back to the dialog's own click handling.
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Отмена", dialog as DialogInterface.OnClickListener)
            return dialog
        }

        /**
         * Passes the picked year, zero-based month and day straight through; the day is not used
         * downstream.
         */
        override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
            listener.onDateSet(view, year, month, day)
        }
    }



    /**
     * Read once when the fragment is constructed; month and year seed the first fetch in
     * afterBinding and are not updated afterwards.
     */
    var calendar = Calendar.getInstance()
    var month: Int = calendar.get(Calendar.MONTH)
    var year: Int = calendar.get(Calendar.YEAR)

    lateinit var fragment: DatePickerFragment
    
    /**
     * Zero until the first fetchList call; the refresh listener checks the year to tell whether a
     * search has run.
     */
    var lastSearchMonth = 0
    var lastSearchYear = 0

    private var adapter: CardArrayRecyclerViewAdapter? = null
    private var handler: Handler? = null
    private var response: Response<ApiResponse>? = null
    /**
     * Holds each request subscription so onDestroyView can dispose them together.
     */
    var compositeDisposable = CompositeDisposable()

    override fun layout(): Int {
        return R.layout.fragment_simple_list
    }

    /**
     * The adapter starts with no cards; it is attached to the list in afterBinding and refilled by
     * fetchList.
     */
    override fun init() {
        handler = Handler()
        adapter = CardArrayRecyclerViewAdapter(activity, null)
    }

    override fun afterBinding() {
        activity.setSupportActionBar(binding.toolbar)
        activity.supportActionBar!!.setDisplayShowTitleEnabled(true)
        activity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar!!.setHomeAsUpIndicator(IconicsDrawable(activity)
            .icon(CommunityMaterial.Icon.cmd_arrow_left)
            .color(App.getResColor(R.color.white))
            .sizeRes(R.dimen.flat_icon_size))
        binding.toolbar.setNavigationOnClickListener { activity.popBack() }
        // Created once and reused; onOptionsItemSelected checks isAdded before showing it.
        fragment = DatePickerFragment(this)
        binding.list.layoutManager = LinearLayoutManager(activity)
        binding.list.adapter = adapter
        setHasOptionsMenu(true)
        fetchList(year, month)
        // The title uses the zero-based month, so month 0 gives the short Russian label for
        // January, followed by the year.
        activity.supportActionBar!!.title = "Платежи " + getMonthLabel(month, Locale("ru")) + " " + year

        binding.swiper.setProgressViewOffset(false, 0, App.convertDpToPixel(45f).toInt())
        binding.swiper.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
            // Refresh repeats the last search and is skipped while lastSearchYear is still 0
            // (the month is zero-based: January is 0).
            if (lastSearchYear > 0) {
                fetchList(lastSearchYear, lastSearchMonth)
            }
        })
    }

    /**
     * Requests the history for the first day of the given month and replaces the list contents
     * with the response.
     */
    private fun fetchList(year: Int, month: Int) {
        lastSearchMonth = month
        lastSearchYear = year
        // Month is Calendar's zero-based value, sent one-based and zero-padded to two digits:
        // month 2 gives "<year>-03-01", month 10 gives "<year>-11-01".
        var dateString = "$year-${month + 1}-01"
        // Months below 9 are January through September, whose one-based number has a single digit;
        // for example, 8 gives "09".
        if (month < 9) {
            dateString = "$year-0${month + 1}-01"
        }
        // The network call runs on a new thread and results are observed on the main thread, so
        // the callbacks can touch views.
        val dispose = App.getNetworkRepository().getPayHistory(dateString)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                response = Response.loading(false)
            }
            .subscribe({ res, t ->
                if (t != null) {
                    // Any stream failure stops the refresh spinner and shows the generic request
                    // error toast.
                    AppLog.error(TAG, t.toString())
                    response = Response.error(t)
                    binding.swiper.isRefreshing = false
                    AppUtils.showToast(R.string.error_request, true)
                } else {
                    // Only HTTP 200 fills the list; any other code keeps the previous cards and
                    // shows the error toast.
                    if (res.code() == 200) {
                        // The rebuild is posted to the handler, whose queue onDestroyView clears,
                        // so a pending rebuild is dropped along with the view.
                        handler!!.post(Runnable {
                            // Old cards are removed first so the list holds only the requested
                            // month; each history entry becomes one card.
                            adapter!!.clear()
                            val list = ArrayList<PayHistoryCard>()
                            for (history in res.body()!!.payHistoryList) {
                                val card = PayHistoryCard(activity, history)
                                list.add(card)
                            }
                            adapter!!.addAll(list)
                            adapter!!.notifyDataSetChanged()
                            binding.swiper.isRefreshing = false
                            // An empty result still clears the list and then shows a long toast
                            // saying there is no data for the period.
                            if (list.isEmpty()) {
                                Toast.makeText(activity, "Нет данных за период", Toast.LENGTH_LONG).show()
                            }
                        })
                    } else {
                        binding.swiper.isRefreshing = false
                        AppUtils.showToast(R.string.error_request, true)
                    }
                }
            })
        // Tracked so that disposal in onDestroyView cancels any request still in flight.
        compositeDisposable.add(dispose)
    }

    override fun onDestroyView() {
        // clear disposes the subscriptions but leaves the container usable for a later view.
        compositeDisposable.clear()
        handler?.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }



    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.pay_history, menu)
        val item = menu.findItem(R.id.datePicker)
        item.icon = IconicsDrawable(activity).icon(CommunityMaterial.Icon.cmd_calendar).colorRes(R.color.white).sizeDp(18)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.datePicker) {
            // Showing the same fragment instance while it is already added would fail, so repeated
            // taps are ignored.
            if (!fragment.isAdded) {
                fragment.show(requireFragmentManager(), "picker")
            }
        }
        // Returns true for every item, the picker or any other.
        return true
    }

    /**
     * Called by DatePickerFragment with the picked year and zero-based month; d is unused.
     * Exceptions from retitling or fetching are caught and printed, so they do not propagate.
     */
    override fun onDateSet(datePicker: DatePicker, y: Int, m: Int, d: Int) {
        try {
            activity.supportActionBar!!.title = "Платежи " + getMonthLabel(m, Locale("ru")) + " " + y
            fetchList(y, m)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {

        private val TAG = "PayHistoryFragment"

        /**
         * Turns a zero-based month into its short display name in the given locale.
         */
        @Throws(IllegalArgumentException::class)
        fun getMonthLabel(month: Int, locale: Locale): String? {
            var monthLabel: String? = null
            try {
                val calendar = Calendar.getInstance()
                // The month is set on today's calendar with the day moved to the first; the year
                // stays current. Returns null if the lookup throws a NullPointerException.
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                // Setting the day first stops the lenient Calendar from rolling short months
                // forward. On the 31st, month 1 (February) would otherwise become March.
                calendar.set(Calendar.MONTH, month)
                // getDisplayName returns null when the locale has no name for the field, and that
                // null is what the method then returns.
                monthLabel = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, locale)
            } catch (e: NullPointerException) {

            }

            return monthLabel
        }
    }
}
