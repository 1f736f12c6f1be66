/*
 * Binds an expandable customer list in which customers sit under group header rows, with each
 * child row showing one customer's name and company. The constructor maps group and child types to
 * layouts. convert then draws each row and sets click handlers for one of three modes fixed at
 * construction: multi-select, pick a group and return it, or plain browsing. In multi-select,
 * selecting a group clears its members through getCompanyValueGroup, and selecting a member clears
 * its group header through getCompanyValue. The member's own selection is handled by the hosting
 * CustomerListActivity.
 */
package com.quarobex.lacesecret.module.customer.list;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.CustomerByUserBean;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Group rows must be CustomerByUserBean.Group and child rows CustomerByUserBean.CustomerUser,
 * because convert casts by view type.
 */
public class CustomerByUserAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    android.view.View.OnLongClickListener onLongClickListener;
    /**
     * Cast from the constructor's Activity argument, so passing any other Activity fails with a
     * ClassCastException.
     */
    CustomerListActivity activity;
    boolean isMults;
    boolean isChoose;
    /**
     * A null becomes an empty string, leaving backStringArr null. convert also resets this to
     * empty once the last row is bound.
     */
    String backString;
    String[] backStringArr;

    public CustomerByUserAdapter(List<MultiItemEntity> data, boolean isMults, boolean isChoose, Activity activity, String backString) {
        super(data);
        addItemType(CustomerByUserBean.TYPE_GROUP, R.layout.item_customer_group);
        addItemType(CustomerByUserBean.TYPE_ITEM, R.layout.item_customer_sub_item_by_user);
        this.activity = (CustomerListActivity) activity;
        this.isMults = isMults;
        this.isChoose = isChoose;
        this.backString = backString;
        if (backString == null) {
            this.backString = "";
        } else{
            backStringArr = backString.split(",");
        }
    }

    public void setOnLongClickListener(android.view.View.OnLongClickListener listener) {
        onLongClickListener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case CustomerByUserBean.TYPE_GROUP:
                final CustomerByUserBean.Group group = (CustomerByUserBean.Group) item;
                // Icon and colour are set in both branches because holders are recycled.
                // Permission 2 picks the lock icon only for unselected groups.
                if (group.isSelect) {
                    helper.setBackgroundRes(R.id.ivIconGroup, R.mipmap.icon_customer_group_select);
                    helper.setTextColor(R.id.tvGroupName, activity.getResources().getColor(R.color.standardBlue));
                } else {
                    if (group.permission == 2 ) {
                        helper.setBackgroundRes(R.id.ivIconGroup, R.mipmap.icon_customer_group_lock);
                    } else {
                        helper.setBackgroundRes(R.id.ivIconGroup, R.mipmap.icon_customer_group);
                    }
                    helper.setTextColor(R.id.tvGroupName, activity.getResources().getColor(R.color.black333));
                }

                helper.setText(R.id.tvGroupName, group.title);

                // isMults is checked first, so isChoose takes effect only when multi-select is
                // off.
                if (isMults) {
                    final TextView tvGroupName = (TextView) helper.getView(R.id.tvGroupName);
                    final ImageView ivArrow = (ImageView) helper.getView(R.id.ivArrow);

                    tvGroupName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Read at click time because expanding or collapsing groups shifts
                            // positions after binding.
                            int pos = helper.getAdapterPosition();
                            // Either way the group's members are deselected, so a group and its
                            // members are never selected together.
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
                                // Example: a title "VIP（8）" returns the name "VIP(組)"-style result
                                // "VIP(组)" and an id of "3@" followed by the group id. The
                                // launching intent's EXTRA_POSITION, or -1, is echoed back as
                                // EXTRA_REQUEST_POSITION before the screen closes.
                                intent.putExtra("BACK_CUSTOMER_NAME", group.title.substring(0, group.title.indexOf("（")) + "(组)");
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
                        // In browsing mode the whole header row toggles expansion.
                        helper.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int pos = helper.getAdapterPosition();
                                if (group.isExpanded()) {
                                    collapse(pos);
                                    if (isMults) {
                                        group.isSelect = true;
                                    }
                                } else {
                                    expand(pos);
                                    if (isMults) {
                                        group.isSelect = false;
                                    }
                                    activity.recyclerView.smoothScrollToPosition(pos);

                                }
                            }
                        });
                    }
                }

                // The arrow image is reset on each bind to match the expanded state.
                if (group.isExpanded()) {
                    helper.setImageResource(R.id.ivArrow, R.mipmap.icon_down1);
                } else {
                    helper.setImageResource(R.id.ivArrow, R.mipmap.icon_down2);
                }
                break;
            case CustomerByUserBean.TYPE_ITEM:
                final CustomerByUserBean.CustomerUser customerUser = (CustomerByUserBean.CustomerUser) item;
                // Selection turns both texts blue. When unselected, the company text is gray
                // rather than black.
                if (customerUser.isSelect) {
                    helper.setText(R.id.tvUserName, customerUser.customer_name)
                            .setText(R.id.tvCompanyName, customerUser.customerCompanyName)
                            .setTextColor(R.id.tvUserName, activity.getResources().getColor(R.color.standardBlue))
                            .setTextColor(R.id.tvCompanyName, activity.getResources().getColor(R.color.standardBlue))
                    ;
                } else {
                    helper.setText(R.id.tvUserName, customerUser.customer_name)
                            .setText(R.id.tvCompanyName, customerUser.customerCompanyName)
                            .setTextColor(R.id.tvUserName, activity.getResources().getColor(R.color.black333))
                            .setTextColor(R.id.tvCompanyName, activity.getResources().getColor(R.color.gray_9));
                }

                ImageView imageView = helper.getView(R.id.ivIcon);
                // Every customer gets the same icon, set on each bind regardless of selection.
                imageView.setImageResource(R.mipmap.icon_customer_man);

                if (isMults) {
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The activity records the customer's own selection. The following
                            // call clears the header of the group named by groupId.
                            activity.onUserSelectMults(customerUser, helper.getAdapterPosition());
                            getCompanyValue(customerUser.groupId);
                        }
                    });
                }
                break;
        }
        // Clears backString once the final row is bound. With 10 rows this happens when position 9
        // is bound.
        if (helper.getAdapterPosition() == mData.size() - 1) {
            backString = "";
        }
    }

    /**
     * Walks every row and deselects each customer whose groupId equals the given id, redrawing
     * each changed row. Group rows are skipped.
     */
    protected void getCompanyValueGroup(String companyId) {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getItemType() == CustomerByUserBean.TYPE_ITEM) {
                CustomerByUserBean.CustomerUser user = (CustomerByUserBean.CustomerUser) getData().get(i);
                if (companyId.equals(user.groupId)) {
                    user.isSelect = false;
                    notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Walks every row and deselects any group header whose id matches, redrawing it. With no match
     * nothing changes.
     */
    protected void getCompanyValue(String companyId) {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getItemType() == CustomerByUserBean.TYPE_GROUP) {
                CustomerByUserBean.Group group = (CustomerByUserBean.Group) getData().get(i);
                if (companyId.equals(group.id)) {
                    group.isSelect = false;
                    notifyItemChanged(i);
                }
            }
        }
    }
}
