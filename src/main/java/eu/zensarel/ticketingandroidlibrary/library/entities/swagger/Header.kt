/*
 * Builds the request header. Unless given explicitly, applicationInfo is made from the context
 * reference, service id and language, and hmpInfo from a fresh HMPInfo, whose init reads
 * configuration and session.
 */
package eu.zensarel.ticketingandroidlibrary.library.entities.swagger

import android.content.Context
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.lang.ref.WeakReference

@Keep
class Header(private val weakReference: WeakReference<Context>,
                  private val serviceId: Int?,
                  private val language: String,
                  @SerializedName("application-info") @Expose val applicationInfo: ApplicationInfo = ApplicationInfo(weakReference = weakReference, serviceId = serviceId, language = language),
                  @SerializedName("hmp-info") @Expose val hmpInfo: HMPInfo = HMPInfo())
