/*
 * Expands a bottom sheet dialog fully as soon as it is shown. Every kind value takes the same
 * path: the dialog is cast to BottomSheetDialog, its standard sheet container is looked up, and
 * the sheet's behavior is set to expanded. If the container is not found, nothing changes.
 */
package occupancy

import android.content.DialogInterface
import android.widget.FrameLayout
import be.evletor.mivb.mobile.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetShowListener(val kind: Int) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        when (kind) {
            0 -> {
                // Any other type of dialog fails this cast.
                val bottomSheetInternal: FrameLayout? = (dialog as BottomSheetDialog).findViewById(R.id.design_bottom_sheet)
                bottomSheetInternal?.let { BottomSheetBehavior.from(it).setState(BottomSheetBehavior.STATE_EXPANDED) }
            }
            1 -> {
                val bottomSheetInternal: FrameLayout? = (dialog as BottomSheetDialog).findViewById(R.id.design_bottom_sheet)
                bottomSheetInternal?.let { BottomSheetBehavior.from(it).setState(BottomSheetBehavior.STATE_EXPANDED) }
            }
            else -> {
                val bottomSheetInternal: FrameLayout? = (dialog as BottomSheetDialog).findViewById(R.id.design_bottom_sheet)
                bottomSheetInternal?.let { BottomSheetBehavior.from(it).setState(BottomSheetBehavior.STATE_EXPANDED) }
            }
        }
    }
}
