/*
 * Shows one kind of drug list, chosen by the type argument (all, favorites or bookmark), in an
 * IndexableListView and opens the drug page when a row is tapped. Lists are kept in AppUtils.cache
 * under the type plus the language id. onResume fills a missing entry, and DrugDatabase.update
 * empties the cache, so a change made elsewhere appears when the screen returns. DrugAdapter
 * supplies the first-letter sections that FastScroller draws and jumps to.
 */
package com.belneto.dictionary.fragment;

import android.content.*;
import android.os.*;
import android.support.v4.app.Fragment;
import android.view.*;
import android.widget.*;

import com.belneto.dictionary.*;
import com.belneto.dictionary.database.*;
import com.belneto.dictionary.model.*;
import com.belneto.dictionary.utils.*;
import com.talrinor.widget.*;

import java.util.*;

public class DrugListFragment extends Fragment implements AdapterView.OnItemClickListener {
    private IndexableListView list;
    private DrugDatabase database;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        database = new DrugDatabase(getActivity());
        list = new IndexableListView(getActivity());
        // Fast scroll first: only then does setAdapter hand the adapter to the scroller.
        list.setFastScrollEnabled(true);
        list.setOnItemClickListener(this);
        return list;
    }

    // Read again when the screen comes back, so that a change on the drug page shows.
    @Override
    public void onResume() {
        super.onResume();
        String type = getArguments().getString("type");
        // For example, type favorites with language id 2 gives the key favorites2, so each
        // language keeps its own list.
        String key = type + database.getLanguageId();
        // The cache is a shared static that update sets to null, so it may need creating again
        // before use.
        if (AppUtils.cache == null)
            AppUtils.cache = new HashMap<>();
        if (!AppUtils.cache.containsKey(key))
            AppUtils.cache.put(key, database.getDrugs(type));
        // A new adapter on every resume rebuilds the sections from the current list.
        list.setAdapter(new DrugAdapter(getActivity(), AppUtils.cache.get(key)));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Adapter items are Drug objects, so the cast holds; only the id is passed to
        // DrugActivity, in the extra named id.
        Drug drug = (Drug) parent.getItemAtPosition(position);
        startActivity(new Intent(getActivity(), DrugActivity.class).putExtra("id", drug.getId()));
    }

    /**
     * Sections are the distinct upper-cased first letters, in list order. Because getDrugs sorts
     * by name, drugs with equal letters sit next to each other.
     */
    static class DrugAdapter extends ArrayAdapter<Drug> implements SectionIndexer {
        private final List<String> sections = new ArrayList<>();

        DrugAdapter(Context context, List<Drug> drugs) {
            super(context, android.R.layout.simple_list_item_1, drugs);
            for (int i = 0; i < drugs.size(); i++)
                if (!sections.contains(letter(i)))
                    sections.add(letter(i));
        }

        private String letter(int position) {
            return getItem(position).getName().substring(0, 1).toUpperCase();
        }

        @Override
        public Object[] getSections() {
            return sections.toArray();
        }

        @Override
        public int getPositionForSection(int section) {
            // Scans from the top for the first drug whose letter matches the section. In the
            // example above, section 1 (I) returns position 1.
            int position = 0;
            while (!letter(position).equals(sections.get(section)))
                position++;
            return position;
        }

        @Override
        public int getSectionForPosition(int position) {
            // Returns the section of the drug's own letter, so position 2 (Paracetamol) gives
            // section 2.
            return sections.indexOf(letter(position));
        }
    }
}
