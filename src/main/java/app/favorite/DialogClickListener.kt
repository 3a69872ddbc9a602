/*
 * Handles dialog clicks, with index choosing what the target is. With 0, the target is an
 * AddFavoriteFragment and saving is retried. With 1, finish is called on the scanner object's
 * member. Any other index treats the target as a DeviceAuthDialog. A target that does not match
 * its index fails the cast.
 */
package app.favorite

import android.content.DialogInterface

import be.evletor.mivb.mobile.favorite.AddFavoriteFragment

import com.facebook.login.DeviceAuthDialog

class DialogClickListener(
    private val target: Any,
    private val index: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        when (index) {
            0 -> {
                (target as AddFavoriteFragment).viewModel.saveFavorite()
            }
            1 -> {
                (target as com.journeyapps.barcodescanner.j_2).a.finish()
            }
            else -> {
                val dialog = target as DeviceAuthDialog
                val view = dialog.q0(false)
                dialog.o1?.setContentView(view)
                dialog.D1?.let {
                    dialog.x0(it)
                }
            }
        }
    }
}
