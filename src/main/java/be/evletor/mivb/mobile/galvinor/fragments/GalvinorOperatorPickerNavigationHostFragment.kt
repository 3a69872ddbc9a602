/*
 * Dialog fragment that hosts the operator picker pages. It inflates its layout by resource id and
 * keeps its navigation arguments in navArgs for the child pages to read. It builds its own themed
 * dialog, whose window is drawn slightly see-through once shown.
 */
package be.evletor.mivb.mobile.galvinor.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.navArgs
import dialogs.ThemedDialog
import operatorpicker.BaseNavigationHostFragment
import operatorpicker.GalvinorOperatorPickerNavigationHostFragmentArgs

class GalvinorOperatorPickerNavigationHostFragment : BaseNavigationHostFragment() {

    /**
     * Read lazily from this fragment's arguments. The dialog page reaches it through
     * getNavigationHost to check isEnabled.
     */
    val navArgs by navArgs<GalvinorOperatorPickerNavigationHostFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return DataBindingUtil.inflate<ViewDataBinding>(inflater, 2131492943, container, false).root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog from super is only kept when no activity is attached. With an activity, it is
        // replaced by a new ThemedDialog.
        var dialog: Dialog = super.onCreateDialog(savedInstanceState) as ThemedDialog
        activity?.let {
            dialog = ThemedDialog(it, 2131951627).apply {
                // Alpha 0.95 is set in the show listener because the window and decor view exist
                // by then.
                setOnShowListener { shownDialog ->
                    (shownDialog as? Dialog)?.window?.decorView?.alpha = 0.95f
                }
            }
        }
        return dialog
    }

}
