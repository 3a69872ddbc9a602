package base;

/**
 * Common supertype of the app's stop models: an observable the stop rows' bindings register (the
 * older stop models extend BaseObservable the same way); it adds no state of its own.
 */
public class BaseModel extends androidx.databinding.BaseObservable {
}
