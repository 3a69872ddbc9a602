/*
 * Packs many small callbacks into one CardActions implementation. The kind field selects a branch
 * in invoke, primary and secondary hold the values captured for that branch, and the invoke
 * argument supplies the rest, usually a SqliteConnection. Database branches delegate to DAO
 * helpers or insert adapters, and the registry branches build a StateRegistry or register a key in
 * one. The remaining branches drive Compose state, a CardActions callback and a coroutine mutex.
 * Callers must pair kind with field types that match its branch, since every branch casts without
 * checks.
 */
package functions;

import androidx.compose.foundation.text.selection.q0_2;
import androidx.compose.ui.layout.h1_2;

import be.evletor.mivb.mobile.itinerary.presentation.ItineraryActions;
import be.evletor.mivb.mobile.itinerary.presentation.ItineraryPreference;

import app.favorite.stop.StopDatabase;
import app.favorite.stop.StopItem;
import app.favorite.stop.StopStore;

import actions.CardActions;

import collection.KeySet;

import eu.zensarel.ticketingandroidlibrary.database2.ValidationDaoImpl;
import eu.zensarel.ticketingandroidlibrary.validation3.SyncRecord;
import eu.zensarel.ticketingandroidlibrary.daos.AdjacentZoneDao_Impl;
import eu.zensarel.ticketingandroidlibrary.daos.ZoneDao_Impl;
import eu.zensarel.ticketingandroidlibrary.zone2.AdjacentZone;
import eu.zensarel.ticketingandroidlibrary.zone2.Zone;
import eu.zensarel.ticketingandroidlibrary.article.ArticleDaoImpl;
import eu.zensarel.ticketingandroidlibrary.article2.SdkArticle;

import java.util.ArrayList;
import java.util.Map;

import runtime.ComposeState;
import runtime.ReadableState;

import lang.Unit;

import saveable.RegistryEntry;
import saveable.StateRegistry;

import ui.savedstate.BundleSavedStateHolder;
import ui.savedstate.TransactionStatusDaoImpl;

import db.sqlite.SqliteConnection;

public final class DelegatingFunction implements actions.CardActions {

  /**
   * Branch selector for invoke; values 0 through 11 have their own cases, and any other value
   * falls to the article insert.
   */
  public final int kind;

  public final Object secondary;

  public final Object primary;

  /**
   * The first object argument becomes primary and the second becomes secondary.
   */
  public DelegatingFunction(int i_2, Object obj, Object obj2) {
    this.kind = i_2;
    this.primary = obj;
    this.secondary = obj2;
  }

  /**
   * Fixed to kind 1, so invoke inserts this SyncRecord through the DAO; the DAO is kept in
   * secondary and the record in primary.
   */
  public DelegatingFunction(ValidationDaoImpl dao, SyncRecord sdkValidation) {
    this.kind = 1;
    this.secondary = dao;
    this.primary = sdkValidation;
  }

  @Override
  public final Object invoke(Object obj) {
    switch (this.kind) {
      case 0:
        // Kind 0 reads validations whose linkedTransportAid equals the String in primary, bound to
        // the query's single placeholder.
        return ValidationDaoImpl.queryValidations("SELECT * FROM SDKValidation WHERE linkedTransportAid = ?", (String) this.primary, (ValidationDaoImpl) this.secondary, (SqliteConnection) obj);
      case 1:
        return ValidationDaoImpl.insertInTransaction((ValidationDaoImpl) this.secondary, (SyncRecord) this.primary, (SqliteConnection) obj);
      case 2: {
        StateRegistry registry = (StateRegistry) this.primary;
        // Kind 2 adds secondary to the registry's active keys before returning a RegistryEntry for
        // that registry and key.
        KeySet activeKeys = registry.activeKeys;
        Object key = this.secondary;
        activeKeys.add(key);
        return new RegistryEntry(registry, key);
      }
      case 3:
        return new StateRegistry((TransactionStatusDaoImpl) this.primary, (Map) obj, (BundleSavedStateHolder) this.secondary);
      // Kinds 4 and 5 insert one StopItem or a list through StopDatabase and return null, while
      // kind 6 inserts a list through StopStore and returns Unit.INSTANCE.
      case 4:
        ((StopDatabase) this.primary).insertAdapter.insert((SqliteConnection) obj, (StopItem) this.secondary);
        return null;
      case 5:
        ((StopDatabase) this.primary).insertAdapter.insert((SqliteConnection) obj, (ArrayList) this.secondary);
        return null;
      case 6:
        ((StopStore) this.primary).insertAdapter.insert((SqliteConnection) obj, (ArrayList) this.secondary);
        return Unit.INSTANCE;
      case 7: {
        ReadableState state = (ComposeState) this.primary;
        ArrayList list = (ArrayList) this.secondary;
        h1_2.a_2 scope = (h1_2.a_2) obj;
        q0_2 block = new q0_2(list, 2);
        // The scope's field a is true only for the duration of the block call over the list.
        // Afterwards state.getValue() is read and its result is dropped.
        scope.a = true;
        block.invoke(scope);
        scope.a = false;
        state.getValue();
        return Unit.INSTANCE;
      }
      case 8: {
        CardActions function12 = (CardActions) this.primary;
        ItineraryPreference itineraryPreference = (ItineraryPreference) this.secondary;
        // Kind 8 sends a toggle action for the stored ItineraryPreference to the wrapped
        // CardActions callback and returns Unit.INSTANCE.
        function12.invoke(ItineraryActions.togglePreference(itineraryPreference));
        return Unit.INSTANCE;
      }
      // Kinds 9 and 10 bulk-insert the zone arrays held in secondary through their DAO's insertAll
      // on the given connection.
      case 9:
        return AdjacentZoneDao_Impl.insertAll((AdjacentZoneDao_Impl) this.primary, (AdjacentZone[]) this.secondary, (SqliteConnection) obj);
      case 10:
        return ZoneDao_Impl.insertAll((ZoneDao_Impl) this.primary, (Zone[]) this.secondary, (SqliteConnection) obj);
      case 11: {
        kotlinx.coroutines.sync.a_2 mutex2 = (kotlinx.coroutines.sync.a_2) this.primary;
        kotlinx.coroutines.sync.a_2.a_3 waiter2 = (kotlinx.coroutines.sync.a_2.a_3) this.secondary;
        mutex2.d(waiter2.b);
        return Unit.INSTANCE;
      }
      default:
        // Every kind outside 0 to 11 inserts the SdkArticle in secondary through ArticleDaoImpl,
        // so an unexpected kind runs this insert rather than failing.
        return ArticleDaoImpl.insertWithConnection((ArticleDaoImpl) this.primary, (SdkArticle) this.secondary, (SqliteConnection) obj);
    }
  }
}
