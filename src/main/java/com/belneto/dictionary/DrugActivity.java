/*
 * Shows one drug entry. onCreate reads the drug id from the intent, loads ads when
 * AppUtils.showAds is set, then calls setupDrug. setupDrug fetches the drug from DrugDatabase,
 * builds an HTML page with buildHtml and loads it into the WebView. It also wires the custom
 * action bar's share, favorite and bookmark buttons to listener fields that are built when the
 * activity object is constructed, and opens an "also known as" dialog when the drug has an
 * alternate name. The ad view is paused and resumed with the activity and destroyed on the back
 * path.
 */
package com.belneto.dictionary;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.belneto.dictionary.database.DrugDatabase;
import com.belneto.dictionary.model.Drug;
import com.belneto.dictionary.utils.AppUtils;

public class DrugActivity extends FragmentActivity{

    private WebView webView;
    DrugDatabase database;
    Drug drug;
    /**
     * Row id taken from the launching intent's "id" extra; 1 when the extra is absent.
     */
    private int drugId;
    private String[] sections;
    /**
     * Holds the last page built by setupDrug; empty until setupDrug has run.
     */
    String contentHtml = "";

    private AdView adView;
    private LinearLayout adContainer;

    private CustomActionBar customActionBar;
    private View bookmarkButton;
    ImageView favoriteIcon;

    /**
     * Assigned only after setupDrug returns in onCreate, so it is still null while setupDrug and
     * any dialog it opens are running.
     */
    Activity activity;


    @Override
    public void onBackPressed(){
        super.onBackPressed();
        adView.destroy();
        // Called after super.onBackPressed so that the finishing transition uses the
        // slide-out-right animation instead of the default one.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drug_activity_layout);
        webView = findViewById(R.id.rootView);
        drugId = getIntent().getIntExtra("id", 1);
        adView = this.findViewById(R.id.adView);
        adContainer = findViewById(R.id.view_ad);

        //~ load AdMob ads when enabled
        if (AppUtils.showAds)
            AppUtils.loadAds(this, adView, adContainer);
        // Runs after the ad views are looked up, so the database read, page load and action bar
        // setup all happen within onCreate.
        setupDrug();
        activity = this;
    }

    /**
     * Builds the page's full html document. Title and content go in as raw markup, so any
     * HTML in them is rendered, not escaped.
     */
    private String buildHtml (String title, String content, int fontSize) {
        String css_style = "styles.css";
        // A language id of 5 switches the linked stylesheet to fr_styles.css; every other id uses
        // styles.css, and both resolve against the asset base URL given in setupDrug.
        if (database.getLanguageId() == 5) {
            css_style = "fr_styles.css";
        }
        // The title paragraph is fixed at 21px, while the content div takes the caller's fontSize,
        // so only the body text follows the user's font setting.
        return "<html><head><meta http-equiv='Content-Type' content='text/html; charset=utf-8'>" +
                "<link href='" + css_style + "' type='text/css' rel='stylesheet' /></head>" +
                "<body><div id=\"main-content-parent\">" +
                "<p id=\"title\" style=\"font-size:21px;\">" + title + "</p>" +
                "<div id =\"main-content\" style=\"font-size:" + fontSize + "px;\">" + content + "</div>" +
                "</div></body></html>";
    }

    /**
     * Opens a bookmark note dialog prefilled with name; name must be non-null because its length
     * sets the caret position.
     */
    public void showBookmarkDialog(String name){
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = getLayoutInflater().inflate(R.layout.popup_bookmark_layout, null);
        final EditText m_edit = v.findViewById(R.id.txtBookmark);
        Button ok = v.findViewById(R.id.ok);
        Button cancel = v.findViewById(R.id.cancel);
        m_edit.setText(name);
        // Places the caret after the prefilled text, e.g. "Aspirin" puts the selection at index 7.
        m_edit.setSelection(name.length());
        // Backticks in the string resource are turned into apostrophes before being shown as the
        // hint.
        m_edit.setHint(getString(R.string.fill_your_note).replace("`", "'"));
        dialog.setContentView(v);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
        dialog.show();
        // Focus is requested after show() so the soft keyboard can be raised implicitly for the
        // text field.
        m_edit.requestFocus();
        InputMethodManager imm = (InputMethodManager)getSystemService(
                INPUT_METHOD_SERVICE);
        imm.showSoftInput(m_edit, InputMethodManager.SHOW_IMPLICIT);
        // Both listeners get the dialog so they can close it; the save listener also gets the edit
        // field to read the note.
        ok.setOnClickListener(new BookmarkSaveClickListener(this, m_edit, dialog));
        cancel.setOnClickListener(new BookmarkCancelClickListener(this, dialog));
    }

    public void setupDrug() {

        // A new DrugDatabase is created on every call, and buildHtml reads its language id.
        database = new DrugDatabase(this);
        drug = database.getDrug(drugId);
        setTitle(drug.getName());

        sections = AppUtils.buildSections(drug, this);

        // Preferences live in a file named after the package; with no saved "fontsize" the content
        // is drawn at 18px.
        SharedPreferences preferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        int fontSize = preferences.getInt("fontsize", 18);

        // The section titles head one html document that holds the drug content once.
        contentHtml = buildHtml(TextUtils.join("<br>", sections), drug.getContent(), fontSize);

        webView.setBackgroundColor(Color.TRANSPARENT);
        // The asset folder base URL lets the relative stylesheet link in buildHtml load from the
        // app's assets.
        webView.loadDataWithBaseURL(
                "file:///android_asset/",
                contentHtml,
                "text/html",
                "UTF-8",
                null
        );

        // Client and settings are applied after loadDataWithBaseURL is called; JavaScript stays
        // off, and the page's markup comes inline in the loaded HTML.
        webView.setWebViewClient(new DrugWebViewClient(this));
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(false);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ONLY);

        //init custom action view ----------------------------------------------------------------
        customActionBar = new CustomActionBar(this);
        customActionBar.setDisplayHomeAsUp(false);
        customActionBar.setCustomLayout(R.layout.custom_bar_layout);
        // The custom view only exists after setCustomLayout, so these lookups must stay below it.
        favoriteIcon = getActionBar().getCustomView().findViewById(R.id.imgFavorite);
        bookmarkButton = getActionBar().getCustomView().findViewById(R.id.imgBookmark);


        getActionBar().getCustomView().findViewById(R.id.imgShare).setOnClickListener(shareListener);
        ((View) favoriteIcon.getParent()).setOnClickListener(favoriteListener);
        // The favorite listener is attached to the icon's parent, so the whole container takes the
        // tap, while bookmark and share listen on the views themselves.
        bookmarkButton.setOnClickListener(bookmarkListener);
        //----------------------------------------------------------------------------------------

        if (drug.getFavoriteState() == 1)
            favoriteIcon.setImageResource(R.drawable.ic_favorite_do);
        else
            favoriteIcon.setImageResource(R.drawable.ic_favorite);
        // Null and empty alternate names both skip the dialog.
        if (drug.getAlternateName() != null && !drug.getAlternateName().equals("")) {
            showAlreadyKnownDialog();
        }
    }

    public void showAlreadyKnownDialog() {
        AlertDialog.Builder builder;
        // Builds the dialog with the default theme above KitKat and forces THEME_HOLO_LIGHT on
        // KitKat and below.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT)
            builder = new AlertDialog.Builder(this);
        else
            builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);

        View view = getLayoutInflater().inflate(R.layout.popup_quit_layout, null);
        Button okBtn = view.findViewById(R.id.ok);
        // Reuses the quit popup layout: the confirm button is hidden and the other is relabeled
        // "OK", leaving one button that dismisses the dialog.
        okBtn.setVisibility(View.GONE);
        Button cancelBtn = view.findViewById(R.id.cancel);
        cancelBtn.setText("OK");
        TextView txtContent = view.findViewById(R.id.txtContent);
        TextView txtTitle = view.findViewById(R.id.txtTitle);
        txtTitle.setText(drug.getName());
        // For a drug named A with alternate name B the text reads "A is also known as B".
        txtContent.setText(drug.getName() + " is also known as " + drug.getAlternateName());

        builder.setView(view);

        final AlertDialog dialog = builder.create();
        dialog.show();


        cancelBtn.setOnClickListener(new AlreadyKnownDismissListener(this, dialog));
    }

    /**
     * These initializers run when the activity is constructed, before onCreate, so the fields are
     * ready when setupDrug attaches them.
     */
    View.OnClickListener shareListener = new ShareClickListener(this);
    View.OnClickListener favoriteListener = new FavoriteClickListener(this);
    View.OnClickListener bookmarkListener = new BookmarkClickListener(this);

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home case has no break or return; after onBackPressed it still reaches
        // super.onOptionsItemSelected.
        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
        }
        return super.onOptionsItemSelected(item);

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Forwards the activity lifecycle to the ad view; onResume below does the matching resume.
        adView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        adView.resume();
    }
}
