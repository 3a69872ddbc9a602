/*
 * Callbacks a line row uses to report a chosen direction id or a favourite toggle for a Line.
 */
package be.evletor.mivb.mobile.line;

public interface LineListener {
    void onDirectionChanged(Line line, String directionId);

    void onFavouriteChanged(Line line, boolean isFavourite);
}
