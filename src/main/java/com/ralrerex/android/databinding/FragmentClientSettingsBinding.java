/*
 * Holds typed references to the client settings layout's views, including its toolbar and ripple
 * view, and to the ClientSettingsForm variable. It also offers static factories that inflate or
 * bind R.layout.fragment_client_settings. The factories end in ViewDataBinding.inflateInternal or
 * bind, which return the concrete subclass that implements setForm. The overloads that take no
 * component use DataBindingUtil.getDefaultComponent().
 */
package com.ralrerex.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import com.andexert.library.RippleView;
import com.ralrerex.android.R;
import com.ralrerex.android.pojo.ClientSettingsForm;

import de.hdodenhof.circleimageview.CircleImageView;

@SuppressWarnings("unchecked")
public abstract class FragmentClientSettingsBinding extends androidx.databinding.ViewDataBinding {

    // variables
    @Bindable
    protected ClientSettingsForm mForm;

    /**
     * addPhotoUser is a LinearLayout here, unlike the TextView of the same name in the
     * registration binding, so code shared by both screens cannot assume one type.
     */
    @NonNull
    public final LinearLayout addPhotoUser;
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
    public final RippleView rippleview;
    @NonNull
    public final ImageView splashLayout;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Stores each view once. _localFieldCount is the number of observable slots the subclass will
     * watch.
     */
    protected FragmentClientSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout addPhotoUser
            , CoordinatorLayout layout
            , LinearLayout linLay
            , CircularProgressButton mainButton
            , ScrollView mainLayout
            , CircleImageView profileImage
            , RelativeLayout relativeLay
            , RippleView rippleview
            , ImageView splashLayout
            , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addPhotoUser = addPhotoUser;
        this.layout = layout;
        this.linLay = linLay;
        this.mainButton = mainButton;
        this.mainLayout = mainLayout;
        this.profileImage = profileImage;
        this.relativeLay = relativeLay;
        this.rippleview = rippleview;
        this.splashLayout = splashLayout;
        this.toolbar = toolbar;
    }

    public ClientSettingsForm getForm() {
        return mForm;
    }

    /**
     * The concrete subclass stores the form and schedules a rebind.
     */
    public abstract void setForm(@Nullable ClientSettingsForm Form);

    @Nullable
    public static FragmentClientSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @Nullable
    public static FragmentClientSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentClientSettingsBinding>inflateInternal(inflater, R.layout.fragment_client_settings, root, attachToRoot, component);
    }

    @Nullable
    public static FragmentClientSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @Nullable
    public static FragmentClientSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentClientSettingsBinding>inflateInternal(inflater, R.layout.fragment_client_settings, null, false, component);
    }

    @Nullable
    public static FragmentClientSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @Nullable
    public static FragmentClientSettingsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view came from fragment_client_settings.
        return (FragmentClientSettingsBinding) bind(component, view, R.layout.fragment_client_settings);
    }
}
