// Stand-in for the cardslib library (it.gmariotti.cardslib), which no registry serves: only the members this app
// calls.
package it.gmariotti.cardslib.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.internal.CardHeader;
import it.gmariotti.cardslib.library.internal.ViewToClickToExpand;
import it.gmariotti.cardslib.library.view.base.CardViewWrapper;
import it.gmariotti.cardslib.library.view.component.CardHeaderView;

/**
 * Shows a Card: header, main area with the card's inner layout (filled by its setupInnerViewElements) and the
 * expand area, and hands clicks to the card's listener.
 * <p>
 * The frame comes from the layout named by the attribute card_layout_resourceID when the view is inflated with
 * one; its parts are found by the ids card_header_layout, card_main_layout, card_main_content_layout and
 * card_content_expand_layout. Without it the same frame is built in code.
 */
public class CardView extends LinearLayout implements CardViewWrapper {

    protected Card mCard;

    protected CardHeaderView mInternalHeaderLayout;

    protected ViewGroup mInternalMainCardLayout;

    protected ViewGroup mInternalContentLayout;

    protected ViewGroup mInternalExpandLayout;

    protected View mInternalInnerView;

    protected boolean mForceReplaceInnerLayout;

    protected boolean mIsRecycle;

    protected OnExpandListAnimatorListener mOnExpandListAnimatorListener;

    public CardView(Context context) {
        super(context);
        init(null);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        setOrientation(VERTICAL);
        int cardLayout = resourceAttribute(attrs, "card_layout_resourceID");
        if (cardLayout != 0) {
            LayoutInflater.from(getContext()).inflate(cardLayout, this, true);
            mInternalHeaderLayout = part("card_header_layout", CardHeaderView.class);
            mInternalMainCardLayout = part("card_main_layout", ViewGroup.class);
            mInternalContentLayout = part("card_main_content_layout", ViewGroup.class);
            mInternalExpandLayout = part("card_content_expand_layout", ViewGroup.class);
        } else {
            // Without the card_layout_resourceID attribute, this stub builds the frame in code;
            // the cardslib CardView instead inflates its own default card layout.
            mInternalHeaderLayout = new CardHeaderView(getContext());
            addView(mInternalHeaderLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            ForegroundLinearLayout main = new ForegroundLinearLayout(getContext());
            main.setOrientation(VERTICAL);
            addView(main, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            mInternalMainCardLayout = main;
        }
        if (mInternalContentLayout == null) {
            mInternalContentLayout = new FrameLayout(getContext());
            ViewGroup host = mInternalMainCardLayout != null ? mInternalMainCardLayout : this;
            host.addView(mInternalContentLayout, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (mInternalExpandLayout == null) {
            mInternalExpandLayout = new FrameLayout(getContext());
            addView(mInternalExpandLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (mInternalHeaderLayout != null) {
            mInternalHeaderLayout.setVisibility(GONE);
        }
        mInternalExpandLayout.setVisibility(GONE);
    }

    /**
     * The resource id given to the attribute called name, whatever its namespace, or 0.
     */
    private static int resourceAttribute(AttributeSet attrs, String name) {
        if (attrs == null) {
            return 0;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) {
                return attrs.getAttributeResourceValue(i, 0);
            }
        }
        return 0;
    }

    private <T extends View> T part(String idName, Class<T> type) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        View view = id != 0 ? findViewById(id) : null;
        return type.isInstance(view) ? type.cast(view) : null;
    }

    /**
     * Shows card. The inner view already held is reused (and filled again) when the view is recycled, not
     * forced to replace it, and the card's inner layout is the same; otherwise it is inflated anew.
     */
    @Override
    public void setCard(Card card) {
        if (card == null) {
            return;
        }
        boolean reuse = mIsRecycle && !mForceReplaceInnerLayout && mInternalInnerView != null && mCard != null
                && mCard.getInnerLayout() == card.getInnerLayout();
        mCard = card;

        CardHeader header = card.getCardHeader();
        if (mInternalHeaderLayout != null) {
            mInternalHeaderLayout.addCardHeader(header);
            mInternalHeaderLayout.setVisibility(header != null ? VISIBLE : GONE);
            mInternalHeaderLayout.setExpanded(card.isExpanded());
        }

        if (reuse) {
            card.setupInnerViewElements(mInternalContentLayout, mInternalInnerView);
        } else {
            mInternalContentLayout.removeAllViews();
            mInternalInnerView = card.getInnerView(getContext(), mInternalContentLayout);
        }

        mInternalExpandLayout.removeAllViews();
        if (card.getCardExpand() != null) {
            card.getCardExpand().getInnerView(getContext(), mInternalExpandLayout);
        }
        mInternalExpandLayout.setVisibility(card.isExpanded() ? VISIBLE : GONE);

        setupListeners();
    }

    private void setupListeners() {
        if (mCard.isClickable()) {
            setOnClickListener(v -> {
                if (mCard.getOnClickListener() != null) {
                    mCard.getOnClickListener().onClick(mCard, v);
                }
            });
        } else {
            setOnClickListener(null);
            setClickable(false);
        }

        CardHeader header = mCard.getCardHeader();
        if (mInternalHeaderLayout != null) {
            boolean button = header != null && header.isButtonExpandVisible();
            mInternalHeaderLayout.getButtonExpand().setOnClickListener(button ? v -> doToggleExpand() : null);
        }
        ViewToClickToExpand toClick = mCard.getViewToClickToExpand();
        if (toClick != null && toClick.getViewToClick() != null) {
            toClick.getViewToClick().setOnClickListener(v -> doToggleExpand());
        }
    }

    private void doToggleExpand() {
        boolean expand = !mCard.isExpanded();
        mCard.setExpanded(expand);
        // The expand area is shown or hidden at once here; cardslib animates its height while
        // expanding and collapsing.
        mInternalExpandLayout.setVisibility(expand ? VISIBLE : GONE);
        if (mInternalHeaderLayout != null) {
            mInternalHeaderLayout.setExpanded(expand);
        }
        if (mOnExpandListAnimatorListener != null) {
            if (expand) {
                mOnExpandListAnimatorListener.onExpandStart(this, mInternalExpandLayout);
            } else {
                mOnExpandListAnimatorListener.onCollapseStart(this, mInternalExpandLayout);
            }
        }
    }

    @Override
    public Card getCard() {
        return mCard;
    }

    @Override
    public void setForceReplaceInnerLayout(boolean forceReplaceInnerLayout) {
        mForceReplaceInnerLayout = forceReplaceInnerLayout;
    }

    @Override
    public void setRecycle(boolean isRecycle) {
        mIsRecycle = isRecycle;
    }

    @Override
    public void setOnExpandListAnimatorListener(OnExpandListAnimatorListener listener) {
        mOnExpandListAnimatorListener = listener;
    }
}
