/*
 * Binds a two-level, expandable customer list in which group header rows expand or collapse and
 * each child row shows either a company or an individual. The constructor maps each item type to
 * its layout. convert then draws a row and attaches click handlers for one of three modes fixed at
 * construction: multi-select, pick one group and return it, or plain browsing. In multi-select,
 * choosing a group and choosing one of its children exclude each other. getCompanyValueGroup
 * clears a group's children, and getCompanyValue clears a child's group header. Selection flags
 * live on the shared row objects, and the hosting CustomerListActivity receives child selections
 * and supplies the RecyclerView to scroll.
 */
package com.quarobex.lacesecret.module.customer.list;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.CustomerByCompanyBean;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Rows are MultiItemEntity objects whose item type picks the layout. Group rows must be
 * CustomerByCompanyBean.Group and child rows CustomerByCompanyBean.SuperInfo, because convert
 * casts to those types.
 */
public class CustomerByCompanyAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Host screen. The constructor casts its Activity argument to this type, so passing any other
     * Activity fails there with a ClassCastException.
     */
    CustomerListActivity activity;
    /**
     * When true and isMults is false, tapping a group name returns that group to the caller
     * instead of only expanding it.
     */
    boolean isChoose;
    android.view.View.OnLongClickListener onLongClickListener;
    /**
     * Multi-select mode. convert checks it before isChoose, so it takes precedence.
     */
    boolean isMults;
    /**
     * Comma-separated string given to the constructor. A null is stored as an empty string, and
     * backStringArr then stays null.
     */
    String backString;
    String[] backStringArr;

    public CustomerByCompanyAdapter(List<MultiItemEntity> data, boolean isMults, boolean isChoose, Activity activity, String backString) {
        super(data);
        addItemType(CustomerByCompanyBean.TYPE_GROUP, R.layout.item_customer_group);
        addItemType(CustomerByCompanyBean.TYPE_ITEM, R.layout.item_customer_sub_item);
        this.isMults = isMults;
        this.isChoose = isChoose;
        this.activity = (CustomerListActivity) activity;
        this.backString = backString;
        if (backString == null) {
            this.backString = "";
        } else {
            // Example: "a,b" becomes {"a","b"}. String.split drops trailing empty entries, so
            // "a,b," also gives two elements.
            backStringArr = backString.split(",");
        }
    }

    public void setOnLongClickListener(android.view.View.OnLongClickListener listener) {
        onLongClickListener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        // Dispatches on the view type registered in the constructor, so the cast in each case
        // matches the layout being bound.
        switch (helper.getItemViewType()) {
            case CustomerByCompanyBean.TYPE_GROUP:
                final CustomerByCompanyBean.Group group = (CustomerByCompanyBean.Group) item;
                helper.setText(R.id.tvGroupName, group.title);
                // Selected groups get the highlighted icon and blue text. Otherwise permission 2
                // picks the lock icon, and the text is set back to black explicitly because
                // holders are reused.
                if (group.isSelect) {
                    helper.setBackgroundRes(R.id.ivIconGroup, R.mipmap.icon_customer_group_select);
                    helper.setTextColor(R.id.tvGroupName, activity.getResources().getColor(R.color.standardBlue));
                } else {
                    if (group.permission == 2) {
                        helper.setBackgroundRes(R.id.ivIconGroup, R.mipmap.icon_customer_group_lock);
                    } else {
                        helper.setBackgroundRes(R.id.ivIconGroup, R.mipmap.icon_customer_group);
                    }
                    helper.setTextColor(R.id.tvGroupName, activity.getResources().getColor(R.color.black333));
                }


                // Listeners are attached on every bind because a recycled holder keeps whatever
                // listener the previous row set.
                if (isMults) {
                    final TextView tvGroupName = (TextView) helper.getView(R.id.tvGroupName);
                    final ImageView ivArrow = (ImageView) helper.getView(R.id.ivArrow);
                    tvGroupName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read at click time, not bind time, because expanding
                            // or collapsing other groups shifts row positions after this holder
                            // was bound.
                            int pos = helper.getAdapterPosition();
                            // Both branches flip the flag and then clear every child of this
                            // group, so a group and its own members are never shown selected
                            // together. The header is redrawn afterwards.
                            if (group.isSelect) {
                                group.isSelect = false;
                                getCompanyValueGroup(group.id);
                                notifyItemChanged(pos);
                            } else {
                                group.isSelect = true;
                                getCompanyValueGroup(group.id);
                                notifyItemChanged(pos);
                            }
                        }
                    });

                    ivArrow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int pos = helper.getAdapterPosition();
                            if (group.isExpanded()) {
                                collapse(pos);
                            } else {
                                expand(pos);
                                // After expanding, the list scrolls to the header's position so
                                // that row is visible.
                                activity.recyclerView.smoothScrollToPosition(pos);
                            }
                        }
                    });
                } else {
                    if (isChoose) {
                        final TextView tvGroupName = (TextView) helper.getView(R.id.tvGroupName);
                        final ImageView ivArrow = (ImageView) helper.getView(R.id.ivArrow);

                        tvGroupName.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                // The returned name is the title up to the first full-width
                                // parenthesis plus the suffix "(组)". For a title "Sales（4）" this
                                // yields "Sales(组)".
                                intent.putExtra("BACK_CUSTOMER_NAME", group.title.substring(0, group.title.indexOf("（")) + "(组)");
                                // The id is prefixed with "3@". The launching intent's
                                // EXTRA_POSITION (or -1 if absent) is echoed back as
                                // EXTRA_REQUEST_POSITION before the screen closes.
                                intent.putExtra("BACK_CUSTOMER_ID", "3@" + group.id);
                                intent.putExtra("EXTRA_REQUEST_POSITION", activity.getIntent().getIntExtra("EXTRA_POSITION", -1));
                                activity.setResult(Activity.RESULT_OK, intent);
                                activity.finish();
                            }
                        });
                        ivArrow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int pos = helper.getAdapterPosition();
                                if (group.isExpanded()) {
                                    collapse(pos);
                                } else {
                                    expand(pos);
                                    activity.recyclerView.smoothScrollToPosition(pos);
                                }
                            }
                        });

                    } else {
                        // In plain browsing the whole header row toggles expansion, and no
                        // selection state is touched.
                        helper.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int pos = helper.getAdapterPosition();
                                if (group.isExpanded()) {
                                    collapse(pos);
                                } else {
                                    expand(pos);
                                    activity.recyclerView.smoothScrollToPosition(pos);
                                }
                            }
                        });
                    }
                }

                // The arrow icon is reset on every bind to match the group's expanded state.
                if (group.isExpanded()) {
                    helper.setImageResource(R.id.ivArrow, R.mipmap.icon_down1);
                } else {
                    helper.setImageResource(R.id.ivArrow, R.mipmap.icon_down2);
                }
                break;

            case CustomerByCompanyBean.TYPE_ITEM:
                final CustomerByCompanyBean.SuperInfo info = (CustomerByCompanyBean.SuperInfo) item;
                // Type 0 rows show the extra value inside full-width parentheses after the name
                // and clear tvExtra. Type 1 rows show it in tvExtra instead.
                if (info.type == 0) {
                    //公司
                    if (info.isSelect) {
                        // Example: name "Acme" with extra "12" is shown as "Acme（12）".
                        helper.setText(R.id.tvUserName, info.name + "（" + info.extra + "）")
                                .setImageResource(R.id.ivIcon, R.mipmap.icon_company_select)
                                .setTextColor(R.id.tvUserName, activity.getResources().getColor(R.color.standardBlue))
                                .setText(R.id.tvExtra, "")
                        ;
                    } else {
                        helper.setText(R.id.tvUserName, info.name + "（" + info.extra + "）")
                                .setImageResource(R.id.ivIcon, R.mipmap.icon_company)
                                .setTextColor(R.id.tvUserName, activity.getResources().getColor(R.color.black333))
                                .setText(R.id.tvExtra, "")
                        ;
                    }

                    if (isMults) {
                        helper.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The activity handles this company's own selection. The following
                                // call clears the header of the group it belongs to, matched
                                // through customerGroupId.
                                activity.onCompanySelectMults(info, helper.getAdapterPosition());
                                getCompanyValue(info.customerGroupId);
                            }
                        });
                    }
                } else if (info.type == 1) {
                    //个人
                    if (info.isSelect) {
                        helper.setText(R.id.tvUserName, info.name)
                                .setImageResource(R.id.ivIcon, R.mipmap.icon_customer_man_select)
                                .setTextColor(R.id.tvUserName, activity.getResources().getColor(R.color.standardBlue))
                                .setText(R.id.tvExtra, info.extra);
                    } else {
                        helper.setText(R.id.tvUserName, info.name)
                                .setImageResource(R.id.ivIcon, R.mipmap.icon_customer_man)
                                .setTextColor(R.id.tvUserName, activity.getResources().getColor(R.color.black333))
                                .setText(R.id.tvExtra, info.extra);
                    }
                    if (isMults) {
                        helper.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                activity.onUserSelectMults(info, helper.getAdapterPosition());
                                // Individuals link to their group through groupId rather than
                                // customerGroupId.
                                getCompanyValue(info.groupId);
                            }
                        });
                    }
                }
                break;
        }
    }

    /**
     * Scans every row and deselects the children of the given group, matching companies on
     * customerGroupId and individuals on groupId. Each changed row is redrawn on its own, and
     * group rows are skipped. The cost grows linearly with the number of rows.
     */
    protected void getCompanyValueGroup(String companyId) {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getItemType() == CustomerByCompanyBean.TYPE_ITEM) {
                CustomerByCompanyBean.SuperInfo superInfo = (CustomerByCompanyBean.SuperInfo) getData().get(i);
                if (superInfo.type == 0) {
                    if (companyId.equals(superInfo.customerGroupId)) {
                        superInfo.isSelect = false;
                        notifyItemChanged(i);
                    }
                } else if (superInfo.type == 1) {
                    if (companyId.equals(superInfo.groupId)) {
                        superInfo.isSelect = false;
                        notifyItemChanged(i);
                    }
                }
            }
        }
    }

    /**
     * Scans every row and deselects each group header whose id matches, redrawing it. If several
     * headers share the id, all are cleared; with no match nothing changes.
     */
    protected void getCompanyValue(String companyId) {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getItemType() == CustomerByCompanyBean.TYPE_GROUP) {
                CustomerByCompanyBean.Group group = (CustomerByCompanyBean.Group) getData().get(i);
                if (companyId.equals(group.id)) {
                    group.isSelect = false;
                    notifyItemChanged(i);
                }
            }
        }
    }
}
