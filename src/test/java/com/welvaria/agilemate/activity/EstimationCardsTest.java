/*
 * Drives the estimation tabs through Robolectric and checks both the screens and the default Realm
 * behind them. showTab switches tabs, idles the main looper, then finds the page fragment by its
 * pager tag. When a tap starts an activity, openDetail builds that activity by hand from the
 * recorded intent. cardInStorage reads cards straight from Realm, so each check of a saved or
 * unsaved baseline looks at storage and not only at views.
 */
package com.welvaria.agilemate.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.welvaria.agilemate.R;
import com.welvaria.agilemate.model.Card;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class EstimationCardsTest {

    @Test
    public void eachTabShowsItsScaleSeededIntoStorage() {
        final TabEstimationCardActivity activity = Robolectric.setupActivity(TabEstimationCardActivity.class);
        // The three arrays are parallel: index tab gives that tab's string array, its stored
        // cardType value and its title.
        final int[] arrays = {R.array.pokerCardArray, R.array.tShirtSizeArray, R.array.fibonacciSizeArray};
        final int[] types = {CardListFragment.CardType.Poker, CardListFragment.CardType.TShirt, CardListFragment.CardType.Fibonacci};
        final String[] titles = {"Planning Poker", "T-Shirt Sizes", "Fibonacci Series"};
        for (int tab = 0; tab < 3; tab++) {
            final String[] scale = activity.getResources().getStringArray(arrays[tab]);
            assertEquals(titles[tab], ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(tab).getText());
            final RecyclerView cards = showTab(activity, tab);
            assertEquals(scale.length, cards.getAdapter().getItemCount());
            // Checks one bound row against the scale: the row at position 1 must show scale[1].
            assertEquals(scale[1], ((TextView) cards.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cardNumberView)).getText());

            // Opening the tab must have seeded every value of its scale under that cardType, in
            // the array's order; descriptions turns the stored cards into a list comparable with
            // Arrays.asList(scale).
            final List<Card> stored = Realm.getDefaultInstance().where(Card.class).equalTo("cardType", types[tab]).findAll();
            assertEquals(Arrays.asList(scale), descriptions(stored));
        }
    }

    @Test
    public void tappedCardOpensTheDetailPagerThatFlipsToItsBaseline() {
        final TabEstimationCardActivity activity = Robolectric.setupActivity(TabEstimationCardActivity.class);
        // Tab 1 is the T-Shirt Sizes tab; the card at position 2 is expected to read M on the
        // detail page.
        showTab(activity, 1).findViewHolderForAdapterPosition(2).itemView.performClick();

        final CardDetailActivity detail = openDetail(activity);
        assertEquals("T-Shirt Sizes", detail.getTitle());
        final ViewPager pager = (ViewPager) detail.findViewById(R.id.viewpager);
        // The detail pager must open on the tapped position, so it shows the same card that was
        // tapped.
        assertEquals(2, pager.getCurrentItem());
        final ViewSwitcher page = currentPage(pager);
        assertEquals("M", ((TextView) page.findViewById(R.id.cardNumberView)).getText().toString());
        // A tap flips the page's ViewSwitcher from the number view to the baseline view; a card
        // with no saved baseline shows the baseline_not_found text there.
        page.performClick();
        assertEquals(R.id.baselineTextView, page.getCurrentView().getId());
        assertEquals(detail.getText(R.string.baseline_not_found), ((TextView) page.getCurrentView()).getText());
    }

    @Test
    public void savedBaselineIsStoredAndShownAlsoAfterARestart() {
        TabEstimationCardActivity activity = Robolectric.setupActivity(TabEstimationCardActivity.class);
        // The id is read before saving, so the later check proves the save updated this stored
        // card rather than adding a new one.
        final int cardId = cardInStorage(CardListFragment.CardType.Poker, "5").getId();

        // Position 5 on the Poker tab must hold the card described "5", the one looked up in
        // storage below.
        AlertDialog dialog = openBaselineDialog(activity, 5);
        ((EditText) dialog.findViewById(R.id.baselineTextView)).setText("Login page");
        tap(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Login page", cardInStorage(CardListFragment.CardType.Poker, "5").getBaseline());
        assertEquals(cardId, cardInStorage(CardListFragment.CardType.Poker, "5").getId());

        // The saved baseline must also appear on the flipped detail page, not only in storage.
        showTab(activity, 0).findViewHolderForAdapterPosition(5).itemView.performClick();
        final ViewSwitcher page = currentPage((ViewPager) openDetail(activity).findViewById(R.id.viewpager));
        page.performClick();
        assertEquals("Login page", ((TextView) page.getCurrentView()).getText().toString());

        // Runs the Application's onCreate again, which sets up Realm anew, then builds a fresh
        // activity, so the last check reads the baseline back from storage and not from live
        // objects.
        RuntimeEnvironment.getApplication().onCreate();
        activity = Robolectric.setupActivity(TabEstimationCardActivity.class);
        dialog = openBaselineDialog(activity, 5);
        assertEquals("Login page", ((EditText) dialog.findViewById(R.id.baselineTextView)).getText().toString());
    }

    @Test
    public void cancelledBaselineStoresNothing() {
        final TabEstimationCardActivity activity = Robolectric.setupActivity(TabEstimationCardActivity.class);
        final AlertDialog dialog = openBaselineDialog(activity, 3);
        ((EditText) dialog.findViewById(R.id.baselineTextView)).setText("Search box");
        // The negative button must close the dialog without writing, so the stored baseline stays
        // null.
        tap(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertNull(cardInStorage(CardListFragment.CardType.Poker, "2").getBaseline());
    }

    private static RecyclerView showTab(TabEstimationCardActivity activity, int tab) {
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(tab, false);
        // Idling lets the pager create and attach the page fragment first; without it the tag
        // lookup below can find no fragment yet.
        shadowOf(Looper.getMainLooper()).idle();
        // The tag joins "android:switcher", the pager's view id and the page position, which is
        // how a fragment pager adapter tags its pages.
        return (RecyclerView) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + tab).getView();
    }

    private static CardDetailActivity openDetail(TabEstimationCardActivity activity) {
        // Robolectric records started intents instead of launching them, so the detail activity is
        // built here from the recorded intent; getNextStartedActivity also removes that intent
        // from the queue.
        final Intent intent = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(CardDetailActivity.class, intent).setup().get();
    }

    private static ViewSwitcher currentPage(ViewPager pager) {
        // The pager's context is the detail activity, and its fragment manager holds the page
        // fragments.
        final CardDetailActivity detail = (CardDetailActivity) pager.getContext();
        return (ViewSwitcher) detail.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + pager.getCurrentItem()).getView();
    }

    private static AlertDialog openBaselineDialog(TabEstimationCardActivity activity, int position) {
        // Taps the row's baseline button rather than the row itself, because a tap on the row
        // opens the detail screen.
        showTab(activity, 0).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.baselineButton).performClick();
        // The most recent dialog shown is the baseline editor, cast to AlertDialog so its buttons
        // can be reached.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void tap(AlertDialog dialog, int button) {
        // Idling afterwards lets the button's handler and any work it posted finish before storage
        // is read.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Card cardInStorage(int type, String description) {
        // Scans the cards of one type for an exact description match and returns null if none
        // matches.
        for (Card card : Realm.getDefaultInstance().where(Card.class).equalTo("cardType", type).findAll()) {
            if (card.getDescription().equals(description)) {
                return card;
            }
        }
        return null;
    }

    private static List<String> descriptions(List<Card> cards) {
        // Copies the descriptions in the query result's order, so comparing with
        // Arrays.asList(scale) checks the stored order as well.
        final String[] descriptions = new String[cards.size()];
        for (int i = 0; i < descriptions.length; i++) {
            descriptions[i] = cards.get(i).getDescription();
        }
        return Arrays.asList(descriptions);
    }
}
