/*
 * Builds the lock sheet in code: a message, a numeric masked field and a confirm button. Confirm
 * compares the entry with the PASS_CODE string stored through MSharePk. A match closes the sheet
 * and calls authenticateSuccess; a miss clears the field and shows the wrong-code text, leaving
 * the sheet open for another try.
 */
package org.welvoria.school.mvvm.util.authenticationUtil

import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.welvoria.school.R
import org.welvoria.school.controller.core.MSharePk
import org.welvoria.school.mvvm.data.models.AuthenticationLockData
import org.welvoria.school.mvvm.data.models.constants.PASS_CODE

/**
 * The app lock: asks for the pass code saved in the privacy settings and reports a match to the
 * screen that opened it. It cannot be cancelled.
 */
class AuthenticationBottomFragment(
    private val lockData: AuthenticationLockData,
    private val callBack: AuthenticateStatesCallBack
) : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press and outside taps close the sheet only when lockData.isLocked is false;
        // otherwise only a matching code closes it.
        isCancelable = !lockData.isLocked
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val message = TextView(context).apply { text = getString(R.string.enter_pass_code) }
        val passCode = EditText(context).apply {
            // These ids match the ones on the pass code sheet built by PrivacyFragment.
            id = R.id.etPassCode
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        }
        val confirm = Button(context).apply {
            id = R.id.btnPassCodeConfirm
            text = getString(R.string.confirm)
            setOnClickListener {
                // The stored code is read on every click, so a code saved while the sheet is open
                // takes effect at once; the comparison is exact string equality.
                if (passCode.text.toString() == MSharePk.getString(context, PASS_CODE, "")) {
                    // The dismissal is requested before authenticateSuccess runs.
                    dismiss()
                    callBack.authenticateSuccess()
                } else {
                    passCode.text.clear()
                    message.text = getString(R.string.wrong_pass_code)
                }
            }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            val pad = (16 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
            addView(message)
            addView(passCode, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(confirm)
        }
    }

    interface AuthenticateStatesCallBack {
        fun authenticateSuccess()
    }
}
