/*
 * Shows one driver's profile: photo, car photo, details and a services line, with buttons to call
 * the driver, open a chat or enlarge the photo. The driver comes from the JSON that create stores
 * in the arguments and init reads back before afterBinding runs. Content stays hidden until the
 * car photo load ends, whether it succeeds or fails. Opening the profile and placing a call each
 * send a counter request whose result is only logged. The requests share one disposable container,
 * which onDestroy clears along with the avatar's own Picasso instance.
 */
package com.ralrerex.android.fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.jalbetix.core.fragments.ANetworkFragment;
import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.ralrerex.android.App;
import com.ralrerex.android.R;
import com.ralrerex.android.activities.ClientActivity;
import com.ralrerex.android.data.Response;
import com.ralrerex.android.data.model.User;
import com.ralrerex.android.databinding.FragmentDriverViewBinding;
import com.ralrerex.android.pojo.ApiResponse;
import com.ralrerex.android.pojo.Driver;
import com.ralrerex.android.pojo.Service;
import com.ralrerex.android.utils.AppLog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class DriverViewFragment extends ANetworkFragment<FragmentDriverViewBinding, ClientActivity> {

    private static final String TAG = "DriverViewFragment";
    private static final String ARG_DRIVER = "driver";

    private Driver driver;

    /**
     * A separate Picasso instance, so the error listener set on its builder covers the avatar
     * load; it is built once and shut down in onDestroy.
     */
    private Picasso avatarPicasso;

    CompositeDisposable compositeDisposable = new CompositeDisposable();
    private Response<ApiResponse> response;
    public static DriverViewFragment create(Driver driver) {
        DriverViewFragment driverViewFragment = new DriverViewFragment();
        driverViewFragment.setDriver(driver);
        // Kept in the arguments too, so a fragment the system makes again shows the same driver.
        Bundle args = new Bundle();
        args.putString(ARG_DRIVER, new Gson().toJson(driver));
        driverViewFragment.setArguments(args);

        return driverViewFragment;
    }

    @Override
    public int layout() {
        return R.layout.fragment_driver_view;
    }

    @Override
    public void init() {
        // Replaces the driver set by create with the copy decoded from the arguments, so a
        // fragment the system recreates shows the same driver.
        driver = new Gson().fromJson(requireArguments().getString(ARG_DRIVER), Driver.class);
    }

    @Override
    public void afterBinding() {
        // Content stays hidden from here until the car photo callback shows it.
        setSplashMode();
        activity.setSupportActionBar(binding.toolbar);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
        activity.getSupportActionBar().setTitle(R.string.driver_profile);
        binding.toolbar.setTitle(R.string.driver_profile);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setHomeAsUpIndicator(new IconicsDrawable(activity)
                .icon(CommunityMaterial.Icon.cmd_arrow_left).color(App.getResColor(R.color.white)).sizeRes(R.dimen.flat_icon_size));

        binding.setDriver(driver);

        binding.toolbar
                .setNavigationOnClickListener(v -> {
                    activity.popBack();
                });

        // Opens the photo as a dialog fragment built from the driver's phone, name, photo and chat
        // status.
        binding.ellipseLayout.setOnClickListener(v -> {
            new PhotoViewFragment(new User(driver.getPhone(), driver.getUsername(), driver.getUserPhoto(), driver.getChatStatus()), true).show(activity.getSupportFragmentManager(), "photoView");
        });

        binding.callDriverBtn.setOnClickListener(v->{
            // Dials the stored phone with a plus sign in front.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:+"+driver.getPhone()));
            // Without the call permission, only a toast is shown: no permission request is made
            // and no counter is sent.
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getContext(), "Ошибка, не даны права на звонок", Toast.LENGTH_SHORT).show();
                return;
            }
            getContext().startActivity(intent);
            // The call counter is sent only after the call activity is started; its result is only
            // logged.
            compositeDisposable.add(App.getNetworkRepository().callsCounter(driver.getUserId())
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> response = Response.Companion.loading(false))
                    .subscribe((response, error) -> {
                        if (error != null) {
                            AppLog.Companion.error(TAG, error.toString());
                            this.response = Response.Companion.error(error);
                        } else {
                            AppLog.Companion.debug(TAG, "callCount updated");
                        }
                    }));

        });

        binding.chatDriverBtn.setOnClickListener(v -> {
            activity.callMessagesActivity(driver.getPhone(), driver.getUsername(), driver.getUserPhoto());
        });

        Picasso.Builder builder = new Picasso.Builder(activity);

        // If the avatar fails to load, the placeholder avatar is shown instead and the exception
        // printed.
        builder.listener((picasso, uri, exception) -> {
            binding.ellipseLayout.setImageResource(R.drawable.driver_empty_avatar);
            exception.printStackTrace();
        });
        // Built only when absent, so a second afterBinding on the same instance reuses the first
        // Picasso and its listener.
        if (avatarPicasso == null) avatarPicasso = builder.build();
        avatarPicasso
                .load("https://api.backend.example/uploads/userProfiles/" + driver.getUserPhoto())
                .into(binding.ellipseLayout);
        Picasso.with(activity)
                .load("https://api.backend.example/uploads/userProfiles/" + driver.getCarPhoto())
                .into(binding.carImg, new Callback() {
                    @Override
                    public void onSuccess() {
                        setVisibleMode();
                    }

                    @Override
                    public void onError() {
                        setVisibleMode();
                    }
                });

        //add profile view count
        compositeDisposable.add(App.getNetworkRepository().profileCounter(driver.getUserId())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> response = Response.Companion.loading(false))
                .subscribe((response, error) -> {
                    // Each afterBinding sends one profile-view count; only an error changes the
                    // response field.
                    if (error != null) {
                        AppLog.Companion.error(TAG, error.toString());
                        this.response = Response.Companion.error(error);
                    } else {
                        AppLog.Companion.debug(TAG, "callCount updated");
                    }
                }));

        // Maps service ids to names from App.dataDropdownsTmp, which must already be loaded when
        // this screen binds.
        Map<Long, String> servicesMap = new HashMap<>();
        for (Service s : App.dataDropdownsTmp.getServices()) {
            servicesMap.put(s.getId(), s.getServiceName());
        }
        if (driver.getServices() != null && !driver.getServices().isEmpty()) {
            binding.services.append("Услуги:\n");
            // A single service is written alone; several are joined with separators, for example
            // ids 3 and 7 give the name of 3, a comma, then the name of 7.
            if (driver.getServices().size() == 1) {
                binding.services.append(servicesMap.get(driver.getServices().get(0)));
            } else {
                Log.d(TAG, "afterBinding: " + servicesMap.toString());
                int i = 0;
                for (Long s : driver.getServices()) {
                    i++;
                    binding.services.append(servicesMap.get(s));
                    // Counting up to the list size keeps a comma from following the last name.
                    if (i != driver.getServices().size())
                        binding.services.append(", ");
                }
            }
        }

    }

    @Override
    public void onDestroy() {
        // Disposes any counter request still pending before the fragment goes.
        compositeDisposable.clear();
        if (avatarPicasso != null) {
            avatarPicasso.shutdown();
            avatarPicasso = null;
        }
        super.onDestroy();
    }

    public void setDriver(Driver driver) {
        this.driver = driver;
    }

    private void setSplashMode() {

        binding.content.setVisibility(View.GONE);
    }

    private void setVisibleMode() {
        binding.content.setVisibility(View.VISIBLE);
    }
}
