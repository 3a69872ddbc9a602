package be.evletor.mivb.mobile.widget.service;

import android.content.Intent;
import android.widget.RemoteViewsService;

import app.di2.AppComponentImpl;
import componentmanager.ComponentOwner;
import widget.FavoritesLinesWidgetFactory;

import java.util.ArrayList;

/**
 * Serves the list of the favourite lines widget (FavoritesLinesWidgetProvider binds it as the
 * remote adapter); the rows are filled by FavoritesLinesWidgetFactory.
 */
public class FavoritesLinesWidgetService extends RemoteViewsService {

    /** The rows shown (LineWidgetItem), replaced by the factory on every data change. */
    public static ArrayList<Object> favorites;

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        AppComponentImpl component = (AppComponentImpl) ((ComponentOwner) getApplication()).component();
        return new FavoritesLinesWidgetFactory(getApplicationContext(), intent, component.createLineRepository());
    }
}
