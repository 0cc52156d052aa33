/*
 * Shows nearby taxi orders to a driver in a bottom sheet and lets the driver accept one. On view
 * creation it builds its own view model, observes that model's list state and the activity-scoped
 * accept state, and subscribes to two App-level subjects that feed order arrivals, removals and
 * batch cancellations into the view model. Each time the sheet starts, onStart loads orders for
 * MainViewModel's coordinates and resets the saved order count to 0. A successful accept closes
 * the sheet, and onDestroyView releases the binding and both subscriptions.
 */
package com.ralrerex.android.ui.order.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ralrerex.android.App
import com.ralrerex.android.adapters.order.TaxiOrderAdapter
import com.ralrerex.android.data.Response
import com.ralrerex.android.data.Statuses
import com.ralrerex.android.data.model.order.TaxiOrderItem
import com.ralrerex.android.data.view_model.MainViewModel
import com.ralrerex.android.databinding.DialogTaxiOrdersBinding
import com.ralrerex.android.pojo.ApiDataResponse
import com.ralrerex.android.utils.AppLog

import io.reactivex.rxjava3.disposables.Disposable

class TaxiOrdersDialog : BottomSheetDialogFragment(), TaxiOrderAdapter.Interaction {

    private lateinit var taxiOrderAdapter: TaxiOrderAdapter

    private var _binding: DialogTaxiOrdersBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    private var disposable: Disposable? = null
    private var cancelDisposable: Disposable? = null

    /**
     * The delegate calls the factory lazily on first access, so viewModelFactory must be assigned
     * in onCreateView before viewModel is first touched, or the lateinit read throws.
     */
    private val viewModel: TaxiOrdersDialogViewModel by viewModels { viewModelFactory }
    private lateinit var viewModelFactory : TaxiOrdersDialogViewModelFactory

    lateinit var mainViewModel: MainViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModelFactory = TaxiOrdersDialogViewModelFactory(requireActivity().application)
        _binding = DialogTaxiOrdersBinding.inflate(inflater, container, false)

        binding.closeOrdersView.setOnClickListener {
            dismiss()
        }

        mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)

        // Stays true while the view exists and is reset in onDestroyView.
        App.driverSubscribedToTaxiOrders = true

        initRecyclerView()

        viewModel.state.observe(viewLifecycleOwner, Observer { res ->
            handleState(res)
        })

        mainViewModel.acceptOrderState.observe(viewLifecycleOwner, Observer {
            handleAcceptState(it)
        })

        // Each message must carry numeric orderId and status values, or the subscriber throws.
        // Status 0 may fetch the order, 1 or 3 removes it, and any other status is ignored.
        disposable = App.newTaxiOrderSubject.subscribe { message ->
            val id = message["orderId"]!!.toLong()
            val status = message["status"]!!.toInt()
            if (status == 0) {
                // When status is 0, the order is fetched only if it is not in the shown list yet.
                val exist = viewModel.state.value?.data?.firstOrNull { it?.id!! == id } != null
                if (!exist) viewModel.getTaxiOrder(id)
            } else if (status == 3 || status == 1) viewModel.deleteOrder(
                id
            )
        }

        // The ids value is a comma-separated list; for example "5,12" becomes [5, 12] and is
        // removed in one batch call. A message without ids does nothing.
        cancelDisposable = App.cancelTaxiOrdersSubject.subscribe {
            val ids = it["ids"]
            if (ids != null) {
                val list = ArrayList<Long>()
                ids.split(",").forEach { item -> list.add(item.toLong()) }
                viewModel.batchDeleteOrder(list)
            }
        }

        return binding.root
    }

    private fun initRecyclerView() {
        binding.ordersRecycler.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        taxiOrderAdapter = TaxiOrderAdapter(this@TaxiOrdersDialog)
        binding.ordersRecycler.adapter = taxiOrderAdapter
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so the list reloads each time the sheet becomes visible again.
        viewModel.getTaxiOrders(mainViewModel.getLatitude(), mainViewModel.getLongitude())
        App.saveTaxiOrderCount(0)
        App.taxiOrderCountSubject.onNext(0)
    }

    private fun handleState(res: Response<List<TaxiOrderItem>>?) {
        when (res?.status) {
            Statuses.LOADING -> {
            }
            Statuses.REFRESHING -> {

            }
            Statuses.SUCCEED -> {
                val data = res.data
                data?.let {
                    taxiOrderAdapter.submitList(it)
                    binding.apply {
                        // An empty successful list shows infoText in place of rows.
                        if (it.isEmpty()) {
                            infoText.visibility = View.VISIBLE
                        } else infoText.visibility = View.GONE
                    }
                }
            }
            Statuses.EMPTY -> {
            }
            Statuses.FAILED -> {
            }
            Statuses.NO_CONNECTION -> {
            }
            Statuses.NOT_AUTHENTICATED -> {
            }
            null -> {
            }
        }
    }

    private fun handleAcceptState(res: Response<ApiDataResponse<TaxiOrderItem>>?) {
        when (res?.status) {
            Statuses.LOADING -> {

            }
            Statuses.REFRESHING -> {

            }
            Statuses.SUCCEED -> {
                val data = res.data
                data?.let {
                    AppLog.debug(TAG, data.toString())
                    // acceptOrderState lives in the activity-scoped MainViewModel, and LiveData
                    // replays its last value to new observers, so the shared state is cleared
                    // before this sheet closes.
                    mainViewModel.clearState()
                    dismiss()
                }
            }
            Statuses.EMPTY -> {
            }

            Statuses.FAILED -> {
            }
            Statuses.NO_CONNECTION -> {
            }
            Statuses.NOT_AUTHENTICATED -> {
            }
            null -> {
            }
        }
    }

    companion object {
        const val TAG = "TaxiOrdersDialog"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Disposing here stops the App subjects from calling into the view model after the view is
        // gone.
        disposable?.dispose()
        cancelDisposable?.dispose()
        App.driverSubscribedToTaxiOrders = false
    }

    /**
     * The result of the accept is not returned here; it arrives through acceptOrderState and is
     * handled in handleAcceptState.
     */
    override fun onAccept(position: Int, item: TaxiOrderItem) {
        // When a current order exists in any state other than 333, 3, 4 or 7, the click is only
        // logged.
        if (mainViewModel.driverOrderTaxi.value != null) {
            AppLog.debug(TAG, mainViewModel.driverOrderTaxi.value.toString())
            // With a current order, accepting is only allowed while it is in one of these states
            if (mainViewModel.driverOrderTaxi.value!!.order_state == 333 ||
                mainViewModel.driverOrderTaxi.value!!.order_state == 3 ||
                mainViewModel.driverOrderTaxi.value!!.order_state == 4 ||
                mainViewModel.driverOrderTaxi.value!!.order_state == 7
            ) {
                mainViewModel.acceptOrder(item)
            }
        } else mainViewModel.acceptOrder(item)
        AppLog.debug(TAG, "clicked $item")
    }
}
