/*
 * Robolectric tests that drive the app from end to end against the bundled data. They cover the
 * splash handing over to the main screen, the drug lists and their cache, the index bar, switching
 * language, back handling with the rating dialog, the feedback and recommended intents, and the
 * drug page's favourite, bookmark and share actions. open() clicks a drawer section and returns
 * the view that section's fragment built, and started() reads the next intent the main activity
 * launched. Expected texts rely on the seed data, for example drugs 1 to 3 being Aspirin,
 * Ibuprofen and Paracetamol in English.
 */
package com.belneto.dictionary;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.*;
import static android.view.View.MeasureSpec.*;

import android.app.*;
import android.content.*;
import android.support.v4.app.Fragment;
import android.view.*;
import android.webkit.*;
import android.widget.*;

import com.belneto.dictionary.database.*;
import com.belneto.dictionary.fragment.*;
import com.belneto.dictionary.utils.*;

import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.android.controller.*;
import org.robolectric.shadows.*;

/** The app's jobs; start() is the README's start. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * JUnit makes a new instance for each test, so every test gets a fresh, fully started
     * MainActivity.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity main = controller.get();

    @Test
    public void start() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Runs tasks posted up to 300 ms ahead, letting the splash's delayed start happen.
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        // Builds MainActivity from the intent the splash started, as the system would.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash.get()).getNextStartedActivity()).setup().get();
        assertTrue(splash.pause().get().isFinishing());
        // The expected screen is the title, then every TextView's text in depth-first order:
        // drawer header and sections, the Other subheader, the bottom entry, then the list rows.
        String screen = main.getTitle() + "\n" + print(main.findViewById(android.R.id.content));
        System.out.println(screen);
        assertEquals("Drug Dictionary\nDrug Dictionary\nDrug Dictionary\nFavourites\nBookmarks\nOther\nSettings\nSend feedback\nRecommended apps\n$ Remove ads\nAspirin\nIbuprofen\nParacetamol\n", screen);
    }

    private static String print(View view) {
        // A view's own text comes before its children's, so the result follows layout order from
        // top to bottom.
        String text = view instanceof TextView ? ((TextView) view).getText() + "\n" : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            text += print(((ViewGroup) view).getChildAt(i));
        return text;
    }

    private <T> T open(int section) {
        // Clicking the section's view opens it, and the fragment swap is executed before this
        // returns.
        main.s().get(section).a();
        // r() is the section just opened, and its target is the fragment. The first child of the
        // fragment's view is taken as the view its onCreateView built, such as the drug list or
        // the settings layout.
        return (T) ((ViewGroup) ((Fragment) main.r().target).getView()).getChildAt(0);
    }

    private String started() {
        // toUri(0) flattens the intent to text, so one string comparison covers the action, data,
        // component and extras.
        return shadowOf(main).getNextStartedActivity().toUri(0);
    }

    @Test
    public void listsOpenDrugsAndShowChanges() {
        // Row 1 of the full English list is Ibuprofen, whose id 2 must travel as the extra.
        this.<ListView>open(0).performItemClick(null, 1, 0);
        assertEquals("#Intent;component=com.belneto.dictionary/.DrugActivity;i.id=2;end", started());
        // Opening favourites caches its list. The update then clears the cache, so the pause and
        // resume must read it again into the same list view.
        ListView favourites = open(1);
        new DrugDatabase(main).update(2, "favorite", 1);
        controller.pause().resume();
        assertEquals("Ibuprofen", favourites.getItemAtPosition(0).toString());
        // The test expects destroying the main activity to clear the cache too.
        controller.destroy();
        assertNull(AppUtils.cache);
    }

    @Test
    public void touchOnIndexMovesList() {
        ListView list = open(0);
        // 60 px high, the list shows only its first row and a half.
        for (float x : new float[]{100, 470, 0}) {
            list.measure(makeMeasureSpec(480, EXACTLY), makeMeasureSpec(60, EXACTLY));
            list.layout(0, 0, 480, 60);
            assertEquals(x == 0 ? 1 : 0, list.getFirstVisiblePosition());
            // The arguments are down time, event time, action, x, y and meta state.
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 55, 0));
        }
    }

    @Test
    public void newLanguageRebuildsDrawerInIt() {
        // Section 3 is Settings, and child 2 of its layout is the language picker, after the label
        // and the font-size picker.
        ViewGroup settings = open(3);
        ((SettingsFragment) main.r().target).onValueChange((NumberPicker) settings.getChildAt(2), 0, 1);
        // Moving the picker from 0 to 1 selects fr, so the rebuilt drawer shows French titles.
        assertEquals("Paramètres", main.r().title);
        assertEquals("Donner l'avis", main.s().get(4).title);
        // The first section now lists the French rows, whose second row is the French Ibuprofen.
        assertEquals("Ibuprofène", this.<ListView>open(0).getItemAtPosition(1).toString());
    }

    @Test
    public void backGoesToFirstSectionThenRatesOrExits() {
        // From another section the first back press returns to section 0; a second press there
        // shows the rating dialog, whose ok button opens the store page and finishes.
        open(1);
        main.onBackPressed();
        assertEquals(main.s().get(0), main.r());
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals("market://details?id=com.belneto.dictionary", started());
        assertTrue(main.isFinishing());
        // A new activity finds the stored rate flag, so back shows a press-again toast and only
        // the second press finishes.
        MainActivity rated = Robolectric.setupActivity(MainActivity.class);
        rated.onBackPressed();
        assertEquals(main.getString(R.string.press_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(rated.isFinishing());
        rated.onBackPressed();
        assertTrue(rated.isFinishing());
    }

    @Test
    public void feedbackAndRecommendedStartTheirIntents() {
        // Section 4's target is an intent, so clicking it starts that intent instead of swapping
        // in a fragment.
        main.s().get(4).a();
        assertTrue(started().startsWith("mailto:feedback@dictionary.example#Intent;action=android.intent.action.SENDTO"));
        // Row 0 of the recommended list opens the first recommended package.
        this.<ListView>open(5).performItemClick(null, 0, 0);
        assertEquals("market://details?id=com.belneto.diseases", started());
    }

    private static DrugActivity drug(int id) {
        // Each call builds and starts a new DrugActivity for the given drug id.
        return Robolectric.buildActivity(DrugActivity.class, new Intent().putExtra("id", id)).setup().get();
    }

    private static String page(DrugActivity activity) {
        // Reads the HTML most recently passed to the page's WebView through loadDataWithBaseURL.
        return shadowOf((WebView) activity.findViewById(R.id.rootView)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void drugPageShowsDrugInItsLanguageStyle() {
        DrugActivity activity = drug(1);
        assertEquals("Aspirin", activity.getTitle());
        // The pattern checks the stylesheet link, the name and alternate name as the heading, the
        // body at the default 18px size, and the content.
        assertTrue(page(activity).matches("<html><head>.*'styles.css'.*>Aspirin<br>Acetylsalicylic acid</p><div[^>]*18px;\"><p>Relieves pain and fever.</p></div></div></body></html>"));
        // A dialog is expected to be showing when the drug page first opens.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        main.getSharedPreferences(main.getPackageName(), 0).edit().putString("language", "fr").apply();
        // With the language set to fr, drug 5 is expected to link the French stylesheet.
        assertTrue(page(drug(5)).contains("href='fr_styles.css'"));
    }

    @Test
    public void favoriteIsToggledAndKept() {
        DrugActivity activity = drug(2);
        ((View) activity.favoriteIcon.getParent()).performClick();
        // A newly built page for the same drug shows the filled icon, which proves the toggle was
        // saved to the database.
        assertEquals(R.drawable.ic_favorite_do, shadowOf(drug(2).favoriteIcon.getDrawable()).getCreatedFromResId());
        ((View) activity.favoriteIcon.getParent()).performClick();
        // A second click clears the flag, and the favourites list for the language is empty again.
        assertTrue(activity.database.getDrugs("favorites").isEmpty());
    }

    @Test
    public void bookmarkIsSavedOnOk() {
        DrugActivity activity = drug(2);
        activity.getActionBar().getCustomView().findViewById(R.id.imgBookmark).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView note = dialog.findViewById(R.id.txtBookmark);
        // With no saved note, the dialog is prefilled with the drug's name.
        assertEquals("Ibuprofen", note.getText().toString());
        note.setText("With food");
        dialog.findViewById(R.id.ok).performClick();
        // The saved note is read back through the bookmark filter of getDrugs.
        assertEquals("With food", activity.database.getDrugs("bookmark").get(0).getBookmark());
    }

    @Test
    public void shareSendsNameAndText() {
        DrugActivity activity = drug(3);
        activity.getActionBar().getCustomView().findViewById(R.id.imgShare).performClick();
        // The chooser wraps the send intent in its EXTRA_INTENT extra.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The body is the name, a newline and the content with its HTML removed.
        assertEquals("Paracetamol\nRelieves pain and fever.", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
