/*
 * Detail card for one Annonce, built entirely in afterBinding. It fills the header avatar, decides
 * whether chat is offered, wires the call, map, web and chat buttons, fills an image slider with
 * the poster and the gallery photos, and adds one text column per schedule entry. The slider
 * handlers share one URL list, which is complete before any click can happen. isCurrentDay and
 * getWeekDay map schedule day numbers onto Calendar weekdays with the same shift. The page-change
 * callback shows the play button only on the poster slide.
 */
package com.ralrerex.android.cards;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.squareup.picasso.Picasso;
import com.ralrerex.android.App;
import com.ralrerex.android.R;
import com.ralrerex.android.activities.AMainActivity;
import com.ralrerex.android.activities.chatkit.CustomHolderMessagesActivity;
import com.ralrerex.android.data.model.User;
import com.ralrerex.android.databinding.CardCompanyBinding;
import com.ralrerex.android.fragments.ClientMapFragment;
import com.ralrerex.android.fragments.DriverMapFragment;
import com.ralrerex.android.fragments.PhotoGalleryFullscreenFragment;
import com.ralrerex.android.fragments.PhotoViewFragment;
import com.ralrerex.android.fragments.VideoViewActivity;
import com.ralrerex.android.pojo.Annonce;
import com.ralrerex.android.pojo.AnnonceGallery;
import com.ralrerex.android.pojo.Schedule;

import java.util.ArrayList;
import java.util.Calendar;

public class AnnonceDetailsCard extends ABindingCard<CardCompanyBinding, AnnonceDetailsCard> implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {

	private Annonce annonce;
	private SliderLayout mDemoSlider;
	private Context activityContext;



	public AnnonceDetailsCard(Context context, Annonce annonce) {
		super(context, R.layout.card_company);
		this.annonce = annonce;
		this.activityContext = context;


	}

	public Annonce getAnnonce() {
		return annonce;
	}

	@Override
	public void afterBinding(CardCompanyBinding binding) {
		binding.setItem(annonce);
		// The user avatar wins, and tapping it opens a PhotoViewFragment for the chat user. This
		// handler casts the card's context to AMainActivity, so the card must be created with that
		// activity. If there is no avatar, the company logo is used instead and has no tap action.
		if (annonce.getPravatar() != null && !annonce.getPravatar().equals("")) {
			Picasso
					.with(getContext())
					.load("https://api.service.example/uploads/userProfiles/" + annonce.getPravatar())
					.into(binding.pravatar);
			binding.pravatar.setOnClickListener(view1 -> {
				AMainActivity context = ((AMainActivity) getContext());
				PhotoViewFragment chatDetailsDialog = new PhotoViewFragment(new User(annonce.getChat_phone(), annonce.getChat_name(), annonce.getPravatar(), annonce.getPrstatus()), true);
				chatDetailsDialog.show(context.getSupportFragmentManager(), "photoView");
			});
		} else if (annonce.getCompany_logo()!= null && !annonce.getCompany_logo().equals("")) {
			Picasso
					.with(getContext())
					.load("https://api.service.example/uploads/anounce/" + annonce.getCompany_logo())
					.into(binding.pravatar);
		}
		// Chat stays only for a non-empty chat phone that differs from the current customer's
		// phone. Otherwise the chat button and icon are hidden, the company name is set directly,
		// and the top padding grows from 8 to 32.
		if (annonce.getChat_phone() != null && !annonce.getChat_phone().equals("") && !annonce.getChat_phone().equals(App.getCustomer().getPhone())) {

		
			binding.lblCompany.setPadding(10, 8, 0, 0);
		}else {
			binding.btnChat.setVisibility(View.GONE);
			binding.imgChat.setVisibility(View.GONE);
			binding.lblCompany.setText(annonce.getCompany());
			binding.lblCompany.setPadding(10, 32, 0, 0);

		}

		binding.btnPhone.setOnClickListener(view -> {

			// The phone field can hold several comma-separated numbers. A single entry is dialled
			// at once; for "a,b" a picker lists the two entries and dials the chosen one.
			String phone[] = getAnnonce().getPhone().split(",");
			if(phone.length==1) {
				Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getAnnonce().getPhone()));
				// ACTION_CALL needs the CALL_PHONE permission; without it, a toast is shown and
				// nothing is dialled.
				if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
					Toast.makeText(getContext(), "Ошибка, не даны права на звонок", Toast.LENGTH_SHORT).show();
					return;
				}
				getContext().startActivity(callIntent);
			} else {
				AlertDialog.Builder  builder = new AlertDialog.Builder(getContext());
				builder.setTitle("Список номеров");
				builder.setItems(phone, (dialog, which) -> {
					Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone[which]));
					if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
						Toast.makeText(getContext(), "Ошибка, не даны права на звонок", Toast.LENGTH_SHORT).show();
						return;
					}
					getContext().startActivity(callIntent);
				});

				builder.create().show();
			}

		});


		binding.btnAddress.setOnClickListener(view -> {
			// Without both coordinates the tap does nothing. Mode "drv" opens DriverMapFragment,
			// mode "cln" opens ClientMapFragment, and any other mode does nothing.
			if (getAnnonce().getLatitude() == null || getAnnonce().getLongitude() == null   )
				return;
			AMainActivity context = ((AMainActivity) getContext());
			if(App.getAppMode().equals("drv")){

				context.switchFragment(new DriverMapFragment(getAnnonce()),false);
			}else if(App.getAppMode().equals("cln")){


				context.switchFragment(new ClientMapFragment(true,getAnnonce()), false);
			}


		});
		binding.btnWeb.setOnClickListener(view -> {

			if(!getAnnonce().getWeb_link().isEmpty()  &&  getAnnonce().getWeb_link().length()>=5  && getAnnonce().getWeb_link().toLowerCase().contains("http")){
				Intent openURL = new Intent(android.content.Intent.ACTION_VIEW);
				openURL.setData(Uri.parse(getAnnonce().getWeb_link()));
				getContext().startActivity(openURL);
			}
		});
		binding.btnChat.setOnClickListener(view -> {

			// Only a non-null but empty chat phone gives the not-found toast; a null phone goes on
			// to the own-number check.
			if (getAnnonce().getChat_phone() != null && getAnnonce().getChat_phone().isEmpty())
				Toast.makeText(getContext(), "Пользователь не найден", Toast.LENGTH_SHORT).show();
			else {
				if(TextUtils.equals(getAnnonce().getChat_phone(), App.getPhone())){
					Toast.makeText(getContext(), "Это ваш номер", Toast.LENGTH_SHORT).show();
				}else {
					CustomHolderMessagesActivity.open(getContext(), getAnnonce().getChat_phone(), getAnnonce().getChat_name(),getAnnonce().getPravatar());
				}
			}
		});
		// One list is shared by every slide handler below. The poster URL goes in first and the
		// gallery URLs after it, so the fullscreen gallery gets them in slider order.
		ArrayList<String> photoUrls = new ArrayList<>();

		if (getAnnonce().getPoster() != null) {
			TextSliderView sliderView = new TextSliderView(super.getContext());
			photoUrls.add("https://api.service.example/uploads/anounce/"+getAnnonce().getPoster());
			String videoUrl ="https://admin.service.example/uploads/anounce/" + getAnnonce().getVideo();
			if (getAnnonce().getVideo() != null && !getAnnonce().getVideo().equals(""))
				binding.btnPlay.setVisibility(View.VISIBLE);
			sliderView
					.image("https://api.service.example/uploads/anounce/"+getAnnonce().getPoster())
					.setScaleType(BaseSliderView.ScaleType.Fit)
					.setOnSliderClickListener( view -> {

						// Tapping the poster plays the video if one is set, and otherwise opens
						// all the photos. NEW_TASK is required because the activity is started
						// from the application context, not from an activity.
						if(getAnnonce().getVideo() != null  && !getAnnonce().getVideo().equals("")) {
							Intent intent = new Intent(App.getAppContext(), VideoViewActivity.class);
							intent.putExtra("video",videoUrl);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							App.getAppContext().startActivity(intent);
						}
						else {
							Intent intent = new Intent(App.getAppContext(), PhotoGalleryFullscreenFragment.class);
							intent.putStringArrayListExtra("photos", photoUrls);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							App.getAppContext().startActivity(intent);
						}

					});
			binding.companyGallery.addSlider(sliderView);

		}
		
		for (AnnonceGallery photo : getAnnonce().getPhoto_gallery()) {
			TextSliderView sliderView = new TextSliderView(super.getContext());
			// Gallery photos come from a different upload folder than the poster; each gallery
			// slide opens the same full list.
			photoUrls.add("https://api.service.example//uploads/announceGallery/"+photo.getPhoto_file());

			sliderView
					.image("https://api.service.example//uploads/announceGallery/"+photo.getPhoto_file())
					.setScaleType(BaseSliderView.ScaleType.Fit)
					.setOnSliderClickListener(baseSliderView -> {
						Intent intent = new Intent(App.getAppContext(), PhotoGalleryFullscreenFragment.class);
						intent.putStringArrayListExtra("photos",photoUrls);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						App.getAppContext().startActivity(intent);

					});
			binding.companyGallery.addSlider(sliderView);
		}

		binding.companyGallery.setPresetTransformer(SliderLayout.Transformer.Accordion);

		// Cycling uses timings of 5000 and 4000 milliseconds; the card also listens for page
		// changes to toggle the play button.
		binding.companyGallery.startAutoCycle(5000, 4000, false);
		binding.companyGallery.addOnPageChangeListener(this);

		// Each entry becomes a three-line column: the weekday label, then the start and end times,
		// or two dashes when is_dayoff is 1.
		for (Schedule schedule : getAnnonce().getSchedule()) {

			TextView textView = new TextView(App.getAppContext());
			if (schedule.getIs_dayoff() == 1)
				textView.setText(getWeekDay(schedule.getDay()) + "\n" + "-" + "\n" + "-");
			else
				textView.setText(getWeekDay(schedule.getDay()) + "\n" + schedule.getStart_time() + "\n" + schedule.getEnd_time());
			textView.setTextColor(Color.WHITE);
			textView.setGravity(Gravity.CENTER);
			textView.setPadding(10, 0, 10, 0);
			textView.setTextSize(14);
			textView.setWidth(0);

			// Every column gets the same weight of 5, so any spare space in annonceSchedule is
			// split evenly among them.
			LinearLayout.LayoutParams positive = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 5);

			textView.setLayoutParams(positive);
			// Only today's entry sets the today label and a background colour, with one colour for
			// a day off and another for working hours.
			if (isCurrentDay(schedule.getDay())) {
				if(schedule.getIs_dayoff() == 1){
					binding.annonceToday.setText("Сегодня: выходной");
					textView.setBackgroundColor(Color.parseColor("#ff9999"));
				}
				else {
					binding.annonceToday.setText("Сегодня: " + ((schedule.getStart_time()) + " - " + (schedule.getEnd_time())));
					textView.setBackgroundColor(Color.parseColor("#388E3C"));
				}
			}
			binding.annonceSchedule.addView(textView);
		}
	}

	/**
	 * Adds one to the day and wraps 8 to 1 to match Calendar.DAY_OF_WEEK, where Sunday is 1. Day 1
	 * becomes 2 (Monday), and both 0 and 7 become 1 (Sunday).
	 */
	public boolean isCurrentDay(int day){
		int current_day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		day+=1;
		if(day == 8) day = 1;
		return current_day==day;
	}

	@Override
	public void onSliderClick(BaseSliderView slider) {
		// Unlike the per-slide handlers, this list holds only gallery photos and leaves out the
		// poster.
		ArrayList<String> photoUrls = new ArrayList<>();

		for (AnnonceGallery photo : getAnnonce().getPhoto_gallery()) {
			photoUrls.add("https://api.service.example//uploads/announceGallery/"+photo.getPhoto_file());
		}

		Intent intent = new Intent(App.getAppContext(), PhotoGalleryFullscreenFragment.class);
		intent.putStringArrayListExtra("photos",photoUrls);
		App.getAppContext().startActivity(intent);
	}

	@Override
	public void onPageSelected(int position) {
		// Position 0 is the poster only when a poster exists, because it is added before the
		// gallery. On any other slide the button is hidden but still takes up its space.
		if(position == 0 && getAnnonce().getPoster()!=null && getAnnonce().getVideo()!=null && !getAnnonce().getVideo().equals(""))
		{

			binding.btnPlay.setVisibility(View.VISIBLE);
		}

		else
			binding.btnPlay.setVisibility(View.INVISIBLE);

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	/**
	 * Uses the same shift as isCurrentDay, so 1 gives Monday's label and 0 or 7 gives Sunday's. A
	 * value outside 0 to 7, such as 9 becoming 10, matches no case and returns "--".
	 */
	public String getWeekDay(int weekDay){
		String weekDayS = "--";
		weekDay+=1;
		if(weekDay==8)
			weekDay=1;
		switch (weekDay) {

			case 2:
				weekDayS = "ПН";
				break;
			case 3:
				weekDayS = "ВТ";
				break;
			case 4:
				weekDayS = "СР";
				break;
			case 5:
				weekDayS = "ЧТ";
				break;
			case 6:
				weekDayS = "ПТ";
				break;
			case 7:
				weekDayS = "СБ";
				break;

			case 1:
				weekDayS = "ВС";
				break;
		}
		return weekDayS;
	}
}
