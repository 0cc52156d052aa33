/*
 * Builds and holds the Universal Image Loader display option sets for different kinds of card
 * images, as a lazily created shared instance. Every set decodes to RGB_565, scales EXACTLY and
 * keeps the old image in the view while a new one loads. Every set also caches in memory and on
 * disk. The sets differ only in the placeholder for an empty URI and in rounded corners.
 */
package com.ralrerex.android.configs;

import android.graphics.Bitmap;

import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.ralrerex.android.App;
import com.ralrerex.android.R;

public class CardConfig {

    /**
     * Filled once in the constructor and not reassigned, so each getter returns the same object on
     * every call.
     */
    private DisplayImageOptions baseOptions,
                                carsOptions,
                                carwashOptions,
                                propertyOptions,
                                filterOptions,
                                settingsOptions;

    public static CardConfig instance() {
        return CardConfig.Holder.instance;
    }

    /**
     * The JVM initialises the nested holder class on the first call to instance(). The shared
     * CardConfig and its drawables are therefore built lazily and once, and class initialisation
     * handles concurrent first calls.
     */
    private static class Holder {
        public static CardConfig instance = new CardConfig();
    }

    public DisplayImageOptions getSettingsOptions() { return settingsOptions; }

    public DisplayImageOptions getBaseOptions() {
        return baseOptions;
    }

    public DisplayImageOptions getFilterOptions() {
        return filterOptions;
    }

    public DisplayImageOptions getPropertyOptions() {
        return propertyOptions;
    }

    public DisplayImageOptions getCarwashOptions() {
        return carwashOptions;
    }

    public DisplayImageOptions getCarsOptions() {
        return carsOptions;
    }

    /**
     * Builds drawables from App.getAppContext() and App.getResColor. Constructing it, including
     * through the first instance() call, therefore needs both to be usable.
     */
    public CardConfig() {
        // The empty-URI placeholder is a drawn account icon rather than a bitmap resource. RGB_565
        // stores 2 bytes per pixel with no alpha, so a 100 by 100 image takes 20,000 bytes,
        // against 40,000 in ARGB_8888.
        settingsOptions  = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(

                        new IconicsDrawable(App.getAppContext())
                                .icon(CommunityMaterial.Icon.cmd_account)
                                .backgroundColorRes(R.color.toolbar_icon)
                                .paddingDp(80)
                                .color(App.getResColor(R.color.field_label))
                                .sizeDpX(400)
                                .sizeDpY(250)

                )
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .resetViewBeforeLoading(false)
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .build();

        // RoundedBitmapDisplayer(45) rounds loaded bitmaps with a 45 pixel corner radius. The car
        // icon shown for an empty URI gets its own 45 dp rounded background.
        baseOptions  = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(

                        new IconicsDrawable(App.getAppContext())
                                .icon(CommunityMaterial.Icon.cmd_car)
                                .backgroundColorRes(R.color.btn_float_base_background)
                                .roundedCornersDp(45)
                                .paddingDp(5)
                                .color(App.getResColor(R.color.btn_text_color))
                                .sizeRes(R.dimen.toolbar_icon_size)

                )
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .resetViewBeforeLoading(false)
                .displayer(new RoundedBitmapDisplayer(45))
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .build();

        // Same rounding as the base set, but with no empty-URI placeholder.
        carsOptions  = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .resetViewBeforeLoading(false)
                .displayer(new RoundedBitmapDisplayer(45))
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .build();

        // The carwash and filter sets are built identically, with no placeholder and no displayer,
        // so images show as decoded.
        carwashOptions  = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .resetViewBeforeLoading(false)
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .build();

        // An empty URI shows the no_foto drawable here.
        propertyOptions  = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .resetViewBeforeLoading(false)
                .showImageForEmptyUri(R.drawable.no_foto)
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .build();

        filterOptions  = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .resetViewBeforeLoading(false)
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .build();
    }
}
