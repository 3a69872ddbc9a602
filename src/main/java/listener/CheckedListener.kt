package listener

/**
 * What a RadioGridGroup reports its checked button to; the group reads the listener's own fields
 * (the stop info page's StopInfoFragmentListener), so the interface declares no member.
 */
interface CheckedListener
