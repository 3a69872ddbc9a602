/*
 * Wraps one arbitrary object, fixed at construction, as a ValueBase.
 */
package app.core.common;

@SuppressWarnings("rawtypes")
public final class ValueHolder extends ValueBase {
	public final Object value;
	
	public ValueHolder(Object pValue) {
		this.value = pValue;
	}
}
