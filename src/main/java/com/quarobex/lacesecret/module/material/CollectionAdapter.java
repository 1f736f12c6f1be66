/*
 * Shows JsonCollection items in a RecyclerView either as list rows or as three-column grid cells.
 * The isList flag picks the layout when each holder is created. Binding fills the image and text
 * views, mirrors each item's isCheck state in a checkbox, and hides that checkbox whenever max_num
 * is 0. Grid cells also get a highlighted background when their position equals
 * photoBrowserSelectedIndex. Clicks and long clicks from either holder go to mListener and
 * mLongClickListener, which are read at event time, together with the holder's layout position.
 */
package com.quarobex.lacesecret.module.material;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.adapter.BaseAdapter;
import com.quarobex.lacesecret.module.bean.JsonCollection;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quavivio.library.utils.PixelUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * isList, max_num and photoBrowserSelectedIndex are plain fields whose setters do not refresh
 * anything, so a change shows only on views created or bound after it.
 */
public class CollectionAdapter extends BaseAdapter<JsonCollection,RecyclerView.ViewHolder>{
    private MyItemClickListener mListener;
    private MyItemLongClickListener mLongClickListener;

    public MyItemLongClickListener getmLongClickListener() {
        return mLongClickListener;
    }

    public void setmLongClickListener(MyItemLongClickListener mLongClickListener) {
        this.mLongClickListener = mLongClickListener;
    }

    public boolean isModle() {
        return isModle;
    }

    public void setIsModle(boolean modle) {
        isModle = modle;
    }

    public boolean isList() {
        return isList;
    }

    public void setMax_num(int maxNum)
    {
        this.max_num=maxNum;
    }

    public void setIsList(boolean list) {
        isList = list;
    }

    private boolean isModle=false;

    public MyItemClickListener getmListener() {
        return mListener;
    }

    public void setmListener(MyItemClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * -1 matches no adapter position, so by default no grid cell is highlighted.
     */
    private int photoBrowserSelectedIndex=-1;
    public int getPhotoBrowserSelectedIndex() {
        return photoBrowserSelectedIndex;
    }
    public void setPhotoBrowserSelectedIndex(int photoBrowserSelectedIndex) {
        this.photoBrowserSelectedIndex = photoBrowserSelectedIndex;
    }

    public CollectionAdapter(Context context) {
        super(context);
    }

    private boolean isList=false;

    public CollectionAdapter(Context context, ArrayList<JsonCollection> data) {
        super(context, data);
    }

    /**
     * Only its comparison with 0 is used in this class. At 0 every checkbox is hidden, and any
     * other value, even a negative one, shows them.
     */
    private int max_num=0;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // isList is read once per holder at creation, so each holder made while it is true is a
        // list row for its whole life.
        if(isList())
        {
            return new ListViewHolder(inflater.inflate(R.layout.choose_model_listitem,parent,false));
        }else{
            return new GridViewHolder(inflater.inflate(R.layout.choose_model_grid_item,parent,false));
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        JsonCollection product=getItem1(position);

        // The branch follows the holder's class, not isList, so each holder is filled only with
        // views it actually has.
        if(holder instanceof ListViewHolder) {
            ListViewHolder myHolder = (ListViewHolder) holder;

            ImageLoader.getInstance().displayImage(product.getCollectionImageListUrl(),
                    myHolder.chooseProListImage, ImageOptionsUtils.no_image);
            myHolder.chooseProListCode.setText(product.getCollection_cname());
            myHolder.chooseProListName.setText(product.getItemName());
            myHolder.chooseProListTime.setText(product.getUtime());




            // The checked state is set in both cases because a recycled holder still shows the
            // previous item's checkbox state.
            if (product.isCheck())
                myHolder. chooseProListCheck.setChecked(true);
            else
                myHolder.chooseProListCheck.setChecked(false);

            // For example, after setMax_num(3) rows show their checkbox, and after setMax_num(0)
            // the next bind hides it.
            if(max_num==0)
            {
                myHolder.chooseProListCheck.setVisibility(View.GONE);
            }
            else
            {
                myHolder.chooseProListCheck.setVisibility(View.VISIBLE);
            }



        }
        else
        {
            GridViewHolder myHolder=(GridViewHolder)holder;
            myHolder. chooseProGridText.setText(product.getItemName());
            myHolder.tv_cName.setText(product.getCollection_cname());
            ImageLoader.getInstance().displayImage(product.getCollectionImageListUrl(),
                    myHolder.chooseProGridImage, ImageOptionsUtils.no_image);

            {

                // With photoBrowserSelectedIndex 4, only the cell bound at position 4 gets the
                // selected background. Every other cell is reset to the plain one, which also
                // clears a highlight left on a recycled cell.
                myHolder.mainLayout.setBackgroundResource(position == photoBrowserSelectedIndex ? R
                        .drawable.photobrowser__griditem_bg_selected : R.drawable.photobrowser__griditem_bg);
            }

            // The checkbox is set explicitly here for the same recycling reason as in the list
            // branch.
            if (product.isCheck())
                myHolder. chooseProListCheck.setChecked(true);
            else
                myHolder.chooseProListCheck.setChecked(false);

            if(max_num==0)
            {
                myHolder.chooseProListCheck.setVisibility(View.GONE);
            }
            else
            {
                myHolder.chooseProListCheck.setVisibility(View.VISIBLE);
            }





        }

    }

    /**
     * Builds a new list holding every item from getData1, in order, whatever its isCheck value.
     * Changing the returned list leaves the adapter's list alone, but the JsonCollection objects
     * themselves are shared.
     */
    public ArrayList<JsonCollection> getSelectProduct(){
        ArrayList<JsonCollection>data=getData1();
        ArrayList<JsonCollection>selectProduct=new ArrayList<>();
        for(JsonCollection p:data){
            selectProduct.add(p);
        }
        return selectProduct;
    }

    /**
     * The view type does not encode isList. Because of this, holders built before isList changed
     * can still be reused after it, and they keep their old layout.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }




    /**
     * The image size is computed once here from the screen width, not per bind, so all cells share
     * one size.
     */
    public class GridViewHolder extends RecyclerView.ViewHolder {
        public final TextView tv_state_des;
        public final ImageView iv_state;
        public final ImageView chooseProGridImage;
        public final TextView chooseProGridText;
        public final CheckBox chooseProListCheck;
        public final TextView tv_cName;
        public ViewGroup mainLayout;

        public GridViewHolder(View itemView) {
            super(itemView);
            mainLayout = (ViewGroup)itemView.findViewById(R.id.mainLayout);
            chooseProGridImage = (ImageView)itemView.findViewById(R.id.chooseProGridImage);
            chooseProGridText = (TextView) itemView.findViewById(R.id.chooseProGridText);
            // The grid checkbox, id chooseProGridcheck, is stored in a field named
            // chooseProListCheck, like the list holder's.
            chooseProListCheck = (CheckBox) itemView.findViewById(R.id.chooseProGridcheck);
            tv_state_des = (TextView) itemView.findViewById(R.id.tv_state_des);
            iv_state = (ImageView) itemView.findViewById(R.id.iv_state);
            tv_cName = (TextView) itemView.findViewById(R.id.tv_cName);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mListener!=null)
                    {
                        // getLayoutPosition reports the position from the latest layout pass, so
                        // it can differ from the adapter position while updates are pending.
                        mListener.onItemClick(v,GridViewHolder.this,getLayoutPosition());
                    }
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(mLongClickListener!=null)
                    {
                        return mLongClickListener.onItemLongClick(v,GridViewHolder.this,getLayoutPosition());
                    }

                    // Returning false leaves the long press unconsumed when no listener is set.
                    return false;
                }
            });

            // three columns across the screen width, minus 32dp of margins
            int size = (PixelUtil.getScreenWidth(itemView.getContext()) - PixelUtil.Dp2Px
                    (itemView.getContext(), 32.0f)) / 3;
            // The cast requires the image's parent to be a RelativeLayout. Example: a 1080px-wide
            // screen at density 3 gives (1080 - 96) / 3 = 328px, with integer division dropping
            // any remainder.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) chooseProGridImage.getLayoutParams();
            params.width = size;
            // The height is derived from the width by ImageOptionsUtils, so the aspect follows
            // that helper's rule.
            params.height = ImageOptionsUtils.getImageHeight(size);
            chooseProGridImage.setLayoutParams(params);


        }
    }



    /**
     * List rows fix the image height and let ImageOptionsUtils derive the width, which is the
     * reverse of the grid cells.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {
        public final TextView tv_state_des;
        public final ImageView chooseProListImage;
        public final TextView chooseProListName;
        public final TextView chooseProListCode;
        public final TextView chooseProListTime;
        public final CheckBox chooseProListCheck;

        public ListViewHolder(View itemView) {
            super(itemView);
            chooseProListImage = (ImageView)itemView.findViewById(R.id.chooseProListImage);
            chooseProListName = (TextView)itemView.findViewById(R.id.chooseProListName);
            chooseProListCode = (TextView)itemView.findViewById(R.id.chooseProListCode);
            chooseProListTime = (TextView)itemView.findViewById(R.id.chooseProListTime);
            chooseProListCheck = (CheckBox)itemView.findViewById(R.id.chooseProListCheck);
            tv_state_des = (TextView) itemView.findViewById(R.id.tv_state_des);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mListener!=null)
                    {
                        mListener.onItemClick(v,ListViewHolder.this,getLayoutPosition());
                    }
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(mLongClickListener!=null)
                    {
                        // The listener's result decides whether the long press is consumed.
                        return mLongClickListener.onItemLongClick(v,ListViewHolder.this,getLayoutPosition());
                    }
                    return false;
                }
            });
            // 100dp converted to pixels, e.g. 200px at density 2. The image height is fixed to
            // this value.
            final int size = PixelUtil.Dp2Px(itemView.getContext(),100);


            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) chooseProListImage.getLayoutParams();
            params.width = ImageOptionsUtils.getImageWidht(size);
            params.height = size;
            chooseProListImage.setLayoutParams(params);
        }
    }
}
