package base;

/**
 * Common supertype of the app's stop models; it adds no state of its own.
 */
public class BaseModel {
}
