package app.di2

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import be.evletor.mivb.mobile.MainActivity
import compat.ContextListener
import componentmanager.ComponentOwner
import components.ActivityComponentManager
import components.ActivityViewModel
import components.RetainedComponentViewModel
import components.RetainedViewModelFactory
import dagger.hilt.internal.Preconditions
import java.util.Objects
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponentManager
import viewmodels.ViewModelComponentBuilder

// Activity base that lazily creates its component manager and supplies the view model factory.
abstract class InjectingActivity : AppCompatActivity(), ComponentOwner, GeneratedComponentManager<Any> {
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
        addOnContextAvailableListener(ContextListener(this as MainActivity, 1))
    }

    var injected = false

    final override fun component(): Any = activityComponent().component()

    /** Hilt's fragment managers reach the activity component through this. */
    final override fun generatedComponent(): Any = component()

    /** Injects the @Inject fields once, when the context becomes available. */
    fun inject() {
        if (!injected) {
            injected = true
            (component() as MainActivityInjector).injectMainActivity(this as MainActivity)
        }
    }

    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            val defaultFactory = super.defaultViewModelProviderFactory
            // The cast throws for any other component. requireNonNull below throws if the default
            // factory is null.
            val entryPoint = component() as ViewModelComponentImpl
            val viewModelKeys = entryPoint.getViewModelFactoryMap()
            val builder = ViewModelComponentBuilder(entryPoint)
            return HiltViewModelFactory(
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
        val stateHolder = ViewModelProvider(
            owner,
            RetainedViewModelFactory(activity),
        )[RetainedComponentViewModel::class.java].stateHolder
        this.activityViewModel = stateHolder
        // Extras are filled only while null. onDestroy resets them, so each new activity instance
        // supplies its own default creation extras.
        if (stateHolder.extras == null) {
            val extras = defaultViewModelCreationExtras
            Preconditions.checkState(stateHolder.isComponentActivity, "setExtras should only be called for an Activity that extends ComponentActivity")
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
