/*
 * Delivers queued broadcasts or relays a service reply; the constructor used sets mode, which
 * picks the handleMessage branch. Mode 0 drains a BroadcastDispatcher's pending list, shared under
 * its lock, when message 1 arrives. Mode 1 passes a matching reply bundle to a
 * TransportStepFragmentComponent and then unbinds it.
 */
package platform.broadcast

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.analytics.PendingBroadcast
import crashguard.CrashGuard
import service.TransportStepFragmentComponent

/**
 * Handler that either delivers the pending broadcasts of a [BroadcastDispatcher] or forwards the
 * reply of a platform service call to a [TransportStepFragmentComponent].
 */
@Suppress("Recycle")
class BroadcastDispatchHandler : Handler {
  /**
   * Holds a BroadcastDispatcher in mode 0 and a TransportStepFragmentComponent otherwise;
   * handleMessage casts it to match.
   */
  val target: Any
  val mode: Int

  /**
   * A null looper throws here.
   */
  constructor(dispatcher: BroadcastDispatcher, looper: Looper?) : super(looper!!) {
    mode = 0
    target = dispatcher
  }

  constructor(appCallCheckerHandler: TransportStepFragmentComponent) : super() {
    mode = 1
    target = appCallCheckerHandler
  }

  public override fun handleMessage(msg: Message) {
    when (mode) {
      0 ->
        // 1 asks for the pending broadcasts to be delivered
        if (msg.what == 1) {
          dispatchPending(target as BroadcastDispatcher)
        } else {
          super.handleMessage(msg)
        }
      else -> {
        // Returns early once CrashGuard flags this handler, and passes any throwable to CrashGuard
        // instead of rethrowing it.
        if (CrashGuard.isObjectCrashing(this)) {
          return
        }
        try {
          if (CrashGuard.isObjectCrashing(this)) {
            return
          }
          try {
            val handler = target as TransportStepFragmentComponent
            if (msg.what == handler.messageType) {
              val bundle = msg.data
              // If the reply has an error-type entry, the component gets null instead of the
              // bundle.
              if (bundle.getString("com.facebook.platform.status.ERROR_TYPE") != null) {
                handler.handleResult(null)
              } else {
                handler.handleResult(bundle)
              }
              try {
                // Unbinding a service that is not bound throws IllegalArgumentException, which is
                // ignored.
                handler.context.unbindService(handler)
              } catch (e: IllegalArgumentException) {
                // do nothing
              }
            }
          } catch (th: Throwable) {
            CrashGuard.handleThrowable(th, this)
          }
        } catch (th2: Throwable) {
          CrashGuard.handleThrowable(th2, this)
        }
      }
    }
  }

  private fun dispatchPending(manager: BroadcastDispatcher) {
    // Copies and clears the list under the lock, so receivers run without holding it, and repeats
    // until a pass finds the list empty, which also delivers broadcasts queued during delivery.
    while (true) {
      val pending: Array<PendingBroadcast>
      synchronized(manager.lock) {
        if (manager.pendingBroadcasts.isEmpty()) {
          return
        }

        pending = manager.pendingBroadcasts.toTypedArray<PendingBroadcast>()
        manager.pendingBroadcasts.clear()
      }
      for (broadcast in pending) {
        for (receiver in broadcast.registrations) {
          // Receivers unregistered after queueing are skipped.
          if (!receiver.isUnregistered) {
            receiver.receiver.onReceive(manager.context, broadcast.intent)
          }
        }
      }
    }
  }
}
