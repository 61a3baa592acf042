/*
 * Shared helpers and static state: the store URL prefix, the drug-list cache that DrugListFragment
 * fills and DrugDatabase.update clears, section titles for a drug, and a fragment listing
 * recommended apps that opens their store pages.
 */
package com.belneto.dictionary.utils;

import android.app.*;
import android.content.*;
import android.net.*;
import android.os.*;
import android.support.v4.app.Fragment;
import android.view.*;
import android.widget.*;

import com.belneto.dictionary.*;
import com.belneto.dictionary.model.*;
import com.google.android.gms.ads.*;

import java.util.*;

public class AppUtils {
    public static final String STORE_PAGE = "market://details?id=";
    /**
     * These two arrays are parallel: the name at index i opens the package id at the same index.
     */
    static final String[] RECOMMENDED_NAMES = {"Disease Dictionary", "Medical Terms"};
    static final String[] RECOMMENDED_IDS = {"com.belneto.diseases", "com.belneto.terms"};
    public static boolean showAds = true;
    /**
     * Null means nothing is cached; keys are a list type followed by a language id.
     */
    public static HashMap<String, List<Drug>> cache;

    public static void loadAds(Activity activity, AdView adView, LinearLayout adContainer) {
        adContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Returns one heading, the name, or two headings when an alternate name is present, for
     * example Aspirin and Acetylsalicylic acid.
     */
    public static String[] buildSections(Drug drug, Context context) {
        String alternateName = drug.getAlternateName();
        if (alternateName == null || alternateName.isEmpty())
            return new String[]{drug.getName()};
        return new String[]{drug.getName(), alternateName};
    }

    public static int getRemoveAdsIcon() {
        return R.drawable.ic_remove_ads;
    }

    public static Fragment createRecommendedFragment(Context context) {
        return new RecommendedFragment();
    }

    public static class RecommendedFragment extends Fragment implements AdapterView.OnItemClickListener {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ListView list = new ListView(getActivity());
            list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1,
                    RECOMMENDED_NAMES));
            list.setOnItemClickListener(this);
            return list;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The tapped position indexes RECOMMENDED_IDS directly, so row 0 opens
            // com.belneto.diseases.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE + RECOMMENDED_IDS[position])));
        }
    }
}
