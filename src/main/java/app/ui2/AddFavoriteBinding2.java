/*
 * Binds the add-favorite layout to an AddFavoriteViewModel: five type cards with their check
 * icons, a name field, an error text and a save button. setViewModel registers the model, and
 * onFieldChange turns the model's property ids and the name LiveData's changes into bits of
 * dirtyFlags. requestRebind later runs executeBindings, which takes and clears those bits and
 * touches only the views whose masks match. The three listener classes are built once, kept in
 * fields and pointed at the current model on each pass. Typing writes back into nameLiveData, a
 * card click rewrites the model's visibility fields and notifies their ids, and the save click
 * checks the name before saving.
 */
package app.ui2;

import android.app.Application;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.common.FullScreenLoadingView;
import be.evletor.mivb.mobile.favorite.AddFavoriteViewModel;
import be.evletor.mivb.mobile.itinerary.Place;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import app.core.common.AnalyticsEvents;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.HashMap;
import java.util.regex.Pattern;

public class AddFavoriteBinding2 extends AddFavoriteBinding {

    public static final SparseIntArray viewIdMap;

    public FavoriteTypeClickListener favoriteTypeListener;
    public SaveFavoriteClickListener saveClickListener;
    public FavoriteNameListener nameListener;

    /**
     * Pending-update bits, read and written under this object's lock: 1 model or all its
     * properties, 2 name LiveData value, 4 home, 8 work, 16 sport, 32 school and 64 custom
     * visibility, 128 full refresh from invalidateAll().
     */
    public long dirtyFlags;

    // Maps the ids of views without bindings to their index in the bound views array.
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.cl_internet_message, 14);
        viewIdMap.put(R.id.app_bar_layout, 15);
        viewIdMap.put(R.id.toolbar, 16);
        viewIdMap.put(R.id.place_type_image_view, 17);
        viewIdMap.put(R.id.favorite_name_text_view, 18);
        viewIdMap.put(R.id.favorite_type_text_view, 19);
        viewIdMap.put(R.id.full_screen_loading, 20);
    }

    public AddFavoriteBinding2(DataBindingComponent component, View view) {
        // mapBindings fills a 21-slot array from the inflated tree: slots 0 to 13 are the views
        // the constructor below casts and passes on, and slots 14 to 20 come from viewIdMap.
        this(component, view, ViewDataBinding.mapBindings(component,view, 21, null, viewIdMap));
    }

    private AddFavoriteBinding2(DataBindingComponent component, View view, Object[] values) {
        super(component, view, (Button) values[13], (ImageView) values[4], (ImageView) values[12], (ImageView) values[10], (ImageView) values[8], (ImageView) values[6], (CardView) values[3], (CardView) values[11], (CardView) values[9], (CardView) values[7], (CardView) values[5], (FullScreenLoadingView) values[20], (EditText) values[2], (TextView) values[1], (MaterialToolbar) values[16]);
        // Starts with every bit set; invalidateAll() at the end overwrites it with 128, which
        // every mask in executeBindings() also matches.
        dirtyFlags = -1L;

        AppBarLayout tempView0 = (AppBarLayout) values[15];
        Object internetMessageView = values[14];
        // The included offline banner must contain a message_offline view; if it does not,
        // construction stops with a NullPointerException naming that id.
        if (internetMessageView != null) {
            if (((View) internetMessageView).findViewById(R.id.message_offline) == null) throw new NullPointerException("Missing required view with ID: " + ((View) internetMessageView).getResources().getResourceName(R.id.message_offline));
        }
        TextView tempView2 = (TextView) values[18];
        TextView tempView3 = (TextView) values[19];
        ImageView tempView4 = (ImageView) values[17];
        // Bound views and the root lose the tags mapBindings used to find them, and setRootTag
        // then tags the root view with this binding.
        this.confirmButton.setTag(null);
        this.firstIcon.setTag(null);
        this.secondIcon.setTag(null);
        this.thirdIcon.setTag(null);
        this.fourthIcon.setTag(null);
        this.fifthIcon.setTag(null);
        this.firstCard.setTag(null);
        this.secondCard.setTag(null);
        this.thirdCard.setTag(null);
        this.fourthCard.setTag(null);
        this.fifthCard.setTag(null);
        ((ConstraintLayout) values[0]).setTag(null);
        this.nameEditText.setTag(null);
        this.errorTextView.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed: bit 128 is in every mask in executeBindings(), so this
            // one bit refreshes every view on the next pass.
            dirtyFlags = 128;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the view model registered in setViewModel(), slot 1 the name LiveData
        // registered in executeBindings(); fieldId 0 means the whole object changed, and returning
        // true lets the base class schedule a rebind.
        switch (localFieldId) {

            case 0: {
                AddFavoriteViewModel castedObject = (AddFavoriteViewModel) object;

                switch (fieldId) {

                    case 0: {
                        synchronized (this) {
                            dirtyFlags = dirtyFlags | 1L;
                        }

                        return (true);
                    }

                    // Property ids 20, 71, 58, 51 and 44 map to the home, work, sport, school and
                    // custom bits; for example id 58 sets 16, which among the view masks only 0x91
                    // (fourthIcon) tests.
                    case 20: {
                        synchronized (this) {
                            dirtyFlags = dirtyFlags | 4L;
                        }

                        return (true);
                    }

                    case 71: {
                        synchronized (this) {
                            dirtyFlags = dirtyFlags | 8L;
                        }

                        return (true);
                    }

                    case 58: {
                        synchronized (this) {
                            dirtyFlags = dirtyFlags | 16L;
                        }

                        return (true);
                    }

                    case 51: {
                        synchronized (this) {
                            dirtyFlags = dirtyFlags | 32L;
                        }

                        return (true);
                    }

                    case 44: {
                        synchronized (this) {
                            dirtyFlags = dirtyFlags | 64L;
                        }

                        return (true);
                    }
                }

                break;
            }

            case 1: {
                LiveData castedObject = (LiveData) object;

                switch (fieldId) {

                    // A new value in the observed name LiveData sets bit 2, which refreshes the
                    // name and error texts under mask 0x83.
                    case 0: {
                        synchronized (this) {
                            dirtyFlags = dirtyFlags | 2L;
                        }

                        return (true);
                    }
                }

                break;
            }
        }

        // Any other slot or property id is ignored and causes no rebind.
        return (false);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the only one this binding accepts; any other id returns false so the
        // caller learns the variable is not part of this layout.
        if (2 == variableId) {
            setViewModel((AddFavoriteViewModel) variable);
        } else
            variableSet = false;

        return (variableSet);
    }

    @Override
    public final void setViewModel(AddFavoriteViewModel viewModel) {
        // Moves the slot-0 listener to the new model, so changes reported by a previously set
        // model no longer mark this binding dirty.
        updateRegistration(0, viewModel);

        this.viewModel = viewModel;

        synchronized (this) {
            // Bit 1 is in every mask in executeBindings(), so a new model refreshes listeners, icons and name
            // together.
            dirtyFlags = dirtyFlags | 1L;
        }

        // Observers of this binding learn that variable 2 changed before the rebind is scheduled.
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long localFieldCopy;
        // Taking and clearing the bits under the lock means changes that arrive while views update
        // set fresh bits for the next pass instead of being lost.
        synchronized (this) {
            localFieldCopy = dirtyFlags;
            dirtyFlags = 0L;
        }

        AddFavoriteViewModel localViewModel = viewModel;
        int homeVisibility;
        int workVisibility;
        int sportVisibility;
        int schoolVisibility;
        int customVisibility;
        FavoriteTypeClickListener typeListener;
        SaveFavoriteClickListener saveListener;
        FavoriteNameListener textListener;
        String name;
        // 0xff covers all eight bits; with none set every value keeps its default and none of the
        // view updates below run.
        if ((localFieldCopy & 0xffL) != 0L) {
            // A visibility is read from the model only when its own bit, bit 1 or bit 128 is set
            // and a model exists; otherwise it is 0, which is View.VISIBLE, so binding a null
            // model shows every icon.
            homeVisibility = (localFieldCopy & 0x85L) != 0L && localViewModel != null ? localViewModel.homeVisibility : 0;
            customVisibility = (localFieldCopy & 0xc1L) != 0L && localViewModel != null ? localViewModel.customVisibility : 0;

            // Listeners exist only with a model present; a null model leaves all three null, so
            // the click setters and the text watcher below receive null.
            if ((localFieldCopy & 0x81L) != 0L && localViewModel != null) {
                // Each listener is created on first use and kept in its field; later passes only
                // swap its model, so the views keep the same listener instance.
                typeListener = favoriteTypeListener;
                if (typeListener == null) {
                    typeListener = new FavoriteTypeClickListener();
                    favoriteTypeListener = typeListener;
                }
                typeListener.model = localViewModel;

                saveListener = saveClickListener;
                if (saveListener == null) {
                    saveListener = new SaveFavoriteClickListener();
                    saveClickListener = saveListener;
                }
                saveListener.model = localViewModel;

                textListener = nameListener;
                if (textListener == null) {
                    textListener = new FavoriteNameListener();
                    nameListener = textListener;
                }
                textListener.model = localViewModel;
            } else {
                typeListener = null;
                saveListener = null;
                textListener = null;
            }

            if ((localFieldCopy & 0x83L) != 0L) {
                MutableLiveData<String> nameData = localViewModel != null ? localViewModel.nameLiveData : null;

                // Observe the name data in local field slot 1, replacing any previously observed instance.
                updateLiveDataRegistration(1, nameData);

                // The text is the LiveData's current value; a null model or null LiveData gives
                // null text.
                name = nameData != null ? nameData.getValue() : null;
            } else {
                name = null;
            }

            workVisibility = (localFieldCopy & 0x89L) != 0L && localViewModel != null ? localViewModel.workVisibility : 0;
            sportVisibility = (localFieldCopy & 0x91L) != 0L && localViewModel != null ? localViewModel.sportVisibility : 0;
            schoolVisibility = (localFieldCopy & 0xa1L) != 0L && localViewModel != null ? localViewModel.schoolVisibility : 0;
        } else {
            homeVisibility = 0;
            workVisibility = 0;
            sportVisibility = 0;
            schoolVisibility = 0;
            customVisibility = 0;
            typeListener = null;
            saveListener = null;
            textListener = null;
            name = null;
        }

        if ((localFieldCopy & 0x81L) != 0L) {
            this.confirmButton.setOnClickListener(saveListener);
            this.firstCard.setOnClickListener(typeListener);
            this.secondCard.setOnClickListener(typeListener);
            this.thirdCard.setOnClickListener(typeListener);
            this.fourthCard.setOnClickListener(typeListener);
            this.fifthCard.setOnClickListener(typeListener);

            // A fresh watcher around the name listener replaces the one kept in the view's tag.
            TextViewBindingAdapter.setTextWatcher(this.nameEditText, null, null, textListener, null);
        }

        // Each icon follows its own bit: first is home, second custom, third school, fourth sport
        // and fifth work, matching masks 0x85, 0xc1, 0xa1, 0x91 and 0x89.
        if ((localFieldCopy & 0x85L) != 0L) {
            this.firstIcon.setVisibility(homeVisibility);
        }

        if ((localFieldCopy & 0xc1L) != 0L) {
            this.secondIcon.setVisibility(customVisibility);
        }

        if ((localFieldCopy & 0xa1L) != 0L) {
            this.thirdIcon.setVisibility(schoolVisibility);
        }

        if ((localFieldCopy & 0x91L) != 0L) {
            this.fourthIcon.setVisibility(sportVisibility);
        }

        if ((localFieldCopy & 0x89L) != 0L) {
            this.fifthIcon.setVisibility(workVisibility);
        }

        if ((localFieldCopy & 0x83L) != 0L) {
            // The adapter leaves the field alone when its text already matches, so the round trip
            // from typing (afterTextChanged writes nameLiveData, bit 2 is set, this line runs)
            // does not reset the field.
            TextViewBindingAdapter.setText(nameEditText, name);
            MutableLiveData<String> errorData = localViewModel != null ? localViewModel.errorMessage : null;
            // errorMessage is not registered as an observed field, so its text is refreshed only
            // when bit 1, 2 or 128 is set, for example on the next name change.
            TextViewBindingAdapter.setText(errorTextView, errorData != null ? errorData.getValue() : null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    /**
     * Each edit copies the whole text into nameLiveData; model is assigned in executeBindings()
     * before this watcher is attached to the field.
     */
    public static class FavoriteNameListener implements TextViewBindingAdapter.AfterTextChanged {

        public AddFavoriteViewModel model;

        @Override
        public final void afterTextChanged(android.text.Editable s) {
            model.nameLiveData.setValue(s.toString());
        }

    }

    public static class SaveFavoriteClickListener implements android.view.View.OnClickListener {
        public AddFavoriteViewModel model;

        @Override
        public final void onClick(View arg0) {
            // An empty name falls back to the place's name, or sets the generic error when there
            // is no place; a typed name must match the pattern, otherwise the name error is shown
            // and the method returns, while a match clears any earlier error.
            AddFavoriteViewModel viewModel = model;
            MutableLiveData<String> nameData = viewModel.nameLiveData;
            if (TextUtils.isEmpty(nameData.getValue())) {
                // Without a typed name the place's own name is used.
                Place place = viewModel.place;
                if (place == null) {
                    MutableLiveData<String> errorData = viewModel.errorMessage;
                    if (errorData != null) {
                        errorData.setValue(viewModel.getApplication().getString(R.string.general_label_error));
                    }
                } else {
                    nameData.setValue(place.getName());
                }
            } else {
                String name = nameData.getValue();
                // The name must start with a letter or digit, followed by at most 50 letters,
                // digits, spaces, quote marks, slashes, hyphens, underscores, dots, commas or
                // parentheses, so 1 to 51 characters: "Gym (old)" passes, "-Gym" fails on its
                // first character and a 52-character name fails on length.
                Pattern pattern = Pattern.compile("^[\\p{L}\\d][\\p{L}\\d \u2018'/\\u2019\\-_.,()]{0,50}$");
                if (name != null ? !pattern.matcher(name).matches() : true) {
                    MutableLiveData<String> errorData = viewModel.errorMessage;
                    if (errorData != null) {
                        errorData.setValue(viewModel.getApplication().getString(R.string.add_favorite_name_error));
                    }
                    // Returning here skips saveFavorite(), so a typed name that fails the pattern
                    // is not saved.
                    return;
                }
                if (viewModel.errorMessage != null) {
                    viewModel.errorMessage.setValue(null);
                }
            }

            // A favorite made from the current location is stored as a regular place.
            Place place = viewModel.place;
            if (place != null) {
                String type = place.type;
                if (type != null) {
                    if (type.equals("CURRENT_LOCATION")) {
                        viewModel.place.type = "GOOGLE_PLACE";
                    }
                }
            }
            viewModel.saveFavorite();
        }
    }

    public static class FavoriteTypeClickListener implements android.view.View.OnClickListener {
        public AddFavoriteViewModel model;

        @Override
        public final void onClick(View arg0) {
            // All five visibilities are first set to 8 (View.GONE) so exactly one is 0
            // (View.VISIBLE) after the branch, and the clicked view's id goes into selectedTypeId
            // whatever it is; for example favorite_type_work gives workVisibility 0 and name
            // "WORK".
            AddFavoriteViewModel viewModel = model;
            int id = arg0.getId();
            PropertyChangeRegistry callbacks = viewModel.stateHolder;
            viewModel.homeVisibility = 8;
            viewModel.workVisibility = 8;
            viewModel.sportVisibility = 8;
            viewModel.schoolVisibility = 8;
            viewModel.customVisibility = 8;
            viewModel.selectedTypeId.setValue(id);
            if (id == R.id.favorite_type_home) {
                viewModel.homeVisibility = 0;
                viewModel.name = "HOME";
            } else if (id == R.id.favorite_type_work) {
                viewModel.workVisibility = 0;
                viewModel.name = "WORK";
            } else if (id == R.id.favorite_type_sport) {
                viewModel.sportVisibility = 0;
                viewModel.name = "SPORT";
            } else if (id == R.id.favorite_type_school) {
                viewModel.schoolVisibility = 0;
                viewModel.name = "SCHOOL";
            } else {
                viewModel.customVisibility = 0;
                viewModel.name = "CUSTOM";
            }

            Application application = viewModel.getApplication();
            String type = viewModel.name;
            // The analytics event records the chosen type, e.g. OptionType "AddressType" with
            // OptionValue "HOME".
            HashMap map = new HashMap<>();
            map.put("OptionType", "AddressType");
            map.put("OptionValue", type);
            AnalyticsEvents.sendEvent(application, "SelectOption", map);

            // These five ids are the ones onFieldChange() maps to the icon bits 4 to 64.
            callbacks.notifyChange(viewModel, 20);
            callbacks.notifyChange(viewModel, 71);
            callbacks.notifyChange(viewModel, 58);
            callbacks.notifyChange(viewModel, 51);
            callbacks.notifyChange(viewModel, 44);
        }
    }

}
