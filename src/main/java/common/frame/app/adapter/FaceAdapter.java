/*
 * Backs a RecyclerView of image Uris. Each row inflates item_face, its root is cast to ImageView,
 * and Glide loads the row's Uri into it. A tap goes from the holder to the optional
 * itemClickListener, which receives this adapter and the holder's current position.
 */
package common.frame.app.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.adapter.BaseFaceAdapter;

import com.bumptech.glide.Glide;
import com.jalmevio.superphotoframer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The face stickers of the editor, one image each.
 */
public class FaceAdapter extends BaseFaceAdapter<FaceAdapter.Holder> {
    public final Context context;
    /**
     * Callers fill this list; nothing here notifies the adapter when it changes, so callers have
     * to do that for rows to appear.
     */
    public final List<Uri> items = new ArrayList<Uri>();
    public BaseFaceAdapter.OnItemClickListener itemClickListener;

    public FaceAdapter(Context context) {
        this.context = context;
    }

    public Uri getItemUri(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // item_face's root must be an ImageView, because onBindViewHolder casts itemView directly.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_face, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Glide.with(context).load(items.get(position)).into((ImageView) holder.itemView);
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public Holder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no listener set, taps are ignored.
            if (itemClickListener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while an update is
                // pending, and that value is passed on as it is.
                itemClickListener.onItemClick(FaceAdapter.this, getAdapterPosition());
            }
        }
    }
}
