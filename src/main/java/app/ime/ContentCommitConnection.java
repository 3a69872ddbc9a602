/*
 * Wraps an input connection so that content an input method commits, such as an image URI, goes
 * first to the callback's target view as a clip. The wrapped connection sees the commit only when
 * the view hands back leftover content or the permission request fails. When the read-permission
 * flag is set, the content info is also copied into the extras before delivery.
 */
package app.ime;

import android.content.ClipData;
import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import app.disruption.CallbackAdapter;

import inputcontent.InputContentInfoWrapper;

import viewcompat.ContentInfoBuilder;
import viewcompat.ContentInfoBuilderCompat;
import viewcompat.ViewContentCompat;

import widget.ReceiveContentView;

public final class ContentCommitConnection extends InputConnectionWrapper {
    public final CallbackAdapter callback;

    public ContentCommitConnection(InputConnection inputConnection, CallbackAdapter callbackAdapter) {
        // Passing false makes the wrapper non-mutable, so its target cannot be swapped later.
        super(inputConnection, false);
        this.callback = callbackAdapter;
    }

    @Override // android.view.inputmethod.InputConnectionWrapper, android.view.inputmethod.InputConnection
    public final boolean commitContent(InputContentInfo inputContentInfo, int i, Bundle bundle) {
        InputContentHolder inputContentHolder = null;
        if (inputContentInfo != null) {
            inputContentHolder = new InputContentHolder(new InputContentInfoWrapper(inputContentInfo));
        }
        // The callback's target must be a ReceiveContentView, or this cast throws.
        ReceiveContentView view = (ReceiveContentView) this.callback.target;
        Bundle extras;
        // The read-permission flag asks for a URI grant before the content is handed on.
        if ((i & 1) != 0) {
            try {
                ((InputContentInfo) inputContentHolder.infoWrapper.info).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                // When the grant fails, the original arguments go to the wrapped connection
                // unchanged.
                return super.commitContent(inputContentInfo, i, bundle);
            }
            InputContentInfo grantedContent = (InputContentInfo) inputContentHolder.infoWrapper.info;
            // The caller's bundle is copied rather than edited, and null becomes an empty bundle.
            extras = bundle == null ? new Bundle() : new Bundle(bundle);
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", grantedContent);
        } else {
            extras = bundle;
        }
        InputContentInfo content = (InputContentInfo) inputContentHolder.infoWrapper.info;
        ContentInfoBuilderCompat builder = new ContentInfoBuilder(new ClipData(content.getDescription(), new ClipData.Item(content.getContentUri())), 2).builder;
        builder.setLinkUri(content.getLinkUri());
        builder.setExtras(extras);
        // A null result means the view consumed all of the content, so the commit reports success.
        if (ViewContentCompat.performReceiveContent(view, builder.build()) == null) {
            return true;
        }
        return super.commitContent(inputContentInfo, i, bundle);
    }
}
