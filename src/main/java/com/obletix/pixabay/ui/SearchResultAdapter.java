package com.obletix.pixabay.ui;

import a9.e_2;

import searchui.SearchViewHolder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.StringTriple;

import com.bumptech.glide.j_2;
import com.bumptech.glide.k_2;
import com.obletix.backremove.R;

import f3.i_2;
import f3.p_2;

import java.util.ArrayList;

import y2.l_2;

/**
 * Grid adapter over the activity's results list. Each bound cell loads its image through Glide,
 * and binding near the end of the list asks the search task for more.
 */
public final class SearchResultAdapter extends RecyclerView.Adapter {
    public final SearchResultListener listener;
    public final Activity activity;
    /**
     * This is the same list instance as PixabaySearchActivity.results, so clearing or filling it
     * there changes what this adapter shows.
     */
    public final ArrayList<StringTriple> items;

    public SearchResultAdapter(PixabaySearchActivity.AdapterListener listener, Activity activity,
                               ArrayList<StringTriple> items) {
        this.listener = listener;
        this.activity = activity;
        this.items = items;
    }

    public interface SearchResultListener {

    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder genericHolder, int row) {
        SearchViewHolder holder = (SearchViewHolder)genericHolder;
        if (items == null) {
            return;
        }

        // A null entry shows a placeholder image, drops the click listener and clears the view's
        // load.
        StringTriple ver = items.get(row);
        Activity activity = this.activity;
        if(ver!=null){
            if (activity == null) {
                throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            }
            k_2 manager = com.bumptech.glide.b_2.b(activity).h.b(activity);
            j_2 request = (j_2) ((j_2) new j_2<>(manager.c, manager, Drawable.class, manager.d).w(ver.third).d(l_2.c)).h();
            ImageView image = holder.image;
            // Binding normally runs on the main thread; a call from any other thread throws here.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalArgumentException("You must call this method on the main thread");
            }
            e_2.e(image);

            // request options matching the image view's scale type
            o3.a_2 options;
            // Options follow the ImageView's scale type so the loaded image is cropped or fitted
            // the way the view displays it. Scale types not listed leave the request unchanged.
            if (!o3.a_2.e(request.c, 2048) && request.p && image.getScaleType() != null) {
                switch (image.getScaleType()) {
                    case CENTER_CROP:
                        options = request.clone().f(f3.k_2.c, new i_2());
                        break;
                    case CENTER_INSIDE:
                        options = request.clone().f(f3.k_2.b, new f3.j_2());
                        options.A = true;
                        break;
                    case FIT_CENTER:
                    case FIT_START:
                    case FIT_END:
                        options = request.clone().f(f3.k_2.a, new p_2());
                        options.A = true;
                        break;
                    case FIT_XY:
                        options = request.clone().f(f3.k_2.b, new f3.j_2());
                        options.A = true;
                        break;
                    default:
                        options = request;
                        break;
                }
            } else {
                options = request;
            }

            Class transcodeClass = request.E;
            p3.f target;
            // A Bitmap transcode gets a bitmap target and any Drawable type gets a drawable
            // target. Any other class throws.
            if (Bitmap.class.equals(transcodeClass)) {
                target = new p3.b_2(image);
            } else {
                if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                    throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                            + ", try .as*(Class).transcode(ResourceTranscoder)");
                }
                target = new p3.e_2(image);
            }
            request.v(target, options);

            // A new listener on every bind ties the recycled view to the item now in this row.
            ItemClickListener listener = new ItemClickListener(this, ver);
            holder.image.setOnClickListener(listener);
        } else {
            holder.image.setImageResource(R.drawable.pixabay_empty);
            holder.image.setOnClickListener(null);

            if (activity == null) {
                throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            }
            k_2 manager = com.bumptech.glide.b_2.b(activity).h.b(activity);
            manager.h(new k_2.b_2(holder.itemView));
        }

        SearchResultListener listener = this.listener;
        if(listener != null){

            PixabaySearchActivity searchActivity = ((PixabaySearchActivity.AdapterListener)listener).activity;
            ArrayList<StringTriple> images = searchActivity.results;
            if(images!=null){
                int size = images.size();
                // load more results when the end of the list comes near
                if(size > 0 && row >= size-20){
                    if(searchActivity.searchTask.totalHits > size){
                        searchActivity.searchTask.start();
                    }
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context ctx = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(ctx);
        View grid = inflater.inflate(R.layout.item_pixabay, null);
        SearchViewHolder holder = new SearchViewHolder(grid);
        return holder;
    }
}
