/*
 * Inflates the accessibility-equipment info screen, gives its toolbar back arrow a spoken
 * description and lets the navigation controller drive that toolbar. The TrackedFragment base
 * receives a fixed screen name and no screen parameters.
 */
package be.evletor.mivb.mobile.stop.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController

import be.evletor.mivb.mobile.R

import androidx.navigation.ui.NavigationUI

import app.core.common.TrackedFragment
import app.ui2.ToolbarBindingBase

import androidx.databinding.DataBindingUtil

import java.util.HashMap

class EquipmentsInfoFragment : TrackedFragment() {

    lateinit var binding: ToolbarBindingBase

    override fun getScreenName(): String {
        return "Sto_StopDetails_Info_AccessibilityEquipments"
    }

    override fun getScreenParams(): HashMap<String, Any>? {
        return null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_equipments_info, container, false)
        // Screen readers announce this text for the toolbar's navigation icon.
        binding.toolbar.setNavigationContentDescription(getString(R.string.accessibility_back_arrow))
        // Hooks the toolbar's back navigation up to the nav controller
        NavigationUI.setupWithNavController(binding.toolbar, findNavController())

        return binding.root
    }

}
