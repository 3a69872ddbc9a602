package be.evletor.mivb.mobile.widget.service;

import android.content.Intent;
import android.widget.RemoteViewsService;

import app.di2.AppComponentImpl;
import componentmanager.ComponentOwner;
import widget.FavoritesStopsWidgetFactory;

import java.util.ArrayList;

/**
 * Serves the list of the favourite stops widget (FavoritesStopsWidgetProvider binds it as the
 * remote adapter); the rows are filled by FavoritesStopsWidgetFactory.
 */
public class FavoritesStopsWidgetService extends RemoteViewsService {

    /** The rows shown (StopWidgetItem), replaced by the factory on every data change. */
    public static ArrayList<Object> favorites;

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        AppComponentImpl component = (AppComponentImpl) ((ComponentOwner) getApplication()).component();
        return new FavoritesStopsWidgetFactory(getApplicationContext(), component.stopRepository());
    }
}
