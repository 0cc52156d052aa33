/*
 * Lists draw participants as cards with a round photo and a name. ListAdapter diffs new lists on a
 * background thread: items match when their ids match, and a row is rebound only when its name or
 * photo changes. Photos are loaded by Picasso from a thumbnail path built from the photo value. A
 * click reports the participant at the holder's current position to the listener from the public
 * constructor. The protected constructors leave that listener null, so clicks then do nothing.
 */
package com.ralrerex.android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ralrerex.android.App;
import com.ralrerex.android.R;
import com.ralrerex.android.fragments.DrawViewFragment;
import com.ralrerex.android.pojo.DrawParticipant;

import de.hdodenhof.circleimageview.CircleImageView;

public class DrawParticipantsRecyclerViewAdapter extends ListAdapter<DrawParticipant, DrawParticipantsRecyclerViewAdapter.ParticipantHolder> {

    /**
     * Shared by every instance built through the public constructor; decides row identity and
     * whether a row needs rebinding.
     */
    private final static DiffUtil.ItemCallback<DrawParticipant> DIFF_CALLBACK = new DiffUtil.ItemCallback<DrawParticipant>() {
        @Override
        public boolean areItemsTheSame(DrawParticipant oldItem, DrawParticipant newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(DrawParticipant oldItem, DrawParticipant newItem) {
            // With a null old photo, the new photo must also be null. Names are always compared.
            if(oldItem.getPhoto() != null) {
                return oldItem.getName().equals(newItem.getName()) && oldItem.getPhoto().equals(newItem.getPhoto());
            } else {
                return newItem.getPhoto() == null && oldItem.getName().equals(newItem.getName());
            }
        }
    };

    /**
     * Receives clicked participants; null when a protected constructor was used.
     */
    private DrawViewFragment.OnListFragmentInteractionListener mListener;

    public DrawParticipantsRecyclerViewAdapter(DrawViewFragment.OnListFragmentInteractionListener listener) {
        super(DIFF_CALLBACK);
        mListener = listener;
    }

    /**
     * For subclasses that supply their own diff rules; no click listener is set.
     */
    protected DrawParticipantsRecyclerViewAdapter(DiffUtil.ItemCallback<DrawParticipant> diffCallback) {
        super(diffCallback);
    }

    protected DrawParticipantsRecyclerViewAdapter(AsyncDifferConfig<DrawParticipant> config) {
        super(config);

    }

    @Override
    public ParticipantHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated unattached because RecyclerView adds the item view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_draw_participant, parent, false);
        return new ParticipantHolder(view);
    }

    @Override
    public void onBindViewHolder(final ParticipantHolder holder, final int position) {
        // A null photo is concatenated as the text "null", so the path ends in that word, and the
        // error avatar shows if the load fails.
        String url = "https://api.app.example/uploads/userProfiles/thumb/" + getItem(position).getPhoto();
        // The empty avatar is shown while the image loads and again if loading fails.
        Picasso.with(App.getAppContext()).load(url).placeholder(R.drawable.driver_empty_avatar).error(R.drawable.driver_empty_avatar).into(holder.mPhotoView);
        holder.mNameView.setText(getItem(position).getName());
        // The holder's current position and item are looked up only when clicked.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time can be stale after inserts or removals.
                // NO_POSITION means the item was removed or the list is awaiting layout, so the
                // click is ignored.
                int currentPosition = holder.getAdapterPosition();
                if (null != mListener && currentPosition != RecyclerView.NO_POSITION) {
                    // Notify the listener that an item has been selected.
                    mListener.onListFragmentInteraction(getItem(currentPosition));
                }
            }
        });
    }


    /**
     * Looks up the photo and name views once per inflated row so later binds reuse them.
     */
    static class ParticipantHolder extends RecyclerView.ViewHolder {
        final View mView;
        final CircleImageView mPhotoView;
        final TextView mNameView;

        ParticipantHolder(View itemView) {
            super(itemView);
            mView = itemView;
            mPhotoView = itemView.findViewById(R.id.photo);
            mNameView = itemView.findViewById(R.id.name);
        }
    }
}
