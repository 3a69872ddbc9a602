package be.evletor.mivb.mobile.galvinor.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.galvinor.callbacks.TicketEvent
import be.evletor.mivb.mobile.R
import com.google.android.gms.internal.mlkit_vision_barcode.nc_2
import com.google.android.gms.internal.mlkit_vision_barcode.od_2
import com.google.android.gms.internal.mlkit_vision_barcode.vf_2
import jt.i_2
import jt.m_2
import lt.b_2

@Suppress("FunctionName", "LocalVariableName", "RemoveRedundantQualifierName", "UnusedImport", "USELESS_CAST")
class GalvinorWalletFragment : Fragment(), b_2<Any> {
  private var contextWrapper: m_2? = null

  private var disableGetContextFix: Boolean = false

  @Volatile
  private var componentManager: i_2? = null
  
  private val componentManagerLock: Any = Any()

  private var injected: Boolean = false

  /**
   * AndroidX calls this overload from onAttach(Context) when an activity hosts the fragment, so
   * both overloads run. The injected flag keeps the f() call to one.
   */
  override fun onAttach(activity: Activity) {
    super.onAttach(activity)
      val contextWrapper = contextWrapper
      // Per the message, this fails when a second attach brings a context that differs from the
      // first.
      vf_2.a(contextWrapper == null ||
                    i_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! " +
            "Hilt Fragments should not be retained.")
      ensureContextWrapper()
      if (!injected) {
          injected = true
          // The injector has nothing to inject; the cast only checks the component type.
          (f() as TicketEvent)
      }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    ensureContextWrapper()
      if (!injected) {
          injected = true
          (f() as TicketEvent)
      }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // The layout root must be a ComposeView, or this cast throws.
    val view = inflater.inflate(R.layout.fragment_compose, container, false) as ComposeView
    view.setContent {
      GalvinorWalletScreen(view, this)
    }

    return view
  }

  override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
    val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
    // Views inflated for this fragment receive a context built by m_2 rather than the host's.
    return layoutInflater.cloneInContext(m_2(layoutInflater, this))
  }

  override fun onDestroyView() {
    super.onDestroyView()
    val arguments = arguments
    // The arguments are emptied whenever the view is destroyed, so a recreated view sees none of
    // the original arguments.
    arguments?.clear()
  }

  /**
   * Double-checked locking: componentManager is volatile, so a thread outside the lock sees a
   * fully built instance, and at most one is created.
   */
  override fun f(): Any {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = i_2(this)
        }
      }
    }
    return componentManager!!.f()
  }

  override
    fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
    return od_2.a(this, super.getDefaultViewModelProviderFactory())
  }

  private fun ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = m_2(super.getContext(), this)
      disableGetContextFix = nc_2.a(super.getContext())
    }
  }

  override
    fun getContext(): Context? {
    // Returns null when the fragment has no context, unless disableGetContextFix was set.
    // Otherwise it returns the wrapper, building it first if needed.
    return if (super.getContext() == null && !disableGetContextFix) {
         null
     } else {
        ensureContextWrapper()
         contextWrapper
     }
  }
}
