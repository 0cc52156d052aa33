/*
 * Base for cardslib cards whose inner layout is filled through data binding. When cardslib sets up
 * the inner view, the card binds it, takes over that binding's rebind callback, and then calls the
 * afterBinding hook, where subclasses push their model. The callback reports each finished binding
 * pass to the optional bound-card listener, and reset forces such a pass. The binding field is
 * only set by setupInnerViewElements, so reset and removeOnBoundCardListener need that call first.
 */
package com.ralrerex.android.cards;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.OnRebindCallback;
import androidx.databinding.ViewDataBinding;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

import it.gmariotti.cardslib.library.internal.Card;

public abstract class ABindingCard<T extends ViewDataBinding,M extends ABindingCard> extends Card {

	protected T binding;

	private OnRebindCallback rebindCallback;

	/**
	 * Shared by all cards, this map records which callback is attached to each binding. Weak keys
	 * and weak values keep the map from holding either of them alive.
	 */
	private static final Map<ViewDataBinding, WeakReference<OnRebindCallback>> registeredCallbacks = new WeakHashMap<>();

	private OnBoundCardListener boundCardListener;

	public ABindingCard(Context context) {
		super(context);
	}

	public ABindingCard(Context context, int innerLayout) {
		super(context, innerLayout);
	}


	/**
	 * The unchecked cast returns the right type only when M is the concrete subclass itself, as
	 * AnnonceCard declares; that is what makes these setters chainable.
	 */
	@SuppressWarnings("unchecked")
	public M withOnCardClickListener(OnCardClickListener lstnr) {
		setOnClickListener(lstnr);
		return (M) this;
	}

	@SuppressWarnings("unchecked")
	public M withOnSwipeListener(Card.OnSwipeListener lstnr) {
		setOnSwipeListener(lstnr);
		return (M) this;
	}

	@SuppressWarnings("unchecked")
	public M withOnBoundCardListener(OnBoundCardListener lstnr){
		boundCardListener = lstnr;
		return (M) this;
	}


	@Override
	public void setupInnerViewElements(ViewGroup parent, View view) {
		binding = DataBindingUtil.bind(view);
		// DataBindingUtil.bind returns the existing binding for a view that was already bound. The
		// callback of the card that last used this view is therefore removed first, so only the
		// current card gets bound events.
		WeakReference<OnRebindCallback> previous = registeredCallbacks.get(binding);
		if (previous != null && previous.get() != null) {
			binding.removeOnRebindCallback(previous.get());
		}

		rebindCallback = new OnRebindCallback() {
			@Override
			public void onBound(ViewDataBinding binding) {
				if (boundCardListener != null){
					boundCardListener.onBoundCard(ABindingCard.this);
				}
			}
		};
		binding.addOnRebindCallback(rebindCallback);
		registeredCallbacks.put(binding, new WeakReference<>(rebindCallback));

		afterBinding(binding);
	}

	public void afterBinding(T binding){

	}

	 public void removeOnBoundCardListener(){
	 	if (rebindCallback != null){
	 		binding.removeOnRebindCallback(rebindCallback);
		}
	 }

	public void reset(){
		binding.invalidateAll();
	}

	/**
	 * Invoked after binding
	 */
	public interface OnBoundCardListener {
		void onBoundCard(ABindingCard card);
	}
}
