package be.evletor.mivb.mobile.widget.service;

import android.content.Intent;
import android.widget.RemoteViewsService;

import app.di2.AppComponentImpl;
import componentmanager.ComponentOwner;
import widget.FavoritesAddressesWidgetFactory;

import java.util.ArrayList;

/**
 * Serves the grid of the favourite addresses widget (FavoritesAddressesWidgetProvider binds it as
 * the remote adapter); the cells are filled by FavoritesAddressesWidgetFactory.
 */
public class FavoritesAddressesWidgetService extends RemoteViewsService {

    /** The cells shown (FavoritePlaceOld), replaced by the factory on every data change. */
    public static ArrayList<Object> favorites;

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        AppComponentImpl component = (AppComponentImpl) ((ComponentOwner) getApplication()).component();
        return new FavoritesAddressesWidgetFactory(getApplicationContext(), intent,
                component.favoritesRepository(), component.createUserPreferences());
    }
}
