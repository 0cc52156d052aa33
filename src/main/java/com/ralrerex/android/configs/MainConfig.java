/*
 * Sets up app-wide navigation and one-time image loading. Static methods map a mode number to a
 * fragment, build drawer item arrays and initialise the Universal Image Loader singleton. That
 * loader also serves the navigation drawer, using the base options held in CardConfig.
 */
package com.ralrerex.android.configs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.materialdrawer.interfaces.OnCheckedChangeListener;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SwitchDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.util.AbstractDrawerImageLoader;
import com.mikepenz.materialdrawer.util.DrawerImageLoader;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.ralrerex.android.R;
import com.ralrerex.android.fragments.BalanceFragment;
import com.ralrerex.android.fragments.SettingsFragment;

import java.io.File;

public class MainConfig {

    private static final boolean CARWASH_OWNER = true;
    protected static final int DEFAULT_IMAGE = R.drawable.no_foto;

    public static final IIcon[] SWITCH_ICONS = {CommunityMaterial.Icon.cmd_map_marker, CommunityMaterial.Icon.cmd_vk, CommunityMaterial.Icon.cmd_view_grid};

    /**
     * Only modes 2 and 3 produce a fragment, and each call creates a new instance. Any other mode,
     * including 0 and 1, returns null.
     */
    public static Fragment getFragment(int mode) {
        switch(mode) {
            case 2: return new BalanceFragment();
            case 3: return new SettingsFragment();
        }

        return null;
    }

    /**
     * Builds a fresh array on each call. It holds a client switch (id 1) that starts unchecked and
     * reports toggles to the given listener, then a non-selectable settings item (id 11), a
     * divider and a non-selectable exit item (id 6).
     */
    public static IDrawerItem[] getDrawerItemsForClient(OnCheckedChangeListener checkedChangeListener) {
        return (new IDrawerItem[] {
                new SwitchDrawerItem().withName(R.string.client)
                        .withOnCheckedChangeListener(checkedChangeListener)
                        .withChecked(false)
                        .withSetSelected(false)
                        .withIdentifier(1).withIcon(CommunityMaterial.Icon.cmd_account)
                        .withIconColorRes(R.color.colorAccent),
                new PrimaryDrawerItem().withName(R.string.settings).withSetSelected(false)
                        .withSelectable(false)
                        .withIdentifier(11).withIcon(CommunityMaterial.Icon.cmd_settings)
                        .withIconColorRes(R.color.colorAccent),
                new DividerDrawerItem(),
                new PrimaryDrawerItem().withName(R.string.exit).withIcon(CommunityMaterial.Icon.cmd_logout)
                        .withIdentifier(6).withSetSelected(false).withSelectable(false)
                        .withIconColorRes(R.color.colorAccent),
        });
    }


    /**
     * Returns a one-item array with the non-selectable about entry, built anew on each call.
     */
    public static IDrawerItem[] getStaticDrawerItems() {
        return (new IDrawerItem[] {
                new PrimaryDrawerItem().withName(R.string.about).withIdentifier(6)
                        .withIcon(CommunityMaterial.Icon.cmd_information_outline)
                        .withSetSelected(false).withSelectable(false),
        });
    }

    public static void initImageLoader(Context ctx) {
        // Returns at once if the loader is already initialised, so repeated calls keep the first
        // configuration.
        if (ImageLoader.getInstance().isInited())
            return;
        // These defaults apply to any displayImage call that passes no options of its own.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .resetViewBeforeLoading(false)
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .build();

        ImageLoaderConfiguration.Builder imageLoaderConfig = new ImageLoaderConfiguration.Builder(ctx);

        File cacheDir = StorageUtils.getCacheDirectory(ctx);

        // Uses three download threads. Memory-cached bitmaps are limited to 300 by 300 px, so one
        // in RGB_565 holds at most 300 × 300 × 2 = 180,000 bytes. The memory cache keeps a single
        // size per URI. Files saved to the unlimited disk cache are capped at 500 by 500 px and
        // named by URI hash code. Connections time out after 5 s and reads after 30 s.
        imageLoaderConfig
                .threadPoolSize(3)
                .memoryCacheExtraOptions(300, 300)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new WeakMemoryCache())
                .diskCacheExtraOptions(500, 500, null)
                .diskCache(new UnlimitedDiskCache(cacheDir))
                .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .imageDownloader(new BaseImageDownloader(ctx, 5 * 1000, 30 * 1000))
                .defaultDisplayImageOptions(options);

        ImageLoader.getInstance().init(imageLoaderConfig.build());

        // the navigation drawer loads its images through the same image loader
        DrawerImageLoader.init(new AbstractDrawerImageLoader() {
            @Override
            public void set(ImageView imageView, Uri uri, Drawable placeholder) {
                // Uses CardConfig's base options instead of the defaults above, so drawer images
                // get the 45 px rounded corners and the car icon for an empty URI. The first such
                // call creates the shared CardConfig if nothing else has.
                ImageLoader.getInstance().displayImage(uri.toString(), imageView, CardConfig.instance().getBaseOptions());
            }
        });
    }
}
