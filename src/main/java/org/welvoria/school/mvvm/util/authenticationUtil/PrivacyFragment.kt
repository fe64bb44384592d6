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
import org.welvoria.school.controller.core.MSharePk
import org.welvoria.school.mvvm.data.models.constants.PASS_CODE
import org.welvoria.school.mvvm.data.models.AuthenticationLockData
import org.welvoria.school.mvvm.data.models.LockedTimeType
import org.welvoria.school.mvvm.ui.base.BaseFragment

/** App-lock settings: lock on or off, after how long away, and the pass code. Saving stores them as the lock record. */
class PrivacyFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        val pad = (16 * resources.displayMetrics.density).toInt()
        val lock = SwitchCompat(ctx).apply { id = R.id.swLock; setText(R.string.app_lock) }
        val time = Spinner(ctx).apply {
            id = R.id.spLockTime
            adapter = ArrayAdapter(ctx, android.R.layout.simple_spinner_item, LockedTimeType.values().map { it.name })
        }
        val code = EditText(ctx).apply {
            id = R.id.etPassCode
            hint = getString(R.string.enter_pass_code)
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        }
        val save = Button(ctx).apply {
            id = R.id.btnSaveLock
            setText(R.string.save)
            setOnClickListener {
                if (lock.isChecked && code.text.length < 4) {
                    code.error = getString(R.string.pass_code_short)
                    return@setOnClickListener
                }
                val data = AuthenticationLockData(lock.isChecked, LockedTimeType.values()[time.selectedItemPosition])
                if (lock.isChecked) MSharePk.putString(ctx, PASS_CODE, code.text.toString())
                mainViewModel.saveAuthenticationSetting(data)
                Toast.makeText(ctx, R.string.saved, Toast.LENGTH_SHORT).show()
            }
        }
        return LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            addView(lock); addView(time); addView(code); addView(save)
        }
    }
}
