/*
 * Shows one draw: its title, prize and sponsor images, a winner dialog when a winner number is
 * set, and a horizontal participants list that scrolls itself. The list is paged through
 * DrawParticipantsViewModel. Each new next-page value calls fetchList, whose results reach the
 * adapter through the participants value. The scroll listener asks for more near the end, or jumps
 * back to the start after the last page. Autoscroll runs while the view model's flag is on and the
 * shared photo view is closed. A handler drives a repeating shimmer whose callbacks are removed
 * when the view and fragment are destroyed.
 */
package com.ralrerex.android.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalbetix.core.fragments.ANetworkFragment;
import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.squareup.picasso.Picasso;
import com.ralrerex.android.App;
import com.ralrerex.android.R;
import com.ralrerex.android.activities.AMainActivity;
import com.ralrerex.android.adapters.DrawParticipantsRecyclerViewAdapter;
import com.ralrerex.android.data.Response;
import com.ralrerex.android.data.model.User;
import com.ralrerex.android.data.view_model.ASharedViewModel;
import com.ralrerex.android.data.view_model.DrawParticipantsViewModel;
import com.ralrerex.android.databinding.FragmentDrawViewBinding;
import com.ralrerex.android.pojo.ApiResponse;
import com.ralrerex.android.pojo.Draw;
import com.ralrerex.android.pojo.DrawParticipant;
import com.ralrerex.android.utils.AppLog;
import com.ralrerex.android.utils.AppUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class DrawViewFragment extends ANetworkFragment<FragmentDrawViewBinding, AMainActivity> {
    private static final String TAG = "DrawViewFragment";
    private static final String ARG_DRAW = "draw";
    // network states of the participants list
    private static final int NETSTATE_LOADING = 1;
    private static final int NETSTATE_COMPLETED = 2;
    private static final int NETSTATE_ERROR = 3;
    /**
     * Cast from the host in onAttach, handed to the participants adapter in afterBinding and
     * cleared in onDetach.
     */
    private OnListFragmentInteractionListener mListener;
    private Draw draw;
    private Handler handler;
    DrawParticipantsRecyclerViewAdapter participantsAdapter;
    RecyclerView recyclerView;
    private DrawParticipantsViewModel drawParticipantsViewModel;
    Observable<Long> autoscrollIntervalObservable;
    private ASharedViewModel aSharedViewModel;
    /**
     * Holds only the current autoscroll interval subscription, so clearing it stops scrolling and
     * leaves the container reusable for the next start.
     */
    private CompositeDisposable scrollDisposable = new CompositeDisposable();
    private Runnable shimmerLoop;
    /**
     * One shared instance, so the loop can post it and onDestroyView can remove that same
     * Runnable; a fresh lambda could not be removed by reference.
     */
    private final Runnable stopShimmer = () -> binding.shimmer.stopShimmerAnimation();
    //rx
    CompositeDisposable compositeDisposable = new CompositeDisposable();
    private Response<ApiResponse> response;

    /**
     * The draw is kept in the arguments as JSON (its parcel form leaves out the photos), so a
     * fragment the system makes again still has it. Build the fragment through this method so
     * afterBinding has a draw to read.
     */
    public static DrawViewFragment create(Draw draw) {
        DrawViewFragment drawViewFragment = new DrawViewFragment();
        // Set directly so the new instance holds the draw at once; init later replaces it with the
        // copy decoded from the arguments.
        drawViewFragment.setDraw(draw);
        Bundle args = new Bundle();
        args.putString(ARG_DRAW, new Gson().toJson(draw));
        drawViewFragment.setArguments(args);
        return drawViewFragment;
    }

    @Override
    public int layout() {
        return R.layout.fragment_draw_view;
    }

    @Override
    public void init() {
        // Bound to the looper of the thread calling init, where the shimmer steps and the page
        // results posted later run.
        handler = new Handler();
        // Reads back the JSON that create stored; requireArguments throws when the fragment has no
        // arguments bundle at all.
        draw = new Gson().fromJson(requireArguments().getString(ARG_DRAW), Draw.class);
    }

    @Override
    public void afterBinding() {
        activity.setSupportActionBar(binding.toolbar);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
        activity.getSupportActionBar().setTitle(draw.getDescription());

        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setHomeAsUpIndicator(new IconicsDrawable(activity)
                .icon(CommunityMaterial.Icon.cmd_arrow_left).color(App.getResColor(R.color.white)).sizeRes(R.dimen.flat_icon_size));

        binding.setDraw(draw);

        Context context = binding.participants.getContext();
        recyclerView = binding.participants;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        participantsAdapter = new DrawParticipantsRecyclerViewAdapter(mListener);
        recyclerView.setAdapter(participantsAdapter);

        // Scoped to this fragment, so the loaded pages, network state and last-page flag belong to
        // the fragment rather than to one view of it.
        drawParticipantsViewModel = ViewModelProviders.of(this).get(DrawParticipantsViewModel.class);
        // Each new next-page value sends exactly one request of pageSize items, six here;
        // loadNextPage in the scroll listener is what changes this value.
        drawParticipantsViewModel.getNextPage().observe(getViewLifecycleOwner(), integer -> {
            fetchList(integer, pageSize);
        });
        drawParticipantsViewModel.getParticipants().observe(getViewLifecycleOwner(), list -> {
            participantsAdapter.submitList(list);
        });
        // The flag the drag listener flips; a true value starts a fresh interval that replaces any
        // running one.
        drawParticipantsViewModel.getAutoScrollOn().observe(getViewLifecycleOwner(), b -> {
            if(b) {
                startAutoscroll();
            } else {
                stopAutoscroll();
            }
        });
        // Scoped to the activity, so a photo viewer opened elsewhere can pause autoscroll here:
        // open stops it, closed restarts it.
        aSharedViewModel = ViewModelProviders.of(getActivity()).get(ASharedViewModel.class);
        aSharedViewModel.getPhotoViewState().observe(getViewLifecycleOwner(), b->{
            if (b) {
                stopAutoscroll();
            } else {
                startAutoscroll();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override //touch interruption for autoscroll
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // touch interruption
                        drawParticipantsViewModel.turnAutoScrollOff();
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // stop interruption
                        drawParticipantsViewModel.turnAutoScrollOn();
                        break;
                }
            }

            //handle next page load
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                int visibleItemCount = recyclerView.getChildCount();

                // Near-end test, for example 12 loaded, 3 children visible, first visible at 4: 12
                // - 3 = 9 is at most 4 + 6 = 10, so it passes; with first visible at 0, 9 > 6 and
                // nothing happens.
                if (drawParticipantsViewModel.getParticipantsCount() - visibleItemCount <= firstVisibleItemPosition + visibleThreshold) {
                    super.onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_IDLE);
                    // After the last page there is nothing to load, so the list returns to the
                    // first item and autoscroll can cycle through it again.
                    if (drawParticipantsViewModel.isLastPage()) {
                        recyclerView.scrollToPosition(0);
                        Log.d(TAG, "onScrolled: dc" + drawParticipantsViewModel.getParticipantsCount() + " | vicount:" + visibleItemCount + " | fvis: " + firstVisibleItemPosition + " | viThresh: " + visibleThreshold);
                    } else if (drawParticipantsViewModel.getNetState() != NETSTATE_LOADING) {
                        Log.d(TAG, "onScrolled: loading from net");
                        drawParticipantsViewModel.loadNextPage();
                    }
                }
            }
        });

        Log.d(TAG, "afterBinding: Recycler");

        binding.toolbar
                .setNavigationOnClickListener(v -> {
                    activity.popBack();
                });

        // The sponsor shimmer runs only when the draw links to an announcement, the same condition
        // the sponsor click below checks.
        if (draw.getAnnounce_id() != null)
            binding.shimmerSponsorImage.startShimmer();
        // Prize and sponsor photo file names are appended to fixed upload paths and loaded
        // straight into their views.
        Picasso.with(activity)
                .load("https://api.backend.example/uploads/prizePhotos/" + draw.getPrizePhoto())
                .into(binding.prizePhoto);
        Picasso.with(activity)
                .load("https://api.backend.example/uploads/sponsors/" + draw.getSponsorPhoto())
                .into(binding.sponsorPhoto);


        // A non-empty winner number marks the draw as decided: the draw time is hidden and the
        // winner button shown in its place.
        if (draw.getWinnerNum() != null && !draw.getWinnerNum().isEmpty()) {
            binding.drawtime.setVisibility(View.GONE);
            binding.btnWinner.setVisibility(View.VISIBLE);
            binding.btnWinner.setOnClickListener(v->{
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_DARK);
                builder.setMessage("Победитель");

                View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_client, null);
                ImageView cdrawer = dialogView.findViewById(R.id.dialog_imageview);
                ImageView pdrawer = dialogView.findViewById(R.id.prizeImgview);
                TextView winner = dialogView.findViewById(R.id.winnerTv);
                Button btnchat = dialogView.findViewById(R.id.btn_chat_fdraw);
                winner.setText(draw.getWinnerName()+ "\n" + draw.getFormattedPhone());
                // The chat button is disabled when the winner number equals the current customer's
                // phone.
                if (draw.getWinnerNum().equals(App.getCustomer().getPhone()))
                    btnchat.setEnabled(false);
                // Tapping the winner photo opens the activity's photo viewer with a user built
                // from the draw's winner fields.
                cdrawer.setOnClickListener(v1 -> {
                    activity.showPhotoView(new User(draw.getWinnerNum(), draw.getWinnerName(), draw.getWinnerPic(), draw.getWinnerStatus()), false);
                });
                Picasso.with(activity)
                        .load("https://api.backend.example/uploads/userProfiles/" + draw.getWinnerPic())
                        .into(cdrawer);
                Picasso.with(activity)
                        .load("https://api.backend.example/uploads/prizePhotos/" + draw.getPrizePhoto())
                        .into(pdrawer);
                builder.setView(dialogView);
                TextView d_p = dialogView.findViewById(R.id.description);

                if (draw.getDescription() != null) {
                    d_p.setText(draw.getDescription() + ":");
                }

                // Created before the chat listener is set, because that listener dismisses this
                // dialog instance.
                AlertDialog dialog = builder.create();
                dialog.show();

                btnchat.setOnClickListener(v2 -> {
                    // The customer's own number or an empty number only shows a toast and keeps
                    // the dialog open; any other number closes it and opens a chat with the
                    // winner's phone, name and photo.
                    if (draw.getWinnerNum().equals(App.getCustomer().getPhone()))
                        Toast.makeText(getContext(), "Это ваш номер", Toast.LENGTH_SHORT).show();
                    else if (draw.getWinnerNum().isEmpty())
                        Toast.makeText(getContext(), "Пользователь не найден", Toast.LENGTH_SHORT).show();
                    else {
                        dialog.dismiss();

                        activity.callMessagesActivity(draw.getWinnerNum(), draw.getWinnerName(), draw.getWinnerPic());
                    }
                });
            });
        }
        // open the sponsor's announcement
        binding.sponsorPhoto.setOnClickListener(v->{
            Integer announce_id = draw.getAnnounce_id();
            Log.d(TAG, "onClick: " + announce_id);
            // With no announcement id the tap is only logged.
            if (announce_id != null) {
                activity.switchFragment(AnnounceDetailsFragment.create(announce_id), false);
            }
        });


        // Shimmer loop: it first runs after 2000 ms and animates for 1200 ms. It reposts itself
        // every 3200 ms, leaving 2000 ms idle between animations, until the view is destroyed.
        shimmerLoop = new Runnable() {
            @Override
            public void run() {
                binding.shimmer.startShimmerAnimation();
                handler.postDelayed(stopShimmer, 1200);

                handler.postDelayed(this, 3200);
            }
        };
        handler.postDelayed(shimmerLoop, 2000);
        Log.d(TAG, "afterBinding: run");
    }

    /**
     * Extra margin added to the first visible position in the near-end test of onScrolled.
     */
    private int visibleThreshold = 6;
    /**
     * Participants requested per page in fetchList.
     */
    private int pageSize = 6;

    private void startAutoscroll() {
        // Stopping first means repeated start signals from the view model and the photo state
        // never leave two timers running.
        stopAutoscroll();
        // Ticks every 2 seconds, the first one 2 seconds after subscribing; ticks are observed on
        // the main thread because they move the list.
        autoscrollIntervalObservable = Observable.interval(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        autoscrollIntervalObservable.subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // Kept here so stopAutoscroll and onPause can cancel this subscription.
                scrollDisposable.add(d);
            }

            @Override
            public void onNext(@NonNull Long aLong) {
                Log.d(TAG, "onNext: " + aLong + " | nextPage: " + drawParticipantsViewModel.getNextPage().getValue() + " | netState: " + drawParticipantsViewModel.getNetState());
                // Each tick scrolls by 80 % of the list width, rounded, for example 864 px for a
                // 1080 px list; the scroll also runs onScrolled, so autoscroll alone reaches the
                // end and triggers paging.
                recyclerView.smoothScrollBy(((int) Math.round(recyclerView.getWidth() * 0.8)), 0);
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    private void stopAutoscroll() {
        // clear disposes the interval but leaves the container usable for the next
        // startAutoscroll.
        scrollDisposable.clear();
    }

    private void fetchList(int nextPage, int pageSize) {
        // Marked loading before the request, so the scroll listener asks for no further page until
        // this one ends.
        drawParticipantsViewModel.setNetState(NETSTATE_LOADING);

        // get participants info
        compositeDisposable.add(App.getNetworkRepository().getDrawParticipants(draw.getId(), nextPage, pageSize)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> response = Response.Companion.loading(false))
                .subscribe((response, error) -> {
                    // On failure the state becomes error, which is not loading, so the next
                    // near-end scroll calls loadNextPage again.
                    if (error != null) {
                        AppLog.Companion.error(TAG, error.toString());
                        this.response = Response.Companion.error(error);
                        drawParticipantsViewModel.setNetState(NETSTATE_ERROR);
                        AppUtils.Companion.showToast(R.string.error_request, false);
                    } else {
                        if (response.code() == 200) {
                            // Posted to the handler, so the view model update runs after the
                            // current main-thread message finishes.
                            handler.post(() -> {
                                // An empty page ends the list; from then on, the near-end test
                                // jumps to the start instead of loading.
                                if (response.body().getParticipants().isEmpty()) {
                                    drawParticipantsViewModel.setNetState(NETSTATE_COMPLETED);
                                    drawParticipantsViewModel.setLastPage(true);
                                } else {
                                    Log.d(TAG, response.body().toString());
                                    drawParticipantsViewModel.addParticipants(response.body().getParticipants());
                                    drawParticipantsViewModel.setNetState(NETSTATE_COMPLETED);
                                }
                            });
                        } else {
                            drawParticipantsViewModel.setNetState(NETSTATE_ERROR);
                            AppUtils.Companion.showToast(R.string.error_request, false);
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // Disposes pending page requests and drops every callback still queued on the handler,
        // including page results posted but not yet run.
        compositeDisposable.clear();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The shimmer steps touch the binding and would repost themselves every 3200 ms, so they
        // are removed together with the view.
        handler.removeCallbacks(shimmerLoop);
        handler.removeCallbacks(stopShimmer);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Autoscroll stops on pause and comes back only when an observed value next calls
        // startAutoscroll.
        scrollDisposable.clear();
    }
    public void setDraw(Draw draw) {
        this.draw = draw;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must implement the listener; otherwise attaching fails with a RuntimeException.
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Implemented by the host activity; afterBinding passes it to the participants adapter.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(DrawParticipant item);
    }
}
