/*
 * Builds the settings screen in code: a lock switch, a spinner of LockedTimeType names and a save
 * button. Save packs the switch state and selected time into AuthenticationLockData and hands it
 * to mainViewModel. Turning the lock on first goes through a pass code sheet, and the lock data is
 * saved only if that sheet closes itself after storing the code.
 */
package org.welvoria.school.mvvm.util.authenticationUtil

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import org.welvoria.school.R
import org.welvoria.school.controller.extention.PasswordDialogDismissCallback
import org.welvoria.school.controller.extention.PasswordSaveCallback
import org.welvoria.school.mvvm.data.models.AuthenticationLockData
import org.welvoria.school.mvvm.data.models.LockedTimeType
import org.welvoria.school.mvvm.ui.base.BaseFragment
import org.welvoria.school.mvvm.util.viewUtils.BottomDialog
import org.welvoria.school.mvvm.util.viewUtils.JTextView

/** App-lock settings: lock on or off, after how long away, and the pass code. Saving stores them as the lock record. */
class PrivacyFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        val pad = (16 * resources.displayMetrics.density).toInt()
        val lock = SwitchCompat(ctx).apply { id = R.id.swLock; setText(R.string.app_lock) }
        val time = Spinner(ctx).apply {
            id = R.id.spLockTime
            // Names are listed in values() order, so the spinner position indexes values()
            // directly; reordering the enum reorders both together.
            adapter = ArrayAdapter(ctx, android.R.layout.simple_spinner_item, LockedTimeType.values().map { it.name })
        }
        val save = Button(ctx).apply {
            id = R.id.btnSaveLock
            setText(R.string.save)
            setOnClickListener {
                // The data is built at click time, so switch or spinner changes made while the
                // sheet is open are not included.
                val data = AuthenticationLockData(lock.isChecked, LockedTimeType.values()[time.selectedItemPosition])
                // The lock goes on only once its pass code is saved in the pass code sheet.
                if (lock.isChecked) askPassCode { saveLock(data) } else saveLock(data)
            }
        }
        return LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            addView(lock); addView(time); addView(save)
        }
    }

    private fun saveLock(data: AuthenticationLockData) {
        // mainViewModel comes from BaseFragment; a short toast confirms each save.
        mainViewModel.saveAuthenticationSetting(data)
        Toast.makeText(requireContext(), R.string.saved, Toast.LENGTH_SHORT).show()
    }

    /** The pass code sheet: PasswordSaveCallback stores a four-character code and closes it, then onSaved runs. */
    private fun askPassCode(onSaved: () -> Unit) {
        val ctx = requireContext()
        // Each call builds a new sheet, with the same field and button ids as
        // AuthenticationBottomFragment.
        val dialog = BottomDialog(ctx)
        val desc = JTextView(ctx).apply { setText(getString(R.string.enter_pass_code), true) }
        val code = EditText(ctx).apply {
            id = R.id.etPassCode
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        }
        val save = Button(ctx).apply {
            id = R.id.btnPassCodeConfirm
            setText(R.string.save)
            setOnClickListener {
                // Whether the sheet is still showing right after the callback returns decides the
                // outcome: closed means the code was stored and onSaved runs; still open means
                // nothing is saved.
                PasswordSaveCallback(code, ctx, desc).onClick(dialog)
                if (!dialog.isShowing) onSaved()
            }
        }
        val cancel = Button(ctx).apply {
            setText(R.string.cancel)
            // Cancelling closes the sheet without calling onSaved, so the lock setting stays
            // unsaved.
            setOnClickListener { PasswordDialogDismissCallback().onClick(dialog) }
        }
        dialog.setContentView(LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            addView(desc); addView(code); addView(save); addView(cancel)
        })
        dialog.show()
    }
}
