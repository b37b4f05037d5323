/*
 * RecyclerView adapter over the search activity's shared results list. Binding a cell loads the
 * item's third string into the cell's ImageView through Glide and sets an ItemClickListener that
 * starts the full-size download. A null item shows a placeholder and clears any pending load. Each
 * bind near the end of the list may restart the activity's search task to fetch more results when
 * the reported total exceeds what is loaded. Binding must happen on the main thread with a
 * non-null activity, or it throws.
 */
package com.obletix.pixabay.ui;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Preconditions;
import com.obletix.backremove.R;

import java.util.ArrayList;

import y2.l_2;

public final class SearchResultAdapter extends RecyclerView.Adapter {
    public final SearchResultListener listener;
    public final Activity activity;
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
        // A null list is reported as zero items.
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

        StringTriple ver = items.get(row);
        Activity activity = this.activity;
        if(ver!=null){
            if (activity == null) {
                throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            }
            // The request is tied to the activity through Glide's request manager and built for a
            // Drawable result from the item's third string.
            RequestManager manager = Glide.get(activity).requestManagerRetriever.get(activity);
            RequestBuilder request = (RequestBuilder) new RequestBuilder<>(manager.glide, manager, Drawable.class, manager.context).load(ver.third).diskCacheStrategy(l_2.c).h();
            ImageView image = holder.image;
            // Glide targets may only be attached on the main thread, so any other thread fails
            // here before a view is touched.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalArgumentException("You must call this method on the main thread");
            }
            Preconditions.checkNotNull(image);

            // request options matching the image view's scale type
            BaseRequestOptions options;
            // Options are derived from the view's scale type only when the request has no
            // transformation of its own and allows one. Each case works on a clone, so the base
            // request keeps its settings.
            if (!BaseRequestOptions.isSet(request.fields, BaseRequestOptions.TRANSFORMATION) && request.isTransformationAllowed && image.getScaleType() != null) {
                switch (image.getScaleType()) {
                    case CENTER_CROP:
                        // CENTER_CROP downsamples with CENTER_OUTSIDE and crops; CENTER_INSIDE and
                        // FIT_XY both use CenterInside; the three FIT_ variants use FitCenter; any
                        // other type keeps the request unchanged.
                        options = request.clone().optionalTransform(DownsampleStrategy.CENTER_OUTSIDE, new CenterCrop());
                        break;
                    case CENTER_INSIDE:
                        options = request.clone().optionalTransform(DownsampleStrategy.CENTER_INSIDE, new CenterInside());
                        options.isScaleOnlyOrNoTransform = true;
                        break;
                    case FIT_CENTER:
                    case FIT_START:
                    case FIT_END:
                        options = request.clone().optionalTransform(DownsampleStrategy.FIT_CENTER, new FitCenter());
                        options.isScaleOnlyOrNoTransform = true;
                        break;
                    case FIT_XY:
                        options = request.clone().optionalTransform(DownsampleStrategy.CENTER_INSIDE, new CenterInside());
                        options.isScaleOnlyOrNoTransform = true;
                        break;
                    default:
                        options = request;
                        break;
                }
            } else {
                options = request;
            }

            Class transcodeClass = request.transcodeClass;
            Target target;
            // The target must match the transcode class: a Bitmap request gets a bitmap target,
            // any Drawable subtype a drawable target, and anything else throws.
            if (Bitmap.class.equals(transcodeClass)) {
                target = new BitmapImageViewTarget(image);
            } else {
                if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                    throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                            + ", try .as*(Class).transcode(ResourceTranscoder)");
                }
                target = new DrawableImageViewTarget(image);
            }
            request.into(target, options);

            ItemClickListener listener = new ItemClickListener(this, ver);
            holder.image.setOnClickListener(listener);
        } else {
            // A null slot shows the empty placeholder, drops the click handler and clears any load
            // still bound to a recycled cell.
            holder.image.setImageResource(R.drawable.pixabay_empty);
            holder.image.setOnClickListener(null);

            if (activity == null) {
                throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            }
            RequestManager manager = Glide.get(activity).requestManagerRetriever.get(activity);
            manager.clear(new RequestManager.ClearTarget(holder.itemView));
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
        // The cell layout is inflated and wrapped in a SearchViewHolder, which supplies the image
        // view used in binding.
        View grid = inflater.inflate(R.layout.item_pixabay, null);
        SearchViewHolder holder = new SearchViewHolder(grid);
        return holder;
    }
}
