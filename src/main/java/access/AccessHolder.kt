/*
 * Declares an empty class with an unnamed companion object and no other members.
 */
package access

class AccessHolder {
    companion object
}
