/*
 * Shows a three-column grid of monthly winners from the network repository; tapping a card loads
 * that draw and shows its winner in a dialog with photos and a chat button. init creates the
 * handler and an empty adapter, and afterBinding then wires them to the toolbar, the grid and
 * swipe-to-refresh, which all lead into fetchList. Both network calls run on a new thread, deliver
 * on the main thread and record loading or error state in the shared response field. Subscriptions
 * collect in one composite, which onDestroyView clears along with any pending handler posts.
 */
package com.ralrerex.android.fragments;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.jalbetix.core.fragments.ANetworkFragment;
import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.squareup.picasso.Picasso;
import com.ralrerex.android.App;
import com.ralrerex.android.R;
import com.ralrerex.android.activities.AMainActivity;
import com.ralrerex.android.cards.WinnermonthCard;
import com.ralrerex.android.data.Response;
import com.ralrerex.android.data.model.User;
import com.ralrerex.android.databinding.RubricsGridBinding;
import com.ralrerex.android.pojo.ApiResponse;
import com.ralrerex.android.pojo.WinnerMonth;
import com.ralrerex.android.utils.AppLog;
import com.ralrerex.android.utils.AppUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.recyclerview.internal.CardArrayRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WinnermonthFragment<T extends AMainActivity> extends ANetworkFragment<RubricsGridBinding, AMainActivity> {
    private static final String TAG = "WinnermonthFragment";
    private CardArrayRecyclerViewAdapter adapter;
    private Handler handler;
    /**
     * Latest request state: set to loading on subscribe and to an error on failure. The subscribe
     * lambdas shadow it with their own parameter, so they write it through this.
     */
    private Response<ApiResponse> response;

    /**
     * Holds the subscriptions from fetchList and showWinner so they can all be dropped in one call
     * when the view goes away.
     */
    CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void init() {
        // Created here so it exists before afterBinding starts the first fetch; its posts run on
        // the main looper.
        handler = new Handler();
        // Starts with no cards; fetchList fills it after each successful load.
        adapter = new CardArrayRecyclerViewAdapter(activity, null);
    }

    @Override
    public void afterBinding() {
        activity.setSupportActionBar(binding.toolbar);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
        activity.getSupportActionBar().setTitle(getTitle());
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Replaces the default up arrow with a white left-arrow icon sized by a dimension
        // resource; the listener below makes a tap pop back.
        activity.getSupportActionBar().setHomeAsUpIndicator(new IconicsDrawable(activity).icon(CommunityMaterial.Icon.cmd_arrow_left).color(App.getResColor(R.color.white)).sizeRes(R.dimen.flat_icon_size));
        binding.toolbar.setNavigationOnClickListener(view -> activity.popBack());

        // Three cards per row. The adapter is attached before fetchList so the results have a
        // place to land.
        binding.list.setLayoutManager(new GridLayoutManager(activity, 3));
        binding.list.setAdapter(adapter);
        fetchList();

        // Moves the refresh spinner's resting position down to 45dp, converted to pixels for the
        // screen density.
        binding.swiper.setProgressViewOffset(false, 0, (int) App.convertDpToPixel(45));
        // A pull-to-refresh reruns the same load, and because the adapter is cleared first, the
        // results replace the current cards.
        binding.swiper.setOnRefreshListener(() -> {
            fetchList();
        });
    }

    /**
     * Builds the toolbar title naming the current month from the device calendar.
     */
    private String getTitle() {
        String title = "Список победителей";
        // Calendar.MONTH counts from zero, so adding one maps it onto the cases below; for
        // example, MONTH 0 becomes 1 and selects January. The generic title is kept only if the
        // value falls outside 1 to 12.
        int month = Calendar.getInstance().get(Calendar.MONTH)+1;
        switch (month) {
            case 1: title = "Победители за январь"; break;
            case 2: title = "Победители за февраль"; break;
            case 3: title = "Победители за март"; break;
            case 4: title = "Победители за апрель"; break;
            case 5: title = "Победители за май"; break;
            case 6: title = "Победители за июнь"; break;
            case 7: title = "Победители за июль"; break;
            case 8: title = "Победители за август"; break;
            case 9: title = "Победители за сентябрь"; break;
            case 10: title = "Победители за октябрь"; break;
            case 11: title = "Победители за ноябрь"; break;
            case 12: title = "Победители за декабрь"; break;
        }
        return title;
    }

    /**
     * Loads one draw by id and shows its winner in a dialog on an HTTP 200 reply; other outcomes
     * show an error toast.
     */
    private void showWinner(long id) {
        compositeDisposable.add(App.getNetworkRepository().getDraw(id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    response = Response.Companion.loading(false);
                })
                .subscribe((response, throwable) -> {
                    // A network or parsing failure arrives as throwable with the response null, so
                    // it has to be checked first.
                    if (throwable != null) {
                        AppLog.Companion.error(TAG, throwable.toString());
                        this.response = Response.Companion.error(throwable);
                        AppUtils.Companion.showToast(R.string.error_request, true);
                    } else if (response.code() == 200) {
                        handler.post(() -> {
                                    /* alertdialog */
                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, 2);
                                    builder.setMessage("Победитель");
                                    // Inflated with no parent because the builder attaches it as
                                    // the dialog's view.
                                    View view = LayoutInflater.from(activity).inflate(R.layout.dialog_client, null);
                                    ImageView ivClientImage = view.findViewById(R.id.dialog_imageview);
                                    ImageView prizeImg = view.findViewById(R.id.prizeImgview);
                                    TextView tvWinner = view.findViewById(R.id.winnerTv);
                                    Button btChat = view.findViewById(R.id.btn_chat_fdraw);
                                    // The chat button is hidden when the winner number equals the
                                    // customer phone held by App.
                                    if (response.body().getDraw().getWinnerNum().equals(App.getCustomer().getPhone())) {
                                        btChat.setVisibility(View.GONE);
                                    }
                                    tvWinner.setText(response.body().getDraw().getWinnerName() + "\n" + response.body().getDraw().getFormattedPhone());

                                    // Each image address is the server upload folder plus the file
                                    // name from the draw, and Picasso loads it into the view
                                    // asynchronously.
                                    Picasso.with(activity).load("https://api.service.example/uploads/userProfiles/" + response.body().getDraw().getWinnerPic()).into(ivClientImage);
                                    Picasso.with(activity).load("https://api.service.example/uploads/prizePhotos/" + response.body().getDraw().getPrizePhoto()).into(prizeImg);

                                    builder.setView(view);
                                    TextView desc = view.findViewById(R.id.description);
                                    // The description label keeps its layout text unless the draw
                                    // has a description, which is then shown with a trailing
                                    // colon.
                                    if (response.body().getDraw().getDescription() != null) {
                                        desc.setText(response.body().getDraw().getDescription() + ":");
                                    }
                                    builder.setNegativeButton("Закрыть", (dialog, which) -> {
                                        dialog.dismiss();
                                    });
                                    // The dialog is created and shown before the click listeners
                                    // are set, and the chat listener needs this instance to
                                    // dismiss it.
                                    AlertDialog alertDialog = builder.create();
                                    alertDialog.show();
                                    /* end of alertdialog */
                                    ivClientImage.setOnClickListener(view1 -> {
                                        // Tapping the winner photo opens a photo viewer built from
                                        // the winner's number, name, picture and status.
                                        PhotoViewFragment photoFragment = new PhotoViewFragment(new User(response.body().getDraw().getWinnerNum(),
                                                response.body().getDraw().getWinnerName(), response.body().getDraw().getWinnerPic(),
                                                response.body().getDraw().getWinnerStatus().intValue()), true);
                                        photoFragment.show(activity.getSupportFragmentManager(), "photoView");
                                    });

                                    /* start of btn click */
                                    btChat.setOnClickListener(view1 -> {
                                        // The dialog is dismissed first, then the messages screen
                                        // opens for the winner's number, name and picture.
                                        alertDialog.dismiss();
                                        activity.callMessagesActivity(response.body().getDraw().getWinnerNum(), response.body().getDraw().getWinnerName(), response.body().getDraw().getWinnerPic());
                                    });
                                    /* end of btn click */
                                }
                        );
                    } else {
                        AppUtils.Companion.showToast(R.string.error_request, true);
                    }
                }));
    }

    /**
     * Loads the list of monthly winners and rebuilds the grid; every branch ends by stopping the
     * refresh spinner.
     */
    private void fetchList() {
        compositeDisposable.add(App.getNetworkRepository().getWinners()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    response = Response.Companion.loading(false);
                })
                .subscribe((response, throwable) -> {
                    if (throwable != null) {
                        AppLog.Companion.error(TAG, throwable.toString());
                        this.response = Response.Companion.error(throwable);
                        // The spinner has to be stopped in each outcome, or a failed
                        // pull-to-refresh would leave it spinning.
                        binding.swiper.setRefreshing(false);
                        AppUtils.Companion.showToast(R.string.error_request, true);
                    } else if (response.code() == 200) {
                        // The rebuild is posted to the handler, so it runs after this callback
                        // returns; this means the spinner below stops before the new cards appear.
                        handler.post(() -> {
                            List<Card> cards = new ArrayList<>();
                            // The old cards are cleared first, so a refresh replaces them rather
                            // than appending.
                            adapter.clear();
                            // A missing body or missing list is treated like an empty result: the
                            // grid stays cleared and the no-winners toast shows.
                            if(response.body() != null && response.body().getWinnerMonths() != null){
                                // Each winner month becomes one card, and tapping it opens that
                                // month's draw through showWinner using the draw id captured in
                                // this iteration.
                                for(WinnerMonth winnerMonth : response.body().getWinnerMonths()){
                                    cards.add(new WinnermonthCard(activity, winnerMonth)
                                            .withOnCardClickListener((card, view) -> {
                                                showWinner(winnerMonth.getDraw_id());
                                            }));
                                }
                                adapter.addAll(cards);
                                adapter.notifyDataSetChanged();
                                // An empty list yields no cards, so the same no-winners toast
                                // shows as for a missing list.
                                if(cards.isEmpty())
                                    Toast.makeText(activity, "Нет победителей", Toast.LENGTH_LONG).show();
                            }
                            else {
                                adapter.notifyDataSetChanged();
                                Toast.makeText(activity, "Нет победителей", Toast.LENGTH_LONG).show();
                            }
                        });
                        binding.swiper.setRefreshing(false);
                    } else {
                        binding.swiper.setRefreshing(false);
                        AppUtils.Companion.showToast(R.string.error_request, true);
                    }
                }));
    }

    @Override
    public int layout() {
        // Uses the rubrics grid layout, which supplies the toolbar, swiper and list bound above.
        return R.layout.rubrics_grid;
    }

    @Override
    public void onDestroyView() {
        // clear disposes the running requests but leaves the composite usable, so a recreated view
        // can add new subscriptions.
        compositeDisposable.clear();
        if (handler != null) {
            // Passing null removes every pending post, so a queued dialog or list rebuild cannot
            // touch views after they are destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }
}
