/*
 * Binds a selectable row whose layout includes a full-screen loading layout as headerView, plus a
 * content container, a message text and an icon. setVariable stores six variables (checked, label,
 * selected, highlighted, enabled, visible), each setting its own dirty bit, and executeBindings
 * derives visibilities and the message from them and updates only the views whose masks match.
 * Each pass ends by running the included binding's own pass. invalidateAll and hasPendingBindings
 * also reach into the included binding, so a reset or a pending check covers both.
 */
package app.ui2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import be.evletor.mivb.mobile.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class LoadingBinding extends SelectableItemBinding {

    public static final IncludedLayouts includeBindings;
    public static final SparseIntArray viewIdMap;

    public long dirtyFlags;
    public final LinearLayout contentContainer;
    public final TextView messageView;

    // The loading layout is included at index 4.
    static {
        includeBindings = new IncludedLayouts(6);
        // The include sits inside the view at slot 0, the root, and its binding lands in slot 4 of
        // the 6-slot array.
        includeBindings.setIncludes(0, new String[]{"layout_loading_item_full_screen_center"}, new int[]{4}, new int[]{R.layout.layout_loading_item_full_screen_center});
    }

    // Maps the ids of views without bindings to their index in the bound views array.
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.imageview, 5);
    }

    public LoadingBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component,view, 6, includeBindings, viewIdMap));
    }

    private LoadingBinding(DataBindingComponent component, View container, Object[] values) {
        // Slot 4 holds the included binding, slot 3 the icon and slot 0 the root RelativeLayout;
        // slots 1 and 2 become this class's own fields below.
        super(component, container, (LoadingBindingBase) values[4], (ImageView) values[3], (RelativeLayout) values[0]);
        dirtyFlags = -1L;

        ImageView tempView0 = (ImageView) values[5];
        // Registering the header as a contained binding routes its rebind requests through this
        // binding.
        if (headerView != null)
            setContainedBinding(headerView);

        contentContainer = (LinearLayout) values[1];
        contentContainer.setTag(null);

        messageView = (TextView) values[2];
        messageView.setTag(null);

        iconView.setTag(null);
        container.setTag(null);

        setRootTag(container);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings() includes 0x80, so this one bit makes each view update run.
            dirtyFlags = 128;
        }

        // The included header's invalidateAll() runs as well, so a full reset reaches it too.
        headerView.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the included header; only its fieldId 0 marks bit 1, and bit 1 is in none of
        // the masks in executeBindings(), so such a change reaches only the closing
        // executeBindingsOn(headerView).
        switch (localFieldId) {
            case 0: {
                LoadingBindingBase castedObject = (LoadingBindingBase) object;
                switch (fieldId) {
                    case 0: {
                        synchronized (this) {
                            dirtyFlags = dirtyFlags | 1L;
                        }

                        return (true);
                    }
                }

                break;
            }
        }

        return (false);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Each accepted id stores its value and sets its own bit (24 to 2, 37 to 4, 26 to 8, 23 to
        // 16, 56 to 32, 25 to 64), then notifies observers of this binding and schedules a rebind;
        // any other id returns false.
        if (24 == variableId) {
            isChecked = (Boolean) variable;
            {
                synchronized (this) {
                    dirtyFlags = dirtyFlags | 2L;
                }

                notifyPropertyChanged(24);
                requestRebind();
            }
        } else if (37 == variableId) {
            label = (String) variable;
            {
                synchronized (this) {
                    dirtyFlags = dirtyFlags | 4L;
                }

                notifyPropertyChanged(37);
                requestRebind();
            }
        } else if (26 == variableId) {
            isSelected = (Boolean) variable;
            {
                synchronized (this) {
                    dirtyFlags = dirtyFlags | 8L;
                }

                notifyPropertyChanged(26);
                requestRebind();
            }
        } else if (23 == variableId) {
            isHighlighted = (Boolean) variable;
            {
                synchronized (this) {
                    dirtyFlags = dirtyFlags | 16L;
                }

                notifyPropertyChanged(23);
                requestRebind();
            }
        } else if (56 == variableId) {
            isEnabled = (Boolean) variable;
            {
                synchronized (this) {
                    dirtyFlags = dirtyFlags | 32L;
                }

                notifyPropertyChanged(56);
                requestRebind();
            }
        } else if (25 == variableId) {
            isVisible = (Boolean) variable;
            {
                synchronized (this) {
                    dirtyFlags = dirtyFlags | 64L;
                }

                notifyPropertyChanged(25);
                requestRebind();
            }
        } else
            variableSet = false;

        return (variableSet);
    }

    @Override
    public final void executeBindings() {
        long localFieldCopy;
        synchronized (this) {
            localFieldCopy = dirtyFlags;
            dirtyFlags = 0L;
        }

        boolean checked = isChecked;
        String text = label;
        boolean selected = isSelected;
        boolean highlighted = isHighlighted;
        boolean enabled = isEnabled;
        boolean visible = isVisible;

        int headerVisibility;
        boolean notChecked;
        // 0xda is checked, selected, highlighted, visible and 128; higher bits ORed into the local
        // copy record which branch was taken, and every later test uses masks within 0xff, so they
        // change no result.
        if ((localFieldCopy & 0xdaL) != 0L) {
            if ((localFieldCopy & 0x82L) != 0L) {
                localFieldCopy = localFieldCopy | (checked ? 8192L : 4096L);
            }
            // checked drives both header and content: with checked false the header is GONE and
            // the content shows only when selected, highlighted or visible is true; with checked
            // true the header shows and the content is GONE.
            headerVisibility = (localFieldCopy & 0x82L) != 0L && !checked ? View.GONE : View.VISIBLE;
            notChecked = !checked;
        } else {
            notChecked = false;
            headerVisibility = View.VISIBLE;
        }

        // Without a label the "no data" text is shown instead.
        boolean labelMissing;
        if ((localFieldCopy & 0x84L) != 0L) {
            labelMissing = text == null;
            localFieldCopy = localFieldCopy | (labelMissing ? 2048L : 1024L);
        } else {
            labelMissing = false;
        }

        boolean selectedOrHighlighted;
        int contentVisibility;
        if ((localFieldCopy & 0xfaL) != 0L) {
            // 0xb8 is selected, highlighted, enabled and 128, the inputs of the icon.
            selectedOrHighlighted = (localFieldCopy & 0xb8L) != 0L ? highlighted | selected : false;
            if ((localFieldCopy & 0xdaL) != 0L) {
                boolean showContent = notChecked & (selected | (highlighted | visible));
                localFieldCopy = localFieldCopy | (showContent ? 32768L : 16384L);
                contentVisibility = showContent ? View.VISIBLE : View.GONE;
            } else {
                contentVisibility = View.VISIBLE;
            }
        } else {
            contentVisibility = View.VISIBLE;
            selectedOrHighlighted = false;
        }

        int iconVisibility;
        if ((localFieldCopy & 0xb8L) != 0L) {
            // The icon shows only when the row is selected or highlighted and also enabled; for
            // example selected true with enabled false gives GONE.
            boolean showIcon = selectedOrHighlighted & enabled;
            localFieldCopy = localFieldCopy | (showIcon ? 512L : 256L);
            iconVisibility = showIcon ? View.VISIBLE : View.GONE;
        } else {
            iconVisibility = View.VISIBLE;
        }

        long messageFlags = localFieldCopy & 0x84L;
        String message;
        if (messageFlags != 0L) {
            message = labelMissing ? messageView.getResources().getString(R.string.general_label_no_data) : text;
        } else {
            message = null;
        }

        // Each view is written only when one of its inputs or bit 128 changed: header on 0x82,
        // content on 0xda, message on 0x84, icon on 0xb8.
        if ((localFieldCopy & 0x82L) != 0L) {
            headerView.getRoot().setVisibility(headerVisibility);
        }
        if ((localFieldCopy & 0xdaL) != 0L) {
            contentContainer.setVisibility(contentVisibility);
        }
        if (messageFlags != 0L) {
            TextViewBindingAdapter.setText(messageView, message);
        }
        if ((localFieldCopy & 0xb8L) != 0L) {
            iconView.setVisibility(iconVisibility);
        }

        // The header's own bindings run after this binding's views on every pass, whatever bits
        // were set.
        executeBindingsOn(headerView);
    }

    @Override
    public final boolean hasPendingBindings() {
        long pendingFlags;
        synchronized (this) {
            pendingFlags = dirtyFlags;
        }

        if (pendingFlags != 0L)
            return (true);

        // Pending work in the included header also counts as pending here.
        if (headerView.hasPendingBindings()) return (true);

        return (false);
    }

}
