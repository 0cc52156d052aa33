/*
 * Shows a contact screen with a toolbar, back navigation, and email and call buttons. The email
 * button opens a composer through a mailto address. The call button dials directly with
 * ACTION_CALL, but only after checking the CALL_PHONE permission. The list gets an adapter that
 * starts with no cards, and nothing in this fragment adds any.
 */
package com.ralrerex.android.fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jalbetix.core.fragments.ANetworkFragment;
import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.ralrerex.android.App;
import com.ralrerex.android.R;
import com.ralrerex.android.activities.AMainActivity;
import com.ralrerex.android.databinding.ContactLayoutBinding;

import it.gmariotti.cardslib.library.recyclerview.internal.CardArrayRecyclerViewAdapter;

public class ContactFragment<T extends AMainActivity> extends ANetworkFragment<ContactLayoutBinding, AMainActivity> {
    private Handler handler;
    private CardArrayRecyclerViewAdapter adapter;

    /**
     * Takes no arguments, so it is the same as calling the constructor.
     */
    public static ContactFragment create() {
        return new ContactFragment();
    }

    @Override
    public int layout() {
        return R.layout.contact_layout;
    }

    @Override
    public void init() {
        handler = new Handler();
        adapter = new CardArrayRecyclerViewAdapter(activity, null);
    }

    @Override
    public void afterBinding() {

        activity.setSupportActionBar(binding.toolbar);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
        activity.getSupportActionBar().setTitle("Контакты");
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setHomeAsUpIndicator(new IconicsDrawable(activity).icon(CommunityMaterial.Icon.cmd_arrow_left).color(App.getResColor(R.color.white))
                .sizeRes(R.dimen.flat_icon_size));

        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.popBack();
            }
        });

        binding.list.setLayoutManager(new LinearLayoutManager(activity));
        binding.list.setAdapter(adapter);

        binding.btnEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SENDTO with the mailto scheme limits the choice to apps that handle
                // email, and Uri.fromParts places the address as the scheme-specific part.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto","info@company.example", null));
                getContext().startActivity(intent);
            }
        });

        binding.btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_CALL places the call without the dialer's confirmation step, which is why
                // the runtime CALL_PHONE check below is required.
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:+70000000000"));

                // Without the permission, the call is skipped and only a toast is shown, and no
                // permission request is made here.
                if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getContext(), "Ошибка, не даны права на звонок", Toast.LENGTH_SHORT).show();
                    return;
                }

                getContext().startActivity(intent);

            }
        });
    }
}
