/*
 * Two composables for a screen that manages window brightness. BrightnessSheet remembers a
 * ScreenBrightnessController for the host and provides it through ServiceLocator.viewModelFactory
 * to the given content. BrightnessContent reads a controller from that same local and reads the
 * lifecycle owner. It remembers the window brightness once and passes both to
 * Effects.disposableEffect. Each function ends by storing a restart block in the scope returned by
 * s(), when there is one.
 */
package screen.brightness;

import androidx.compose.material3.ka_2;
import androidx.compose.material3.y3_2;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.lifecycle.LifecycleOwner;

import app.brightness.ScreenBrightnessController;
import app.di.ServiceLocator;
import app.lifecycle2.LifecycleOwnerLocal;
import app.ui.content.ScreenActionLambda;

import composition.ComposeDefaults;
import composition.ComposeStaticLocal;
import composition.Composer;
import composition.Effects;
import composition.EmptyMarker;
import composition.EmptyObject;
import composition.LocalProvider;
import composition.RestartScope;

import functions.CardActions;

import host.FragmentHost;

import lambdas.ComposableLambdas;

import ticket.howto.BoxContentLambda;

public abstract class BrightnessScreen {

    public static void BrightnessSheet(final FragmentHost host,
                                       final ComposableLambdaImpl content,
                                       Composer composer,
                                       final int $changed) {
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.c0(-1420285960);
        // Bit 0x4 or 0x2 records the result of h(host) and is ORed with $changed. Only when dirty
        // masks to 0x12 under 0x13 and A() is true does U() run instead of the body; for example,
        // h false with $changed 0x10 gives 0x12.
        int $dirty = ($composer.h(host) ? 0x4 : 0x2) | $changed;
        if(($dirty & 0x13) != 0x12 || !$composer.A()) {
            ComposeStaticLocal staticLocal = ComposeDefaults.staticLocal;
            $composer.a0(1872211931);
            boolean hostChanged = $composer.f(host);
            Object rememberedController = $composer.M();
            // A new controller replaces the remembered one when f(host) is true or the slot still
            // holds EmptyMarker.value, and l0 stores it.
            if (hostChanged || rememberedController == EmptyMarker.value) {
                rememberedController = new ScreenBrightnessController(host);
                $composer.l0(rememberedController);
            }
            final ScreenBrightnessController controller = (ScreenBrightnessController) rememberedController;
            $composer.q(false);
            // The controller is bound to ServiceLocator.viewModelFactory for the content, which
            // runs inside a BoxContentLambda wrapper.
            LocalProvider.provide(ServiceLocator.viewModelFactory.provides(controller),
                    ComposableLambdas.remember(-1123607752, new BoxContentLambda(content, 2), $composer), $composer, 56);
        } else {
            $composer.U();
        }

        final RestartScope $composer2 = $composer.s();
        if($composer2 != null) {
            // Skipped when s() returns null. The block gets the original $changed, not $dirty.
            $composer2.updateBlock = new ScreenActionLambda(host, content, $changed, 0x12);
        }
    }

    public static void BrightnessContent(final int $changed, Composer composer) {
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.c0(-330440903);
        // U() runs only when $changed is exactly 0 and A() is true; any nonzero $changed runs the
        // body.
        if ($changed == 0 && $composer.A()) {
            $composer.U();
        } else {
            ComposeStaticLocal staticLocal = ComposeDefaults.staticLocal;
            final ScreenBrightnessController controller = (ScreenBrightnessController) $composer.j(ServiceLocator.viewModelFactory);
            final LifecycleOwner owner = (LifecycleOwner) $composer.j(LifecycleOwnerLocal.localLifecycleOwner);
            $composer.a0(682110449);
            Object rememberedBrightness = $composer.M();
            EmptyObject empty = EmptyMarker.value;
            // This slot has no key, so the brightness keeps its first value even if the controller
            // changes. The float is boxed when stored and unboxed below through Number.
            if (rememberedBrightness == empty) {
                // remembers the window brightness from before this screen changed it
                rememberedBrightness = controller.activity.getWindow().getAttributes().screenBrightness;
                $composer.l0(rememberedBrightness);
            }
            final float brightness = ((Number) rememberedBrightness).floatValue();
            $composer.q(false);
            $composer.a0(682114107);
            // The non-short-circuit | makes both h calls run every time. A change in either value
            // rebuilds the ka_2 actions with the current brightness.
            boolean changed = $composer.h(controller) | $composer.h(owner);
            Object rememberedActions = $composer.M();
            if (changed || rememberedActions == empty) {
                rememberedActions = new ka_2(owner, controller, brightness, 3);
                $composer.l0(rememberedActions);
            }
            final CardActions actions = (CardActions) rememberedActions;
            $composer.q(false);
            Effects.disposableEffect(owner, actions, $composer);
        }

        final RestartScope $composer2 = $composer.s();
        if($composer2 != null) {
            $composer2.updateBlock = new y3_2($changed, 26);
        }
    }

}
