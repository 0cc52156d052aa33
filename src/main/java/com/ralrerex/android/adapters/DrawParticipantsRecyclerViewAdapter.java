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
     * Items are matched by id. Contents count as unchanged when name and photo are equal.
     */
    private final static DiffUtil.ItemCallback<DrawParticipant> DIFF_CALLBACK = new DiffUtil.ItemCallback<DrawParticipant>() {
        @Override
        public boolean areItemsTheSame(DrawParticipant oldItem, DrawParticipant newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(DrawParticipant oldItem, DrawParticipant newItem) {
            // With a null old photo, only the new photo's nullness decides. Names are compared
            // only when the old photo is non-null.
            if(oldItem.getPhoto() != null) {
                return oldItem.getName().equals(newItem.getName()) && oldItem.getPhoto().equals(newItem.getPhoto());
            } else {
                return newItem.getPhoto() == null;
            }
        }
    };

    private DrawViewFragment.OnListFragmentInteractionListener mListener;

    public DrawParticipantsRecyclerViewAdapter(DrawViewFragment.OnListFragmentInteractionListener listener) {
        super(DIFF_CALLBACK);
        mListener = listener;
    }

    /**
     * These constructors leave mListener null, so row clicks are ignored.
     */
    protected DrawParticipantsRecyclerViewAdapter(DiffUtil.ItemCallback<DrawParticipant> diffCallback) {
        super(diffCallback);
    }

    protected DrawParticipantsRecyclerViewAdapter(AsyncDifferConfig<DrawParticipant> config) {
        super(config);

    }

    @Override
    public ParticipantHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_draw_participant, parent, false);
        return new ParticipantHolder(view);
    }

    @Override
    public void onBindViewHolder(final ParticipantHolder holder, final int position) {
        // The photo name is appended to the thumbnail path. A null photo becomes the text "null"
        // in it. The placeholder doubles as the error image, so a missing or failed photo shows
        // the empty avatar.
        String url = "https://api.app.example/uploads/userProfiles/thumb/" + getItem(position).getPhoto();
        Picasso.with(App.getAppContext()).load(url).placeholder(R.drawable.driver_empty_avatar).error(R.drawable.driver_empty_avatar).into(holder.mPhotoView);
        holder.mNameView.setText(getItem(position).getName());
        // The position is captured at bind time, and the item is looked up only when clicked.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    // Notify the listener that an item has been selected.
                    mListener.onListFragmentInteraction(getItem(position));
                }
            }
        });
    }


    /**
     * Caches the row's views once per inflation so binding doesn't search for them again.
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
