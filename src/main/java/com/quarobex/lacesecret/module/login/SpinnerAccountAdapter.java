/*
 * Holds the remembered login names for the account spinner, loading at most five from SPUtil when
 * constructed and writing the whole list back through saveAccount after each change, whether a
 * successful login or a delete tap in the drop-down.
 */
package com.quarobex.lacesecret.module.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quavivio.library.adapter.MyBaseAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class SpinnerAccountAdapter extends MyBaseAdapter<String> {
  /**
   * The cap applies only when loading, so the in-memory list can grow past five.
   */
  private final int ACCOUNT_MAX_NUM = 5;

  public SpinnerAccountAdapter(Context mContext) {
    super(mContext);
    Set<String> accounts = SPUtil.getInstance().getAccounts();
    List<String> list = new ArrayList<>();
    if (accounts != null) {
      Iterator<String> iterator = accounts.iterator();
      // Takes whichever five names the stored set yields first, not necessarily the most recent
      // ones.
      while (iterator.hasNext() && list.size() != ACCOUNT_MAX_NUM) {
        list.add(iterator.next());
      }
    }
    setDatas(list);
  }

  @Override
  public View getDropDownView(final int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
      convertView = getInflater().inflate(R.layout.item_spinner_account, null);
    }
    TextView tv_name = convertView.findViewById(R.id.tv_name);
    ImageView iv_tag = convertView.findViewById(R.id.iv_tag);
    // The listener is re-attached on every bind, so a recycled row deletes the name it currently
    // shows.
    iv_tag.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        removeItem(getItem(position));
        notifyDataSetChanged();
        saveAccount();
      }
    });
    tv_name.setText(getItem(position));
    return convertView;
  }

  @Override
  public View getItemView(int position, View convertView, ViewGroup parent, List<String> datas, LayoutInflater inflater) {
    // The closed spinner shows a fixed layout and never displays the chosen name.
    convertView = convertView == null ? getInflater().inflate(R.layout.view_spinner_account, null) : convertView;

    return convertView;
  }

  /**
   * Copying into a HashSet drops duplicate names and list order, so the front position given to
   * the newest login is not kept after a reload.
   */
  public void saveAccount() {
    Set<String> set = new HashSet<>();
    List<String> accounts = new ArrayList<>();
    for (int i = 0; i < getCount(); i++) {
      accounts.add(getItem(i));
    }
    Iterator iterator = accounts.iterator();
    while (iterator.hasNext()) {
      set.add((String) iterator.next());
    }
    SPUtil.getInstance().putAccounts(set);
  }
}
