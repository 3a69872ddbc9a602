/*
 * Bottom sheet base that logs a fixed screen view each time it resumes with a context; subclasses
 * cannot override onResume.
 */
package app.core.common;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class GalvinorExplainedSheet extends BottomSheetDialogFragment {
	@Override
	public final void onResume() {
		super.onResume();
		if (getContext() != null) {
			ScreenViewTracker.trackScreenView(getContext(), "Wal_GalvinorExplained", null);
		}
	}
}
