/*
 * Contract for a keyed holder that owns a ConstraintWidget and can apply itself.
 */
package app.constraints;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

public interface WidgetHolder {
    Object getKey();
    ConstraintWidget getWidget();
    void attachWidget(ConstraintWidget widget);
    void apply();
}
