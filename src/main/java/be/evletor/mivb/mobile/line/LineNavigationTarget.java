/*
 * Declares an interface with no members, usable only as a type marker.
 */
package be.evletor.mivb.mobile.line;

public interface LineNavigationTarget {
}
