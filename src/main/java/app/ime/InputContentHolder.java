/*
 * Holds an InputContentInfoWrapper, either passed in or built from a content URI, clip description
 * and link URI through the platform InputContentInfo.
 */
package app.ime;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

import inputcontent.InputContentInfoWrapper;

public final class InputContentHolder {
    public final InputContentInfoWrapper infoWrapper;

    public InputContentHolder(Uri contentUri, ClipDescription clipDescription, Uri linkUri) {
        // The wrapper is created empty, and its info field is set afterwards.
        InputContentInfoWrapper wrapper = new InputContentInfoWrapper();
        wrapper.info = new InputContentInfo(contentUri, clipDescription, linkUri);
        this.infoWrapper = wrapper;
    }

    public InputContentHolder(InputContentInfoWrapper wrapper) {
        this.infoWrapper = wrapper;
    }
}
