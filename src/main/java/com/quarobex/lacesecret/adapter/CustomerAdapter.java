/*
 * Expandable list adapter for customers grouped into LocalGroup entries. Each group row shows its
 * title and an expand or collapse icon. Each child row shows one JsonCustomers with name, company,
 * avatar and tags, plus either a checkbox or a tap target. Selection mode (isSelect) turns the tag
 * image into a checkbox bound to each customer's check flag; selectAll sets every flag, and
 * getSelectCustomer collects the checked customers. Child rows open CustomerInfoActivity with the
 * customer as the "data" extra. Row views carry R.id tags that tell group rows from child rows and
 * hold child positions.
 */
package com.quarobex.lacesecret.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.JsonCustomers;
import com.quarobex.lacesecret.module.bean.JsonTag;
import com.quarobex.lacesecret.module.bean.LocalGroup;
import com.quarobex.lacesecret.module.customer.detail.CustomerInfoActivity;
import com.quarobex.lacesecret.module.shop.detail.CompanyTagItemHodler;
import com.quarobex.lacesecret.module.view_holder.ViewHolder;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quavivio.library.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class CustomerAdapter extends BaseExpandableListAdapter {
    private ArrayList<LocalGroup<JsonCustomers>> mGroup = new ArrayList<>();
    private Context mContext;
    /**
     * When true, child rows show a checkbox. setIsSelect does not refresh, so a notify is needed
     * after changing it.
     */
    private boolean isSelect = false;
    /**
     * Set by selectAll(true). While it is set, getChildView also marks each child it binds as
     * checked. It is cleared once the last child of the last group is bound.
     */
    private boolean isAll = false;

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public CustomerAdapter(Context context) {
        this.mContext = context;
    }

    public ArrayList<LocalGroup<JsonCustomers>> getmGroup() {
        return mGroup;
    }

    /**
     * With false, only the flag is cleared; no check flags are reset and no refresh is made.
     */
    public void selectAll(boolean isAll) {
        this.isAll = isAll;
        if (isAll) {
            for (LocalGroup<JsonCustomers> group : mGroup) {
                if (group.getCustomerses() == null) continue;
                for (JsonCustomers item : group.getCustomerses()) item.setIsCheck(true);
            }
            this.notifyDataSetChanged();
        }
    }

    /**
     * Stores the caller's list by reference after an unchecked cast. No refresh is made here, so
     * callers call notifyDataSetChanged afterwards.
     */
    public <T extends LocalGroup> void setmGroup(ArrayList<T> mGroup) {
        this.mGroup = (ArrayList<LocalGroup<JsonCustomers>>) mGroup;
    }

    @Override
    public int getGroupCount() {
        return mGroup.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose customer list is null counts as having zero children.
        return mGroup.get(groupPosition).getCustomerses() == null ? 0 : mGroup.get(groupPosition).getCustomerses().size();
    }

    @Override
    public LocalGroup getGroup(int groupPosition) {
        return mGroup.get(groupPosition);
    }

    @Override
    public JsonCustomers getChild(int groupPosition, int childPosition) {
        return mGroup.get(groupPosition).getCustomerses().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The group layout is inflated without a parent. An existing convertView is reused as
            // is.
            convertView = View.inflate(mContext, R.layout.cus_exlist_parent,
                    null);
        }

        ((TextView) convertView.findViewById(R.id.cusExListParentText))
                .setText(getGroup(groupPosition).getTitle());
        ImageView img = (ImageView) convertView
                .findViewById(R.id.cusExListParentImage);

        if (isExpanded) {
            img.setImageResource(R.mipmap.icon_heqi);

        } else {
            img.setImageResource(R.mipmap.icon_zhankai);
        }

        // The value 1 under R.id.group marks a group row. Child rows store 0 there plus their
        // group and child positions, so shared click or long-press handling can tell the two kinds
        // apart.
        convertView.setTag(R.id.group, 1);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        ChildViewHodelr hodelr;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.cus_exlist_child, null);
            hodelr = new ChildViewHodelr(convertView);
        } else hodelr = (ChildViewHodelr) convertView.getTag();
        final JsonCustomers customers = getChild(groupPosition, childPosition);
        // A customer not marked RZ gets the register_type1 string appended after two spaces. An RZ
        // customer shows the tv_un label instead.
        hodelr.tv_name.setText(customers.getName() + (customers.isRZ() ? "" : "  " + mContext.getString(R.string.register_type1)));
        hodelr.tv_un.setVisibility(customers.isRZ() ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(customers.getCompanyName())) {
            hodelr.tv_company_name.setVisibility(View.VISIBLE);
            hodelr.tv_company_name.setText(customers.getCompanyName());
        } else hodelr.tv_company_name.setVisibility(View.INVISIBLE);
        if (!StringUtils.isEmpty(customers.getAvatarImage()))
            ImageLoader.getInstance().displayImage(customers.getAvatarImage(), hodelr.iv_avatar, ImageOptionsUtils.roundUser);

        // A customer with an empty customer user id shows the iv_tag1 text, which opens the
        // details screen. A customer with an id shows the iv_tag image instead.
        if (StringUtils.isEmpty(customers.getCustomerUserId())) {
            hodelr.iv_tag1.setVisibility(View.VISIBLE);
            hodelr.iv_tag.setVisibility(View.GONE);
        } else {
            hodelr.iv_tag.setVisibility(View.VISIBLE);
            hodelr.iv_tag1.setVisibility(View.GONE);
        }

        // A new listener is attached on every bind, so it captures the current customer even when
        // the row view is recycled for another child.
        hodelr.iv_tag1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(mContext, CustomerInfoActivity.class);
                mIntent.putExtra("data", customers);
                mContext.startActivity(mIntent);
            }
        });
        // This load runs for every child, after the conditional avatar load above, on the same
        // ImageView with the same round user options.
        ImageLoader.getInstance().displayImage(customers.getAvatarImagePreview(), hodelr.iv_avatar, ImageOptionsUtils.roundUser);
        ArrayList<JsonTag> list = customers.getTags();
        CompanyTagItemHodler.initAllView(hodelr.tags, list);
        // Tapping the tags starts CustomerInfoActivity for a result with request code 5. The cast
        // means mContext must be an Activity here, whereas the iv_tag1 click uses plain
        // startActivity.
        hodelr.tags.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(mContext, CustomerInfoActivity.class);
                mIntent.putExtra("data", customers);
                ((Activity) mContext).startActivityForResult(mIntent, 5);
            }
        });

        if (isSelect()) {
            // Select-all checks every child in selectAll(); each child bound while isAll is set is also checked.
            if (isAll) {
                customers.setIsCheck(true);
            }
            hodelr.iv_tag.setImageResource(R.drawable.checkbox_soid);
            hodelr.iv_tag.setSelected(customers.isCheck());
            // isAll is cleared only once the last child of the last group is bound.
            if (groupPosition == getGroupCount() - 1 && childPosition == getChildrenCount(groupPosition) - 1) {
                isAll = false;
            }
        } else {

            // Outside selection mode the checkbox image is cleared and iv_tag1 is hidden, which
            // overrides the visibility chosen from the customer user id above.
            hodelr.iv_tag.setImageBitmap(null);
            hodelr.iv_tag1.setVisibility(View.GONE);
        }
        // The value 0 marks a child row; the two position tags let a handler look the customer up
        // through getChild.
        convertView.setTag(R.id.group, 0);
        convertView.setTag(R.id.groupPosition, groupPosition);
        convertView.setTag(R.id.childPosition, childPosition);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public class ChildViewHodelr extends ViewHolder {
        public TextView tv_name;
        public TextView tv_company_name;
        public ImageView iv_avatar;
        public LinearLayout tags;
        public ImageView iv_tag;
        public TextView tv_un;
        public TextView iv_tag1;

        public ChildViewHodelr(View view) {
            super(view);
            tv_name = (TextView) findViewById(R.id.tv_name);
            tv_company_name = (TextView) findViewById(R.id.tv_company_name);
            iv_avatar = (ImageView) findViewById(R.id.iv_avatar);
            tags = (LinearLayout) findViewById(R.id.tags);
            iv_tag = (ImageView) findViewById(R.id.iv_tag);
            tv_un = (TextView) findViewById(R.id.tv_un);
            iv_tag1 = (TextView) findViewById(R.id.iv_tag1);
        }
    }


    /**
     * Removes by index from the group's list without notifying. The group must have a non-null
     * customer list.
     */
    public void removeItem(int groupPosition, int childPosition) {
        getGroup(groupPosition).getCustomerses().remove(childPosition);
    }

    public ArrayList<JsonCustomers> getSelectCustomer() {
        ArrayList<JsonCustomers> list = new ArrayList<>();
        // Groups and their customers are walked in display order, so the result keeps that order.
        for (LocalGroup<JsonCustomers> group : mGroup) {
            if (group.getCustomerses() == null) continue;
            for (JsonCustomers item : group.getCustomerses()) {
                if (item.isCheck()) list.add(item);
            }
        }
        // Returns null, not an empty list, when nothing is checked. Groups whose customer list is
        // null are skipped.
        if (list.size() > 0) return list;
        return null;
    }
}
