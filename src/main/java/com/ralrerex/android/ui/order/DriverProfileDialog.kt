/*
 * A bottom sheet that collects a start point, destination, price and comment, checks that the
 * first three are filled, and passes an OrderClientItem to DriverProfileDialogViewModel. The
 * fragment observes the view model's state and shows or hides the loading indicator to match. On
 * success it copies the view model's taxiOrder into the activity-scoped MainViewModel and
 * dismisses itself. The factory must be assigned in onCreateView before viewModel is first read,
 * and the binding exists only between onCreateView and onDestroyView.
 */
package com.ralrerex.android.ui.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ralrerex.android.data.Response
import com.ralrerex.android.data.Statuses
import com.ralrerex.android.data.model.order.OrderClientItem
import com.ralrerex.android.data.model.order.TaxiOrderItem
import com.ralrerex.android.data.view_model.MainViewModel
import com.ralrerex.android.databinding.DialogPurchaseBinding
import com.ralrerex.android.pojo.ApiDataResponse
import com.ralrerex.android.utils.AppUtils

class DriverProfileDialog : BottomSheetDialogFragment() {
    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    /**
     * Backing field for binding; onDestroyView sets it to null so the fragment does not keep the
     * destroyed view tree.
     */
    private var _binding: DialogPurchaseBinding? = null
    /**
     * The viewModels delegate reads this lazily on the first access to viewModel, so it must be
     * assigned before then or lateinit throws.
     */
    private lateinit var viewModelFactory: DriverProfileDialogViewModelFactory
    private val viewModel: DriverProfileDialogViewModel by viewModels { viewModelFactory }

    /**
     * Scoped to the activity, so it is the same instance the activity gets, and it receives the
     * created order on success.
     */
    lateinit var mainViewModel: MainViewModel

    companion object {
        const val TAG = "PurchaseDialog"
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Assigned here, ahead of the observe call below, which is the first access of viewModel.
        viewModelFactory = DriverProfileDialogViewModelFactory(requireActivity().application)
        _binding = DialogPurchaseBinding.inflate(inflater, container, false)

        mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)

        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed, and a recreated
        // view gets the latest state again.
        viewModel.state.observe(viewLifecycleOwner) {
            handleState(it)
        }

        binding.btnPurchase.setOnClickListener{
            // Start, destination and price must each be non-empty, and the same toast is shown
            // whichever is missing; the comment may be empty.
            if(binding.fromWhere.text.isNullOrEmpty())
                AppUtils.showToast("Заполните данные", false)
            else if(binding.toWhere.text.isNullOrEmpty())
                AppUtils.showToast("Заполните данные", false)
            else if(binding.price.text.isNullOrEmpty())
                AppUtils.showToast("Заполните данные", false)
            else {
                // Hides the button so a second tap cannot submit another request while this one
                // runs.
                binding.btnPurchase.visibility = View.GONE
                viewModel.purchaseOrder(
                    OrderClientItem(
                        binding.fromWhere.text.toString(),
                        binding.toWhere.text.toString(),
                        binding.price.text.toString().toDouble(),
                        binding.comment.text.toString()
                    )
                )
            }
        }
        return binding.root

    }

    private fun handleState(res: Response<ApiDataResponse<TaxiOrderItem>>?) {
        // Returns early when there is no view, since reading binding would throw on the null
        // backing field.
        if(_binding == null) return
        // A null response or a null status leaves the UI unchanged.
        if(res?.status != null) when (res.status) {
            Statuses.SUCCEED -> {
                binding.loading.visibility = View.GONE
                // The view model calls postValue before it sets order_state and id on this same
                // object, but delivery waits for a later main-thread message, so both fields are
                // already set when this runs.
                mainViewModel.taxiOrder.value = viewModel.taxiOrder
                dismiss()
            }
            // Only LOADING and REFRESHING show the indicator; every other listed status hides it
            // and leaves the form as it is.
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
            else -> {}
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
