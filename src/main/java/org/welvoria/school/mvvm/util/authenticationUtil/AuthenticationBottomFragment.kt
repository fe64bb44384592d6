package org.welvoria.school.mvvm.util.authenticationUtil

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.welvoria.school.R
import org.welvoria.school.mvvm.data.models.AuthenticationLockData

/** The app lock: asks for the pass code of [lockData]; the right code closes it and calls [callBack]. */
class AuthenticationBottomFragment(
    private val lockData: AuthenticationLockData,
    private val callBack: AuthenticateStatesCallBack
) : BottomSheetDialogFragment() {

    interface AuthenticateStatesCallBack {
        fun authenticateSuccess()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        val pad = (16 * resources.displayMetrics.density).toInt()
        val error = TextView(ctx).apply { setTextColor(0xFFC62828.toInt()); visibility = View.GONE; setText(R.string.wrong_pass_code) }
        val code = EditText(ctx).apply {
            id = R.id.etPassCode
            hint = getString(R.string.enter_pass_code)
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        }
        val ok = Button(ctx).apply {
            id = R.id.btnPassCode
            setText(R.string.ok)
            setOnClickListener {
                if (code.text.toString() == lockData.passCode.orEmpty()) {
                    dismiss()
                    callBack.authenticateSuccess()
                } else error.visibility = View.VISIBLE
            }
        }
        return LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            addView(code); addView(error); addView(ok)
        }
    }
}
