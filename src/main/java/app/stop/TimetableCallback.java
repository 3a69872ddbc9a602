package app.stop;

/**
 * What the timetable header's view model calls back: the timetable screen, reached through
 * TimetableFragmentHolder, which the header's listeners cast it to.
 */
public interface TimetableCallback {
}
