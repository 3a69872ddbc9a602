/*
 * Request model whose JSON body carries only the header object.
 */
package eu.zensarel.ticketingandroidlibrary.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.model4.ApplicationRequest

/**
 * header defaults to null.
 */
class HeaderRequest(
    @SerializedName("header")
    @Expose
    val header: ApplicationRequest? = null)
