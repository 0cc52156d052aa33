/*
 * Abstract binding for the fragment_simple_list layout that exposes its linear layout, card list,
 * swipe-refresh container and toolbar as final fields. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout, and each bind overload ends in
 * ViewDataBinding.bind. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.ralrerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralrerex.android.R;

import it.gmariotti.cardslib.library.recyclerview.view.CardRecyclerView;

public abstract class FragmentSimpleListBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout brandsFragmentLayout;
    @NonNull
    public final CardRecyclerView list;
    @NonNull
    public final SwipeRefreshLayout swiper;
    @NonNull
    public final Toolbar toolbar;

    /**
     * The subclass passes in the views it found and its count of observable local fields, which
     * goes straight to ViewDataBinding.
     */
    protected FragmentSimpleListBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout brandsFragmentLayout, CardRecyclerView list,
            SwipeRefreshLayout swiper, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.brandsFragmentLayout = brandsFragmentLayout;
        this.list = list;
        this.swiper = swiper;
        this.toolbar = toolbar;
    }

    @NonNull
    public static FragmentSimpleListBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated view is added to root or only uses root as its
        // parent during inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSimpleListBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentSimpleListBinding>inflateInternal(inflater, R.layout.fragment_simple_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSimpleListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the view comes back unattached and the caller must add it to a
        // hierarchy.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSimpleListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentSimpleListBinding>inflateInternal(inflater, R.layout.fragment_simple_list, null, false, component);
    }

    public static FragmentSimpleListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSimpleListBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding to build for the view, and the result
        // is cast to this type.
        return (FragmentSimpleListBinding)bind(component, view, R.layout.fragment_simple_list);
    }
}
