/*
 * Settings screen with two NumberPickers, one for the font size from 10 to 40 and one for the
 * language, English or French. Both save to the app's private preferences, the same file
 * DrugDatabase reads the language from. A language change also switches the default Locale and the
 * resource configuration, and then asks the hosting MainActivity to rebuild its drawer.
 */
package com.belneto.dictionary.fragment;

import android.content.*;
import android.content.res.*;
import android.os.*;
import android.support.v4.app.Fragment;
import android.view.*;
import android.widget.*;

import com.belneto.dictionary.*;

import java.util.*;

public class SettingsFragment extends Fragment implements NumberPicker.OnValueChangeListener {
    /**
     * Language picker value n stands for LANGUAGES.get(n), so this order must match the displayed
     * names given in onCreateView.
     */
    private static final List<String> LANGUAGES = Arrays.asList("en", "fr");
    private SharedPreferences preferences;
    private LinearLayout layout;
    private NumberPicker fontSize;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        preferences = getActivity().getSharedPreferences(getActivity().getPackageName(), Context.MODE_PRIVATE);
        layout = new LinearLayout(getActivity());
        TextView label = new TextView(getActivity());
        label.setText(R.string.font_size);
        layout.addView(label);
        // The picker is kept so onValueChange can tell the two pickers apart by identity.
        fontSize = addPicker(10, 40, preferences.getInt("fontsize", 18), null);
        addPicker(0, 1, LANGUAGES.indexOf(preferences.getString("language", "en")), new String[]{"English", "Français"});
        return layout;
    }

    private NumberPicker addPicker(int min, int max, int value, String[] names) {
        NumberPicker picker = new NumberPicker(getActivity());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // Null names keep plain numbers, as for the font size; for the language picker the two
        // names cover values 0 and 1.
        picker.setDisplayedValues(names);
        picker.setValue(value);
        picker.setOnValueChangedListener(this);
        layout.addView(picker);
        return picker;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldValue, int value) {
        // Any picker other than fontSize is treated as the language picker.
        if (picker == fontSize) {
            preferences.edit().putInt("fontsize", value).apply();
            return;
        }
        // For example, value 1 saves fr.
        preferences.edit().putString("language", LANGUAGES.get(value)).apply();
        Locale locale = new Locale(LANGUAGES.get(value));
        Locale.setDefault(locale);
        // Updating the configuration makes later resource lookups use the new language, as the
        // rebuilt drawer titles do.
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        ((MainActivity) getActivity()).rebuildDrawer();
    }
}
