/*
 * Shows a single card as one page of the detail pager. The card travels as a parcelable argument.
 * Views are bound in onCreateView and filled in onResume. A tap on the switcher flips between the
 * card's number and its baseline text.
 */
package com.welvaria.agilemate.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.welvaria.agilemate.R;
import com.welvaria.agilemate.viewmodel.Card;

public class CardViewFragment extends Fragment {

    private TextView baselineTextView;
    private TextView cardNumberView;
    private ViewSwitcher viewSwitcher;


    /**
     * Storing the card in arguments rather than a field lets the framework rebuild the page with
     * its card after re-creation.
     */
    public static CardViewFragment getInstance(final Card card) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("card", card);
        final CardViewFragment cardViewFragment = new CardViewFragment();
        cardViewFragment.setArguments(bundle);
        return cardViewFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.card_item, container, false);
        baselineTextView = (TextView) view.findViewById(R.id.baselineTextView);
        viewSwitcher = (ViewSwitcher) view.findViewById(R.id.viewSwitcher);
        cardNumberView = (TextView) view.findViewById(R.id.cardNumberView);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the card on each resume, after onCreateView has bound the views it writes to.
        final Card card = getArguments().getParcelable("card");
        cardNumberView.setText(card.getDescription());
        // A null or empty baseline shows the baseline_not_found string instead of a blank view.
        baselineTextView.setText(card.getBaseline() == null || card.getBaseline().length() == 0 ? getResources().getText(R.string.baseline_not_found) : card.getBaseline());

        viewSwitcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // showNext cycles through the switcher's children, so repeated taps alternate
                // between its views.
                viewSwitcher.showNext();
            }
        });
    }
}
