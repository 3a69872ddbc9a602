/*
 * Gson TypeToken subclass whose getType() yields SDKArticle[], so Gson can deserialize a JSON
 * array into that type.
 */
package eu.zensarel.ticketingandroidlibrary.database3;

import com.google.gson.reflect.TypeToken;

import eu.zensarel.ticketingandroidlibrary.article2.SDKArticle;

public final class SdkArticleArrayType extends TypeToken<SDKArticle[]> {
}
