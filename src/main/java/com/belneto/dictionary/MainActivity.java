/*
 * Sets up the main navigation drawer. At startup it applies the saved language to the app
 * resources, then addDrawerItems adds three DrugListFragment sections that differ only in their
 * "type" argument, a settings section, a feedback email intent and a recommended entry. A "$
 * Remove ads" entry is added after them. rebuildDrawer walks both entry lists and then calls
 * addDrawerItems again. Back presses prompt for a rating until a "rate" flag is stored, then need
 * two presses to exit. onDestroy clears and drops the shared AppUtils.cache.
 */
package com.belneto.dictionary;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.belneto.dictionary.fragment.DrugListFragment;
import com.belneto.dictionary.fragment.SettingsFragment;
import com.belneto.dictionary.utils.AppUtils;

import it.neokree.materialnavigationdrawer.a.c;
import it.neokree.materialnavigationdrawer.a.d;

import java.util.Locale;

public class MainActivity extends it.neokree.materialnavigationdrawer.a_2{

    @Override
    public void a(Bundle savedInstanceState) {
        // Reads "language" from the package-named preferences, defaulting to "en", and makes it
        // both the JVM default locale and the resources' locale.
        SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        String lang = sharedPreferences.getString("language", "en");
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        // This must run before addDrawerItems so that every getString call there returns text in
        // the chosen language.
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        //add drawer item
        addDrawerItems();

        //add remove ads section
        f(a("$ Remove ads",
                AppUtils.getRemoveAdsIcon()));

        b(1);
    }

    /**
     * Builds the sections in a fixed order: the full list, favourites, bookmarks, an "other"
     * label, settings, feedback and recommended.
     */
    public void addDrawerItems(){

        Fragment fragmentAllDrug = new DrugListFragment();
        Bundle args = new Bundle();
        // The "type" argument is what tells the three DrugListFragment instances apart: "all"
        // here, "bookmark" and "favorites" below.
        args.putString("type", "all");
        fragmentAllDrug.setArguments(args);


        Fragment fragmentBookmarks = new DrugListFragment();
        Bundle args2 = new Bundle();
        args2.putString("type", "bookmark");


        fragmentBookmarks.setArguments(args2);

        Fragment fragmentFavourites = new DrugListFragment();
        Bundle args3 = new Bundle();
        args3.putString("type", "favorites");
        fragmentFavourites.setArguments(args3);


        // A SENDTO intent with a mailto URI and a subject built from the app name; it is added as
        // the feedback entry's target.
        Intent emailSender =
                new Intent(Intent.ACTION_SENDTO);
        emailSender.setData(Uri.parse("mailto:feedback@dictionary.example"));
        emailSender.putExtra(Intent.EXTRA_SUBJECT, "Feedback about " +
                getResources().getString(R.string.app_name));

        setDrawerHeaderCustom(getLayoutInflater().inflate(R.layout.header, null));

        c section1 = a(getString(R.string.app_name),R.drawable.ic_drug, fragmentAllDrug);
        // Each section gets the same #2979FF color value.
        section1.a(Color.parseColor("#2979FF"));
        d(section1);

        c section2 = a(getString(R.string.favourites), R.drawable.ic_favorite, fragmentFavourites);
        section2.a(Color.parseColor("#2979FF"));
        d(section2);

        c section3 = a(getString(R.string.bookmark), R.drawable.ic_bookmark, fragmentBookmarks);
        section3.a(Color.parseColor("#2979FF"));
        d(section3);

        a(getString(R.string.other));

        c setting = a(getString(R.string.setting), R.drawable.ic_settings, new SettingsFragment());
        setting.a(Color.parseColor("#2979FF"));
        d(setting);

        // Backticks in the feedback label are turned into apostrophes, as in other strings in this
        // class.
        d(a(getString(R.string.feedback).replace("`","'"), R.drawable.ic_feedback, emailSender));

        d(a(getString(R.string.recommended), R.drawable.ic_thumb_up, AppUtils.createRecommendedFragment(this)));
    }

    /**
     * Walks both lists returned by s() and t() from the last index down to 0, with each size read
     * once before its loop starts, then adds the drawer items again.
     */
    public void rebuildDrawer() {

        for (int i = s().size() - 1; i >= 0; i--) {
            e(s().get(i));
        }

        for (int i = t().size() - 1; i >= 0; i--) {
            a(t().get(i));
        }

        addDrawerItems();
        // Runs after addDrawerItems, looking up the settings entry by its localized title.
        c(getString(R.string.setting)).a();
    }

    /**
     * Set by the first back press on the first section; any back press handled elsewhere resets
     * it.
     */
    private boolean exitPressed = false;

    /**
     * Reuses the quit popup layout with the rate text; both buttons get their own listeners and
     * the dialog is not passed to them.
     */
    public void showRateDialog(){
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = getLayoutInflater().inflate(R.layout.popup_quit_layout, null);
        Button ok = v.findViewById(R.id.ok);
        Button cancel = v.findViewById(R.id.cancel);
        TextView txtContent = v.findViewById(R.id.txtContent);
        txtContent.setText(getString(R.string.context_rate).replace("`","'"));
        ok.setOnClickListener(new RatePositiveListener(this));
        cancel.setOnClickListener(new RateNegativeListener(this));
        dialog.setContentView(v);
        dialog.show();
    }

    @Override
    public void onBackPressed() {

        // Only when r() is the first entry of s() does back run the rate/exit logic; otherwise the
        // default back handling runs.
        if(r() == s().get(0)){
            // The rate flag lives in the "Diseases" preferences file, not in the package-named
            // file used for the language. While it is false, every press here shows the rate
            // dialog and never exits.
            SharedPreferences sharedPreferences = getSharedPreferences("Diseases", MODE_PRIVATE);
            boolean rate = sharedPreferences.getBoolean("rate", false);
            if (!rate)
                showRateDialog();
            else {
                if (!exitPressed) {
                    Toast.makeText(getApplicationContext(), R.string.press_exit, Toast.LENGTH_SHORT).show();
                    exitPressed = true;
                } else
                    finish();
            }

        }
        else{
            super.onBackPressed();
            exitPressed = false;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears and nulls the static cache so the next launch starts without entries from this
        // one.
        if (AppUtils.cache != null) {
            AppUtils.cache.clear();
            AppUtils.cache = null;
        }
    }
}
