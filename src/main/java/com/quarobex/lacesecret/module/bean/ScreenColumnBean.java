/*
 * Describes one filter column on a search screen and turns lists of such columns into request
 * parameters. Each bean carries a field name, a selected key, a label, a selected display value
 * and a control number. getProductColumns and getCustomerColumns build the default lists, the
 * screen updates key or value_name, and getProductParams or getCustomerParams read them back into
 * a name-to-value map. The control number, not the list position, decides whether the key or the
 * display value is sent. Beans also travel as Parcelables, written and read field by field in one
 * fixed order.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.quavivio.library.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ScreenColumnBean implements Parcelable {

    public String column_name;
    public String column_key;
    public String column_value;
    public String column_value_name;
    public int column_control;

    /**
     * Arguments come in the order name, key, value, value_name, control. The factory lists below
     * pass the column's label as value and its starting display text as value_name.
     */
    public ScreenColumnBean(String column_name, String column_key, String column_value, String column_value_name, int column_control) {
        this.column_name = column_name;
        this.column_key = column_key;
        this.column_value_name = column_value_name;
        this.column_value = column_value;
        this.column_control = column_control;
    }

    /**
     * Reads name, key, value, value_name, then control, the exact order writeToParcel writes them;
     * changing either side alone swaps values between fields.
     */
    protected ScreenColumnBean(Parcel in) {
        column_name = in.readString();
        column_key = in.readString();
        column_value = in.readString();
        column_value_name = in.readString();
        column_control = in.readInt();
    }

    public static final Creator<ScreenColumnBean> CREATOR = new Creator<ScreenColumnBean>() {
        @Override
        public ScreenColumnBean createFromParcel(Parcel in) {
            return new ScreenColumnBean(in);
        }

        @Override
        public ScreenColumnBean[] newArray(int size) {
            return new ScreenColumnBean[size];
        }
    };

    public String getColumn_name() {
        return column_name;
    }

    public void setColumn_name(String column_name) {
        this.column_name = column_name;
    }

    public String getColumn_value() {
        return column_value;
    }

    public void setColumn_value(String column_value) {
        this.column_value = column_value;
    }

    public int getColumn_control() {
        return column_control;
    }

    public void setColumn_control(int column_control) {
        this.column_control = column_control;
    }

    public String getColumn_key() {
        return column_key;
    }

    public void setColumn_key(String column_key) {
        this.column_key = column_key;
    }

    public String getColumn_value_name() {
        return column_value_name;
    }

    public void setColumn_value_name(String column_value_name) {
        this.column_value_name = column_value_name;
    }

    @Override
    public String toString() {
        return "Column{" +
                "column_name='" + column_name + '\'' +
                ", column_key='" + column_key + '\'' +
                ", column_value='" + column_value + '\'' +
                ", column_value_name='" + column_value_name + '\'' +
                ", column_control='" + column_control + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(column_name);
        dest.writeString(column_key);
        dest.writeString(column_value);
        dest.writeString(column_value_name);
        dest.writeInt(column_control);
    }


    /**
     * 产品筛选列
     */
    public static ArrayList<ScreenColumnBean> getProductColumns() {
        // Builds a fresh list on every call, so callers may edit the returned beans without
        // affecting later calls.
        ArrayList<ScreenColumnBean> tags = new ArrayList<>();
        ArrayList<ScreenColumnBean> beans = new ArrayList<>();
        String defaultOrder = "默认排序";
        String allObject = "";
        //--------------------排序--------------------------------------------------------------------------------------------------------------
        beans.add(new ScreenColumnBean("orderField", "0", "排序字段", defaultOrder, 0));
        // Both sort beans start with key "0" and the defaultOrder text as their display value;
        // controls 0 and 1 make getProductParams send the key.
        beans.add(new ScreenColumnBean("orderDir", "0", "排序方式", defaultOrder, 1));

        //--------------------标题--------------------------------------------------------------------------------------------------------------
        beans.add(new ScreenColumnBean("product_pname", "", "产品型号", allObject, 2));
        beans.add(new ScreenColumnBean("product_material", "", "原料成分", allObject, 3));
        beans.add(new ScreenColumnBean("product_mtype", "", "机型", allObject, 4));
        // Control numbers do not follow list order, e.g. ctime uses 16 while sitting beside
        // controls 2 to 4. getProductParams switches on these numbers, so a new column needs a
        // number that the switch maps.
        beans.add(new ScreenColumnBean("ctime", "", "创建时间", allObject, 16));
        beans.add(new ScreenColumnBean("utime", "", "修改时间", allObject, 17));

        //--------------------内容--------------------------------------------------------------------------------------------------------------
        beans.add(new ScreenColumnBean("category", "0", "产品类别", "所有", 9));
        // Choice-style columns start with key "0" and a default display text such as 全部, and their
        // controls fall in the key branch of getProductParams.
        beans.add(new ScreenColumnBean("inventory", "0", "库存", "全部", 10));
        beans.add(new ScreenColumnBean("elasticity", "0", "弹力类型", "所有状态", 11));
        beans.add(new ScreenColumnBean("product_price", "", "产品价格", allObject, 12));
        beans.add(new ScreenColumnBean("product_notes", "", "备注", allObject, 14));
        beans.add(new ScreenColumnBean("qTagIds", "", "产品标签", allObject, 15));
        beans.add(new ScreenColumnBean("product_width", "", "花宽", allObject, 13));
        beans.add(new ScreenColumnBean("product_height", "", "花高", allObject, 19));
        beans.add(new ScreenColumnBean("product_freeheight", "", "净拉花高", allObject, 18));
        // product_state and inventory_quantity_unit also start with key "0" but an empty display
        // value. Controls 20 and 21 send the key, while inventory_quantity under 22 sends its
        // display value.
        beans.add(new ScreenColumnBean("product_state", "0", "产品状态", allObject, 20));
        beans.add(new ScreenColumnBean("inventory_quantity_unit", "0", "库存数量单位", allObject, 21));
        beans.add(new ScreenColumnBean("inventory_quantity", "0", "库存数量", allObject, 22));
        beans.add(new ScreenColumnBean("qNoTagIds", "", "产品未选标签", allObject, 23));
        beans.add(new ScreenColumnBean("qNumTagIds", "", "产品标签个数", allObject, 24));
        beans.add(new ScreenColumnBean("product_weight", "", "出码率", allObject, 25));
        beans.add(new ScreenColumnBean("see_record", "0", "查看记录", "查看记录", 26));
        beans.add(new ScreenColumnBean("chart_state","0","工艺图",allObject,27));
        return beans;
    }

    /**
     * 获取产品参数
     */
    public static HashMap<String, String> getProductParams(List<ScreenColumnBean> beans) {
        HashMap<String, String> params = new HashMap<>();
        // An empty list gives an empty map rather than null.
        if (ListUtils.isEmpty(beans)) {
            return params;
        }
        for (ScreenColumnBean bean : beans) {
            // The first group of controls sends the selected key and the second sends the display
            // text. Any other control number adds nothing, and a later bean with the same column
            // name overwrites an earlier one in the map.
            switch (bean.getColumn_control()) {
                case 0://排序字段
                case 1://排序方式
                case 9://产品类别
                case 10://库存
                case 11://弹力类型
                case 15://产品标签
                case 20://产品状态
                case 21://库存数量单位
                case 23://产品未选标签
                case 26: //查看记录
                case 27://工艺图
                    // Example: the default orderField bean gives orderField -> "0".
                    params.put(bean.getColumn_name(), bean.getColumn_key());
                    break;
                case 2://产品型号
                case 3://原料成分
                case 4://机型
                case 5:
                case 6:
                case 7:
                case 8:
                case 12://产品价格
                case 13://花宽
                case 14://备注
                case 16://创建时间
                case 17://修改时间
                case 18://净拉花高
                case 19://花高
                case 22://库存数量
                case 24://产品标签个数
                case 25://出码率
                    params.put(bean.getColumn_name(), bean.getColumn_value_name());
                    break;

            }
        }
        return params;
    }

    /**
     * 获取客户参数
     */
    public static HashMap<String, String> getCustomerParams(List<ScreenColumnBean> beans) {
        HashMap<String, String> params = new HashMap<>();
        if (ListUtils.isEmpty(beans)) {
            return params;
        }
        for (ScreenColumnBean bean : beans) {
            // Control 1 sends the typed text, controls 2 and 3 send the chosen key, and other
            // controls are skipped. Example: the default group_id bean has key "" and display
            // "请选择", so it sends group_id -> "" and keeps the placeholder text out of the map.
            switch (bean.getColumn_control()) {
                case 1://文本输入项
                    params.put(bean.getColumn_name(), bean.getColumn_value_name());
                    break;
                case 2://分组
                case 3://客户标签
                    params.put(bean.getColumn_name(), bean.getColumn_key());
                    break;
            }
        }
        return params;
    }

    /**
     * Returns a new list in which every text column uses control 1, group_id uses 2 and qTagIds
     * uses 3, matching the branches of getCustomerParams.
     */
    public static List<ScreenColumnBean> getCustomerColumns() {
        List<ScreenColumnBean> beans = new ArrayList<>();
        beans.add(new ScreenColumnBean("customer_name", "0", "客户姓名", "", 1));
        beans.add(new ScreenColumnBean("company_name", "0", "公司/个体户", "", 1));
        beans.add(new ScreenColumnBean("customer_phone", "", "手机号码", "", 1));
        beans.add(new ScreenColumnBean("company_tel", "", "公司电话", "", 1));
        beans.add(new ScreenColumnBean("company_addr", "", "公司地址", "", 1));
        beans.add(new ScreenColumnBean("group_id", "", "分组", "请选择", 2));
        beans.add(new ScreenColumnBean("qTagIds", "", "客户标签", "", 3));
        return beans;
    }
}
