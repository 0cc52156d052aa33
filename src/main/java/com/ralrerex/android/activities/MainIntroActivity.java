/*
 * Runs the intro slides shown by ClientSlideAdapter inside a ViewPager, with a toolbar back arrow,
 * a next button and a done button. While pages scroll, the listener shows next or done depending
 * on whether the last page is reached, and swaps the dot-indicator image. Done marks the intro as
 * shown through App and starts ClientActivity in a fresh task. Back, from the toolbar or the
 * system, goes to AuthActivity instead.
 */
package com.ralrerex.android.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.ralrerex.android.App;
import com.ralrerex.android.R;
import com.ralrerex.android.adapters.ClientSlideAdapter;

public class MainIntroActivity extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_intro);

    setSupportActionBar(findViewById(R.id.toolbar));
    getSupportActionBar().setDisplayShowTitleEnabled(true);
    // The title is enabled but set to empty, so the toolbar shows no text next to the arrow.
    getSupportActionBar().setTitle("");
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    // The default up arrow is replaced by a white left-arrow icon drawable sized from
    // flat_icon_size.
    Drawable backButton = new IconicsDrawable(this)
            .icon(CommunityMaterial.Icon.cmd_arrow_left)
            .color(App.getResColor(R.color.white))
            .sizeRes(R.dimen.flat_icon_size);
    getSupportActionBar().setHomeAsUpIndicator(backButton);
    ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(v -> onBackPressed());

    ViewPager viewPager = findViewById(R.id.viewpager);
    ClientSlideAdapter adapter = new ClientSlideAdapter(this);
    viewPager.setAdapter(adapter);

    Button buttonNxt = findViewById(R.id.nextBtn);
    Button buttonDn = findViewById(R.id.doneBtn);
    ImageView indicatorImg = findViewById(R.id.indicatorImg);
    // Moves forward one page at a time; this button is hidden on the last page, where done takes
    // its place.
    buttonNxt.setOnClickListener(v -> viewPager.setCurrentItem(viewPager.getCurrentItem()+1));
    buttonDn.setOnClickListener(v -> {
      App.setIntroShowed();
      Intent intent = new Intent(MainIntroActivity.this, ClientActivity.class);
      // NEW_TASK with CLEAR_TASK empties the back stack, so back from ClientActivity cannot return
      // to the intro.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      startActivity(intent);
      finish();
    });
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // With 3 slides, reaching position 2 gives 2 + 1 == 3, so next is hidden and done shown;
        // any earlier position reverses this.
        if (position + 1 == viewPager.getAdapter().getCount()) {
          buttonNxt.setVisibility(View.GONE);
          buttonDn.setVisibility(View.VISIBLE);
        }
        else {
          buttonNxt.setVisibility(View.VISIBLE);
          buttonDn.setVisibility(View.GONE);
        }

        // Only positions 0 to 2 have indicator images; other positions keep whichever image was
        // set last.
        if (position == 0) indicatorImg.setImageResource(R.drawable.slide_indicator_1);
        if (position == 1) indicatorImg.setImageResource(R.drawable.slide_indicator_2);
        if (position == 2) indicatorImg.setImageResource(R.drawable.slide_indicator_3);
      }

      @Override
      public void onPageSelected(int position) {

      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }

  @Override
  public void onBackPressed() {
    // Back always leads to AuthActivity, and finish() removes the intro so it is not left
    // underneath.
    startActivity(new Intent(this, AuthActivity.class));
    finish();
  }
}
