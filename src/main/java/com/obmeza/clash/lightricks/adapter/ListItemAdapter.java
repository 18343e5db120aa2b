/*
 * Backs a RecyclerView list where each row shows an Item: an icon loaded through Glide, a trimmed
 * title and a description with its HTML removed, and a click that reports the row position. The
 * constructor takes two lists. The Item list sets the row count and supplies what each row binds,
 * while the Object list is read only in the ad branch, which expects a NativeExpressAdView at that
 * index. Both typefaces are created in the constructor before any holder exists, and each
 * MenuItemViewHolder applies them when its row view is created. A row click goes to whichever
 * listener was set last, which at first is the constructor's.
 */
package com.obmeza.clash.lightricks.adapter;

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

public class ListItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int NATIVE_EXPRESS_AD_VIEW_TYPE = 1;
    /**
     * An empty immutable list until the constructor replaces it; only the ad branch of
     * onBindViewHolder reads it.
     */
    private List<Object> mData = Collections.emptyList();
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Called by row clicks; it starts as the constructor's listener and setClickListener can
     * replace it.
     */
    private ItemClickListener mClickListener;
    /**
     * Its size is the item count, and onBindViewHolder and getItem index into it by position.
     */
    ArrayList<Item> mlist;
    Typeface lightTypeface,boldTypeface;
    /**
     * Keeps the constructor's listener even after setClickListener changes mClickListener.
     */
    ListItemAdapter.ItemClickListener mItemClickListener;



    /**
     * The typefaces are created here because MenuItemViewHolder reads them in its own constructor,
     * so both font files must be present under those asset paths.
     */
    public ListItemAdapter(Context context, List<Object> data,ArrayList<Item> list,ListItemAdapter.ItemClickListener itemClickListener) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.mlist = list;
        this.mItemClickListener = itemClickListener;
        this.mClickListener = itemClickListener;
        // Calls size() on the list, so a null Item list fails here with a NullPointerException.
        System.out.println("mlist : "+list.size());
        lightTypeface = Typeface.createFromAsset(mContext .getAssets(), "fonts/HelveticaNeueLTStd-Lt.otf");
        boldTypeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Bold.ttf");
    }

    // inflates the row layout from xml when needed


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int ItemType) {
        // The menu type inflates the row layout, and every other type, the ad type included,
        // inflates the ad container; attachToRoot is false because RecyclerView attaches the view
        // itself.
        switch (ItemType) {
            case MENU_ITEM_VIEW_TYPE:
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_view, parent, false);
                return new MenuItemViewHolder(view);
            case NATIVE_EXPRESS_AD_VIEW_TYPE:
                // fall through
            default:
                View adView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.native_express_ad_container, parent, false);
                return new NativeExpressAdViewHolder(adView);
        }
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Read before the type switch, so position must be a valid index into the Item list in
        // both branches.
        final Item item = mlist.get(position);

        switch (getItemViewType(position)) {
            case MENU_ITEM_VIEW_TYPE:
                MenuItemViewHolder menuItemHolder = (MenuItemViewHolder) holder;

                // Shows the bundled icon while the image loads and if loading fails, and caches
                // the images on disk.
                Glide.with(mContext)
                        .load(item.getIcon())
                        .error(R.drawable.icon)
                        .placeholder(R.drawable.icon)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(menuItemHolder.img);


                menuItemHolder.title.setText(item.getTitle().trim());
                // fromHtml parses the markup and String.valueOf drops its styling, so "<b>Hi</b>
                // &amp; bye" is shown as "Hi & bye".
                final String description = String.valueOf(Html.fromHtml(item.getText().toString()));
                menuItemHolder.desc.setText(description);

                // A new listener is set on every bind and keeps the position passed to that bind.
                menuItemHolder.llView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the listener passed to the constructor, or a later one from
                        // setClickListener.
                        mClickListener.onItemClick(position);
                    }
                });
                break;
            case NATIVE_EXPRESS_AD_VIEW_TYPE:
                // fall through
            default:

                NativeExpressAdViewHolder nativeExpressHolder = (NativeExpressAdViewHolder) holder;
                // Expects the Object list to hold an ad view at the same index; any other object
                // there throws ClassCastException.
                NativeExpressAdView adView = (NativeExpressAdView) mData.get(position);
                ViewGroup adCardView = (ViewGroup) nativeExpressHolder.itemView;
                // A recycled container may still hold an earlier ad, so it is emptied and then
                // holds only this one.
                if (adCardView.getChildCount() > 0) {
                    adCardView.removeAllViews();
                }
                // A view can have only one parent, so the ad is detached from its old container
                // first; otherwise addView would throw IllegalStateException.
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                adCardView.addView(adView);
                break;
        }

    }

    public class MenuItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView img;
        public TextView title, desc;
        public LinearLayout llView;

        public MenuItemViewHolder(View itemView) {
            super(itemView);

            // Each view is looked up once per holder, not on every bind; the title and the
            // description get the bold typeface.
            img = itemView.findViewById(R.id.imageView1);
            title = itemView.findViewById(R.id.textView1);
            title.setTypeface(boldTypeface);

            desc = itemView.findViewById(R.id.description);

            desc.setTypeface(boldTypeface);

            // This view is styled with the light typeface but not kept, so onBindViewHolder never
            // sets its text.
            TextView hits = itemView.findViewById(R.id.textView2);
            hits.setTypeface(lightTypeface);

            llView = itemView.findViewById(R.id.llView);

        }
    }

    /**
     * Only wraps the ad container; onBindViewHolder puts the ad view into its itemView.
     */
    public class NativeExpressAdViewHolder extends RecyclerView.ViewHolder {

        NativeExpressAdViewHolder(View view){
            super(view);
        }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // Only the Item list is counted, so the Object list adds no rows.
        return mlist.size();
    }

    public Object getItem(int i) {
        // Returns the Item at that index; an index out of range throws IndexOutOfBoundsException.
        return mlist.get(i);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the menu type, so every row is created and bound as a
        // MenuItemViewHolder.
        return MENU_ITEM_VIEW_TYPE;
    }


    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        // Rows that are already bound use the new listener too, because their click handler reads
        // this field when the click happens.
        this.mClickListener = itemClickListener;
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
