/*
 * Hosts a preference screen built from the trade_setting_items resource, with two confirmation
 * checkboxes and a data-frequency list whose summary shows a one-character level. The list's
 * stored value is read from the default shared preferences at startup and mapped again by
 * getSummary on every change, so the summary follows the selection.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.cyveno.android.ssefc2.R;

public class TradeSettingActivity extends PreferenceActivity implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
    private ListPreference mListPrefs;
    private CheckBoxPreference confirmBeforeOrder;
    private CheckBoxPreference confirmBeforeCancelOrder;
    /**
     * Compares the stored value with the trade_require_data_frequence_value array. A match at
     * index 0 gives the high label, a match at index 2 gives the low label, and anything else
     * gives the medium label, including a value found in neither slot. The array needs at least
     * three entries once the first comparison fails.
     */
    private String getSummary(String selectedValue) {
        String[] values = null;
        String summary = new String("");
        values = getResources().getStringArray(R.array.trade_require_data_frequence_value);
        if (selectedValue.equals(values[0])) {
            summary = "高";
        } else if (selectedValue.equals(values[2])) {
            summary = "低";
        } else {
            summary = "中";
        }
        return summary;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.layout.trade_setting_items);
        mListPrefs = (ListPreference) findPreference("trade_require_data_frequence_list");
        confirmBeforeOrder = (CheckBoxPreference) findPreference("confirm_before_order");
        confirmBeforeCancelOrder = (CheckBoxPreference) findPreference("confirm_before_cancel_order");
        mListPrefs.setOnPreferenceClickListener(this);
        mListPrefs.setOnPreferenceChangeListener(this);
        // Falls back to the default-value string resource when nothing is stored yet, so the
        // summary is correct before the user first picks an option.
        String stringVal = PreferenceManager.getDefaultSharedPreferences(this).getString("trade_require_data_frequence_list", getResources().getString(R.string.trade_require_data_frquence_list_default_value));
        mListPrefs.setSummary(getSummary(stringVal));
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        String key = preference.getKey();
        if (key.equals("confirm_before_order")) {
        } else if (key.equals("confirm_before_cancel_order")) {
        } else if (key.equals("trade_require_data_frequence_list")) {
            mListPrefs.setSummary(getSummary((String) newValue));
        }
        // Returning true lets the framework save the new value.
        return true;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        String key = preference.getKey();
        // Returning false leaves the click unhandled by this listener, so the framework's own
        // click handling carries on.
        return false;
    }

}
