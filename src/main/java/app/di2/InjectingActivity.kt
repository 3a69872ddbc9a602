package app.di2

import android.os.Bundle
import androidx.lifecycle.o1_2
import androidx.lifecycle.p1_2
import be.evletor.mivb.mobile.MainActivity
import com.google.android.gms.internal.mlkit_vision_barcode.lb_2
import com.google.android.gms.internal.mlkit_vision_barcode.vf_2
import compat.BaseActivity
import compat.ContextListener
import componentmanager.ComponentOwner
import components.ActivityComponentManager
import components.ActivityViewModel
import components.RetainedComponentViewModel
import components.RetainedViewModelFactory
import java.util.Objects
import app.stop.MultiTypeHolder
import viewmodels.FactoryEntryPoint
import viewmodels.InjectingViewModelFactory

// Activity base that lazily creates its component manager and supplies the view model factory.
abstract class InjectingActivity : BaseActivity(), ComponentOwner {
    /**
     * Holder obtained from the retained view model in [onCreate]; its extras are cleared in [onDestroy].
     */
    var activityViewModel: ActivityViewModel? = null

    /**
     * Volatile lets the unlocked first check in activityComponent() see a fully built manager
     * created on another thread.
     */
    @Volatile
    var activityComponent: ActivityComponentManager? = null

    val componentLock = Any()

    // Double-checked lazy creation of the component manager.
    fun activityComponent(): ActivityComponentManager {
        if (activityComponent == null) {
            synchronized(componentLock) {
                if (activityComponent == null) {
                    activityComponent = ActivityComponentManager(this)
                }
            }
        }
        return activityComponent!!
    }

    /**
     * The cast makes construction throw ClassCastException for any subclass other than
     * MainActivity.
     */
    init {
        u(ContextListener(this as MainActivity, 1))
    }

    var injected = false

    final override fun component(): Any = activityComponent().component()

    final override fun h(): p1_2 {
        val defaultFactory = super.h()
        // The cast to ActivityComponentImpl throws for any other entry point. requireNonNull below
        // throws if super.h() returned null.
        val entryPoint = (lb_2.a(this, FactoryEntryPoint::class.java) as FactoryEntryPoint) as ActivityComponentImpl
        val viewModelKeys = entryPoint.viewModelKeys()
        val builder = MultiTypeHolder(10, entryPoint.singletonComponent, entryPoint.retainedComponent)
        return InjectingViewModelFactory(
            viewModelKeys,
            Objects.requireNonNull(defaultFactory),
            builder
        )
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val retainedManager = activityComponent().retainedManager
        val owner = retainedManager.owner
        val activity = retainedManager.activity
        val stateHolder = (o1_2(
            owner,
            RetainedViewModelFactory(activity),
        ).b(RetainedComponentViewModel::class) as RetainedComponentViewModel).stateHolder
        this.activityViewModel = stateHolder
        // Extras are filled only while null. onDestroy resets them, so each new activity instance
        // supplies its own from i().
        if (stateHolder.extras == null) {
            val extras = i()
            vf_2.a(stateHolder.isComponentActivity, "setExtras should only be called for an Activity that extends ComponentActivity")
            stateHolder.extras = extras
        }
    }

    final override fun onDestroy() {
        // Only the extras are cleared; the holder itself stays referenced by the retained view
        // model.
        super.onDestroy()
        (activityViewModel)?.let { holder ->
            holder.extras = null
        }
    }
}
