/*
 * Static helpers that take a view plus a plain value or an observable field and keep the two in
 * step: values go into the view, and most helpers also attach a listener that writes user changes
 * back, usually through set(value, false). Several helpers mark a view as already bound through a
 * view tag (R.id.bound_observable holding a Pair of field and watcher, or R.id.boud holding a
 * marker string), so repeated calls on one view do not stack listeners. The other helpers replace
 * their listener on every call. Image helpers turn stored names into URLs from Const prefixes or
 * fixed roots and pass them to the ImageLoader singleton with CardConfig display options.
 */
package com.ralrerex.android.utils;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.util.Pair;

import com.jalbetix.core.helpers.Cast;
import com.jalbetix.core.utils.IHaveId;
import com.jalbetix.core.utils.IModel;
import com.jalbetix.core.utils.Is;
import com.jalbetix.core.utils.ObservableBoolean;
import com.jalbetix.core.utils.TextWatcherAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rey.material.widget.EditText;
import com.rey.material.widget.Slider;
import com.rey.material.widget.Switch;
import com.ralrerex.android.App;
import com.ralrerex.android.R;
import com.ralrerex.android.configs.CardConfig;
import com.ralrerex.android.pojo.Brand;
import com.ralrerex.android.pojo.City;
import com.ralrerex.android.pojo.Country;
import com.ralrerex.android.pojo.Customer;
import com.ralrerex.android.pojo.Photo;
import com.ralrerex.android.ui.DatePickerFlat;
import com.ralrerex.android.ui.NumberPicker;
import com.ralrerex.android.ui.Spinner;
import com.ralrerex.android.ui.SpinnerMulti;
import com.ralrerex.android.ui.SpinnerResult;
import com.ralrerex.android.ui.TimePickerFlat;
import com.vicmikhailau.maskededittext.MaskedEditText;

import hirondelle.date4j.DateTime;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DataBindingAdapters {

    /**
     * Shared by every bindDateUtc call; it uses the device's default locale and time zone,
     * printing an abbreviated day name, a two-digit day, an abbreviated month followed by a
     * literal dot, a four-digit year and 24-hour time.
     */
    private static SimpleDateFormat orderFormat = new SimpleDateFormat("E, dd MMM. yyyy HH:mm");


    /**
     * Uses the default locale's currency pattern with zero fraction digits, and the int cast
     * truncates first: 1234.99 becomes 1234, shown with grouping separators; values outside the
     * int range clamp to Integer.MAX_VALUE or MIN_VALUE.
     */
    public static void bindMoney(final TextView view, double money){
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
        format.setParseIntegerOnly(true);
        format.setGroupingUsed(true);
        format.setMinimumFractionDigits(0);
        format.setMaximumFractionDigits(0);
        // For a signed-in user the currency comes from the customer's currency code;
        // Currency.getInstance throws IllegalArgumentException for a code it does not know.
        if(App.isAuth()) format.setCurrency(Currency.getInstance(App.getCustomer().getCurrency()));
        view.setText(format.format((int)money));
    }

    /**
     * A null date leaves the current text untouched; otherwise the formatted date fills the
     * tmpl_order_created template, and any exception is only printed, again leaving the text as it
     * was.
     */
    public static void bindDateUtc(final TextView view, Date date){
        if(date == null) return;
        try {
            view.setText(App.getResStr(R.string.tmpl_order_created,orderFormat.format(date)));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows a relative span rounded to minutes or larger units, abbreviated; a null date clears
     * the text, unlike bindDateUtc.
     */
    public static void bindDateAgo(final TextView view, Date date){
        if(date != null)
            view.setText(android.text.format.DateUtils.getRelativeTimeSpanString(
                    date.getTime(),
                    System.currentTimeMillis(),
                    android.text.format.DateUtils.MINUTE_IN_MILLIS,
                    android.text.format.DateUtils.FORMAT_ABBREV_RELATIVE
            ));
        else
            view.setText("");
    }

    /**
     * An empty name becomes an empty URI so the options' empty-URI handling applies; otherwise the
     * name is appended to SITE_CUSTOMERS, e.g. "a.jpg" becomes SITE + uploads/customers/a.jpg.
     */
    public static void bindCardAvatar(ImageView view, String path) {
        ImageLoader.getInstance().displayImage(Is.empty(path)? "" : Const.SITE_CUSTOMERS + path, view, CardConfig.instance().getBaseOptions());
    }

    /**
     * Prints the raw path to standard output, then appends it directly to a fixed server root that
     * already ends in a slash.
     */
    public static void bindFilterImage(ImageView view, String path) {
        System.out.println("---- "+path);
        ImageLoader.getInstance().displayImage(Is.empty(path)? "" : "https://api.service.example/" + path, view, CardConfig.instance().getFilterOptions());
    }

    /**
     * Values that are empty or contain "file:" anywhere go to the loader unchanged, covering local
     * picks and the empty case; any other value is treated as a server name and gets pref
     * prepended. path must not be null since get() is called on it directly.
     */
    public static void bindCardAvatar(final ImageView view, ObservableString path, String pref) {
        if(Is.empty(path.get()) || (path.get().indexOf("file:") >= 0))
            ImageLoader.getInstance().displayImage(path.get(), view, CardConfig.instance().getSettingsOptions());
        // bind from internal url
        else
        ImageLoader.getInstance().displayImage(Is.empty(path.get())? "" : pref + path.get(), view, CardConfig.instance().getSettingsOptions());
    }

    /**
     * A null customer or an empty avatar yields an empty URI, so CUSTOMER_SHORT shows its account
     * icon; otherwise the avatar name is appended to the thumbnail prefix.
     */
    public static void bindCustomer(final ImageView view, Customer customer){
        ImageLoader.getInstance().displayImage(
                (customer == null || Is.empty(customer.getAvatar()))? "" : Const.SITE_CUSTOMERS_THUMB + customer.getAvatar(),
                view,
                Const.CUSTOMER_SHORT);
    }

    /**
     * Same split as the ObservableString bindCardAvatar: local or empty values pass through
     * unchanged, and server names are appended to a fixed cars upload root; loading uses the
     * carwash options.
     */
    public static void bindCarPhotoLarge(final ImageView view, ObservableString photo) {
        if(Is.empty(photo.get()) || (photo.get().indexOf("file:") >= 0))
            ImageLoader.getInstance().displayImage(photo.get(), view, CardConfig.instance().getCarwashOptions());
        else
            ImageLoader.getInstance().displayImage(Is.empty(photo.get())? "" : "https://api.service.example/uploads/cars/" + photo.get(), view, CardConfig.instance().getCarwashOptions());
    }



    public static void bindCarwashPhoto(final ImageView view, Photo photo) {

        // only server images
        if(photo.getId()>0){
            ImageLoader.getInstance().displayImage(Is.empty(photo.getName())? "" : "http://api.gallery-host.example/uploads/gallery/" + photo.getName(), view, CardConfig.instance().getSettingsOptions());
        }

        // single file from system gallery
        else if (!Is.empty(photo.getName())) {
            ImageLoader.getInstance().displayImage("file://" + photo.getName(), view, CardConfig.instance().getSettingsOptions());
        }
    }

    /**
     * The watcher is attached only when the tag is absent, so it stays tied to the field from the
     * first call, and later calls only refresh error and text. An empty field never clears the
     * view. setText fires the watcher, which writes the same string back through set(value,
     * false).
     */
    public static void bindEtMask(final MaskedEditText view, final ObservableString field) {
        Pair p = (Pair) view.getTag(R.id.bound_observable);
        if (p == null) {
            TextWatcherAdapter l = new TextWatcherAdapter() {
                @Override
                public void onTextChanged(CharSequence cs, int start, int before, int count) {
                    field.set(cs.toString(), false); // set to field
                }
            };
            view.addTextChangedListener(l);
            view.setTag(R.id.bound_observable, new Pair<>(field, l));
        }
        view.setError(field.getError());
        String val = field.get();
        if (!Is.empty(val)) {
            view.setText(val);
        }
    }

    /**
     * Same once-per-view watcher scheme as bindEtMask, here for the material EditText.
     */
    public static void bindMaterialEditText(final EditText view, final ObservableString field) {
        Pair p = (Pair) view.getTag(R.id.bound_observable);
        if (p == null) {
            TextWatcherAdapter l = new TextWatcherAdapter() {
                @Override
                public void onTextChanged(CharSequence cs, int start, int before, int count) {
                     field.set(cs.toString(), false); // set to field
                }
            };
            view.addTextChangedListener(l);
            view.setTag(R.id.bound_observable, new Pair<>(field, l));
        }
        view.setError(field.getError());

        String val = field.get();
        if (!Is.empty(val)) {
            view.setText(val);
        }
    }

    /**
     * Each call replaces the watcher from the previous bind. Empty text is stored as 0.
     */
    public static void bindMaterialEditText(final EditText view, final ObservableInt field) {
        Pair p = (Pair) view.getTag(R.id.bound_observable);
        if (p != null) view.removeTextChangedListener((TextWatcherAdapter) p.second);
        TextWatcherAdapter l = new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                // Non-empty text goes through Cast.toInt; empty or null text stores 0, e.g.
                // deleting "12" leaves the field at 0.
                if (cs != null && !Is.empty(cs.toString()))
                    field.set(Cast.toInt(cs.toString()), false); // set to field
                else
                    field.set(0, false); // set to default value
            }
        };
        view.addTextChangedListener(l);
        view.setTag(R.id.bound_observable, new Pair<>(field, l));

        view.setError(field.getError());

        // Only positive values reach the view, so a field of 0 or null leaves the box as it is
        // rather than showing "0"; 12 is shown as "12".
        if (field.get() != null && field.get() > 0) {
            String val = "" + String.valueOf(field.get());
            view.setText(val);
        }
    }

    /**
     * Same once-per-view watcher scheme as bindEtMask, here for a platform EditText.
     */
    public static void bindEditText(final android.widget.EditText view, final ObservableString field) {
        Pair p = (Pair) view.getTag(R.id.bound_observable);
        if (p == null) {
            TextWatcherAdapter l = new TextWatcherAdapter() {
                @Override
                public void onTextChanged(CharSequence cs, int start, int before, int count) {
                    field.set(cs.toString(), false); // set to field
                }
            };
            view.addTextChangedListener(l);
            view.setTag(R.id.bound_observable, new Pair<>(field, l));
        }
        view.setError(field.getError());
        String val = field.get();
        if (!Is.empty(val)) {
            view.setText(val);
        }
    }

    /**
     * Turns a yyyy-MM-dd string into the day-name display pattern; empty input, input date4j
     * cannot parse, or a SimpleDateFormat parse failure all leave the text unchanged.
     */
    public static void bindDate(final TextView view,String dateVal){

        if(!Is.empty(dateVal)){
            if(DateTime.isParseable(dateVal)){
                SimpleDateFormat viewFormat = new SimpleDateFormat("E, dd MMM. yyyy");
                SimpleDateFormat dbFormat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    view.setText(viewFormat.format(dbFormat.parse(dateVal)));
                }catch (Exception e){}
            }
        }
    }


    /**
     * The R.id.boud tag only marks that a listener is present, so it is attached once per view and
     * stays bound to the first field; the date reaches the picker only when the field is
     * non-empty.
     */
    public static void bindMaterialDatePicker(final DatePickerFlat view, final ObservableString field) {
        if(view.getTag(R.id.boud) == null) {
            view.setOnDateSelectedListener(new DatePickerFlat.OnDateSelectedListener() {
                @Override
                public void onItemSelected(DatePickerFlat parent, String date) {
                    field.set(date, false);
                }
            });
            view.setTag(R.id.boud,"listener");
        }
        view.setError(field.getError());
        if(!Is.empty(field.get())) {
            view.setDate(field.get());
        }
    }

    /**
     * The listener is replaced on every call. A positive field value goes into the picker;
     * otherwise a positive picker value is copied into the field, so a null field with the picker
     * at 3 becomes 3, and when both are 0 nothing changes.
     */
    public static void bindMaterialNumberPicker(final NumberPicker view, final ObservableInt field) {
        view.setOnNumChangedListener(new NumberPicker.OnNumChangedListener() {
            @Override
            public void onNumChanged(NumberPicker view, int num) {
                field.set(num, false);
            }
        });

        if(field.get() != null && field.get() > 0) {
            System.out.println("??????? "+ field.get());
            view.setNumber(field.get());
        } else if(view.getNum() > 0){
            field.set(view.getNum(), false);
        }

    }

    /**
     * Selections store the adapter item cast to String through the one-argument set, so the
     * adapter must hold strings or the cast throws.
     */
    public static void bindMaterialSpinner(final Spinner spinner, final ObservableString field) {
        if(spinner.getTag(R.id.boud) == null) {
            spinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(Spinner parent, View view, int position, long id) {
                    field.set((String)parent.getAdapter().getItem(position));
                }
            });

            spinner.setTag(R.id.boud,"listener");
        }
        spinner.setError(field.getError());

        if (!Is.empty(field.get())) {

            // Restoring goes through a callback rather than a direct selection, so the index is
            // computed only when the spinner invokes it; the first item equal to the field wins
            // and no match returns 0, the first row.
            spinner.setDelaySetValueListener(new Spinner.OnDelaySetValueListener() {
                @Override
                public int getSelectedValue() {
                    int selectedIndex = 0;
                    for (int i = 0; i < spinner.getAdapter().getCount(); i++) {

                        if (spinner.getAdapter().getItem(i) != null && spinner.getAdapter().getItem(i).equals(field.get())) {
                            selectedIndex = i;
                            break;
                        }
                    }
                    return selectedIndex;
                }
            });
        }

    }

    /**
     * The listener is replaced on every call and stores the raw position. The stored position is
     * applied through post, so setSelection runs after work already queued on the view's thread
     * and reads the field's value at that moment, not at bind time.
     */
    public static void bindMaterialSpinner(final Spinner spinner, final ObservableIntPosition field) {
        spinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(Spinner parent, View view, int position, long id) {
               field.set(position);
            }
        });

        if (!Is.empty(Integer.valueOf(field.get()))) {

            spinner.post(new Runnable() {
                @Override
                public void run() {
                   int selectedIndex = field.get();
                   spinner.setSelection(selectedIndex); // select value delayed
                }
            });
        }
    }

    public static void bindMaterialSpinner(final Spinner spinner, final ObservableLong field) {
        if(spinner.getTag(R.id.boud) == null) {
            spinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(Spinner parent, View view, int position, long id) {
                    // Only items implementing IHaveId update the field, storing their id (also
                    // printed); other items leave the field unchanged.
                    Object obj = parent.getAdapter().getItem(position);

                    if (obj instanceof IHaveId) {
                        System.out.println("++++++++ " +((IHaveId)obj).getId());
                        field.set(((IHaveId)obj).getId(),false);
                    }
                }
            });

            spinner.setTag(R.id.boud,"listener");
        }
        spinner.setError(field.getError());

        // Restoring happens only for a positive id; the callback scans for the first IHaveId item
        // with that id and falls back to index 0 when none matches.
        if (field.get() != null && field.get() > 0) {

            spinner.setDelaySetValueListener(new Spinner.OnDelaySetValueListener() {
                @Override
                public int getSelectedValue() {
                    int selectedIndex = 0;
                    for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
                        if (spinner.getAdapter().getItem(i) instanceof IHaveId) {
                            if (((IHaveId) spinner.getAdapter().getItem(i)).getId() == field.get()) {
                                selectedIndex = i;
                                break;
                            }
                        }
                    }
                    return selectedIndex;
                }
            });
        }

    }


    /* custom spinners bindings*/

    public static void bindSpinnerResult(final SpinnerResult view, final ObservableCountry model) {
        // must check before set listener if its will override *.xml assign listener
        if(!view.isOnItemSelectedListener()) {

            view.setOnItemSelectedListener(new SpinnerResult.OnItemSelectedListener() {
               @Override
               public void onItemSelected(SpinnerResult parent, View view, Object item) {
                    // Only Country items reach the model; any other item leaves it as it was.
                    if(item instanceof Country)
                   model.set((Country)item, false);
               }
           });
        }

        // The error is applied only when non-null, so this call never removes an error already
        // shown on the view.
        if (model.getError() != null) {
            view.setError(model.getError());
            view.requestFocus(); // hack for spinner error
        }

        // The current model value, which may be null, is pushed into the view on every call, after
        // the listener check.
        view.setResult(model.get(), false);
    }

    public static void bindSpinnerResult(final SpinnerResult view, final ObservableBrand model) {
        // must check before set listener if its will override *.xml assign listener
        if(!view.isOnItemSelectedListener()) {

            view.setOnItemSelectedListener(new SpinnerResult.OnItemSelectedListener() {
                @Override
                public void onItemSelected(SpinnerResult parent, View view, Object item) {
                    // Same pattern as the Country overload, accepting only Brand items.
                    if(item instanceof Brand)
                        model.set((Brand)item, false);
                }
            });
        }

        if (model.getError() != null) {
            view.setError(model.getError());
            view.requestFocus(); // hack for spinner error
        }

        view.setResult(model.get(), false);
    }

    public static void bindSpinnerResult(final SpinnerResult view, final ObservableCity model) {
        // must check before set listener if its will override *.xml assign listener
        if(!view.isOnItemSelectedListener()) {

            view.setOnItemSelectedListener(new SpinnerResult.OnItemSelectedListener() {
                @Override
                public void onItemSelected(SpinnerResult parent, View view, Object item) {
                    // Same pattern as the Country overload, accepting only City items.
                    if(item instanceof City)
                        model.set((City)item, false);
                }
            });
        }

        if (model.getError() != null) {
            view.setError(model.getError());
            view.requestFocus(); // hack for spinner error
        }

        view.setResult(model.get(), false);
    }

    /**
     * dataFormResourse must name a string-array resource, or getStringArray throws
     * Resources.NotFoundException; each string becomes one list_default_item row.
     */
    public static void bindListView(ListView list, int dataFormResourse) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                list.getContext(),
                R.layout.list_default_item,
                list.getContext().getResources().getStringArray(dataFormResourse));
        list.setAdapter(adapter);
    }


    /**
     * The listener is replaced on every call, so only the field from the latest call receives
     * changes.
     */
    public static void bindMaterialSwitch(final com.rey.material.widget.Switch view, final ObservableBoolean field) {
        view.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch view, boolean check) {
                field.set(check);
            }
        });

       view.setChecked(field.get());
    }

    public static void bindSpinnerMulti(final SpinnerMulti view, final ObservableLongList field) {
       view.setOnItemSelectedListener(new SpinnerMulti.OnItemSelectedListener() {
           @Override
           public void onItemSelected(SpinnerMulti parent, View view, IModel[] result) {
               // A null or empty selection leaves the field unchanged, so clearing every choice
               // keeps the old ids; picking items with ids 4 and 7 stores [4, 7].
               if(result != null && result.length > 0){
                    List<Long> list = new ArrayList<>();
                    for(IModel item: result){
                        list.add(item.getId());
                    };
                   field.set(list, false);
               }
           }
       });

        // restore if data exists
        if(!Is.empty(field.get()))
            view.setChosenDataAsLong(field.get());
    }

    public static void bindSpinnerMulti(final SpinnerMulti view, final ObservableIntList field) {
        view.setOnItemSelectedListener(new SpinnerMulti.OnItemSelectedListener() {
            @Override
            public void onItemSelected(SpinnerMulti parent, View view, IModel[] result) {
                if(result != null && result.length > 0){
                    List<Integer> list = new ArrayList<>();
                    for(IModel item: result){
                        // Ids are narrowed with an int cast, so an id beyond the int range wraps
                        // to a different value.
                        list.add((int)item.getId());
                    }
                    field.set(list, false);
                }
            }
        });
        // restore if data exists
        if(!Is.empty(field.get()))
            view.setChosenDataAsInt(field.get());
    }

    public static void bindBaseAdapter(final Spinner view, int dataResourse) {
        SpinnerAdapter adapter;
        // A positive resource id fills the spinner from that string array with row_spn rows and
        // row_spn_dropdown for the dropdown; 0 or a negative id gives an empty ArrayAdapter
        // wrapped in NothingAdapter.
        if(dataResourse > 0) {
             adapter = new ArrayAdapter<>(view.getContext(), R.layout.row_spn,
                    view.getContext().getResources().getStringArray(dataResourse));
            ((ArrayAdapter<String>) adapter).setDropDownViewResource(R.layout.row_spn_dropdown);
        }else {
            ArrayAdapter emptyAdapter = new ArrayAdapter<>(view.getContext(),R.layout.row_spn, new ArrayList<String>() {});
            emptyAdapter.setDropDownViewResource(R.layout.row_spn_dropdown);
            adapter = new com.ralrerex.android.adapters.NothingAdapter(emptyAdapter,R.layout.row_spn,view.getContext());
        }
        view.setAdapter(adapter);
    }

    public static void bindMaterialTimePicker(final TimePickerFlat view, final ObservableString field){
        // The listener is replaced on every call. A non-empty error is also shown as a long Toast
        // each time this runs.
        view.setOnTimeSelectedListener(new TimePickerFlat.OnTimeSelectedListener() {
            @Override
            public void onItemSelected(TimePickerFlat parent, String date) {
                field.set(date, false);
            }
        });

        view.setError(field.getError());
        if(!Is.empty(field.getError()))
            Toast.makeText(App.getAppContext(), field.getError(), Toast.LENGTH_LONG).show();

        // A non-empty field sets the picker's time; otherwise the picker's own non-empty time is
        // copied into the field so both start from the same value.
        if(!Is.empty(field.get())) {
            view.setTime(field.get());
        }
        else if(!Is.empty(view.getTime())){
            field.set(view.getTime(), false);
        }
    }

    public static void bindMaterialCheckbox(final com.rey.material.widget.CheckBox view,final ObservableBoolean field) {
        // The listener goes on before setChecked; CompoundButton calls it when setChecked changes
        // the state, so that first sync writes the same value back into the field.
        view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                field.set(isChecked);
            }
        });
        view.setChecked(field.get());
    }


    public static void bindMaterialSlider(final Slider view, final ObservableInt field,final int radiusLabelId) {
        view.setOnPositionChangeListener(new Slider.OnPositionChangeListener() {
            @Override
            public void onPositionChanged(Slider v, boolean fromUser, float oldPos, float newPos, int oldValue, int newValue) {
                // Each position change stores the new value and, when a label id is given,
                // reformats the label with it.
                field.set(newValue, false);
                if(radiusLabelId > 0) {
                    TextView tv = ( (TextView)((View)(view.getParent())).findViewById(radiusLabelId));
                    tv.setText(App.getResStr(R.string.radius_label, newValue));
                }

            }
        });
        // With a positive radiusLabelId, the TextView with that id is found among the slider
        // parent's descendants and filled from the radius_label template, e.g. value 5 formats the
        // template with 5; if the parent lacks that id, findViewById returns null and setText
        // throws.
        if(radiusLabelId > 0) {
            TextView tv = ( (TextView)((View)(view.getParent())).findViewById(radiusLabelId));
            tv.setText(App.getResStr(R.string.radius_label, field.get()));
        }
        // An empty field leaves the slider at its current position.
        if(!field.isEmpty())
            view.setValue(field.get(),false);
    }

    public static void bindTextView(TextView view, SmartObservable field) {

        // An IModel field with a non-empty caption shows the caption; any other non-null field
        // shows its toString, and a null field leaves text and error untouched.
        if((field instanceof IModel) && !Is.empty(((IModel)field).getCaption())){
            IModel model = (IModel)field;
            view.setText(model.getCaption());
        }
        else if(field != null)
            view.setText(field.toString());

        if(field != null)
            view.setError(field.getError());
    }

    public static void bindRatingBar(final androidx.appcompat.widget.AppCompatRatingBar view, final ObservableDouble field) {
        // The float rating is widened to double when stored; only a positive stored rating is
        // pushed back, so null or 0 leaves the bar as it is.
        view.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                field.set((double)v, false);
            }
        });

        if(field.get() != null && field.get() > 0.0)
            view.setRating(field.get().floatValue());
    }

}
