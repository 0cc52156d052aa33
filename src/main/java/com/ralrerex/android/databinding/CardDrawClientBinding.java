/*
 * Declares the client card binding's public views and its bindable Draw item. It also offers
 * static entry points that inflate the card_draw_client layout or attach to a view already built
 * from it. Each returns the library's binding cast to this type, and the overloads without a
 * component use DataBindingUtil's default component.
 */
package com.ralrerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrerex.android.pojo.Draw;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class CardDrawClientBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout cityListView;
    @NonNull
    public final TextView winIdent;
    @NonNull
    public final CircleImageView drawPic;

    @Bindable
    protected Draw mItem;

    /**
     * The parameters take the image before the winner text view, unlike the field order, so
     * subclasses must pass the views in this order.
     */
    protected CardDrawClientBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout cityListView, CircleImageView drawPic, TextView winIdent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cityListView = cityListView;
        this.drawPic = drawPic;
        this.winIdent = winIdent;
    }

    /**
     * Implementations store the item, mark it dirty and schedule a rebind. A null item is allowed.
     */
    public abstract void setItem(@Nullable Draw item);

    /**
     * Returns the last item given to setItem, or null if none has been set.
     */
    public Draw getItem() {
        return mItem;
    }

    @NonNull
    public static CardDrawClientBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated card is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CardDrawClientBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CardDrawClientBinding)ViewDataBinding.inflateInternal(inflater, com.ralrerex.android.R.layout.card_draw_client, root, attachToRoot, component);
    }
    @NonNull
    public static CardDrawClientBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CardDrawClientBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (CardDrawClientBinding)ViewDataBinding.inflateInternal(inflater, com.ralrerex.android.R.layout.card_draw_client, null, false, component);
    }
    public static CardDrawClientBinding bind(@NonNull View view) {
        // This wraps a view already inflated from card_draw_client; the cast assumes that layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CardDrawClientBinding bind(@NonNull View view, @Nullable Object component) {
        return (CardDrawClientBinding)bind(component, view, com.ralrerex.android.R.layout.card_draw_client);
    }
}
