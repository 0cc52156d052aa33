/*
 * Builds the navigation drawer's items from a list of services, downloading each service's icon
 * over HTTP on the calling thread and then appending fixed menu entries. generateItemsFromServices
 * calls drawableFromUrl once per service with crop off. drawableFromUrl shows a toast and returns
 * null when no response stream could be opened. Fixed entries use identifiers 25, 26 and 6, while
 * service ids from zero up map to negative identifiers, so the two ranges stay apart.
 */
package com.ralrerex.android.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Toast;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SectionDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.ralrerex.android.App;
import com.ralrerex.android.R;
import com.ralrerex.android.pojo.Service;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ClientDrawerFactory {



    public static IDrawerItem[] generateItemsFromServices(List<Service> services){
        // Three section items without dividers always head the list, ahead of any service entries.
        List<IDrawerItem> rtrnList = new ArrayList<IDrawerItem>(){{
            add(new SectionDrawerItem().withDivider(false));
            add(new SectionDrawerItem().withDivider(false));
            add(new SectionDrawerItem().withDivider(false));
        }};
        for (int i = 0; i<services.size(); i++){
            Service service = services.get(i);
            // Each icon is fetched synchronously here, one request per service in list order, so
            // the build takes as long as all the downloads together.
            BitmapDrawable icon = new BitmapDrawable(
                    App.getAppContext().getResources(),
                    drawableFromUrl("https://api.service.example/uploads/services/"+service.getIcon(),false)
            );
            PrimaryDrawerItem item = new PrimaryDrawerItem()
                    .withName(service.getServiceName())
                    .withIdentifier(-((int) service.getId() + 1))
                    .withIcon(icon)
                    .withTextColorRes(R.color.greyMenu)
                    .withSelectedTextColorRes(R.color.greyMenu);

            rtrnList.add(item);
        }

        rtrnList.add(new DividerDrawerItem());
        // Of the fixed entries, only this one is built with withSelectable(false).
        rtrnList.add(
                new PrimaryDrawerItem()
                        .withName("Режим водителя")
                        .withSetSelected(false)
                        .withIdentifier(25)
                        .withIcon(R.drawable.steering_wheel)
                        .withTextColorRes(R.color.greyMenu)
                        .withSelectedTextColorRes(R.color.greyMenu)
                        .withSelectable(false));
        rtrnList.add(new DividerDrawerItem());
        rtrnList.add(
                new PrimaryDrawerItem()
                        .withName("Изменить профиль")
                        .withSetSelected(false)
                        .withIdentifier(26)
                        .withIcon(R.drawable.settings_ic)
                        .withTextColorRes(R.color.greyMenu)
                        .withSelectedTextColorRes(R.color.greyMenu)
        );
        rtrnList.add(
                new PrimaryDrawerItem()
                        .withName("Выйти из профиля")
                        .withSetSelected(false)
                        .withIdentifier(6)
                        .withIcon(R.drawable.logout_ic)
                        .withTextColorRes(R.color.greyMenu)
                        .withSelectedTextColorRes(R.color.greyMenu)
        );


        // Passing a zero-length array lets toArray allocate one of the exact size.
        return rtrnList.toArray(new IDrawerItem[0]);
    }



    public static Bitmap drawableFromUrl(String url, boolean crop) {
        InputStream is = null;
        HttpURLConnection connection = null;
        try {
            // The connection is wrapped for Firebase Performance monitoring. Any exception here is
            // only printed and leaves the stream null, which the check below handles.
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
            connection.setRequestProperty("User-agent","Mozilla/4.0");
            connection.connect();
            is = connection.getInputStream();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null stream covers every failure above. The connection is closed if one was opened,
        // the user is told, and null is returned.
        if (is == null) {
            if (connection != null) {
                connection.disconnect();
            }
            Toast.makeText(App.getAppContext(), "Проблемы с подключением", Toast.LENGTH_LONG).show();
            return null;
        }
        Bitmap x;
        try {
            // decodeStream returns null when the bytes are not a decodable image. The finally
            // block still closes the stream and disconnects, even if decoding throws.
            x = BitmapFactory.decodeStream(is);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            connection.disconnect();
        }
        if (!crop) {
            return x;
        }
        // Triple small icons, enlarge wider ones only by half
        float scaleFactor = 3.0F;
        int size = 42;
        // The test is true when three times the width exceeds 42. A 10-pixel icon gives 30 and
        // keeps factor 3. A 20-pixel icon gives 60 and drops to 1.5.
        if (size - x.getWidth() * 3.0F < 0) {
            scaleFactor = 1.5F;
        }
        // The int casts truncate, so a 15-pixel width at 1.5 becomes 22. Passing false turns off
        // bilinear filtering.
        Bitmap z = Bitmap.createScaledBitmap(x, (int) (x.getWidth() * scaleFactor), (int) (x.getHeight() * scaleFactor), false);
        return z;
    }

}
