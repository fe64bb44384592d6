/*
 * Runs a bottom sheet for buying one tile: it shows the tile's price, checks a discount code on
 * request, and creates an invoice that either activates the content at once or sends the user to
 * payment. A check goes from the button click, through a CheckDiscountRequest with an encrypted
 * code, to viewModel.checkDiscountCode. The checkDiscountResponse observer then updates the price
 * views and stores checkDiscountDetails. createInvoice reads that stored discount, and the
 * invoiceDetailResponse observer dismisses the sheet and picks the outcome from the invoice cost.
 * Both observers are tied to the view lifecycle, and onStart/onStop post paired soft-input events
 * over EventBus.
 */
package org.welvoria.school.mvvm.ui.fragment.buytiledialog

import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import dagger.hilt.android.AndroidEntryPoint

import java.util.Locale

import org.welvoria.school.R
import org.welvoria.school.controller.MApp
import org.welvoria.school.databinding.FrgBuyTileBottomBinding
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.model.eventBus.PushEvent
import org.welvoria.school.mvvm.data.models.remote.response.buytile.CheckDiscountDetails
import org.welvoria.school.mvvm.data.models.requests.buytile.CheckDiscountRequest
import org.welvoria.school.mvvm.ui.activity.main.MainViewModel
import org.welvoria.school.mvvm.util.CustomToastBuilder
import org.welvoria.school.mvvm.util.ErrorType
import org.welvoria.school.mvvm.util.Reformating
import org.welvoria.school.mvvm.util.Resource
import org.welvoria.school.mvvm.util.Utils
import org.greenrobot.eventbus.EventBus

/**
 * Hilt generates Hilt_BuyTileBottomFragment as the real superclass, which extends the
 * BottomSheetDialogFragment named in the annotation, so injection happens before the view models
 * are first used.
 */
@AndroidEntryPoint(BottomSheetDialogFragment::class)
class BuyTileBottomFragment : Hilt_BuyTileBottomFragment() {
    /**
     * Scoped to this fragment, so the discount and invoice LiveData are created with the sheet and
     * cleared with it.
     */
    private val viewModel: BuyTileViewModel by viewModels()
    // The main screen's view model and this sheet's own tile (from the arguments), so a restored
    // sheet has both
    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Read lazily from the arguments on first use; the sheet must be built through newInstance, or
     * requireArguments or the cast throws.
     */
    private val tile: TileAdapterModel by lazy { requireArguments().getSerializable("tileData") as TileAdapterModel }
    /**
     * Assigned in onCreateView; any use before that throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: FrgBuyTileBottomBinding
    /**
     * Result of the last accepted discount check; null means no discount applies. It is reset to
     * null whenever a new check starts loading.
     */
    private var checkDiscountDetails: CheckDiscountDetails? = null
    /**
     * Recomputed on every createInvoice call; 0 is sent when there is no stored discount.
     */
    private var discountId = 0

    companion object {
        /**
         * The tile travels as a Serializable argument, so it survives fragment recreation without
         * outside state.
         */
        fun newInstance(tile: TileAdapterModel): BuyTileBottomFragment {
            val args = Bundle()
            val fragment = BuyTileBottomFragment()
            args.putSerializable("tileData", tile)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate because the style is applied when the dialog is created, which
        // happens after this.
        setStyle(STYLE_NORMAL, R.style.MyBottomDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root is not attached here because the dialog adds the returned view to its own
        // container.
        mBinding = FrgBuyTileBottomBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Layout binding variables start in the idle state: no check in progress and no discount
        // row shown.
        mBinding.checkingDiscountCode = false
        mBinding.showDiscount = false

        // Setup
        mBinding.tvFinalPrice.text = (tile.price / 10).toString()

        // Only the frame is reset here, since non-empty text hides the red hint anyway.
        mBinding.eTvDiscountCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Back to the normal frame once the user types again
                if (!s.isNullOrEmpty()) {
                    mBinding.flEditDiscountCode.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.shape_edittext)
                }
            }
        })
        mBinding.btnCheckDiscount.setOnClickListener {
            // An empty field fails locally with the error frame and never reaches the server.
            if (mBinding.eTvDiscountCode.text.toString().isNotEmpty()) {
                // Restores the normal frame and the default hint before the request, so an earlier
                // error state does not stay on screen.
                changeStatusDiscountDrawable(true, true)
                // Send For CheckDiscountCode
                val checkDiscountRequest = CheckDiscountRequest()
                // The raw tile price is sent, not the value divided by 10 that the UI shows.
                checkDiscountRequest.price = tile.price
                // Lowercasing with Locale.ROOT keeps the result independent of the device language
                // (for example, "CODE" always becomes "code"), then the code is encrypted with the
                // app key.
                checkDiscountRequest.code = Utils.getInstance().encryptCode(
                    MApp.getDataParser().getAppKey(),
                    mBinding.eTvDiscountCode.text.toString().lowercase(Locale.ROOT)
                )
                viewModel.checkDiscountCode(checkDiscountRequest)
            } else {
                changeStatusDiscountDrawable(false, false, getString(R.string.wrong_discount_code))
            }
        }

        // Starts the invoice with whatever discount the last accepted check stored.
        mBinding.cvBankPaymentCnt.setOnClickListener { createInvoice() }

        mBinding.imvCloseBuyDialog.setOnClickListener { dismiss() }

        // Set Visibilities
        mBinding.cvBankPaymentCnt.visibility =
            if (mainViewModel.getSettingsExtraData()?.payBank == true) View.VISIBLE else View.GONE
        // Like the bank card, each payment card is visible only when its flag is true; missing
        // settings data or a null flag hides it.
        mBinding.cvWalletPaymentCnt.visibility =
            if (mainViewModel.getSettingsExtraData()?.payWallet == true) View.VISIBLE else View.GONE
        mBinding.cvQrCodePaymentCnt.visibility =
            if (mainViewModel.getSettingsExtraData()?.payQrCode == true) View.VISIBLE else View.GONE


        // The full-screen setup waits for the first layout, while both observers attach at once so
        // no response is missed.
        setFullScreenDialog() // Set Full Dialog Screen
        observeCheckDiscountRequest() // Check Discount Request Observe
        observeInvoiceDetailResponse() // Invoice Detail Response Observe


    }

    /**
     * Takes the discount id from the last accepted check, e.g. details with id 17 give
     * createInvoiceDetails(serverId, price, 17), and no details give 0.
     */
    private fun createInvoice() {
        discountId = 0
        checkDiscountDetails?.let {
            discountId = it.id
        }
        viewModel.createInvoiceDetails(tile.serverId, tile.price, discountId)
    }

    /**
     * Expands the sheet fully once the layout exists and makes it dismiss itself when it
     * collapses.
     */
    private fun setFullScreenDialog() {
        // Set BottomSheet Full Screen
        // temporary listener that removes itself on the first layout,
        // then expands the bottom sheet
        mBinding.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself first, so the expansion runs only on the first
                // layout pass.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                    mBinding.root.viewTreeObserver.removeGlobalOnLayoutListener(this)
                else
                    mBinding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)

                // design_bottom_sheet is the Material container that holds this content; the safe
                // cast makes a missing container skip the rest.
                val bottomSheet =
                    (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout
                val behavior = bottomSheet?.let { BottomSheetBehavior.from(it) }

                behavior?.state = BottomSheetBehavior.STATE_EXPANDED
                // With a peek height of 0, dragging the sheet down collapses it to nothing, and
                // the callback below turns that collapse into a dismiss.
                behavior?.peekHeight = 0

                behavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                            dismiss()
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                })
            }
        })
    }

    /**
     * Drives the discount views from the check state: loading, success or error.
     */
    private fun observeCheckDiscountRequest() {
        viewModel.checkDiscountResponse.observe(viewLifecycleOwner) {
            if (it != null) {
                // Every new check starts by restoring the full price and dropping the stored
                // discount, so a failed recheck never keeps the old one.
                if (it is Resource.Loading) {
                    mBinding.checkingDiscountCode = true
                    mBinding.showDiscount = false
                    mBinding.tvFinalPrice.text = (tile.price / 10).toString()
                    checkDiscountDetails = null
                } else if (it is Resource.Success) {
                    mBinding.checkingDiscountCode = false
                    val checkDiscountRes = it.data
                    checkDiscountRes?.let { res ->
                        mBinding.eTvDiscountCode.text.clear()
                        mBinding.eTvDiscountCode.hint = getString(R.string.add_discount_code)

                        // Any result other than "-1" or "0" is an accepted code; those two fall to
                        // the failure toast below.
                        if (res.result != "-1" && res.result != "0") {
                            checkDiscountDetails = res.checkDiscountDetail
                            // A code that makes the price 0 with a valid id skips the discount UI
                            // and goes straight to the invoice.
                            if (res.checkDiscountDetail.price == 0L && res.checkDiscountDetail.id > 0) {
                                createInvoice()
                            } else {
                                // Example: tile price 50000, discount price 40000, percent 20
                                // shows "20%", final 4000 and a struck-out 5000.
                                if (res.checkDiscountDetail.percent > 0) {
                                    mBinding.showDiscount = true
                                    mBinding.tvDiscount.text = res.checkDiscountDetail.percent.toString() + "%"
                                    mBinding.tvFinalPrice.text = (res.checkDiscountDetail.price / 10).toString()

                                    // Strikethrough Real Price
                                    mBinding.tvRealPrice.text = (tile.price / 10).toString()
                                    // The or keeps the view's existing paint flags and only adds
                                    // strikethrough.
                                    mBinding.tvRealPrice.paintFlags =
                                        mBinding.tvRealPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

                                    // Only frameStatus is named; buttonStatus and hintText keep
                                    // their defaults.
                                    changeStatusDiscountDrawable(frameStatus = true)

                                    // Remain Value
                                    if (checkDiscountDetails?.remainValue!! > 0) {
                                        // Example: remainValue 30000 shows the formatted value of
                                        // 3000 followed by the toman string.
                                        mBinding.mlDiscountRemain.visibility = View.VISIBLE
                                        mBinding.tvRemainValue.text =
                                            Reformating.priceFormat(checkDiscountDetails?.remainValue!! / 10) + getString(
                                                R.string.toman
                                            )
                                    }

                                    // Show Message
                                    if (!res.message.isNullOrEmpty()) {
                                        CustomToastBuilder.Builder()
                                            .setParentView(mBinding.rlBuyTileParent)
                                            .setToastState(CustomToastBuilder.ToastState.SUCCESS)
                                            .setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                                            .setIconCustomTint(R.color.white)
                                            .setText(res.message ?: "")
                                            .show(requireContext())
                                    }
                                } else {
                                    // Even with a percent of 0 or less, checkDiscountDetails is
                                    // already set, so a later createInvoice still sends this
                                    // discount's id.
                                    CustomToastBuilder.Builder()
                                        .setParentView(mBinding.rlBuyTileParent)
                                        .setToastState(CustomToastBuilder.ToastState.WARNING)
                                        .setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                                        .setIconCustomTint(R.color.white)
                                        .setText(res.message ?: getString(R.string.network_error))
                                        .show(requireContext())
                                }
                            }
                        } else {
                            // The server message wins when it is present; otherwise the generic
                            // wrong-code text is shown.
                            val message = if (!res.message.isNullOrEmpty()) {
                                res.message!!
                            } else {
                                getString(R.string.wrong_discount_code)
                            }

                            CustomToastBuilder.Builder()
                                .setParentView(mBinding.rlBuyTileParent)
                                .setToastState(CustomToastBuilder.ToastState.FAILURE)
                                .setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                                .setIconCustomTint(R.color.white)
                                .setText(message)
                                .show(requireContext())
                        }
                    }

                } else if (it is Resource.Error) {

                    // The stored discount was already cleared when this check started loading, so
                    // the full price stays.
                    mBinding.checkingDiscountCode = false

                    // Network failures get a warning toast with fixed text, while other errors
                    // show the server message in a failure toast.
                    if (it.errorType == ErrorType.NETWORK_ERROR) {
                        CustomToastBuilder.Builder()
                            .setParentView(mBinding.rlBuyTileParent)
                            .setToastState(CustomToastBuilder.ToastState.WARNING)
                            .setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                            .setIconCustomTint(R.color.white)
                            .setText(getString(R.string.network_error))
                            .show(requireContext())
                    } else {
                        CustomToastBuilder.Builder()
                            .setParentView(mBinding.rlBuyTileParent)
                            .setToastState(CustomToastBuilder.ToastState.FAILURE)
                            .setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                            .setIconCustomTint(R.color.white)
                            .setText(it.message ?: getString(R.string.network_error))
                            .show(requireContext())
                    }
                }
            }
        }
    }

    /**
     * Reacts to invoice creation; success always closes the sheet, whatever the cost.
     */
    private fun observeInvoiceDetailResponse() {
        viewModel.invoiceDetailResponse.observe(viewLifecycleOwner) {
            if (it is Resource.Loading) {
                mBinding.redirectingToPayment = true
            } else if (it is Resource.Success) {
                mBinding.redirectingToPayment = false
                val invoiceDetailRes = it.data
                invoiceDetailRes?.let { res ->
                    if (res.invoiceResDetails?.invoiceCost?.toIntOrNull() == 0) {
                        // A cost that parses to 0 activates the content locally; a null or
                        // non-numeric cost goes to the payment branch.
                        dismiss()
                        viewModel.insertBuyTileToDB(tile)
                        MApp.appUtils().eventClick(tile, mainViewModel)
                        Toast.makeText(requireContext(), getString(R.string.content_activated), Toast.LENGTH_SHORT)
                            .show()
                    } else {
                        // Non-zero cost: the sheet closes and the view model redirects using the
                        // invoice's authenticateCode.
                        dismiss()
                        viewModel.paymentPageRedirect(res.invoiceResDetails.authenticateCode)
                    }
                }

            } else if (it is Resource.Error) {
                // Errors only clear the redirect state; no message is shown here.
                mBinding.redirectingToPayment = false
            }
        }
    }

    /**
     * Sets the discount field to the normal frame (frameStatus true) or to the error frame, and
     * sets the given hint in both cases.
     */
    fun changeStatusDiscountDrawable(
        buttonStatus: Boolean = false,
        frameStatus: Boolean,
        hintText: String = "افزودن کد تخفیف"
    ) {
        if (frameStatus) {
            // Frame Change to success drawable
            mBinding.flEditDiscountCode.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.shape_edittext)
            // Hint color back to normal
            mBinding.eTvDiscountCode.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.grey_400))
            // Callers that pass no hint get the default literal above.
            mBinding.eTvDiscountCode.hint = hintText
        } else {
            // Frame Change to error drawable
            mBinding.flEditDiscountCode.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.shape_error_edittext)
            // Clear text and show the hint in error color
            mBinding.eTvDiscountCode.text.clear()
            // The text was cleared just before, so the red hint shows at once as the error
            // message.
            mBinding.eTvDiscountCode.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.red_500))
            mBinding.eTvDiscountCode.hint = hintText
        }
    }

    /**
     * While the sheet is started it posts SET_SOFT_INPUT_ADJUST_NOTHING; onStop posts the matching
     * PAN event, so the two always come in pairs.
     */
    override fun onStart() {
        super.onStart()
        // post event
        EventBus.getDefault().post(PushEvent("SET_SOFT_INPUT_ADJUST_NOTHING"))
    }

    override fun onStop() {
        // post event
        EventBus.getDefault().post(PushEvent("SET_SOFT_INPUT_ADJUST_PAN"))
        // The event is posted before super.onStop so it goes out while the fragment is still
        // started.
        super.onStop()
    }

}
