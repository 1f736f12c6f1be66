/*
 * Builds one block of a home screen: a header row with left and right text, a grid, and a bottom
 * button, all inflated from one layout, with the grid filled in one of three ways. setLeftText
 * picks the header icon and title and records a flag; setData then hands that flag to MyAdapter to
 * choose the cell style and click handling. initCompanySection, followed by setCompanySectionData,
 * shows a fixed two-column navigation grid of four cells. setProductSectionData builds a
 * three-child toolbar, and its selected index drives updateProductSectionUI to swap the product
 * list and highlight. Every nested adapter reuses recycled cells by reading back the holder that
 * ViewHolder stores in each view's tag.
 */
package com.quarobex.lacesecret.module.view_holder;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.JsonModel;
import com.quarobex.lacesecret.module.bean.JsonProduct;
import com.quarobex.lacesecret.module.bean.ProductSearchBean;
import com.quarobex.lacesecret.module.bean.ValueIndex;
import com.quarobex.lacesecret.module.home.search.HomeSearchLatestActivity;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.views.MyGridView;
import com.quavivio.library.adapter.MyBaseAdapter;
import com.quavivio.library.utils.PixelUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HomeItmeHodler extends ViewHolder {
    private TextView tv_left;
    private TextView tv_right;
    private Context context;
    private MyGridView myGridview;
    /**
     * Stays -1 until setLeftText runs. setData copies it into MyAdapter and the grid click handler
     * checks it, so the value at the time setData is called decides the mode.
     */
    private int mFlag = -1;
    private LinearLayout headerToolbar;
    private TextView bottomButton;
    /**
     * Position of the selected toolbar child, either 0 or 2; child 1 is the separator and is never
     * selected.
     */
    protected  int productSectionSelectedButtonIndex = 0;

    /**
     * Kept so that switching toolbar tabs can reload either product list without being passed the
     * data again.
     */
    protected ValueIndex productSectionData;
    protected CompanySectionNavigateDataAdapter companySectionDataAdapter;
    protected ProductSectionDataAdapter productSectionDataAdapter;

    public HomeItmeHodler(Context context) {
        super(View.inflate(context, R.layout.item_home, null));
        this.context = context;
        init();
    }

    private void init() {
        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_right = (TextView) findViewById(R.id.tv_right);
        myGridview = (MyGridView) findViewById(R.id.myGridview);
        bottomButton = (TextView) findViewById(R.id.bottomButton);
        headerToolbar = (LinearLayout) findViewById(R.id.toolbar);
    }

    /**
     * flag=0&入驻企业
     * flag=1&店铺产品
     * flag=2&大家都在搜
     * 
     * @param flag
     */
    public HomeItmeHodler setLeftText(int flag) {
        // The flag must be 0, 1 or 2, because only those cases assign drawable, which setBounds
        // below reads. The flag is stored first so that a later setData picks up the same mode.
        mFlag = flag;
        Drawable drawable = null;
        Resources resources = context.getResources();
        String text = "";
        switch (flag) {
            case 0:
                drawable = resources.getDrawable(R.mipmap.icon_home_ruzhuqiye);
                text = "入驻企业";
                break;
            case 1:
                drawable = resources.getDrawable(R.mipmap.icon_home_header_shop);
                text = "店铺产品";
                break;
            case 2:
                drawable = resources.getDrawable(R.mipmap.icon_home_search2);
                text = resources.getString(R.string.everyone_search);
                // Only the flag 2 header makes the right text open HomeSearchLatestActivity; the
                // other flags attach no listener here.
                tv_right.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, HomeSearchLatestActivity.class);
                        context.startActivity(intent);
                    }
                });
                break;
        }
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to its minimum size, for example 0,0 to 48,48 for a 48 by 48 icon.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_left.setCompoundDrawables(drawable, null, null, null);
        tv_left.setText(text);
        return this;
    }

    public void setRightText(String str) {
        setRightText(str, false);
    }

    /**
     * Null or empty text hides the right label completely (GONE frees its space). Otherwise the
     * label is shown, and isHandel true also removes every compound drawable on it, leaving plain
     * text.
     */
    public void setRightText(String str, boolean isHandel) {
        if (TextUtils.isEmpty(str)) {
            tv_right.setVisibility(View.GONE);
        } else {
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText(str);
            if (isHandel) {
                tv_right.setCompoundDrawables(null, null, null, null);
            }
        }

    }

    /**
     * Call this after setLeftText, because the adapter mode is read from mFlag here. With no
     * earlier call, mFlag is -1 and MyAdapter shows both image and name. The listener keeps a
     * reference to data, so positions map to that same list.
     */
    public void setData(final ArrayList data) {
        MyAdapter adapter = new MyAdapter(data, context);
        adapter.setTag(mFlag);
        myGridview.setAdapter(adapter);
        myGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mFlag == 2) {
                    // In mode 2 every element must be a JsonModel, or this cast throws. Its
                    // preview image, hash, type name and range name are copied into a
                    // ProductSearchBean.
                    JsonModel bean = (JsonModel) data.get(position);
                    ProductSearchBean proBean = new ProductSearchBean();
                    proBean.setAvatarUrl(bean.getCollectionImagePreviewUrl());
                    proBean.setHashValue(bean.getHash());
                    proBean.setCategory_text(bean.getTypeName());
                    proBean.setScrop_text(bean.getRangeName());
                    goResultUI(proBean);
                }
            }
        });
    }

    private void goResultUI(ProductSearchBean bean) {
    }

    /**
     * Switches the shared grid to two gap-free columns and replaces any adapter and listener set
     * earlier. It must run before setCompanySectionData, which reads the adapter created here.
     */
    public void initCompanySection() {
        this.companySectionDataAdapter = new CompanySectionNavigateDataAdapter(context);

        this.myGridview.setNumColumns(2);
        this.myGridview.setHorizontalSpacing(0);
        this.myGridview.setVerticalSpacing(0);
        /* 【关键】设置 title 和 section navigate grid 无空隙 */
        this.myGridview.setPadding(0, 0, 0, 0);
        ((ViewGroup.MarginLayoutParams) this.myGridview.getLayoutParams()).topMargin = 0;

        this.myGridview.setAdapter(this.companySectionDataAdapter);
        this.myGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tag string, not the position, identifies the cell; the four tags come from
                // the CompanySectionNavigateDataAdapter constructor.
                CompanySectionNavigateItem item = HomeItmeHodler.this.companySectionDataAdapter.getItem(position);
                String tag = item.tag;
                if (tag.equals("findCompany")) {
                } else if (tag.equals("findUser")) {

                } else if (tag.equals("corporationCompanyList")) {

                } else if (tag.equals("recommendCompanyList")) {
                }
            }
        });
    }

    public void setCompanySectionData(ValueIndex valueIndex) {
        // Index 3 is the fourth fixed item, tagged recommendCompanyList, so its placeholder
        // subtitle is replaced by the company topic title. notifyDataSetChanged then rebinds the
        // visible cells.
        this.companySectionDataAdapter.getItem(3).subtitle = valueIndex.getCompanyTopic().getTitle();
        this.companySectionDataAdapter.notifyDataSetChanged();
    }

    /**
     * All three toolbar children are built here, including the separator, so each is clickable
     * with the same handler. The handler works out the child's role from its position in the
     * toolbar, not from its text.
     */
    protected TextView createProductSectionToolButton(String title){
        TextView button = new TextView(context);
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        button.setText(title);
        button.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        button.setClickable(true);
        button.setGravity(Gravity.CENTER_VERTICAL);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looking up the index at click time ties the handler to the child order set in
                // setProductSectionData: 0 for promotion, 1 for the separator, 2 for latest.
                int index = HomeItmeHodler.this.headerToolbar.indexOfChild(v);
                if(index == 1){
                    return;
                }
                // Clicking the tab that is already selected does nothing, so the adapter is not
                // cleared and refilled with the same list.
                if(index == HomeItmeHodler.this.productSectionSelectedButtonIndex){
                    return;
                }
                HomeItmeHodler.this.productSectionSelectedButtonIndex = index;
                HomeItmeHodler.this.updateProductSectionUI();
            }
        });
        return  button;
    }

    /**
     * Each call resets the selection to 0, so new data always opens on the promotion list. It also
     * replaces the grid adapter, which means this call and the company or setData modes cannot
     * share the grid at the same time.
     */
    public void setProductSectionData(ValueIndex valueIndex) {
        this.productSectionData = valueIndex;
        this.productSectionSelectedButtonIndex = 0;

        this.productSectionDataAdapter = new ProductSectionDataAdapter(context);
        this.myGridview.setAdapter(this.productSectionDataAdapter);
        this.bottomButton.setVisibility(View.VISIBLE);
        this.bottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The toolbar is emptied first so that repeated calls rebuild exactly three children
        // instead of appending more.
        this.headerToolbar.removeAllViews();
        this.headerToolbar.addView(this.createProductSectionToolButton("促销产品"));
        this.headerToolbar.addView(this.createProductSectionToolButton("  /  "));
        this.headerToolbar.addView(this.createProductSectionToolButton("新上架产品"));


        // Fills the grid for index 0 and colors the toolbar before any click happens.
        this.updateProductSectionUI();
    }

    /**
     * Needs setProductSectionData to have run, since both the adapter and productSectionData come
     * from it. Index 0 loads the promotion products and index 2 the latest products; any other
     * value leaves the adapter contents as they were. For example, a click on the third child sets
     * index 2, the latest list replaces the promotion list, and child 2 turns link-colored while
     * children 0 and 1 get the plain color.
     */
    protected void updateProductSectionUI(){
        switch (this.productSectionSelectedButtonIndex)
        {
            case 0:
                this.productSectionDataAdapter.clear();
                this.productSectionDataAdapter.addALl(this.productSectionData.getPromotionProduct());
                this.bottomButton.setText("查看更多促销产品");
                break;

            case 2:
                this.productSectionDataAdapter.clear();
                this.productSectionDataAdapter.addALl(this.productSectionData.getLatestProduct());
                this.bottomButton.setText("查看更多新上架产品");
                break;
        }
        // The separator at index 1 is never selected, so this loop always gives it the plain text
        // color.
        for(int i = 0; i < this.headerToolbar.getChildCount(); ++i){
            TextView cell = (TextView)this.headerToolbar.getChildAt(i);
            if(i == this.productSectionSelectedButtonIndex){
                cell.setTextColor(this.context.getResources().getColor(R.color.text_color_link));
            }else {
                cell.setTextColor(this.context.getResources().getColor(R.color.text_color));
            }
        }
    }

    /**
     * Contract for items shown by MyAdapter: each item supplies an image URL and a display name.
     */
    public interface ViewHelp {
        /**
         * 返回 显示图片的url
         */
        public String getMImageUrl();

        /**
         * 返回显示的第二个字符串
         */
        public String getMName();
    }


    public static class MyAdapter<T extends ViewHelp> extends MyBaseAdapter<T> {

        public MyAdapter(List<T> data, Context context) {
            super(data, context);
        }

        public MyAdapter(Context context) {
            super(context);
        }

        /**
         * Defaults to 0 if setTag is never called. Mode 0 uses ProHodler1 and shows the name; mode
         * 1 uses ProHodler and hides the name; any other value uses ProHodler and shows the name.
         */
        private int options;

        public void setTag(int level) {
            this.options = level;
        }

        @Override
        public View getItemView(int position, View convertView, ViewGroup parent, List<T> data, LayoutInflater inflater) {
            if (options == 0) {
                ProHodler1 holder;
                // A new holder stores itself in the view's tag through the ViewHolder constructor,
                // which is what makes the getTag cast work when the view is recycled.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_home_single_pro, null);
                    holder = new ProHodler1(convertView);
                } else {
                    holder = (ProHodler1) convertView.getTag();
                }
                T model = this.getItem(position);
                holder.textView.setText(model.getMName());
                if (options == 0) {
                    ImageLoader.getInstance().displayImage(model.getMImageUrl(), holder.imageView, ImageOptionsUtils.product);

                } else {
                    ImageLoader.getInstance().displayImage(model.getMImageUrl(), holder.imageView, ImageOptionsUtils.product);
                }
            } else {
                ProHodler holder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_home_single_pro, null);
                    holder = new ProHodler(convertView);
                } else {
                    holder = (ProHodler) convertView.getTag();
                }
                T model = this.getItem(position);
                if (options == 1) {
                    holder.textView.setVisibility(View.GONE);
                } else {
                    holder.textView.setVisibility(View.VISIBLE);
                    holder.textView.setText(model.getMName());
                }

                if (options == 0) {
                    ImageLoader.getInstance().displayImage(model.getMImageUrl(), holder.imageView, ImageOptionsUtils.product);

                } else {
                    ImageLoader.getInstance().displayImage(model.getMImageUrl(), holder.imageView, ImageOptionsUtils.product);
                }
            }

            return convertView;
        }
    }


    /**
     * Sizes the image to a third of the screen width after 42dp is taken away. For example, a
     * 1080px screen where Dp2Px gives 126 yields (1080 - 126) / 3 = 318px wide, using integer
     * division. The height comes from ImageOptionsUtils.getImageHeight.
     */
    public static class ProHodler extends ViewHolder {
        public ProHodler(View view) {
            super(view);
            int itemWidth = (PixelUtil.getScreenWidth(view.getContext()) - PixelUtil.Dp2Px(view.getContext(), 42)) / 3;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            params.width = itemWidth;
            params.height = ImageOptionsUtils.getImageHeight(itemWidth);
            imageView.setLayoutParams(params);
        }

        public ImageView imageView;
        public TextView textView;
        {
            imageView = (ImageView) findViewById(R.id.imageView);
            textView = (TextView) findViewById(R.id.textView);
        }
    }
    /**
     * Uses the same width formula as ProHodler, but the height comes from
     * ImageOptionsUtils.getImageWidht instead.
     */
    public static class ProHodler1 extends ViewHolder {
        public ProHodler1(View view) {
            super(view);
            int itemWidth = (PixelUtil.getScreenWidth(view.getContext()) - PixelUtil.Dp2Px(view.getContext(), 42)) / 3;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            params.width = itemWidth;
            params.height = ImageOptionsUtils.getImageWidht(itemWidth);
            imageView.setLayoutParams(params);
        }

        public ImageView imageView;
        public TextView textView;
        {
            imageView = (ImageView) findViewById(R.id.imageView);
            textView = (TextView) findViewById(R.id.textView);
        }
    }


    /**
     * One navigation cell. The tag is matched in the grid click handler, and subtitle is a public
     * mutable field so setCompanySectionData can change it in place.
     */
    public static class CompanySectionNavigateItem{
        public String title;
        public String subtitle;
        public int imageId;
        public String tag;
        public CompanySectionNavigateItem(String title, String subtitle, int imageId, String tag){
            this.title = title;
            this.subtitle = subtitle;
            this.imageId = imageId;
            this.tag = tag;
        }
    }
    public static class CompanySectionNavigateDataAdapter extends MyBaseAdapter<CompanySectionNavigateItem> {

        /**
         * The order of these four items is fixed: setCompanySectionData writes to index 3, and the
         * divider logic depends on even and odd positions.
         */
        public CompanySectionNavigateDataAdapter(Context context){
            super(context);
            this.getData().add(new CompanySectionNavigateItem("查找企业", "全面了解公司", R.mipmap.icon_home_company_find, "findCompany"));
            this.getData().add(new CompanySectionNavigateItem("查找用户", "全网搜索朋友", R.mipmap.icon_home_company_find_user, "findUser"));
            this.getData().add(new CompanySectionNavigateItem("点赞排行榜", "活动圆满结束", R.mipmap.icon_home_company_order, "corporationCompanyList"));
            this.getData().add(new CompanySectionNavigateItem("小蕾推荐企业", "加载中...", R.mipmap.icon_home_company_recommend, "recommendCompanyList"));
        }

        @Override
        public View getItemView(int position, View convertView, ViewGroup parent, List<CompanySectionNavigateItem> data, LayoutInflater inflater) {
            CompanySectionNavigateCellHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.view_item_home_company_section_navigate, null);
                holder = new CompanySectionNavigateCellHolder(convertView);
            } else {
                holder = (CompanySectionNavigateCellHolder) convertView.getTag();
            }
            CompanySectionNavigateItem model = this.getItem(position);
            holder.setModel(model, position);
            return convertView;
        }
    }
    public static class CompanySectionNavigateCellHolder extends ViewHolder {
        public CompanySectionNavigateCellHolder(View view) {
            super(view);
            this.titleView = (TextView)view.findViewById(R.id.textView);
            this.subtitleView = (TextView)view.findViewById(R.id.subtitleTextView);
            this.iconView = (ImageView)view.findViewById(R.id.imageView);
            this.rightLineView = view.findViewById(R.id.rightLine);
        }

        protected TextView titleView;
        protected TextView subtitleView;
        protected ImageView iconView;
        protected View rightLineView;

        public void setModel(CompanySectionNavigateItem model, int position){
            this.titleView.setText(model.title);
            this.subtitleView.setText(model.subtitle);
            this.iconView.setImageResource(model.imageId);
            // In the two-column grid, even positions 0 and 2 are left cells and show a right
            // divider; odd positions 1 and 3 hide it. INVISIBLE still reserves the divider's
            // space, so cells stay aligned.
            this.rightLineView.setVisibility(position % 2 == 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Image-only product cells; each shows the JsonProduct preview image with the standard product
     * display options.
     */
    public static class ProductSectionDataAdapter extends MyBaseAdapter<JsonProduct> {

        public ProductSectionDataAdapter(Context context){
            super(context);
        }

        public ProductSectionDataAdapter(List<JsonProduct> data, Context context) {
            super(data, context);
        }

        @Override
        public View getItemView(int position, View convertView, ViewGroup parent, List<JsonProduct> data, LayoutInflater inflater) {
            ProductSectionCellHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.view_item_home_single_pro, null);
                holder = new ProductSectionCellHolder(convertView);
            } else {
                holder = (ProductSectionCellHolder) convertView.getTag();
            }
            JsonProduct model = this.getItem(position);

            // The name label is hidden on every bind, so a recycled cell never shows stale text.
            holder.textView.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(model.getProductImagePreviewUrl(), holder.imageView, ImageOptionsUtils.product);

            return convertView;
        }
    }

    /**
     * Looks up its views in the constructor body before sizing them, and uses the same
     * one-third-width formula and getImageHeight as ProHodler.
     */
    public static class ProductSectionCellHolder extends ViewHolder {
        public ImageView imageView;
        public TextView textView;
        public ProductSectionCellHolder(View view) {
            super(view);
            this.imageView = (ImageView) findViewById(R.id.imageView);
            this.textView = (TextView) findViewById(R.id.textView);

            int itemWidth = (PixelUtil.getScreenWidth(view.getContext()) - PixelUtil.Dp2Px(view.getContext(), 42)) / 3;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            params.width = itemWidth;
            params.height = ImageOptionsUtils.getImageHeight(itemWidth);
            imageView.setLayoutParams(params);
        }
    }

}
