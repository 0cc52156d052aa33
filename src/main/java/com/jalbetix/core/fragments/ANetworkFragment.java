package com.jalbetix.core.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

/**
 * Base of the screens: inflates layout() through data binding and keeps the binding and the host
 * activity, typed as the screen needs them. init() runs once the host is known, afterBinding() once
 * the views are bound.
 */
public abstract class ANetworkFragment<B extends ViewDataBinding, A extends AppCompatActivity> extends Fragment {

    protected B binding;

    protected A activity;

    public abstract int layout();

    public abstract void init();

    public void afterBinding() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (A) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, layout(), container, false);
        afterBinding();
        return binding.getRoot();
    }
}
