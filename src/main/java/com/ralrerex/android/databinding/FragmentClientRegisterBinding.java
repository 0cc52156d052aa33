/*
 * Holds typed references to the client registration layout's views and to the
 * ClientRegistrationForm variable. It also offers static factories that inflate or bind that
 * layout. Every factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_client_register, and the library returns the concrete subclass that implements
 * setForm. The overloads that take no component pass DataBindingUtil.getDefaultComponent().
 */
package com.ralrerex.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import com.ralrerex.android.R;
import com.ralrerex.android.pojo.ClientRegistrationForm;
import com.ralrerex.android.ui.SpinnerResult;

import de.hdodenhof.circleimageview.CircleImageView;

@SuppressWarnings("unchecked")
public abstract class FragmentClientRegisterBinding extends androidx.databinding.ViewDataBinding {

    // variables
    @Bindable
    protected ClientRegistrationForm mForm;

    /**
     * Every view field is final and set once in the constructor, so it stays tied to the same
     * inflated hierarchy for the life of the binding.
     */
    @NonNull
    public final TextView addPhotoUser;
    @NonNull
    public final SpinnerResult fieldCity;
    @NonNull
    public final SpinnerResult fieldCountry;
    @NonNull
    public final CoordinatorLayout layout;
    @NonNull
    public final LinearLayout linLay;
    @NonNull
    public final CircularProgressButton mainButton;
    @NonNull
    public final ScrollView mainLayout;
    @NonNull
    public final CircleImageView profileImage;
    @NonNull
    public final RelativeLayout relativeLay;
    @NonNull
    public final ImageView splashLayout;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass will register.
     * The views arrive already cast from the bindings array.
     */
    protected FragmentClientRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView addPhotoUser
            , SpinnerResult fieldCity
            , SpinnerResult fieldCountry
            , CoordinatorLayout layout
            , LinearLayout linLay
            , CircularProgressButton mainButton
            , ScrollView mainLayout
            , CircleImageView profileImage
            , RelativeLayout relativeLay
            , ImageView splashLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addPhotoUser = addPhotoUser;
        this.fieldCity = fieldCity;
        this.fieldCountry = fieldCountry;
        this.layout = layout;
        this.linLay = linLay;
        this.mainButton = mainButton;
        this.mainLayout = mainLayout;
        this.profileImage = profileImage;
        this.relativeLay = relativeLay;
        this.splashLayout = splashLayout;
    }

    /**
     * Returns the last form given to setForm, or null before any call.
     */
    public ClientRegistrationForm getForm() {
        return mForm;
    }

    /**
     * The implementation stores the form and schedules a rebind so that the fields show its
     * values.
     */
    public abstract void setForm(@Nullable ClientRegistrationForm Form);

    @Nullable
    public static FragmentClientRegisterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @Nullable
    public static FragmentClientRegisterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentClientRegisterBinding>inflateInternal(inflater, R.layout.fragment_client_register, root, attachToRoot, component);
    }

    @Nullable
    public static FragmentClientRegisterBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @Nullable
    public static FragmentClientRegisterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentClientRegisterBinding>inflateInternal(inflater, R.layout.fragment_client_register, null, false, component);
    }

    @Nullable
    public static FragmentClientRegisterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @Nullable
    public static FragmentClientRegisterBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so view must be the root of a fragment_client_register
        // layout.
        return (FragmentClientRegisterBinding) bind(component, view, R.layout.fragment_client_register);
    }
}
