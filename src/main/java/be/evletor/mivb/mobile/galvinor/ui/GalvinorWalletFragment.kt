/*
 * Hosts the Galvinor wallet Compose screen in a fragment that manages its own Hilt component. On
 * attach a context wrapper is created once and the component is built lazily through
 * generatedComponent(). getContext() hands out that wrapper, and the inflater is cloned so
 * inflated views use it too.
 */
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
import wallet.WalletInjector
import be.evletor.mivb.mobile.R
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions

class GalvinorWalletFragment : Fragment(), GeneratedComponentManager<Any> {
  /**
   * Created once by ensureContextWrapper and kept afterwards; onAttach rejects a later attach to a
   * different activity.
   */
  private var contextWrapper: ViewComponentManager.FragmentContextWrapper? = null

  /**
   * Read at the first ensureContextWrapper call; decides what getContext() returns while the
   * fragment is detached.
   */
  private var disableGetContextFix: Boolean = false

  /**
   * Volatile so that the unlocked null check in generatedComponent sees a manager another thread
   * has fully published.
   */
  @Volatile
  private var componentManager: FragmentComponentManager? = null
  
  private val componentManagerLock: Any = Any()

  private var injected: Boolean = false

  /**
   * AndroidX calls this overload from onAttach(Context) when an activity hosts the fragment, so
   * both overloads run. The injected flag keeps the generatedComponent() call to one.
   */
  override fun onAttach(activity: Activity) {
    super.onAttach(activity)
      val contextWrapper = contextWrapper
      // Compares the activity behind the existing wrapper with the new one and throws if they
      // differ.
      Preconditions.checkState(contextWrapper == null ||
                    FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! " +
            "Hilt Fragments should not be retained.")
      ensureContextWrapper()
      if (!injected) {
          injected = true
          // The injector has nothing to inject; the cast only checks the component type (the fragment
          // component implements the wallet's injector).
          (generatedComponent() as WalletInjector)
      }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    ensureContextWrapper()
      if (!injected) {
          injected = true
          (generatedComponent() as WalletInjector)
      }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // The root of fragment_compose must be a ComposeView, or this cast throws.
    val view = inflater.inflate(R.layout.fragment_compose, container, false) as ComposeView
    view.setContent {
      GalvinorWalletScreen(view, this)
    }

    return view
  }

  override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
    val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
    // Views inflated for this fragment receive a context built by FragmentComponentManager rather than the host's.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this))
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Clears the arguments bundle each time the view is destroyed, so a view recreated later for
    // the same fragment reads empty arguments.
    arguments?.clear()
  }

  override fun generatedComponent(): Any {
    // Double-checked locking: the outer check skips the lock once the manager exists, and the
    // inner one keeps two threads that both saw null from creating two managers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = FragmentComponentManager(this)
        }
      }
    }
    return componentManager!!.generatedComponent()
  }

  /**
   * Wraps the default factory in Hilt's fragment factory, which keeps the default as its delegate.
   */
  override val defaultViewModelProviderFactory: ViewModelProvider.Factory
    get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

  private fun ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this) as ViewComponentManager.FragmentContextWrapper
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
    }
  }

  override
    fun getContext(): Context? {
    // Example: while detached with the fix enabled, super.getContext() is null and null is
    // returned; with the fix disabled, the stored wrapper is returned even after detach.
    return if (super.getContext() == null && !disableGetContextFix) {
         null
     } else {
        ensureContextWrapper()
         contextWrapper
     }
  }
}
