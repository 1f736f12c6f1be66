/*
 * Edits an existing customer or creates a new one on a single form screen. It starts from a
 * CustomersBean passed in the intent, or an empty bean when none is passed. It fills the form from
 * that bean, then opens other screens for result to pick the avatar, company, group, tags, three
 * card images and up to six addresses. onActivityResult writes each returned choice into this
 * activity's fields. The top-bar save button calls presenter.save(), which reads the form back
 * through the CustomerEditView getters, and editSuccess() returns RESULT_OK. initData() calls
 * refreshData on the adapters that initView() creates, so initView() has to run before initData().
 */
package com.quarobex.lacesecret.module.customer.add;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.CustomerDetailResponse;
import com.quarobex.lacesecret.module.bean.CustomerResponse;
import com.quarobex.lacesecret.module.bean.Local_AddImage;
import com.quarobex.lacesecret.module.bean.Photo;
import com.quarobex.lacesecret.module.bean.TagFavoriteModel;
import com.quarobex.lacesecret.module.bean.ValueGroup;
import com.quarobex.lacesecret.module.customer.company.list.CustomerCompanyListActivity;
import com.quarobex.lacesecret.module.customer.group.list.CustomerGroupListActivity;
import com.quarobex.lacesecret.module.customer.location.addlocation.LocationActivity;
import com.quarobex.lacesecret.module.pic.AddPicActivity;
import com.quarobex.lacesecret.module.product_library.edit.EditProductActivity;
import com.quarobex.lacesecret.module.tag.favorite.list.FavoriteTagListActivity;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.views.AlertDialogView;
import com.quarobex.lacesecret.widget.TopBar;
import com.quarobex.lacesecret.widget.photo_browser.ListPhotoBrowser;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * The base activity is typed by view and presenter, and this activity is its own view: the
 * presenter gathers everything it saves through the getters below.
 */
public class CustomerEditActivity extends QuavivioBaseActivity<CustomerEditView, CustomerEditPresenter> implements
        CustomerEditView {
    /**
     * Heading text taken from the "title" extra; when it is empty the top bar falls back to the
     * fixed edit heading.
     */
    String title;
    // 选择公司的请求
    private static final int REQUEST_SELECT_COMPANY = 18;
    // 选择分组的请求
    private static final int REQUEST_SELECT_GROUP = 19;
    // 选择标签的请求
    private static final int REQUEST_SELECT_TAG = 20;
    // 选择图片的请求
    private static final int REQUEST_SELECT_PIC = 17;
    //名片1
    private static final int REQUEST_SELECT_PICS_1 = 21;
    //名片2
    private static final int REQUEST_SELECT_PICS_2 = 22;
    //名片3
    private static final int REQUEST_SELECT_PICS_3 = 23;
    //选择具体位置
    private static final int REQUEST_ADD_LOCATION = 24;
    /**
     * Intent key under which callers pass the CustomersBean parcelable; without it the screen
     * works on a blank bean, and that bean's empty id marks a new customer.
     */
    public static final String EXTRA_BEAN = "EXTRA_BEAN";
    /**
     * Local file path of an avatar picked in this session; it stays null until the picker returns,
     * and it is separate from the server-side avatar id that getAvatarId reports.
     */
    String avatarPath;
    /**
     * Local path of a newly picked card 1 image; a pick sets it and the delete icon resets it to
     * "", alongside clearing card1ImageId.
     */
    String card1Path;
    String card2Path;
    String card3Path;
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.llyAvatar)
    LinearLayout llyAvatar;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.etTrueName)
    EditText etTrueName;
    @BindView(R.id.llyCompany)
    LinearLayout llyCompany;
    @BindView(R.id.tvCompany)
    TextView tvCompany;
    @BindView(R.id.etPhoneNum)
    EditText etPhoneNum;
    @BindView(R.id.llyGroup)
    LinearLayout llyGroup;
    @BindView(R.id.tvGroup)
    TextView tvGroup;
    @BindView(R.id.etQQ)
    EditText etQQ;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.etComment)
    EditText etComment;
    @BindView(R.id.tvTags)
    TextView tvTags;
    @BindView(R.id.rvTags)
    RecyclerView rvTags;
    @BindView(R.id.llyTag)
    LinearLayout llyTag;
    @BindView(R.id.image1)
    ImageView image_1;
    @BindView(R.id.image2)
    ImageView image_2;
    @BindView(R.id.image3)
    ImageView image_3;
    @BindView(R.id.iv_delete1)
    ImageView ivDelete1;
    @BindView(R.id.iv_delete2)
    ImageView ivDelete2;
    @BindView(R.id.iv_delete3)
    ImageView ivDelete3;
    @BindView(R.id.etPhoneNum2)
    EditText etPhoneNum2;
    @BindView(R.id.etPhoneNum3)
    EditText etPhoneNum3;
    @BindView(R.id.ll_phone2)
    LinearLayout ll_phone2;
    @BindView(R.id.ll_phone3)
    LinearLayout ll_phone3;
    @BindView(R.id.llyLocation)
    LinearLayout llyLocation;
    @BindView(R.id.rvLocation)
    RecyclerView rvLocation;

    /**
     * Company shown on the form; initVariable seeds it from the bean with id "0" and name "无公司"
     * standing for no company, and setCompany keys the group rules on that "0".
     */
    CustomerResponse.CustomerCompany selectedCompany;
    /**
     * Group sent to the group picker and returned by getGroup(); setCompany overwrites it with a
     * "无分组"/"0" placeholder whenever a non-"0" company is applied.
     */
    ValueGroup selectedGroup;
    /**
     * Tags shown in rvTags; tag deletions remove entries from this list, and a return from the tag
     * picker replaces it with the picker's list.
     */
    ArrayList<TagFavoriteModel> selectedTags = new ArrayList<>();
    /**
     * Addresses shown in rvLocation and returned to the presenter; the location click handler
     * refuses to add a seventh entry.
     */
    ArrayList<CustomerDetailResponse.CustomerAdd> customerAdds = new ArrayList<>();

    /**
     * Customer being edited; delete handlers and the company logic read and write its fields
     * directly, so it is never null after initVariable.
     */
    CustomerDetailResponse.CustomersBean customersBean;
    /**
     * Passed unchanged to the group picker together with customer_modular_group; this screen does
     * not read either value itself.
     */
    String customer_modular_group_secrecy;
    // 客户的分组
    String customer_modular_group;
    TagAdapter tagAdapter;
    AddressAdapter addressAdapter;
    /**
     * Most recent card image returned by the picker; each card slot overwrites it, and the slot's
     * own path field keeps what is needed later.
     */
    private Local_AddImage addimage = null;

    @Override
    public CustomerEditPresenter initPresenter() {
        return new CustomerEditPresenter();
    }

    @Override
    protected void initVariable() {
        // Both group settings come from the launching screen and are only forwarded to
        // CustomerGroupListActivity.
        customer_modular_group_secrecy = getIntent().getStringExtra("customer_modular_group_secrecy");
        customer_modular_group = getIntent().getStringExtra("customer_modular_group");

        customersBean = getIntent().getParcelableExtra(EXTRA_BEAN);
        // A missing extra means a new customer; an empty bean keeps later field reads from
        // failing, and its empty id sends the company and save flows down the "new" path.
        if (customersBean == null) {
            customersBean = new CustomerDetailResponse.CustomersBean();
        }

        selectedCompany = new CustomerResponse.CustomerCompany();
        // Normalises the company before use: a bean with an empty company id and name becomes
        // "0"/"无公司", so the "0".equals checks in showBeginCumulative and setCompany treat it as no
        // company.
        customersBean.customerCompanyId = StringUtils.isEmpty(customersBean.customerCompanyId) ? "0" : customersBean.customerCompanyId;
        selectedCompany.company_id = customersBean.customerCompanyId;
        customersBean.customerCompanyName = StringUtils.isEmpty(customersBean.customerCompanyName) ? "无公司" : customersBean.customerCompanyName;
        selectedCompany.company_name = customersBean.customerCompanyName;
        // The initial group comes from the bean; setCompany later keeps it only when the company
        // id is "0".
        selectedGroup = customersBean.getGroup2();
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_customer_user_edit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The save action disables the top bar first, and a click that passes the double-click
        // check runs presenter.save() and posts a re-enable 1000 ms later, so rapid taps cannot
        // start overlapping saves.
        topBar.setRightText("保存", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                topBar.setEnabled(false);
                if (isDoubleClick(topBar)) return;
                presenter.save();
                new Handler().postDelayed(new Runnable() {

                    public void run() {
                        topBar.setEnabled(true);
                    }
                }, 1000);

            }
        });
        if (StringUtils.isEmpty(title)) {
            topBar.setText("客户信息编辑");
        } else {
            topBar.setText(title);
        }
        // A flexbox layout manager lets tag and address chips wrap onto several lines instead of
        // scrolling in one row.
        rvTags.setLayoutManager(new FlexboxLayoutManager(this));
        tagAdapter = new TagAdapter(this, selectedTags);
        rvTags.setAdapter(tagAdapter);
        rvLocation.setLayoutManager(new FlexboxLayoutManager(this));
        addressAdapter = new AddressAdapter(this, customerAdds);
        rvLocation.setAdapter(addressAdapter);

        // The avatar picker is limited to one image with cropping on, and the result arrives under
        // REQUEST_SELECT_PIC.
        llyAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mInstance, AddPicActivity.class);
                intent.putExtra("data", true);
                intent.putExtra("flag", true);
                intent.putExtra("max_num", 1);
                intent.putExtra("isCrop", true);
                startActivityForResult(intent, REQUEST_SELECT_PIC);
            }
        });

        // A new customer (empty id) goes straight to the company list. An existing one first sees
        // a warning that a company change migrates their records. The alert has only a confirm
        // button and cannot be cancelled, so the list still opens after the warning is
        // acknowledged.
        llyCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.isEmpty(customersBean.id)) {
                    Intent intent = new Intent(mInstance, CustomerCompanyListActivity.class);
                    // The current selection is passed so the list can mark it; the chosen company
                    // comes back under the same key.
                    intent.putExtra("EXTRA_SELECT_COMPANY", selectedCompany);
                    startActivityForResult(intent, REQUEST_SELECT_COMPANY);
                } else {
                    new AlertView("提示", "该客户的所属公司发生变更，所有记录过他（她）名字的事务将划分到新公司，这会出现数据的迁移，请慎重考虑，如果您不需要迁移该客户的事务数据，请删除该员工后，在新公司里添加一条该员工的基本信息。如有不懂请咨询示例助手客服！", "确定", null, null, CustomerEditActivity.this.mInstance,
                            AlertView.Style.Alert, new com.bigkoo.alertview.OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int i) {
                            Intent intent = new Intent(mInstance, CustomerCompanyListActivity.class);
                            intent.putExtra("EXTRA_SELECT_COMPANY", selectedCompany);
                            startActivityForResult(intent, REQUEST_SELECT_COMPANY);
                        }
                    }).setCancelable(false).show();
                }
            }
        });

        llyGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards against a double tap opening two group pickers, and the same guard is
                // used on the tag and location rows.
                if (isDoubleClick(llyGroup)) return;
                Intent intent = new Intent(mInstance, CustomerGroupListActivity.class);
                intent.putExtra("EXTRA_SELECT_GROUP_ID", selectedGroup.getId());
                intent.putExtra("customer_modular_group_secrecy", customer_modular_group_secrecy);
                intent.putExtra("customer_modular_group", customer_modular_group);
                startActivityForResult(intent, REQUEST_SELECT_GROUP);
            }
        });

        llyTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isDoubleClick(llyTag)) return;
                Intent intent = new Intent(mInstance, FavoriteTagListActivity.class);
                // At most 8 tags can be chosen, from category "5". A copy of the current list is
                // sent so the picker works on its own list, not the one the adapter shows.
                intent.putExtra("EXTRA_MAX_NUM", 8);
                intent.putParcelableArrayListExtra("EXTRA_SELECTED", new ArrayList<>(selectedTags));
                intent.putExtra("tag_category", "5");
                startActivityForResult(intent, REQUEST_SELECT_TAG);
            }
        });

        // Deleting card 1 clears both its stored id and its local path, so the getters report no
        // card, then restores the placeholder and rebinds a tap to the single-image picker for
        // slot 1.
        ivDelete1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customersBean.card1ImageId = "";
                card1Path = "";

                ivDelete1.setVisibility(View.GONE);
                image_1.setImageResource(R.mipmap.base_card);
                image_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mInstance, AddPicActivity.class);
                        intent.putExtra("data", true);
                        intent.putExtra("flag", true);
                        intent.putExtra("max_num", 1);
                        intent.putExtra("EXTRA_REQUEST_POSITION", 1);
                        mInstance.startActivityForResult(intent, REQUEST_SELECT_PICS_1);
                    }
                });
            }
        });
        // Same reset as card 1, applied to card 2 and REQUEST_SELECT_PICS_2.
        ivDelete2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customersBean.card2ImageId = "";
                card2Path = "";
                ivDelete2.setVisibility(View.GONE);
                image_2.setImageResource(R.mipmap.base_card);
                image_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mInstance, AddPicActivity.class);
                        intent.putExtra("data", true);
                        intent.putExtra("flag", true);
                        intent.putExtra("max_num", 1);
                        intent.putExtra("EXTRA_REQUEST_POSITION", 2);
                        mInstance.startActivityForResult(intent, REQUEST_SELECT_PICS_2);
                    }
                });

            }
        });
        // Same reset for card 3; its picker intent carries no EXTRA_REQUEST_POSITION extra, while
        // the card 1 and card 2 intents send 1 and 2.
        ivDelete3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customersBean.card3ImageId = "";
                card3Path = "";
                ivDelete3.setVisibility(View.GONE);
                image_3.setImageResource(R.mipmap.base_card);
                image_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mInstance, AddPicActivity.class);
                        intent.putExtra("data", true);
                        intent.putExtra("flag", true);
                        intent.putExtra("max_num", 1);

                        mInstance.startActivityForResult(intent, REQUEST_SELECT_PICS_3);
                    }
                });
            }
        });
        llyLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isDoubleClick(llyLocation)) return;
                // Caps addresses at six: with six already in customerAdds the tap only shows a
                // toast and no location screen opens.
                if (customerAdds.size() >= 6) {
                    toast("最多只能添加6个地址");
                    return;
                }
                Intent intent = new Intent(mInstance, LocationActivity.class);
                startActivityForResult(intent, REQUEST_ADD_LOCATION);
            }
        });
    }

    @Override
    protected void initData() {
        // The avatar is loaded only when the bean has a URL; otherwise the layout's default image
        // stays.
        if (!StringUtils.isEmpty(customersBean.avatarImageListUrl))
            ImageLoader.getInstance().displayImage(customersBean.avatarImageListUrl, ivAvatar, ImageOptionsUtils.roundUser);
        etTrueName.setText(customersBean.customer_name);
        etPhoneNum.setText(customersBean.customer_phone);
        etPhoneNum2.setText(customersBean.customer_phone2);
        etPhoneNum3.setText(customersBean.customer_phone3);
        etEmail.setText(customersBean.customer_email);
        etQQ.setText(customersBean.customer_qq);
        // Called after the name is set and after initVariable normalised the company, so the
        // company text and group enablement match the bean.
        setCompany();
        etComment.setText(customersBean.customer_notes);
        // Addresses and tags are copied into fresh lists, so later removals edit the copies rather
        // than the bean's own lists.
        if (!ListUtils.isEmpty(customersBean.customer_add)) {
            customerAdds = new ArrayList<>(customersBean.customer_add);
            addressAdapter.refreshData(customersBean.customer_add);
        }
        if (!ListUtils.isEmpty(customersBean.tags)) {
            selectedTags = new ArrayList<>(customersBean.tags);
            tagAdapter.refreshData(selectedTags);
        }

        // Each card slot has two states decided by its image id. With no id it shows the
        // placeholder and a tap opens the picker. With an id it shows the preview URL and its
        // delete icon, and a tap opens the full image URL in a one-photo browser.
        if (StringUtils.isEmpty(customersBean.card1ImageId)) {

            ivDelete1.setVisibility(View.GONE);
            image_1.setImageResource(R.mipmap.base_card);
            image_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mInstance, AddPicActivity.class);
                    intent.putExtra("data", true);
                    intent.putExtra("flag", true);
                    intent.putExtra("max_num", 1);
                    intent.putExtra("EXTRA_REQUEST_POSITION", 1);
                    mInstance.startActivityForResult(intent, REQUEST_SELECT_PICS_1);
                }
            });
        } else {
            ivDelete1.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(customersBean.card1ImagePreviewUrl, image_1, ImageOptionsUtils.base_card);
            image_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ListPhotoBrowser browser = new ListPhotoBrowser(mInstance);
                    browser.getPhotos().add(new Photo(customersBean.card1ImageUrl));
                    browser.setInitializePhotoIndex(1);
                    browser.setCanViewOrigin(false);
                    browser.show(mInstance);
                }
            });
        }


        // Card 2 follows the same id-based two-state setup as card 1.
        if (StringUtils.isEmpty(customersBean.card2ImageId)) {
            ivDelete2.setVisibility(View.GONE);
            image_2.setImageResource(R.mipmap.base_card);
            image_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mInstance, AddPicActivity.class);
                    intent.putExtra("data", true);
                    intent.putExtra("flag", true);
                    intent.putExtra("max_num", 1);
                    intent.putExtra("EXTRA_REQUEST_POSITION", 2);
                    mInstance.startActivityForResult(intent, REQUEST_SELECT_PICS_2);
                }
            });
        } else {
            ivDelete2.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(customersBean.card2ImagePreviewUrl, image_2, ImageOptionsUtils.base_card);
            image_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ListPhotoBrowser browser = new ListPhotoBrowser(mInstance);
                    browser.getPhotos().add(new Photo(customersBean.card2ImageUrl));
                    browser.setInitializePhotoIndex(1);
                    browser.setCanViewOrigin(false);
                    browser.show(mInstance);
                }
            });
        }

        // Card 3 follows the same two-state setup, with its empty state starting the picker under
        // REQUEST_SELECT_PICS_3.
        if (StringUtils.isEmpty(customersBean.card3ImageId)) {
            ivDelete3.setVisibility(View.GONE);
            image_3.setImageResource(R.mipmap.base_card);
            image_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mInstance, AddPicActivity.class);
                    intent.putExtra("data", true);
                    intent.putExtra("flag", true);
                    intent.putExtra("max_num", 1);

                    mInstance.startActivityForResult(intent, REQUEST_SELECT_PICS_3);
                }
            });
        } else {
            ivDelete3.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(customersBean.card3ImagePreviewUrl, image_3, ImageOptionsUtils.base_card);
            image_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ListPhotoBrowser browser = new ListPhotoBrowser(mInstance);
                    browser.getPhotos().add(new Photo(customersBean.card3ImageUrl));
                    browser.setInitializePhotoIndex(1);
                    browser.setCanViewOrigin(false);
                    browser.show(mInstance);
                }
            });
        }


    }

    /**
     * 显示公司的期初数变更提示
     *
     * @param backSelectedCompany
     */
    private void showBeginCumulative(final CustomerResponse.CustomerCompany backSelectedCompany) {
        // Resets the presenter's carried-over opening balance on each company pick, so a value
        // from an earlier pick is not reused; only the confirm handler below sets it again.
        presenter.begin_cumulative = "";
        String message = "";
        String agains = "";
        // Picking the company the customer already has needs no migration warning; it is applied
        // at once.
        if (customersBean.customerCompanyId.equals(backSelectedCompany.company_id)) {
            selectedCompany = backSelectedCompany;
            setCompany();
            return;
        }
        // 如果原来的是个体户
        if ("0".equals(customersBean.customerCompanyId) && !"0".equals(backSelectedCompany.company_id)) {
            message = "您将会把【" + customersBean.customer_name + "】下所有数据全部迁移至【" + backSelectedCompany.company_name + "】";
            agains = "同时转移期初数(迁移到的公司的期初数将从以前的【" + backSelectedCompany.begin_cumulative + "】改为【" + customersBean.begin_cumulative + "】)";
        } else if (!"0".equals(customersBean.customerCompanyId) && "0".equals(backSelectedCompany.company_id)) {
            message = "您将会把【" + customersBean.customer_name + "】变成个体户并把该客户下所有数据全部从【" + customersBean.customerCompanyName + "】迁移出";
            agains = "同时转移期初数(个体户的期初数将为之前公司的期初数【" + customersBean.begin_cumulative + "】)";
        } else if (!backSelectedCompany.company_id.equals(customersBean.customerCompanyId)) {
            new AlertDialog.Builder(mInstance)
                    .setMessage("您为该员工选择了新的公司，他个人所有的数据，包括事务信息将全部迁移至所选择的公司【" + backSelectedCompany.company_name + "】")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    }).show();
        }
        // No migration message means no balance choice is needed, so the picked company is applied
        // directly.
        if (StringUtils.isEmpty(message)) {
            selectedCompany = backSelectedCompany;
            setCompany();
            return;
        }
        // Example: the customer has company "0" and picks company "12". The dialog shows the
        // migration message plus the "不转移期初数" option. If the user confirms with that option
        // unselected, presenter.begin_cumulative takes the customer's balance; if it is selected,
        // the value stays "".
        AlertDialogView alertDialogView = new AlertDialogView(mInstance);
        alertDialogView.setMessage(message);
        alertDialogView.setAgainVisilily(true, true);
        alertDialogView.setAgain("不转移期初数", agains);
        alertDialogView.setOk(new AlertDialogView.OnClickListener() {
            @Override
            public void onClick(View view, boolean isSelected) {
                if (!isSelected) {
                    presenter.begin_cumulative = customersBean.begin_cumulative;
                }
                selectedCompany = backSelectedCompany;
                setCompany();
            }
        });
        // setChoose and show(false) configure the option checkbox and showing behaviour of
        // AlertDialogView; the company changes only inside the ok callback.
        alertDialogView.setChoose(true);
        alertDialogView.show(false);
    }

    private void setCompany() {
        // Does nothing without a named company. Id "0" re-enables group choice and shows the
        // current group title. Any other id forces the "无分组"/"0" placeholder and disables the row,
        // so a customer of a company never carries a group.
        if (selectedCompany != null && !StringUtils.isEmpty(selectedCompany.company_name)) {
            tvCompany.setText(selectedCompany.company_name);
            if (selectedCompany.company_id.equals("0")) {
                llyGroup.setEnabled(true);
                tvGroup.setText(selectedGroup.getTitle());
            } else {
                selectedGroup = new ValueGroup<String>("无分组", "0");
                llyGroup.setEnabled(false);
                tvGroup.setText("不可选分组");
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed pickers leave every field untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_SELECT_PIC:
                if (null != data) {
                    // The picker returns a list of Local_AddImage; only the first path is kept and
                    // shown from the local file, and the presenter later reads it via
                    // getAvatarPath.
                    ArrayList<Local_AddImage> photoList = (ArrayList) data.getSerializableExtra("data");
                    if (photoList.size() > 0) {
                        avatarPath = photoList.get(0).getImagePath();
                        ImageLoader.getInstance().displayImage("file://" + avatarPath, ivAvatar, ImageOptionsUtils.roundUser);
                    }
                }
                break;
            case REQUEST_SELECT_COMPANY:
                // A picked company goes through the migration prompt only when editing an existing
                // customer (non-empty id); for a new customer it is applied directly.
                CustomerResponse.CustomerCompany backSelectedCompany = data.getParcelableExtra("EXTRA_SELECT_COMPANY");
                if (backSelectedCompany == null) {
                    return;
                }
                // 编辑才做的点
                if (!StringUtils.isEmpty(customersBean.id)) {
                    showBeginCumulative(backSelectedCompany);
                } else {
                    selectedCompany = backSelectedCompany;
                    setCompany();
                }
                break;
            case REQUEST_SELECT_GROUP:
                // The returned id and title are written into the existing selectedGroup object
                // rather than a new one, and the label is refreshed to match.
                selectedGroup.setId(data.getStringExtra("BACK_SELECT_GROUP_ID"));
                selectedGroup.setTitle(data.getStringExtra("BACK_SELECT_GROUP_TITLE"));
                tvGroup.setText(selectedGroup.getTitle());
                break;
            case REQUEST_SELECT_TAG:
                // Replaces the whole tag list with the picker's result, which started from the
                // copy sent in EXTRA_SELECTED.
                selectedTags = data.getParcelableArrayListExtra("EXTRA_SELECTED");
                tagAdapter.refreshData(selectedTags);
                break;
            case REQUEST_SELECT_PICS_1:

                // The delete icon is shown before the returned list is checked. A non-empty list
                // stores the first image's local path in card1Path and shows it from the file, and
                // a tap then opens that local path in the browser.
                ivDelete1.setVisibility(View.VISIBLE);
                ArrayList<Local_AddImage> pics = (ArrayList) data.getSerializableExtra("data");
                if (pics != null && pics.size() > 0) {
                    addimage = pics.get(0);
                    EditProductActivity.isInAddImage = true;
                    ImageLoader.getInstance().displayImage("file:///" + addimage.getImagePath(), image_1);
                    card1Path = addimage.getImagePath();

                }
                image_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        ListPhotoBrowser browser = new ListPhotoBrowser(mInstance);
                        browser.getPhotos().add(new Photo(card1Path));
                        browser.setInitializePhotoIndex(1);
                        browser.setCanViewOrigin(false);
                        browser.show(mInstance);
                    }
                });
                break;
            case REQUEST_SELECT_PICS_2:

                // Card 2 result handling mirrors card 1 and stores the path in card2Path.
                ivDelete2.setVisibility(View.VISIBLE);
                ArrayList<Local_AddImage> pics2 = (ArrayList) data.getSerializableExtra("data");
                if (pics2 != null && pics2.size() > 0) {
                    addimage = pics2.get(0);
                    EditProductActivity.isInAddImage = true;
                    ImageLoader.getInstance().displayImage("file:///" + addimage.getImagePath(), image_2);
                    card2Path = addimage.getImagePath();

                }
                image_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        ListPhotoBrowser browser = new ListPhotoBrowser(mInstance);
                        browser.getPhotos().add(new Photo(card2Path));
                        browser.setInitializePhotoIndex(1);
                        browser.setCanViewOrigin(false);
                        browser.show(mInstance);
                    }
                });
                break;
            case REQUEST_SELECT_PICS_3:
                // For card 3 the delete icon is shown only when an image actually came back; the
                // tap still rebinds to browse card3Path.
                ArrayList<Local_AddImage> pics3 = (ArrayList) data.getSerializableExtra("data");
                if (pics3 != null && pics3.size() > 0) {
                    ivDelete3.setVisibility(View.VISIBLE);
                    addimage = pics3.get(0);
                    EditProductActivity.isInAddImage = true;
                    ImageLoader.getInstance().displayImage("file:///" + addimage.getImagePath(), image_3);
                    card3Path = addimage.getImagePath();
                }
                image_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        ListPhotoBrowser browser = new ListPhotoBrowser(mInstance);
                        browser.getPhotos().add(new Photo(card3Path));
                        browser.setInitializePhotoIndex(1);
                        browser.setCanViewOrigin(false);
                        browser.show(mInstance);
                    }
                });
                break;
            case REQUEST_ADD_LOCATION:
                CustomerDetailResponse.CustomerAdd customerAdd = data.getParcelableExtra("customerAdd");
                // Position -1 means the location screen was opened from the add row, so the
                // address is appended. Otherwise it is the index the AddressAdapter sent: for
                // example position 2 copies body, title, notes and latitude_longitude into
                // customerAdds.get(2) in place.
                int position = data.getIntExtra("position", -1);
                if (position == -1) {
                    customerAdds.add(customerAdd);
                    addressAdapter.refreshData(customerAdds);
                } else {
                    customerAdds.get(position).body = customerAdd.body;
                    customerAdds.get(position).title = customerAdd.title;
                    customerAdds.get(position).notes = customerAdd.notes;
                    customerAdds.get(position).latitude_longitude = customerAdd.latitude_longitude;
                    addressAdapter.refreshData(customerAdds);
                }
            // REQUEST_ADD_LOCATION has no break and falls into default, which only breaks, so no
            // other case runs.
            default:
                break;
        }
    }


    /**
     * Null unless an avatar was picked in this session; getAvatarId gives the already stored image
     * instead.
     */
    @Override
    public String getAvatarPath() {
        return avatarPath;
    }

    /**
     * The text getters return the raw EditText contents with no trimming or checks; any validation
     * happens in the presenter.
     */
    @Override
    public String getUserName() {
        return etTrueName.getText().toString();
    }

    @Override
    public String getPhone() {
        return etPhoneNum.getText().toString();
    }

    @Override
    public String getPhone2() {
        return etPhoneNum2.getText().toString();
    }

    @Override
    public String getPhone3() {
        return etPhoneNum3.getText().toString();
    }


    @Override
    public String getEmail() {
        return etEmail.getText().toString();
    }

    @Override
    public String getQQ() {
        return etQQ.getText().toString();
    }

    /**
     * Id "0" means no company; when editing, this only changes after the migration dialog is
     * confirmed.
     */
    @Override
    public CustomerResponse.CustomerCompany getCompany() {
        return selectedCompany;
    }

    /**
     * For a non-"0" company this is the "无分组"/"0" placeholder that setCompany installs.
     */
    @Override
    public ValueGroup getGroup() {
        return selectedGroup;
    }

    @Override
    public String getComment() {
        return etComment.getText().toString();
    }

    @Override
    public ArrayList<TagFavoriteModel> getTags() {
        return selectedTags;
    }

    @Override
    public ArrayList<CustomerDetailResponse.CustomerAdd> getCustomerAdd() {
        return customerAdds;
    }

    /**
     * The id getters report images already stored for the bean; a delete icon clears the matching
     * card id to "", and picking a new card sets only the path getters.
     */
    @Override
    public String getAvatarId() {
        return customersBean.avatarImageId;
    }

    @Override
    public String getCard1Id() {
        return customersBean.card1ImageId;
    }

    @Override
    public String getCard2Id() {
        return customersBean.card2ImageId;
    }

    @Override
    public String getCard3Id() {
        return customersBean.card3ImageId;
    }

    /**
     * Empty for a new customer, which is also how this screen picks the new or edit path for the
     * company change.
     */
    @Override
    public String getCustomerId() {
        return customersBean.id;
    }

    @Override
    public String getCard1Path() {
        return card1Path;
    }

    @Override
    public String getCard2Path() {
        return card2Path;
    }

    @Override
    public String getCard3Path() {
        return card3Path;
    }

    /**
     * Called by the presenter after a successful save, so the launching screen receives RESULT_OK
     * and can reload.
     */
    @Override
    public void editSuccess() {
        setResult(RESULT_OK);
        finish();
    }


    /**
     * Chip adapter over the activity's tag list; the delete icon removes the tag at its bound
     * position from selectedTags and redraws all chips.
     */
    public class TagAdapter extends CommonAdapter<TagFavoriteModel> {

        public TagAdapter(Context context, List<TagFavoriteModel> data) {
            super(context, R.layout.item_customer_tag, data);
        }

        @Override
        protected void convert(ViewHolder holder, TagFavoriteModel item, final int position) {
            holder.setText(R.id.tvTagName, item.tag_title);
            holder.setOnClickListener(R.id.ivDelete, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedTags.remove(position);
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Reuses the tag chip layout for addresses. The delete icon removes by position. Tapping the
     * title reopens LocationActivity with the item and its index, and that index comes back
     * through REQUEST_ADD_LOCATION for an in-place update.
     */
    public class AddressAdapter extends CommonAdapter<CustomerDetailResponse.CustomerAdd> {

        public AddressAdapter(Context context, List<CustomerDetailResponse.CustomerAdd> data) {
            super(context, R.layout.item_customer_tag, data);
        }

        @Override
        protected void convert(ViewHolder holder, final CustomerDetailResponse.CustomerAdd item, final int position) {
            holder.setText(R.id.tvTagName, item.title);
            holder.setOnClickListener(R.id.ivDelete, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    customerAdds.remove(position);
                    addressAdapter.refreshData(customerAdds);
                }
            });
            holder.setOnClickListener(R.id.tvTagName, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mInstance, LocationActivity.class);
                    intent.putExtra("customerAdd", item);
                    intent.putExtra("position", position);
                    startActivityForResult(intent, REQUEST_ADD_LOCATION);
                }
            });
        }
    }

}
