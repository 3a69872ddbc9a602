/*
 * Records the text around the cursor in an EditorInfo for input methods. From API 30 the platform
 * setter does this. Below that, the text and selection offsets are stored under fixed extras keys.
 * They are cleared when the selection falls outside the text or the input is a password, and text
 * longer than 2048 chars is trimmed to a window around the selection.
 */
package app.ime;

import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

import apicompat.EditorInfoApi30;

public final class EditorInfoSurroundingText {
    @Deprecated
    public EditorInfoSurroundingText() {
    }

    /**
     * The text is stored as a SpannableStringBuilder copy, so later edits to the caller's text do
     * not change the stored value. Null text stores null.
     */
    public static void putSurroundingText(EditorInfo editorInfo, CharSequence charSequence, int selectionHead, int selectionEnd) {
        if (editorInfo.extras == null) {
            editorInfo.extras = new Bundle();
        }
        editorInfo.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", charSequence != null ? new SpannableStringBuilder(charSequence) : null);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selectionHead);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selectionEnd);
    }

    public static void setSurroundingText(EditorInfo editorInfo, CharSequence charSequence) {
        if (Build.VERSION.SDK_INT >= 30) {
            EditorInfoApi30.setInitialSurroundingText(editorInfo, charSequence);
            return;
        }
        // Throws NullPointerException for null text before any extras are written.
        charSequence.getClass();
        if (Build.VERSION.SDK_INT >= 30) {
            EditorInfoApi30.setInitialSurroundingText(editorInfo, charSequence);
            return;
        }
        int end = editorInfo.initialSelStart;
        int initialSelEnd = editorInfo.initialSelEnd;
        // Orders the selection so start is the smaller bound even when the selection was made
        // backwards.
        int start = end > initialSelEnd ? initialSelEnd : end;
        if (end <= initialSelEnd) {
            end = initialSelEnd;
        }
        int length = charSequence.length();
        if (start < 0 || end > length) {
            putSurroundingText(editorInfo, null, 0, 0);
            return;
        }
        // Password inputs never expose their text.
        int typeAndVariation = editorInfo.inputType & 4095;
        if (typeAndVariation == 129 || typeAndVariation == 225 || typeAndVariation == 18) {
            putSurroundingText(editorInfo, null, 0, 0);
            return;
        }
        if (length <= 2048) {
            putSurroundingText(editorInfo, charSequence, start, end);
            return;
        }
        // Trim to at most 2048 chars around the selection; a selection longer than 1024 chars is left out.
        int selectionLength = end - start;
        if (selectionLength > 1024) {
            selectionLength = 0;
        }
        int textAfterLength = charSequence.length() - end;
        int available = 2048 - selectionLength;
        // Up to 80% of the space goes before the selection. For example, length 5000, start 3000,
        // end 3010: available 2038, 80% is 1630, so afterCount = min(1990, 408) = 408 and
        // beforeCount = 1630.
        int afterCount = Math.min(textAfterLength, available - Math.min(start, (int) (available * 0.8d)));
        int beforeCount = Math.min(start, available - afterCount);
        int from = start - beforeCount;
        // Do not split surrogate pairs at either edge.
        if (Character.isLowSurrogate(charSequence.charAt(from))) {
            from++;
            beforeCount--;
        }
        if (Character.isHighSurrogate(charSequence.charAt((end + afterCount) - 1))) {
            afterCount--;
        }
        int newSelEnd = beforeCount + selectionLength;
        // In the example, from = 1370, so the slice ends at 3418 and is exactly 2048 chars long.
        CharSequence subSequence = charSequence.subSequence(from, (newSelEnd + afterCount) + from);
        if (selectionLength != end - start) {
            // When the selection was dropped, the text before and after it is joined, so the
            // selection collapses to a cursor at beforeCount.
            subSequence = TextUtils.concat(charSequence.subSequence(from, beforeCount + from), charSequence.subSequence(end, afterCount + end));
        }
        putSurroundingText(editorInfo, subSequence, beforeCount, newSelEnd);
    }
}
