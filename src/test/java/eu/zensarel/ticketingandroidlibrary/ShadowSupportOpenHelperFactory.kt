package eu.zensarel.ticketingandroidlibrary

import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Test side only: SQLCipher's native library has no build for the JVM, so under Robolectric the
 * library's encrypted database opens as a plain SQLite database (Robolectric's own SQLite).
 */
@Implements(SupportOpenHelperFactory::class)
class ShadowSupportOpenHelperFactory {
    @Implementation
    fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper =
        FrameworkSQLiteOpenHelperFactory().create(configuration)
}
