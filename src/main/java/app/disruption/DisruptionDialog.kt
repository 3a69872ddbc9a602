/*
 * Shows a bottom sheet holding the given disruption text and an OK button that dismisses it, and
 * does nothing when no activity is passed.
 */
package app.disruption

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import be.evletor.mivb.mobile.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.fragment.app.FragmentActivity as FragmentHost

class DisruptionDialog {

    companion object {
        fun show(fragment: FragmentHost?, inflater: LayoutInflater, title: String?, parent: ViewGroup?) {
            fragment?.let { f ->
                val dialog = BottomSheetDialog(f, R.style.AppTheme_BottomSheetDialog)
                // attachToRoot is false because setContentView, not parent, attaches the view to
                // the dialog.
                val view = inflater.inflate(R.layout.dialog_disruption, parent, false)

                view.apply {
                    (findViewById<View>(R.id.disruption_text_view) as TextView).text = title
                    findViewById<View>(R.id.ok_button).setOnClickListener { dialog.dismiss() }
                }

                dialog.setContentView(view)
                dialog.show()
            }
        }
    }
}
