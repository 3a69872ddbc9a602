/*
 * Fixed table from short endpoint ids ("id-1" to "id-67") to relative REST paths, built once into
 * a shared static instance next to static references to a host-config factory and a pin array. The
 * Retrofit interfaces in this package name their routes by these ids, for example "id-25" in
 * DeviceApi, so this table is where each id's path is written down.
 */
package app.remote;

import app.di2.ApiPins;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Maps endpoint ids to their API paths.
 */
public final class ApiEndpoints {
    /**
     * Shared instance created once during class initialisation; later constructions build
     * separate, equal maps.
     */
    public static final ApiEndpoints instance;

    /**
     * Keyed by id; values are paths relative to some base and carry no scheme or host.
     */
    public final HashMap<String, String> endpoints;
    /**
     * Holds the same array object as ApiPins.pins, so element changes through either name are seen
     * by both.
     */
    public static final String[] pins;
    public static final HostConfigFactory companion;
    /**
     * Public and mutable; the constructor leaves it at its default of null.
     */
    public HashMap<String, String[]> certificatePins;

    static {
        companion = HostConfigFactory.INSTANCE;
        pins = ApiPins.pins;
        // Runs after companion and pins are set; the constructor reads neither, so this order
        // does not affect the map.
        instance = new ApiEndpoints();
    }

    /**
     * Every construction rebuilds all 67 pairs into a new map; nothing here reads static state.
     */
    public ApiEndpoints() {
        Pair endpoint1 =  new Pair("id-1", "wam_api/rest/messages");
        // Paths are stored exactly as written: this one and id-12 end in a slash, while the others
        // do not.
        Pair endpoint2 =  new Pair("id-2", "wam_api/rest/network/line/services/");
        Pair endpoint3 =  new Pair("id-3", "wam_api/rest/favourited-places");
        Pair endpoint4 =  new Pair("id-4", "wam_api/rest/itineraries/advanced/v2");
        Pair endpoint5 =  new Pair("id-5", "wam_api/rest/places/detail");
        Pair endpoint6 =  new Pair("id-6", "wam_api/rest/combined/line");
        Pair endpoint7 =  new Pair("id-7", "wam_api/rest/frequented-lines");
        Pair endpoint8 =  new Pair("id-8", "wam_api/rest/places/search");
        Pair endpoint9 =  new Pair("id-9", "wam_api/rest/visited-places");
        Pair endpoint10 = new Pair("id-10", "wam_api/rest/preferences");
        Pair endpoint11 = new Pair("id-11", "wam_api/rest/realtime-vehicles");
        Pair endpoint12 = new Pair("id-12", "wam_api/rest/combined/search/");
        Pair endpoint13 = new Pair("id-13", "wam_api/rest/searched-places");
        // id-13 and id-14 differ only by the /v2 suffix, so both versions stay addressable by
        // separate ids.
        Pair endpoint14 = new Pair("id-14", "wam_api/rest/searched-places/v2");
        Pair endpoint15 = new Pair("id-15", "wam_api/rest/combined/stoparea");
        Pair endpoint16 = new Pair("id-16", "wam_api/rest/authentication/credential/v2");
        Pair endpoint17 = new Pair("id-17", "wam_api/rest/authentication/social/v2");
        Pair endpoint18 = new Pair("id-18", "wam_api/rest/authentication/logout");
        Pair endpoint19 = new Pair("id-19", "wam_api/rest/users/password/reset");
        Pair endpoint20 = new Pair("id-20", "wam_api/rest/users");
        Pair endpoint21 = new Pair("id-21", "wam_api/rest/users/password");
        Pair endpoint22 = new Pair("id-22", "wam_api/rest/authentication/refresh");
        Pair endpoint23 = new Pair("id-23", "wam_api/rest/authentication/device");
        Pair endpoint24 = new Pair("id-24", "wam_api/rest/itineraries/search");
        Pair endpoint25 = new Pair("id-25", "wam_api/rest/device");
        Pair endpoint26 = new Pair("id-26", "wam_api/rest/parameters");
        // Same path as id-59; duplicate values are allowed because the keys differ.
        Pair endpoint27 = new Pair("id-27", "wam_api/rest/users/email");
        Pair endpoint28 = new Pair("id-28", "wam_api/rest/wac/cards");
        Pair endpoint29 = new Pair("id-29", "wam_api/rest/wac/cards/unlink");
        Pair endpoint30 = new Pair("id-30", "wam_api/rest/countries");
        Pair endpoint31 = new Pair("id-31", "wam_api/rest/locality/detail");
        Pair endpoint32 = new Pair("id-32", "wam_api/rest/wac/cards/link");
        Pair endpoint33 = new Pair("id-33", "wam_api/rest/card/check");
        Pair endpoint34 = new Pair("id-34", "wam_api/rest/card/update");
        Pair endpoint35 = new Pair("id-35", "wam_api/rest/network/all");
        Pair endpoint36 = new Pair("id-36", "wam_api/rest/network/news");
        Pair endpoint37 = new Pair("id-37", "wam_api/rest/favourites/all");
        Pair endpoint38 = new Pair("id-38", "wam_api/rest/search/line");
        Pair endpoint39 = new Pair("id-39", "wam_api/rest/favourites/network");
        Pair endpoint40 = new Pair("id-40", "wam_api/rest/network/stops/v2");
        Pair endpoint41 = new Pair("id-41", "wam_api/rest/network/nearby");
        Pair endpoint42 = new Pair("id-42", "wam_api/rest/network/stoparea/departures/v3");
        Pair endpoint43 = new Pair("id-43", "wam_api/rest/network/stoparea/departures/next/v3");
        Pair endpoint44 = new Pair("id-44", "wam_api/rest/network/stop/departures/v2");
        Pair endpoint45 = new Pair("id-45", "wam_api/rest/network/stop/departures/connections/v2");
        // Carries its own query string, whereas SystemInfoApi adds "?category=SYSTEM" to the bare
        // id-26 path.
        Pair endpoint46 = new Pair("id-46", "wam_api/rest/parameters?category=EVENT");
        Pair endpoint47 = new Pair("id-47", "wam_api/rest/users/email/send/confirmation");
        Pair endpoint48 = new Pair("id-48", "wam_api/rest/authentication/check");
        Pair endpoint49 = new Pair("id-49", "wam_api/rest/network/line/v3");
        Pair endpoint50 = new Pair("id-50", "wam_api/rest/network/stoparea/services/v4");
        Pair endpoint51 = new Pair("id-51", "wam_api/rest/network/stoparea/detail");
        Pair endpoint52 = new Pair("id-52", "wam_api/rest/network/line/light");
        Pair endpoint53 = new Pair("id-53", "wam_api/rest/timetable");
        Pair endpoint54 = new Pair("id-54", "wam_api/rest/network/schedule/v1");
        Pair endpoint55 = new Pair("id-55", "wam_api/rest/network/trip");
        Pair endpoint56 = new Pair("id-56", "wam_api/rest/network/journey/v1");
        Pair endpoint57 = new Pair("id-57", "wam_api/rest/network/stoparea/detail/v2");
        Pair endpoint58 = new Pair("id-58", "wam_api/rest/users/v2");
        Pair endpoint59 = new Pair("id-59", "wam_api/rest/users/email");
        Pair endpoint60 = new Pair("id-60", "wam_api/rest/network/multimodal-point/v1");
        Pair endpoint61 = new Pair("id-61", "wam_api/rest/digital-ticket/order");
        Pair endpoint62 = new Pair("id-62", "wam_api/rest/digital-ticket/history");
        Pair endpoint63 = new Pair("id-63", "wam_api/rest/digital-ticket/purchase-proof");
        Pair endpoint64 = new Pair("id-64", "wam_api/rest/card/type");
        Pair endpoint65 = new Pair("id-65", "wam_api/rest/favourite-lines");
        Pair endpoint66 = new Pair("id-66", "wam_api/rest/lines");
        Pair endpoint67 = new Pair("id-67", "wam_api/rest/admin-ticketing/free-days/now");


        // With hashMapOf, a repeated key would keep the value from its last pair. Every key here
        // is distinct, so the map holds 67 entries with no defined iteration order.
        endpoints = MapsKt.hashMapOf(new Pair[]{
                endpoint1, endpoint2, endpoint3, endpoint4,
                endpoint5, endpoint6, endpoint7, endpoint8,
                endpoint9, endpoint10, endpoint11, endpoint12,
                endpoint13, endpoint14, endpoint15, endpoint16,
                endpoint17, endpoint18, endpoint19, endpoint20,
                endpoint21, endpoint22, endpoint23, endpoint24,
                endpoint25, endpoint26, endpoint27, endpoint28,
                endpoint29, endpoint30, endpoint31, endpoint32,
                endpoint33, endpoint34, endpoint35, endpoint36,
                endpoint37, endpoint38, endpoint39, endpoint40,
                endpoint41, endpoint42, endpoint43, endpoint44,
                endpoint45, endpoint46, endpoint47, endpoint48,
                endpoint49, endpoint50, endpoint51, endpoint52,
                endpoint53, endpoint54, endpoint55, endpoint56,
                endpoint57, endpoint58, endpoint59, endpoint60,
                endpoint61, endpoint62, endpoint63, endpoint64,
                endpoint65, endpoint66, endpoint67
        });
    }
}
