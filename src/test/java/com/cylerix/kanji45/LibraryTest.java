/*
 * Tests the shared library's rating prompt, app suggestion popup and ad removal inside the home
 * screen. A local SuggestionServer on port 8765, fed by a JSON stub, supplies the suggestions and
 * receives the feedback. A test may simulate several runs: newRun() clears the library's static
 * fields through reflection while stored settings stay, and openHome() walks from the launcher to
 * the home screen. useMinutes() moves the main looper's clock, and comeBack() pauses and resumes
 * the home screen, which is where the prompts appear. Outcomes are read from the latest dialog,
 * toasts, started intents, the server's received feedback and analytics lines in the log.
 */
package com.cylerix.kanji45;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;
import static org.robolectric.util.ReflectionHelpers.setStaticField;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cylerix.jporolibs.R.id;
import com.cylerix.jporolibs.activity.AbsAdsActivity;
import com.cylerix.jporolibs.entry.ApplicationEntry;
import com.cylerix.jporolibs.suggestion.SuggestionController;
import com.cylerix.jporolibs.util.AppUtils;
import com.cylerix.kanji45.activity.LanguageActivity;
import com.cylerix.kanji45.activity.LevelListActivity;
import com.cylerix.kanji45.activity.MainActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import suggestionserver.SuggestionServer;

/**
 * The library and the purchase, with the suggestion server's replacement.
 * AbsAdsActivity times on the real clock, AbsApp.usingMinute on the main looper's.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    @Before
    public void setUp() throws Exception {
        // Clears the library statics before the server starts, so each test begins with no loaded
        // suggestions and no rating shown.
        newRun();
        SuggestionServer.start(8765, "stubs/suggestionserver/suggestions.json");
    }

    @After
    public void tearDown() {
        // Stops the server after every test, so the next setUp can start it on the same port.
        SuggestionServer.stop();
    }

    /** A new run of the app: the library's statics start again, the stored settings stay. */
    private static void newRun() {
        // Reflection by field name: the names must match the library's statics, and
        // lastSuggestDate 0 means no suggestion has been shown yet.
        setStaticField(SuggestionController.class, "suggestionEntry", null);
        setStaticField(SuggestionController.class, "dataListener", null);
        setStaticField(SuggestionController.class, "isShowRated", false);
        setStaticField(AbsAdsActivity.class, "lastSuggestDate", 0L);
    }

    /** From the launcher: English, the first level when none is stored; the home screen. */
    private static ActivityController<MainActivity> openHome() {
        LanguageActivity launcher = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        // English is chosen on the launcher. The level list appears only when no level is stored;
        // then its first row is picked, and on later runs the launcher goes straight to the home
        // screen.
        launcher.findViewById(R.id.cdv_en).performClick();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        if (next.getComponent().getClassName().equals(LevelListActivity.class.getName())) {
            LevelListActivity levels = Robolectric.buildActivity(LevelListActivity.class, next).setup().get();
            AppSteps.row(levels.findViewById(R.id.rcv), 0).performClick();
            next = shadowOf(levels).getNextStartedActivity();
        }
        return Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    private static void waitForSuggestions() {
        // The call returns the current list, ignoring its no-op listener, so waiting until it is
        // non-empty means the server's suggestions have loaded.
        AppSteps.waitFor(() -> !SuggestionController.Companion.getSuggestApplication(apps -> { }).isEmpty());
    }

    /** The user leaves the home screen and comes back to it. */
    private static void comeBack(ActivityController<MainActivity> home) {
        home.pause().resume();
    }

    private static void useMinutes(int minutes) {
        // Advances the main looper's clock and runs whatever falls due, which is the clock that
        // counts the minutes of use.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes));
    }

    /** The dialog on the screen that holds the view, or null. */
    private static Dialog dialogWith(int viewId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Looks only at the latest dialog, which must be showing and contain the view, so a rating
        // dialog and a suggestion dialog are told apart by a view that only one of them has.
        return dialog != null && dialog.isShowing() && dialog.findViewById(viewId) != null ? dialog : null;
    }

    private static String text(Dialog dialog, int viewId) {
        return ((TextView) dialog.findViewById(viewId)).getText().toString();
    }

    private static List<String> names(List<ApplicationEntry> apps) {
        return apps.stream().map(app -> app.name).collect(Collectors.toList());
    }

    private static List<String> analytics() {
        // Analytics events are read back as the messages logged under the "FirebaseAnalytics" tag.
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** The rating prompt after two minutes; 1 to 4 stars send the feedback. */
    @Test
    public void ratingFeedbackReachesTheServer() {
        ActivityController<MainActivity> home = openHome();
        // Coming back before two minutes of use shows no prompt; after useMinutes(2) the same
        // return shows it.
        comeBack(home);
        assertNull(dialogWith(id.ratingView));
        useMinutes(2);
        comeBack(home);
        Dialog rating = dialogWith(id.ratingView);
        assertNotNull(rating);

        ((RatingBar) rating.findViewById(id.ratingView)).setRating(3);
        // Three stars turn the submit button into "Send feedback" and expand the feedback box.
        assertEquals("Send feedback", text(rating, id.tvSubmit));
        assertEquals(View.VISIBLE, rating.findViewById(id.expandableLayout).getVisibility());
        ((EditText) rating.findViewById(id.edtFeedback)).setText("More examples");
        rating.findViewById(id.tvSubmit).performClick();

        assertFalse(rating.isShowing());
        assertEquals(home.get().getString(com.cylerix.jporolibs.R.string.alert_feedback_sent), ShadowToast.getTextOfLatestToast());
        // The feedback reaches the server asynchronously, so the test polls before reading the
        // first JSON body with its rating and text.
        AppSteps.waitFor(() -> !SuggestionServer.getFeedbacks().isEmpty());
        JsonObject feedback = SuggestionServer.getFeedbacks().get(0);
        assertEquals(3, feedback.get("rating").getAsInt());
        assertEquals("More examples", feedback.get("text").getAsString());
        assertTrue(analytics().containsAll(List.of("event RATING: action=show", "event RATING: action=feedback_3")));
    }

    /** The rating prompt shows once a run; later lets it come back, never (here from Back) does not. */
    @Test
    public void ratingLaterComesBackNextRunNeverDoesNot() {
        ActivityController<MainActivity> home = openHome();
        useMinutes(2);
        comeBack(home);
        Dialog rating = dialogWith(id.ratingView);
        ((RatingBar) rating.findViewById(id.ratingView)).setRating(4);
        // Four stars still label tvNever "Later". Dismissing it that way means no second prompt in
        // the same run.
        assertEquals("Later", text(rating, id.tvNever));
        rating.findViewById(id.tvNever).performClick();
        assertFalse(rating.isShowing());
        comeBack(home);
        assertNull("once a run", dialogWith(id.ratingView));

        // In the second run, Back after two minutes shows the prompt instead of finishing the
        // screen, and tvNever at the untouched rating closes it. A third run then shows no prompt.
        newRun();
        home = openHome();
        useMinutes(2);
        home.get().onBackPressed();
        rating = dialogWith(id.ratingView);
        assertFalse(home.get().isFinishing());
        rating.findViewById(id.tvNever).performClick();
        assertTrue("the prompt that Back opened closes the screen", home.get().isFinishing());

        newRun();
        home = openHome();
        useMinutes(2);
        comeBack(home);
        assertNull(dialogWith(id.ratingView));
        assertTrue(analytics().containsAll(List.of("event RATING: action=later_4", "event RATING: action=never")));
    }

    /** The popup of the loaded app; an app marked never is not suggested again. */
    @Test
    public void suggestionPopupAndNever() {
        ActivityController<MainActivity> home = openHome();
        // Suggestions load and the first return shows the first app. Marking it never makes the
        // next run show the second app, whose install button opens a store intent.
        waitForSuggestions();
        comeBack(home);
        Dialog popup = dialogWith(id.tvSuggestName);
        assertEquals("Word Cards", text(popup, id.tvSuggestName));
        assertEquals("Learn new words every day with simple flashcards.", text(popup, id.tvSuggestDescription));
        popup.findViewById(id.tvSuggestNever).performClick();
        assertFalse(popup.isShowing());

        newRun();
        home = openHome();
        waitForSuggestions();
        comeBack(home);
        popup = dialogWith(id.tvSuggestName);
        assertEquals("Kana Drill", text(popup, id.tvSuggestName));
        popup.findViewById(id.tvSuggestInstall).performClick();
        assertFalse(popup.isShowing());
        assertEquals("market://details?id=com.example.kanadrill", shadowOf(home.get()).getNextStartedActivity().getDataString());
        assertEquals(List.of("event SUGGESTION: action=show_com.example.wordcards", "event SUGGESTION: action=never_com.example.wordcards",
                "event SUGGESTION: action=show_com.example.kanadrill", "event SUGGESTION: action=install_com.example.kanadrill"),
                analytics().stream().filter(event -> event.startsWith("event SUGGESTION")).collect(Collectors.toList()));
    }

    @Test
    public void getSuggestApplicationListenerHearsTheLoadedApps() {
        List<List<ApplicationEntry>> heard = new ArrayList<>();
        // Before anything is loaded the call returns an empty list and keeps the listener.
        assertTrue(SuggestionController.Companion.getSuggestApplication(heard::add).isEmpty());
        openHome();
        AppSteps.waitFor(() -> !heard.isEmpty());
        // The listener gets both apps in the server's order; a later call returns the same list
        // and does not notify again.
        assertEquals(List.of("Word Cards", "Kana Drill"), names(heard.get(0)));
        assertEquals(names(heard.get(0)), names(SuggestionController.Companion.getSuggestApplication(heard::add)));
        assertEquals("the listener hears once", 1, heard.size());
    }

    /** COUNTDOWN_TIME_SUGGESTION after a shown suggestion; Back then closes the screen. */
    @Test
    public void suggestionCountdownAfterOneWasShown() {
        ActivityController<MainActivity> home = openHome();
        waitForSuggestions();
        comeBack(home);
        // After a suggestion is cancelled, the next return shows none, and Back finishes the
        // screen with no dialog open.
        dialogWith(id.tvSuggestName).findViewById(id.tvSuggestCancel).performClick();
        assertTrue(analytics().contains("event SUGGESTION: action=cancel_com.example.wordcards"));
        comeBack(home);
        assertNull(dialogWith(id.tvSuggestName));
        home.get().onBackPressed();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(home.get().isFinishing());
    }

    /** The billing stand-in answers unpaid; a reported purchase ends banner and suggestions. */
    @Test
    public void onlyAReportedPurchaseRemovesTheAds() {
        ActivityController<MainActivity> home = openHome();
        MainActivity main = home.get();
        // Idling lets the banner request fail, which hides the banner. The remove-ads click ends
        // in a toast starting "error-3" and leaves the app unpurchased.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("no fill hides the banner", View.GONE, main.findViewById(R.id.adView).getVisibility());
        main.findViewById(R.id.tv_remove_ads).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("error-3"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_remove_ads).getVisibility());
        assertFalse(AppUtils.Companion.isPurchased(main));

        // Reporting the product purchase directly hides the button and the banner. Suggestions
        // still load, but none appears on two later returns.
        main.onProductPurchased("remove_ads_1", null);
        assertEquals(View.GONE, main.findViewById(R.id.tv_remove_ads).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.adView).getVisibility());
        waitForSuggestions();
        comeBack(home);
        comeBack(home);
        assertNull("no suggestion once purchased", dialogWith(id.tvSuggestName));

        newRun();
        // In the next run the purchase persists: the button stays hidden, and the banner's private
        // adListener field is still null.
        main = openHome().get();
        assertEquals(View.GONE, main.findViewById(R.id.tv_remove_ads).getVisibility());
        assertNull("the banner is never asked for", getField(main.findViewById(R.id.adView), "adListener"));
    }
}
