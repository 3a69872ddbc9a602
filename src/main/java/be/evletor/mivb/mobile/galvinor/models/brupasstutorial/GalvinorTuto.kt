/*
 * One tutorial step: title and text string resources, plus an optional drawable and an optional
 * raw resource, both null by default.
 */
package be.evletor.mivb.mobile.galvinor.models.brupasstutorial

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes

data class GalvinorTuto(@StringRes val titleRes: Int, @StringRes val textRes : Int, @DrawableRes val imageRes: Int? = null, @RawRes val url: Int? = null )
