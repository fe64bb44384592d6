/*
 * Shows an invite sheet with a code panel and a mobile panel, switched by two buttons that are
 * recoloured as a selected/unselected pair. onViewCreated reads the hasMobileInvite flag from the
 * tile's eventData JSON, sets which buttons and panels are visible, asks the view model to load
 * the bar colour and then observes it. When a usable colour arrives, the observer stores it in
 * barColor and runs the visibility logic again, so the preselected button is repainted in that
 * colour instead of colorSecondary. viewSelected chooses its palette from whether barColor has
 * been set.
 */
package org.welvoria.school.mvvm.ui.fragment.invitation

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.JsonElement
import org.welvoria.school.R
import org.welvoria.school.controller.MApp
import org.welvoria.school.databinding.FragmentInviteBinding
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.mvvm.ui.base.BaseViewModelFactory

/**
 * Bottom sheet that toggles between two invite panels. Its options come from data.eventData, and
 * its highlight colour comes from the view model's bar colour. The tile travels in the arguments,
 * so the fragment manager can restore the sheet with the no-argument constructor.
 */
class InvitationBottomSheetFragment() : BottomSheetDialogFragment() {

    /**
     * Stores the tile under the "tileData" key, where the lazy data property reads it back.
     */
    constructor(data: TileAdapterModel) : this() {
        arguments = Bundle().apply { putSerializable("tileData", data) }
    }

    /**
     * requireArguments throws if the sheet was built without arguments, and the cast fails if the
     * stored value is not a TileAdapterModel.
     */
    val data: TileAdapterModel by lazy { requireArguments().getSerializable("tileData") as TileAdapterModel }

    lateinit var binding: FragmentInviteBinding
    lateinit var invitationViewModel: InvitationViewModel

    private var barColor: String? = null
    private var hasMobileInvite: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // MApp.database must already exist, because the !! throws on null before the factory runs.
        invitationViewModel = BaseViewModelFactory(
            MApp.applicationContext(),
            InvitationRepository(MApp.database!!)
        ).create(
            InvitationViewModel::class.java
        )

        binding = FragmentInviteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // hasMobileInvite stays false for empty eventData, for a primitive JSON value, or for an
        // object without the key; for example {"hasMobileInvite":true} shows the mobile button and
        // separator.
        if (!data.eventData.isNullOrEmpty()) {
            val eventJson =
                Gson().fromJson(data.eventData, JsonElement::class.java)

            if (!eventJson.isJsonPrimitive &&
                eventJson.asJsonObject.has("hasMobileInvite")
            ) {
                hasMobileInvite = eventJson.asJsonObject["hasMobileInvite"].asBoolean
            }
        }

        // Without mobile invite, btnMobileInvite and its separator are hidden and btnCodeInvite is
        // preselected. btnCodeInvite shows llInviteCodeView, and btnMobileInvite shows
        // llInviteMobileView.
        if (hasMobileInvite) {
            binding.btnMobileInvite.visibility = View.VISIBLE
            binding.separator.visibility = View.VISIBLE
        } else {
            binding.btnMobileInvite.visibility = View.GONE
            binding.separator.visibility = View.GONE
            // barColor is still null at this point, so the code button is painted with
            // colorSecondary until the observer repaints it.
            viewSelected(binding.btnCodeInvite, binding.btnMobileInvite)

            binding.llInviteCodeView.visibility = View.VISIBLE
            binding.llInviteMobileView.visibility = View.GONE

        }

        // The load is requested before observing, and the observer is tied to viewLifecycleOwner
        // so updates stop when the view is destroyed.
        invitationViewModel.loadBarColor()
        observeBarColor()
        binding.btnCodeInvite.setOnClickListener {
            viewSelected(binding.btnCodeInvite, binding.btnMobileInvite)

            binding.llInviteCodeView.visibility = View.VISIBLE
            binding.llInviteMobileView.visibility = View.GONE

        }

        binding.btnMobileInvite.setOnClickListener {
            viewSelected(binding.btnMobileInvite, binding.btnCodeInvite)
            binding.llInviteCodeView.visibility = View.GONE
            binding.llInviteMobileView.visibility = View.VISIBLE
        }

    }

    /**
     * A colour is kept only if it is non-empty, starts with "#" and does not contain "trans". For
     * example, "#1565C0" passes while "transparent" or "1565C0" are ignored and leave
     * colorSecondary in place.
     */
    private fun observeBarColor() {
        invitationViewModel.barColor.observe(
            viewLifecycleOwner
        ) { it?.let { color ->
            if (color.isNotEmpty()) {
                if (!color.contains("trans") && color.startsWith("#")) {
                    barColor = color
                    val background = GradientDrawable()
                    background.shape = GradientDrawable.RECTANGLE
                    // Color.parseColor throws IllegalArgumentException for strings such as "#12"
                    // that pass the filter but are not valid colours.
                    background.setColor(Color.parseColor(color)) // Specify the background color

                    binding.btnCodeInvite.background = background


                    // The visibility steps run again now that barColor is set, so viewSelected
                    // takes its bar-colour branch. When the mobile button is shown, neither button
                    // gets a selection style here.
                    if (!data.eventData.isNullOrEmpty()) {
                        val eventJson =
                            Gson().fromJson(data.eventData, JsonElement::class.java)

                        if (!eventJson.isJsonPrimitive &&
                            eventJson.asJsonObject.has("hasMobileInvite")
                        ) {
                            hasMobileInvite = eventJson.asJsonObject["hasMobileInvite"].asBoolean
                        }
                    }

                    if (hasMobileInvite) {
                        binding.btnMobileInvite.visibility = View.VISIBLE
                        binding.separator.visibility = View.VISIBLE
                    } else {
                        binding.btnMobileInvite.visibility = View.GONE
                        binding.separator.visibility = View.GONE
                        viewSelected(binding.btnCodeInvite, binding.btnMobileInvite)

                        binding.llInviteCodeView.visibility = View.VISIBLE
                        binding.llInviteMobileView.visibility = View.GONE

                    }

                }
            }
        }
        }
    }

    /**
     * Gives the selected button a filled background with white text and the other a white
     * background with coloured text. The fill comes from the view model's current bar colour once
     * barColor is set, otherwise from R.color.colorSecondary. Null buttons are skipped.
     */
    private fun viewSelected(viewSelected: AppCompatButton?, viewDiscard: AppCompatButton?) {
        if (!barColor.isNullOrEmpty()) {
            viewSelected?.setBackgroundColor(Color.parseColor(invitationViewModel.barColor.value.toString()))
            viewSelected?.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            viewDiscard?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
            viewDiscard?.setTextColor(
                Color.parseColor(
                    invitationViewModel.barColor.value.toString()
                )
            )
        } else {
            viewSelected?.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorSecondary
                )
            )
            viewSelected?.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            viewDiscard?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
            viewDiscard?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorSecondary
                )
            )
        }

    }

}
