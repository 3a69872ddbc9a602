/*
 * Holds the state behind a list of transit cards. setCards turns cards into list items grouped by
 * issuer under section titles, and hands them to the adapter. User actions become values on the
 * SingleLiveEvent fields that the screen observes. The items field and the adapter are kept side
 * by side: setCards fills both, dissociateCard removes the same index from both, and
 * collapseAllExcept walks only items. cardRepository is never assigned here, so it must be set
 * before getCards, dissociateCard or fetchCardDetails runs. Snackbar text is kept in snackBar and
 * announced through the property-change registry.
 */
package be.evletor.mivb.mobile.viewmodel.beltefen;

import android.app.Application;
import android.view.View;

import androidx.databinding.Observable;
import androidx.databinding.ObservableInt;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.items.AddCardItem;
import be.evletor.mivb.mobile.items.beltefen.ExpandableItem;
import be.evletor.mivb.mobile.items.beltefen.OtherCardItem;
import be.evletor.mivb.mobile.items.beltefen.StibCardItem;
import be.evletor.mivb.mobile.items.beltefen.TitleSectionItem;
import be.evletor.mivb.mobile.listener.CardRemoveListener;
import be.evletor.mivb.mobile.listener.BeltefenCardConsumer;
import be.evletor.mivb.mobile.livedata.SingleLiveEvent;
import be.evletor.mivb.mobile.model.beltefen.BeltefenCard;
import be.evletor.mivb.mobile.model.snackbar.SnackBarContent;
import be.evletor.mivb.mobile.repository.beltefen.BeltefenRepository;
import be.evletor.mivb.mobile.service.Resource;
import be.evletor.mivb.mobile.viewmodel.AddCardItemViewModel;
import be.evletor.mivb.mobile.viewmodel.onboarding.ViewModelListener;

import java.util.ArrayList;
import java.util.List;

import k.d0;

/**
 * ViewModel for managing card list view.
 *
 */
public class CardListViewModel extends AndroidViewModel implements View.OnClickListener, Observable, ViewModelListener {

    /**
     * Public and never assigned in this class; getCards, dissociateCard and fetchCardDetails
     * dereference it directly.
     */
    public BeltefenRepository cardRepository;

    private final PropertyChangeRegistry callbackRegistry = new PropertyChangeRegistry();
    /**
     * Positions given to getCardIdAt, dissociateCard and fetchCardDetails are checked against and
     * read from this adapter.
     */
    private final f.e.a.r.a adapter = new f.e.a.r.a<>();
    private final ObservableInt loadingVisibility = new ObservableInt();
    private final ObservableInt contentVisibility = new ObservableInt();
    private final MutableLiveData<Integer> indexEvent = new SingleLiveEvent<>();
    private final MutableLiveData<Integer> positionEvent = new SingleLiveEvent<>();
    private final MutableLiveData<Boolean> addClickEvent = new SingleLiveEvent<>();
    private final MutableLiveData<BeltefenCard> cardClickEvent = new SingleLiveEvent<>();
    private final MutableLiveData<BeltefenCard> cardRemoveEvent = new SingleLiveEvent<>();
    private final MutableLiveData<Void> retryEvent = new SingleLiveEvent<>();
    private final MutableLiveData<Void> cancelEvent = new SingleLiveEvent<>();
    private SnackBarContent snackBar;

    /**
     * Mirrors the rows built by setCards or passed to setItems; dissociateCard removes by the same
     * index here and in the adapter, so both must stay in the same order.
     */
    private List<f.e.a.s.a> items = new ArrayList<>();
    /**
     * One listener instance is shared by every card item that setCards builds.
     */
    private final ExpandableItem.Listener itemCallback = new ExpandableItem.Listener() {
        @Override
        public void onExpand(ExpandableItem expandedItem) {
            // Expanding one card closes every other card item held in items.
            collapseAllExcept(expandedItem);
        }

        @Override
        public void onSelect(ExpandableItem expandedItem) {
            // The lookup runs twice; positionEvent is touched only when the result is above zero,
            // so a result of 0 or a negative one is dropped.
            if (adapter.X(expandedItem) > 0) {
                positionEvent.p(adapter.X(expandedItem));
            }
        }
    };

    private final StibCardItem.IndexListener onCardIdClick = this::updateIndexForCard;

    /**
     * The card id passed from a clicked card item is mapped through adapter.W and the result goes
     * to indexEvent as is, with no range check.
     */
    private void updateIndexForCard(long selectedCardId) {
        int newIndex = adapter.W(selectedCardId);
        indexEvent.p(newIndex);
    }

    private final CardRemoveListener onCardRemove = this::onCardRemoved;

    private final BeltefenCardConsumer cardClickHandler = card -> cardClickEvent.p(card);

    /**
     * After this, items is empty while the adapter keeps its rows, so collapseAllExcept does
     * nothing and dissociateCard skips its items removal until setCards or setItems refills the
     * list.
     */
    private void onCardRemoved(BeltefenCard cardToRemove) {
        cardRemoveEvent.p(cardToRemove);
        items.clear();
    }

    public CardListViewModel(final Application application) {
        super(application);
    }

    /**
     * Get the id of card at selected position
     * @param selectedPosition Position of card item
     * @return Card id as str or an empty string if card is not shown
     */
    public String getCardIdAt(int selectedPosition) {
        // Any position outside the bounds from adapter.j(), including a negative one, falls
        // through to the empty string.
        if ((adapter.j() > 0) && (selectedPosition < adapter.j()) && (selectedPosition >= 0)) {
            // Only the two card item types carry an id; section titles and any other row also
            // yield the empty string.
            if (adapter.f(selectedPosition) instanceof StibCardItem) {
                return ((StibCardItem) adapter.f(selectedPosition)).getViewModel().getCard().getCardId();
            } else if (adapter.f(selectedPosition) instanceof OtherCardItem) {
                return ((OtherCardItem) adapter.f(selectedPosition)).getViewModel().getCard().getCardId();
            }
        }
        return "";
    }

    /**
     * With an item given, every other card item is closed only if it is expanded, compared by
     * identity. With null, every card item is closed without checking.
     */
    public void collapseAllExcept(final f.e.a.s.a item) {
        if (item != null) {
            for (final f.e.a.s.a tmpItem : items) {
                if (tmpItem != item && tmpItem instanceof StibCardItem) {
                    if (((StibCardItem) tmpItem).isExpanded()) {
                        ((StibCardItem) tmpItem).setExpanded(false);
                    }
                }
                if (tmpItem != item && tmpItem instanceof OtherCardItem) {
                    if (((OtherCardItem) tmpItem).isExpanded()) {
                        ((OtherCardItem) tmpItem).setExpanded(false);
                    }
                }
            }
        } else {
            for (final f.e.a.s.a tmpItem : items) {
                if (tmpItem instanceof StibCardItem) {
                    ((StibCardItem) tmpItem).setExpanded(false);
                }
                if (tmpItem instanceof OtherCardItem) {
                    ((OtherCardItem) tmpItem).setExpanded(false);
                }
            }
        }
    }

    public f.e.a.r.a getAdapter() {
        return adapter;
    }

    public MutableLiveData<Integer> getIndexEvent() {
        return indexEvent;
    }

    public ObservableInt getContentVisibility() {
        return contentVisibility;
    }

    /**
     * A new manager is built on each call, vertical and not reversed, so no two views share one.
     */
    public LinearLayoutManager getLayoutManager() {
        return new LinearLayoutManager(getApplication(), RecyclerView.VERTICAL, false);
    }

    public ObservableInt getLoadingVisibility() {
        return loadingVisibility;
    }

    /**
     * Each call asks the repository again and returns its LiveData without caching it here.
     */
    public LiveData<Resource<List<BeltefenCard>>> getCards() {
        return cardRepository.loadCards();
    }

    public MutableLiveData<Void> getRetryEvent() {
        return retryEvent;
    }

    public MutableLiveData<Void> getCancelEvent() {
        return cancelEvent;
    }

    public MutableLiveData<Integer> getPositionEvent() {
        return positionEvent;
    }

    public SnackBarContent getSnackBar() {
        return snackBar;
    }

    public MutableLiveData<Boolean> getAddClickEvent() {
        return addClickEvent;
    }

    public MutableLiveData<BeltefenCard> getCardClickEvent() {
        return cardClickEvent;
    }

    public MutableLiveData<BeltefenCard> getCardRemoveEvent() {
        return cardRemoveEvent;
    }

    @Override
    public void addOnPropertyChangedCallback(final Observable.OnPropertyChangedCallback callback) {
        callbackRegistry.a(callback);
    }

    /**
     * Check if there are cards.
     *
     * @return true if there are no cards
     */
    public boolean hasNoCards() {
        // Title and add-card rows are skipped, so a list holding only section titles counts as
        // having no cards.
        for (final Object item : adapter.w0()) {
            if (item instanceof StibCardItem || item instanceof OtherCardItem) {
                return false;
            }
        }

        return true;
    }

    public void dissociateCard(int selectedCardIndex) {
        // The id is read before any removal; an out-of-range index yields the empty string, which
        // is still passed to the repository.
        final String selectedCardId = getCardIdAt(selectedCardIndex);
        cardRepository.dissociateCard(selectedCardId);
        if ((adapter.j() > 0) && (adapter.j() > selectedCardIndex)) {
            adapter.z0(selectedCardIndex);
        }

        // The same index is removed from items so it stays aligned with the adapter.
        if (items.size() > selectedCardIndex) {
            items.remove(selectedCardIndex);

        }
        // Only a section title is left, so the list is emptied
        if (items.size() == 1) {
            // Example: items holds a STIB title and one card; dissociating index 1 leaves size 1,
            // so both lists are emptied. With two sections of one card each, removing a card
            // leaves size 3, so its title stays.
            items.clear();
            adapter.v0();
        }
        adapter.f0();
        // The confirmation snackbar is shown whatever the index was.
        showSnackBar(getApplication().getString(R.string.beltefen_snackbar_card_dissociation));
    }

    @Override
    public void onRetry() {
        // The Void events carry no payload, so null is the only value passed here and in onCancel.
        retryEvent.p(null);
    }

    @Override
    public void onCancel() {
        cancelEvent.p(null);
    }

    @Override
    public void onDetach() { }

    @Override
    public void onClick(final View view) {
        // Every click passes true to addClickEvent, whichever view was clicked.
        addClickEvent.p(true);
    }

    @Override
    public void removeOnPropertyChangedCallback(
            final Observable.OnPropertyChangedCallback callback) {
        callbackRegistry.j(callback);
    }

    public void setContentVisibility(int state) {
        contentVisibility.c(state);
    }

    public void setItems(List<f.e.a.s.a> items) {
        // Keeps the caller's list by reference, so later changes made by the caller show up here.
        this.items = items;
    }

    public void addNewCardItem() {
        // Only the adapter is changed; items is left as it was.
        adapter.v0();
        adapter.u0(new AddCardItem(new AddCardItemViewModel(getApplication(), this), false));
        adapter.f0();
    }

    public void setLoadingVisibility(int state) {
        loadingVisibility.c(state);
    }

    public void showSnackBar(final String message) {
        // A null or empty message resets snackBar to null without notifying. Otherwise new content
        // is built with 2000L and observers are notified under property id 94.
        if (message != null && !message.isEmpty()) {
            snackBar = new SnackBarContent(message, 2000L);
            callbackRegistry.notifyChange(this, 94);
        } else {
            snackBar = null;
        }
    }

    /**
     * Only VISIBLE and GONE are used, never INVISIBLE.
     */
    public void updateContentVisibility(boolean isVisible) {
        if (isVisible) {
            setContentVisibility(View.VISIBLE);
        } else {
            setContentVisibility(View.GONE);
        }
    }

    /**
     * A null or empty list leaves items and the adapter untouched, so an update to zero cards does
     * not empty the shown list.
     */
    public void setCards(List<BeltefenCard> beltefenCards, boolean expand) {
        if (beltefenCards != null && !beltefenCards.isEmpty()) {
            final List<f.e.a.s.a> stibItems = new ArrayList<>();
            final List<f.e.a.s.a> otherItems = new ArrayList<>();

            // Cards are grouped by issuer, each group under its own section title
            for (final BeltefenCard card : beltefenCards) {
                // Comparing from the literal also handles a null issuer, which lands in the other
                // group.
                if ("STIB_MIVB".equals(card.getIssuer())) {
                    final StibCardItemViewModel cardItemViewModel = new StibCardItemViewModel(getApplication(), card, expand);
                    stibItems.add(new StibCardItem(getApplication(), cardItemViewModel, onCardRemove, cardClickHandler, onCardIdClick, itemCallback));
                } else {
                    final OtherCardItemViewModel cardItemViewModel = new OtherCardItemViewModel(getApplication(), card, expand);
                    otherItems.add(new OtherCardItem(cardItemViewModel, onCardRemove, cardClickHandler, onCardIdClick, itemCallback));
                }
            }
            // Each non-empty group gets its title at index 0, and the STIB group always comes
            // first. Example: two STIB cards and one other card give STIB title, s1, s2, other
            // title, o1.
            if (!stibItems.isEmpty()) {
                stibItems.add(0, new TitleSectionItem(new TitleItemViewModel(getApplication(), getApplication().getString(R.string.mobibspace_sectiontitle_mobibstib), false, null)));
            }
            if (!otherItems.isEmpty()) {
                otherItems.add(0, new TitleSectionItem(new TitleItemViewModel(getApplication(), getApplication().getString(R.string.mobibspace_sectiontitle_mobibothers), false, null)));
            }
            // A new list is used instead of clearing the old one, so a list given earlier to
            // setItems is not modified.
            items = new ArrayList<>();
            items.addAll(stibItems);
            items.addAll(otherItems);
            adapter.B0(items);
        }
    }

    public LiveData<Resource<d0>> fetchCardDetails(final int position) {
        final String cardId = getCardIdAt(position);
        // For an empty id the repository is not called; a fresh MutableLiveData with no value set
        // is returned.
        if (!cardId.isEmpty()) {
            return cardRepository.fetchCardDetails(cardId);

        } else {
            return new MutableLiveData<>();
        }
    }
}
