/*
 * Builds an OpenHelper from a Configuration through one factory method.
 */
package app.sqlite2;

public interface OpenHelperFactory {
    OpenHelper create(Configuration configuration);
}
