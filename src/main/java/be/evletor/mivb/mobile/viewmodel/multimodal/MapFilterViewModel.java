/*
 * Backs the map filter screen with a list of operator and exits toggles whose on/off state lives
 * in the filters map, keyed by operator codes and the literal "INPUT_OUTPUT". applyPreferences
 * fills that map and then rebuilds the adapter, so the adapter holds no items until it has run
 * once. The map comes from the stored preference list, or from preferencesRepository.getFilters()
 * when that list is null or empty. Each toggle reports back through onFilterChanged, which turns
 * display labels into map keys. savePreferences passes the map to filterLiveData and converts it
 * into Preference records whose ids applyPreferences reads back.
 */
package be.evletor.mivb.mobile.viewmodel.multimodal;

import android.app.Application;
import android.util.Pair;
import android.view.View;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.s;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.item.HeaderItem;
import be.evletor.mivb.mobile.item.filter.OperatorFilterItem;
import be.evletor.mivb.mobile.model.line.OperatorDefinition;
import be.evletor.mivb.mobile.model.setting.Preference;
import be.evletor.mivb.mobile.repository.preference.PreferencesRepository;
import be.evletor.mivb.mobile.service.Resource;
import be.evletor.mivb.mobile.util.analytics.Analytics;
import be.evletor.mivb.mobile.util.decoration.LineDividerDecoration;
import be.evletor.mivb.mobile.viewmodel.filter.OperatorFilterViewModel;
import be.evletor.mivb.mobile.viewmodel.header.HeaderViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 * View Model class for the Multimodal map filter screen
 * */
public class MapFilterViewModel extends AndroidViewModel implements OperatorFilterViewModel.OperatorFilterListener {

    PreferencesRepository preferencesRepository;

    final s<HashMap<String, Boolean>> filterLiveData = new s<>();

    final f.e.a.r.a adapter = new f.e.a.r.a<>();

    /**
     * Current toggle state. A missing key or null value counts as off when items are built, and
     * applyPreferences may swap in a different map instance.
     */
    HashMap<String, Boolean> filters = new HashMap<>();

    public MapFilterViewModel(Application Application) {
        super(Application);
    }

    /*
     * The static list of filter items which are shown in the view
     * */
    private void buildItems() {

        adapter.v0();

        // Items are passed in on-screen order: operators header, the four operator toggles, exits
        // header, exits toggle.
        adapter.u0(new HeaderItem(new HeaderViewModel(getApplication(), getApplication().getString(R.string.multimodal_filter_operators))));

        // STIB is always built as on, whatever the map holds.
        adapter.u0(new OperatorFilterItem(new OperatorFilterViewModel(getApplication(), "STIB", true, this)));
        // The other toggles start on only when their key maps to true, so an absent key gives off
        // instead of unboxing null. Passing this routes every change to onFilterChanged.
        adapter.u0(new OperatorFilterItem(new OperatorFilterViewModel(getApplication(), "De Lijn", filters.get(OperatorDefinition.DE_LIJN.code) != null && filters.get(OperatorDefinition.DE_LIJN.code),this)));
        adapter.u0(new OperatorFilterItem(new OperatorFilterViewModel(getApplication(), "TEC", filters.get(OperatorDefinition.TEC.code) != null && filters.get(OperatorDefinition.TEC.code),this)));
        adapter.u0(new OperatorFilterItem(new OperatorFilterViewModel(getApplication(), "SNCB", filters.get(OperatorDefinition.SNCB.code) != null && filters.get(OperatorDefinition.SNCB.code),this)));

        adapter.u0(new HeaderItem(new HeaderViewModel(getApplication(), getApplication().getString(R.string.multimodal_filter_input_output))));
        adapter.u0(new OperatorFilterItem(new OperatorFilterViewModel(getApplication(), "INPUT_OUTPUT", filters.get("INPUT_OUTPUT") != null && filters.get("INPUT_OUTPUT"),this)));
    }

    public f.e.a.r.a getAdapter() {
        return adapter;
    }

    public RecyclerView.ItemDecoration getItemDecoration() {
        return new LineDividerDecoration(getApplication(), R.drawable.line_divider, 1);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getApplication(), LinearLayoutManager.VERTICAL, false);
    }

    public LiveData<Resource<List<Preference>>> getPreferences() {
        return preferencesRepository.getPreferences();
    }

    public s<HashMap<String, Boolean>> getFilterLiveData() {
        return filterLiveData;
    }

    public void savePreferences(View view) {

        filterLiveData.p(filters);

        // Store filter state
        List<Preference> preferences = new ArrayList<>();
        // Each non-null entry becomes one Preference whose value is "true" or "false". Keys
        // outside the five known ones are skipped. Example: {DE_LIJN code: true, "INPUT_OUTPUT":
        // false} yields ids "Map_Filter_DE-LIJN" and "Map_Filter_Exits" with one analytics call,
        // since only operator entries are tracked.
        for (String key : filters.keySet()) {
            if (filters.get(key) != null) {
                // STIB is stored with its own code as id, which applyPreferences maps back through
                // its default case.
                if (key.equals(OperatorDefinition.STIB_MIVB.code)) {
                    preferences.add(new Preference(key, filters.get(key).toString(), 0));
                    Analytics.trackFilter(getApplication(), "OPERATOR");
                }
                else if (key.equals(OperatorDefinition.DE_LIJN.code)) {
                    preferences.add(new Preference ("Map_Filter_DE-LIJN", filters.get(key).toString(), 0));
                    Analytics.trackFilter(getApplication(), "OPERATOR");
                }
                else if (key.equals(OperatorDefinition.SNCB.code)) {
                    preferences.add(new Preference ("Map_Filter_SNCB-NMBS",filters.get(key).toString(), 0));
                    Analytics.trackFilter(getApplication(), "OPERATOR");
                }
                else if (key.equals(OperatorDefinition.TEC.code)) {
                    preferences.add(new Preference ("Map_Filter_TEC", filters.get(key).toString(), 0));
                    Analytics.trackFilter(getApplication(), "OPERATOR");
                }
                else if (key.equals("INPUT_OUTPUT")) {
                    preferences.add(new Preference ("Map_Filter_Exits", filters.get(key).toString(), 0));
                }
            }
        }
        preferencesRepository.save(preferences, null, true);
    }

    public void applyPreferences (List<Preference> preferences) {

        // Null or empty input replaces the whole map with the repository's filters. Otherwise
        // entries are merged into the existing map, so keys absent from the list keep their value.
        if (preferences == null || preferences.isEmpty()) {
            filters = preferencesRepository.getFilters();
        }
        else {
            // Restore filter state from the stored preferences
            for (Preference preference : preferences) {

                // Any id not matched below, including the STIB code written by savePreferences,
                // falls back to the STIB key. For example, "Map_Filter_TEC" with getBoolean() true
                // sets the TEC code to true.
                String filterType = OperatorDefinition.STIB_MIVB.code;
                switch (preference.getId()) {
                    case "Map_Filter_Exits":
                        filterType = "INPUT_OUTPUT";
                        break;
                    case "Map_Filter_TEC":
                        filterType = OperatorDefinition.TEC.code;
                        break;
                    case "Map_Filter_SNCB-NMBS":
                        filterType = OperatorDefinition.SNCB.code;
                        break;
                    case "Map_Filter_DE-LIJN":
                        filterType = OperatorDefinition.DE_LIJN.code;
                        break;
                }

                filters.put(filterType, preference.getBoolean());
            }
        }
        buildItems();
    }

    @Override
    public void onFilterChanged(Pair<String, Boolean> result) {

        // Labels must equal the strings given to OperatorFilterViewModel in buildItems. Unmatched
        // labels such as "STIB" leave filters unchanged. Changes stay in memory until
        // savePreferences runs.
        switch (result.first) {
            case "De Lijn":
                filters.put(OperatorDefinition.DE_LIJN.code, result.second);
                break;
            case "TEC":
                filters.put(OperatorDefinition.TEC.code, result.second);
                break;
            case "SNCB":
                filters.put(OperatorDefinition.SNCB.code, result.second);
                break;
            case "INPUT_OUTPUT":
                filters.put("INPUT_OUTPUT", result.second);
                break;
        }
    }
}
