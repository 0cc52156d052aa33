/*
 * Gives typed access to the activity_intro layout: a CoordinatorLayout root holding a toolbar, a
 * view pager, an indicator image and a button row with next and done buttons. inflate creates the
 * tree and passes its root to bind, which resolves all six child views by id before building the
 * instance. A missing id stops the lookups at that view with a NullPointerException carrying its
 * resource name. A root that is not a CoordinatorLayout fails the cast at construction. The fields
 * are final and set once, so the binding always refers to the views found at bind time.
 */
package com.ralrerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ralrerex.android.R;

public final class ActivityIntroBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout btnLay;

  @NonNull
  public final Button doneBtn;

  @NonNull
  public final ImageView indicatorImg;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private, so instances come only from bind, which has checked each argument for null.
   */
  private ActivityIntroBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout btnLay, @NonNull Button doneBtn, @NonNull ImageView indicatorImg,
      @NonNull Button nextBtn, @NonNull Toolbar toolbar, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.btnLay = btnLay;
    this.doneBtn = doneBtn;
    this.indicatorImg = indicatorImg;
    this.nextBtn = nextBtn;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false, so inflation does not add the view, though the parent, if any,
    // still supplies layout parameters; the addView below attaches on request and throws
    // NullPointerException when the parent is null.
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    // Each lookup searches the full subtree, so btnLay need not be a direct child, and the buttons
    // are found from the root rather than through btnLay.
    RelativeLayout btnLay = rootView.findViewById(R.id.btnLay);
    if (btnLay == null) {
      String missingId = rootView.getResources().getResourceName(R.id.btnLay);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    Button doneBtn = rootView.findViewById(R.id.doneBtn);
    if (doneBtn == null) {
      String missingId = rootView.getResources().getResourceName(R.id.doneBtn);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    ImageView indicatorImg = rootView.findViewById(R.id.indicatorImg);
    if (indicatorImg == null) {
      String missingId = rootView.getResources().getResourceName(R.id.indicatorImg);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    Button nextBtn = rootView.findViewById(R.id.nextBtn);
    if (nextBtn == null) {
      String missingId = rootView.getResources().getResourceName(R.id.nextBtn);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    Toolbar toolbar = rootView.findViewById(R.id.toolbar);
    if (toolbar == null) {
      String missingId = rootView.getResources().getResourceName(R.id.toolbar);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    ViewPager viewpager = rootView.findViewById(R.id.viewpager);
    if (viewpager == null) {
      String missingId = rootView.getResources().getResourceName(R.id.viewpager);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ActivityIntroBinding((CoordinatorLayout) rootView, btnLay, doneBtn, indicatorImg,
        nextBtn, toolbar, viewpager);
  }
}
