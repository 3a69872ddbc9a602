/*
 * Abstract screen type with no members of its own. It combines many feature injector interfaces
 * (home, favorites, maps, routes, stops, vehicles and others) with the settings listener, events
 * and callbacks interfaces, a line navigation target, an activity component and a screen entry
 * point, plus ComponentMarker. Code can therefore hand one object to any of these feature areas
 * under the interface each expects.
 */
package app.di2;

import be.evletor.mivb.mobile.line.LineNavigationTarget;
import be.evletor.mivb.mobile.setting.presentation.SettingsCallbacks;
import be.evletor.mivb.mobile.setting.presentation.SettingsEvents;
import be.evletor.mivb.mobile.setting.presentation.SettingsListener;

import app.account.AccountInjector;
import app.alert.AlertInjector;
import app.bike.BikeInjector;
import app.component.ScreenEntryPoint;
import app.contact.ContactInjector;
import app.core.common.ActivityComponent;
import app.departure.DepartureInjector;
import app.favorite.FavoriteEditInjector;
import app.favorite.FavoriteInjector;
import app.favorite.FavoriteLineInjector;
import app.favorite.FavoriteListInjector;
import app.favorite.FavoritePlaceInjector;
import app.favorite.FavoriteStopInjector;
import app.feedback.FeedbackInjector;
import app.generated.ComponentMarker;
import app.guide.GuideInjector;
import app.home.HomeInjector;
import app.home.HomeListInjector;
import app.home.HomeMapInjector;
import app.home.HomeSearchInjector;
import app.home.HomeSheetInjector;
import app.home.HomeTabsInjector;
import app.linedetail.LineDetailInjector;
import app.map.MapDetailInjector;
import app.map.MapFilterInjector;
import app.map.MapInjector;
import app.nearby.NearbyInjector;
import app.news.NewsInjector;
import app.notification.NotificationInjector;
import app.onboarding.OnboardingInjector;
import app.planner.PlannerInjector;
import app.route.RouteDetailInjector;
import app.route.RouteInjector;
import app.route.RouteListInjector;
import app.search.SearchInjector;
import app.stop.StopDetailInjector;
import app.stop.StopInjector;
import app.stop.StopListInjector;
import app.ticket.TicketInjector;
import app.timetable.TimetableInjector;
import app.traffic.TrafficInjector;
import app.vehicle.VehicleDetailInjector;
import app.vehicle.VehicleInjector;

/**
 * Being abstract with no body, it leaves every abstract method of these interfaces to a concrete
 * subclass. Adding an interface here adds its methods to that subclass's duties, and removing one
 * stops instances from being usable as that type wherever code relies on it. Methods with the same
 * signature in two interfaces must agree in return type, or the class will not compile.
 */
public abstract class BaseScreen
implements HomeInjector,
HomeMapInjector,
HomeListInjector,
HomeSearchInjector,
HomeSheetInjector,
HomeTabsInjector,
ActivityComponent,
NewsInjector,
OnboardingInjector,
TicketInjector,
BikeInjector,
FavoriteInjector,
FavoriteListInjector,
FavoriteEditInjector,
FavoriteStopInjector,
FavoriteLineInjector,
FavoritePlaceInjector,
MapInjector,
MapFilterInjector,
MapDetailInjector,
NotificationInjector,
NearbyInjector,
PlannerInjector,
LineNavigationTarget,
LineDetailInjector,
RouteInjector,
RouteListInjector,
RouteDetailInjector,
TrafficInjector,
VehicleInjector,
VehicleDetailInjector,
AccountInjector,
DepartureInjector,
GuideInjector,
AlertInjector,
SettingsListener,
SettingsEvents,
SettingsCallbacks,
TimetableInjector,
StopInjector,
StopDetailInjector,
StopListInjector,
SearchInjector,
ContactInjector,
FeedbackInjector,
ScreenEntryPoint,
ComponentMarker {
}
