/*
 * A bottom sheet collects a start point, destination, price and comment, checks that the first
 * three are filled, and sends them through its own view model. It also shares the activity-scoped
 * MainViewModel with its host screen: it reads taxiOrder to prefill the fields, and on success it
 * writes the newly built order back there and closes. The order of steps in onCreateView matters,
 * because the factory has to exist before the view model is first read. The view binding lives
 * only between onCreateView and onDestroyView.
 */
package com.ralrerex.android.ui.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ralrerex.android.R
import com.ralrerex.android.data.Response
import com.ralrerex.android.data.Statuses
import com.ralrerex.android.data.model.order.OrderClientItem
import com.ralrerex.android.data.model.order.TaxiOrderItem
import com.ralrerex.android.data.view_model.MainViewModel
import com.ralrerex.android.databinding.DialogPurchaseBinding
import com.ralrerex.android.pojo.ApiDataResponse
import com.ralrerex.android.utils.AppUtils

class PurchaseDialog : BottomSheetDialogFragment() {
    private var _binding: DialogPurchaseBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so handleState checks _binding
     * directly instead.
     */
    private val binding get() = _binding!!
    private lateinit var viewModelFactory: PurchaseDialogViewModelFactory
    /**
     * The delegate is lazy, so viewModelFactory must already be assigned when this is first read
     * (the state observer in onCreateView); otherwise the lateinit access throws.
     */
    private val viewModel: PurchaseDialogViewModel by viewModels { viewModelFactory }
    lateinit var mainViewModel: MainViewModel

    companion object {
        const val TAG = "PurchaseDialog"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val application = requireActivity().application
        viewModelFactory = PurchaseDialogViewModelFactory(application)
        _binding = DialogPurchaseBinding.inflate(inflater, container, false)
        // Scoped to the activity, so the host screen sees the same instance; writing taxiOrder
        // here is how the result gets back to it.
        mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)

        mainViewModel.taxiOrder.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                // Prefills only when the shared order has order_state 4 and leaves the fields
                // untouched for any other state.
                if (it.order_state == 4) {
                    binding.fromWhere.setText(it.start_point_str)
                    binding.toWhere.setText(it.end_point_str)
                    // toInt drops the fraction, so a client_price of 250.9 is shown as "250".
                    binding.price.setText(it.client_price.toInt().toString())
                    binding.comment.setText(it.comment)
                }
            }
        })

        viewModel.state.observe(viewLifecycleOwner, Observer { res -> handleState(res) })

        binding.btnPurchase.setOnClickListener {
            // Disabled at once so repeated taps don't start a second request; each validation
            // branch turns it back on, while the submit branch hides it instead.
            binding.btnPurchase.isEnabled = false
            when {
                binding.fromWhere.text.isNullOrEmpty() -> {
                    AppUtils.showToast("Заполните данные", false)
                    binding.btnPurchase.isEnabled = true
                }

                binding.toWhere.text.isNullOrEmpty() -> {
                    AppUtils.showToast("Заполните данные", false)
                    binding.btnPurchase.isEnabled = true
                }

                binding.price.text.isNullOrEmpty() -> {
                    AppUtils.showToast("Заполните данные", false)
                    binding.btnPurchase.isEnabled = true
                }

                else -> {
                    binding.btnPurchase.visibility = View.GONE
                    val orderItem = OrderClientItem(
                        binding.fromWhere.text.toString(),
                        binding.toWhere.text.toString(),
                        binding.price.text.toString().toDouble(),
                        binding.comment.text.toString()
                    )
                    viewModel.purchaseOrder(orderItem)
                }
            }
        }

        return binding.root
    }

    private fun handleState(res: Response<ApiDataResponse<TaxiOrderItem>>?) {
        // The view model can deliver a state after the view is destroyed, and returning here keeps
        // the code from reading a null binding.
        if (_binding == null) return
        when (res?.status) {
            Statuses.SUCCEED -> {
                binding.loading.visibility = View.GONE
                // Hands the order that purchaseOrder built, which by now holds the server id and
                // order_state 0, to the shared view model before closing.
                mainViewModel.taxiOrder.value = viewModel.taxiOrder
                dismiss()
            }
            // LOADING and REFRESHING show the spinner, while every other non-null status hides it
            // and leaves the dialog open.
            Statuses.LOADING -> {
                binding.loading.visibility = View.VISIBLE
            }
            Statuses.REFRESHING -> {
                binding.loading.visibility = View.VISIBLE
            }
            Statuses.EMPTY -> {
                binding.loading.visibility = View.GONE
            }
            Statuses.FAILED -> {
                binding.loading.visibility = View.GONE
            }
            Statuses.NO_CONNECTION -> {
                binding.loading.visibility = View.GONE
            }
            Statuses.NOT_AUTHENTICATED -> {
                binding.loading.visibility = View.GONE
            }
            null -> {
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment doesn't hold the destroyed view hierarchy.
        _binding = null
    }
}
