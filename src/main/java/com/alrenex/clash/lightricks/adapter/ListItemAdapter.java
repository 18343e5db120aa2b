package com.alrenex.clash.lightricks.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torneno.clash.lightricks.R;
import com.torneno.clash.lightricks.module.Item;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.NativeExpressAdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Binds rows from mlist. The ItemList passed in is stored as mData and is read only in the ad
 * branch of onBindViewHolder, at the same position.
 */
public class ListItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Types of views that will be shown in the list.
     */
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int NATIVE_EXPRESS_AD_VIEW_TYPE = 1;

    private LayoutInflater mInflater;
    private List<Object> mData = Collections.emptyList();
    private Context mContext;
    private ItemClickListener mClickListener;
    ArrayList<Item> mlist;
    Typeface lightTypeface;
    Typeface boldTypeface;

    ItemClickListener mItemClickListener;

    /**
     * The typefaces are loaded from assets once here, and every view holder reuses them. mlist
     * must not be null, because its size is printed at once.
     */
    public ListItemAdapter(Context context, List<Object> ItemList, ArrayList<Item> mlist, ItemClickListener itemClickListener) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mData = ItemList;
        this.mlist = mlist;
        this.mItemClickListener = itemClickListener;
        this.mClickListener = itemClickListener;
        System.out.println("mlist : " + mlist.size());
        lightTypeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/HelveticaNeueLTStd-Lt.otf");
        boldTypeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Bold.ttf");

    }

    /**
     * Every position reports the menu item type, so onCreateViewHolder always inflates item_view
     * and binding always casts to MenuItemViewHolder.
     */
    @Override
    public int getItemViewType(int position) {

        return MENU_ITEM_VIEW_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == MENU_ITEM_VIEW_TYPE) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.item_view, parent, false);
            return new MenuItemViewHolder(view);
        }
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.native_express_ad_container, parent, false);
        return new NativeExpressAdViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The position indexes mlist, the same list that getItemCount counts.
        final Item item = mlist.get(position);
        switch (getItemViewType(position)) {
            case MENU_ITEM_VIEW_TYPE:
                final MenuItemViewHolder menuItemHolder = (MenuItemViewHolder) holder;
                // The bundled icon shows while the image loads and if it fails.
                // DiskCacheStrategy.ALL keeps both the original and the transformed image on disk.
                Glide.with(mContext).
                        load(item.getIcon())

                        .error(R.drawable.icon)
                        .placeholder(R.drawable.icon)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        . into(menuItemHolder.img);
                menuItemHolder.title.setText(item.getTitle().trim());
                // Html.fromHtml strips the markup, so the row shows the plain text of the article
                // body.
                String description = Html.fromHtml(item.getText().toString()).toString();
                menuItemHolder.desc.setText(description);
                // The listener keeps the position from this bind. Clicks go to the listener given
                // to the constructor, or to a later one set through setClickListener.
                menuItemHolder.llView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        mClickListener.onItemClick(position);
                    }
                });
                break;
            case NATIVE_EXPRESS_AD_VIEW_TYPE:
                // Fall through.
            default:
                NativeExpressAdViewHolder nativeExpressHolder =
                        (NativeExpressAdViewHolder) holder;
                NativeExpressAdView adView = (NativeExpressAdView) mData.get(position);
                ViewGroup adCardView = (ViewGroup) nativeExpressHolder.itemView;
                // The NativeExpressAdViewHolder recycled by the RecyclerView may be a different
                // instance than the one used previously for this position. Clear the
                // NativeExpressAdViewHolder of any subviews in case it has a different
                // AdView associated with it, and make sure the AdView for this position doesn't
                // already have a parent of a different recycled NativeExpressAdViewHolder.
                if (adCardView.getChildCount() > 0) {
                    adCardView.removeAllViews();
                }
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }

                // Add the Native Express ad to the native express ad view.
                adCardView.addView(adView);
        }
    }

    // total number of cells
    @Override
    public int getItemCount() {
        // Only mlist sets the row count, so the ad views in mData add no rows.
        return mlist.size();
    }

    public Object getItem(int id) {
        return mlist.get(id);
    }

    // stores and recycles views as they are scrolled off screen
    public class MenuItemViewHolder extends RecyclerView.ViewHolder  {
        public ImageView img;
        public TextView title, desc;
        public LinearLayout llView;

        /**
         * This is an inner class so it can read the adapter's typefaces. textView2 gets a typeface
         * here, but binding never sets its text.
         */
        public MenuItemViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.imageView1);
            title = itemView.findViewById(R.id.textView1);
            title.setTypeface(boldTypeface);
            desc = itemView.findViewById(R.id.description);
            desc.setTypeface(boldTypeface);
            TextView hits = itemView.findViewById(R.id.textView2);
            hits.setTypeface(lightTypeface);
            llView = itemView.findViewById(R.id.llView);
        }
    }

    public class NativeExpressAdViewHolder extends RecyclerView.ViewHolder {

        NativeExpressAdViewHolder(View view) {
            super(view);

        }
    }


    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
