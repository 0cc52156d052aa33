/*
 * Collects the app's shared constants in one interface: string keys and identifiers, small numeric
 * ids and state codes, server URL prefixes that callers join with file names, two display colors
 * and one image-loading configuration. The String and int fields built from literals are
 * compile-time constants, which the compiler copies into each use. KZ, POWERMANAGER_INTENTS,
 * CUSTOMER_SHORT and the two colors are built only when the interface is first initialized.
 */
package com.ralrerex.android.utils;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.ralrerex.android.App;
import com.ralrerex.android.R;

import java.util.TimeZone;

public interface Const {

    String CHANNEL_MESSAGE_ID = "ralrerex_chat";
    String CHANNEL_DRAW_ID = "ralrerex_draw";
    String CHANNEL_DRIVE_ID = "ralrerex_drive";

    /**
     * Values 1 through 5 are all different, so no two of these ids collide.
     */
    int NOTIFICATION_MESSAGE_ID = 1;
    int NOTIFICATION_PUSH_ID = 2;
    int NOTIFICATION_DRAW_ID = 3;
    int NOTIFICATION_DRIVE_ID = 4;
    int NOTIFICATION_TAXI_ORDER_ID = 5;


    /**
     * Holds one Intent aimed at an explicit component by package and class name; every caller gets
     * this same array and its Intent objects, built once at interface initialization.
     */
    Intent[] POWERMANAGER_INTENTS = new Intent[]{
            new Intent().setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"))
    };



    /* default time zone kazakhstan */
    TimeZone KZ = TimeZone.getTimeZone("GMT+6");


   /*  CONST FOR API SITE host etc */
    String SITE = "https://api.service.example/";
    /**
     * Host name only, with no scheme and no trailing slash, unlike SITE.
     */
    String HOST = "api.service.example";
    String CHAT_SITE ="https://chat.service.example/";
    String RECLAIM ="https://service.example/reclaim";
    /**
     * Each prefix ends in a slash so a caller appends a bare file name, e.g. SITE_CUSTOMERS +
     * "a.jpg" gives SITE followed by uploads/customers/a.jpg; being built from constants, these
     * are compile-time constants too.
     */
    String SITE_CUSTOMERS = SITE + "uploads/customers/";
    String SITE_CARS = SITE + "uploads/cars/";
    String SPONSOR_THUMB = SITE + "uploads/sponsors/";
    String SITE_CUSTOMERS_THUMB = SITE + "uploads/customers/thumb/";
    String USER_AVATAR_THUMB_SMALL =  SITE + "uploads/userProfiles/thumb/";
    String USER_AVATAR_THUMB =  SITE + "uploads/userProfiles/";
    String CLIENT_PRIZE_PHOTO = SITE + "uploads/prizePhotos/";
    String SERVICES = SITE + "uploads/services/";
    String RUBRIC_PHOTO = SITE + "uploads/rubricLogos/";
    String ANNONCE_PHOTO = SITE + "uploads/anounce/";
    String ANNONCE_GALLERY = "https://api.service.example/" + "/uploads/announceGallery/";
    String ANNONCE_VIDEO = "https://admin.service.example/" + "/uploads/anounce/";


    /* APP SHARED PREF KEYS*/
    String KEY_IS_INTRO = "is_intro";
    String KEY_INTRO_SHOWED = "SHOWED";
    String KEY_DEFAULT_CITY = "city";
    String KEY_LOCAL_CITY_ID = "local_city_id";
    String KEY_SKIPPED_UPDATE = "skipped_update";
    String KEY_ORDER_TAXI = "order_taxi";
    String KEY_ORDER_TAXI_COUNT = "order_taxi_count";
    String KEY_DRIVER = "driver";
    String KEY_DRIVER_ORDER_TAXI = "driver_order_taxi";
    String KEY_PUSH_TOKEN = "push_token";
    String KEY_PUSH_UPDATED = "push_updated";
    String KEY_LAST_SHOW_DRAW_ID = "last_show_draw_id";

    String KEY_DRAW = "draw";

    /**
     * Same string as KEY_PUSH_TOKEN, so both names read and write one stored entry.
     */
    String KEY_TOKEN ="push_token";
    String KEY_CLIENT ="client";
    String KEY_CUSTOMER ="customer";

    /**
     * The two mode codes are strings while MODE_CLIENT is an int, so each must be compared with
     * values of its own type.
     */
    String APP_MODE_DRIVER = "drv";
    String APP_MODE_CLIENT = "cln";
    int MODE_CLIENT = 1;
    String KEY_APP_MODE = "app_mode";

    /**
     * Built at interface initialization, which calls App.getAppContext() and App.getResColor, so
     * the first read of any non-constant Const field depends on those calls succeeding. An empty
     * image URI shows a rounded account icon; loaded bitmaps use RGB_565 (2 bytes per pixel, no
     * alpha), keep the previous image while loading, get 45-pixel rounded corners and are cached
     * in memory and on disk.
     */
    DisplayImageOptions CUSTOMER_SHORT =
            new DisplayImageOptions.Builder()
                .showImageForEmptyUri(new IconicsDrawable(App.getAppContext())
                    .icon(CommunityMaterial.Icon.cmd_account)
                    .backgroundColorRes(R.color.btn_float_base_background)
                    .roundedCornersDp(45)
                    .paddingDp(5)
                    .color(App.getResColor(R.color.btn_text_color))
                    .sizeRes(R.dimen.toolbar_icon_size))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .resetViewBeforeLoading(false)
                .displayer(new RoundedBitmapDisplayer(45))
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .build();




                /* DRIVER StateS CONSTS*/
                int STATE_OFF_CHANGE  = 111;
                /**
                 * All six driver state codes are distinct three-digit values.
                 */
                int STATE_ON_CHANGE  = 222;
                int STATE_BUSY = 333;
                int STATE_CREATED = 555;
                int STATE_REJECTED = 444;
                int STATE_BLOCKED = 666;

                /**
                 * Alpha 200 of 255 makes both colors about 78 percent opaque; they differ only in
                 * the green channel, 255 versus 155.
                 */
                int ONLINE_COLOR = Color.argb(200,155,255,155);
                int OFFLINE_COLOR = Color.argb(200,155,155,155);

}
