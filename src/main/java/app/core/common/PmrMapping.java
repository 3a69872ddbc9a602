/*
 * Declares an abstract class with no members, usable only as a base type.
 */
package app.core.common;

abstract public class PmrMapping {
}
