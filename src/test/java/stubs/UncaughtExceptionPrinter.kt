package stubs

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Surefire's run listener (build/app/pom.xml). One JVM runs every test class, and the crash reporter that
 * ApplicationController's Firebase start makes the JVM's uncaught-exception handler exits the JVM when no
 * earlier handler is set: a background thread's failure in any later test (plain JUnit tests have no Android
 * log, for one) would end the whole run. With this earlier handler it prints the failure instead.
 */
class UncaughtExceptionPrinter : RunListener() {
    override fun testRunStarted(description: Description?) {
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            System.err.println("Exception in thread \"${thread.name}\"")
            e.printStackTrace()
        }
    }
}
