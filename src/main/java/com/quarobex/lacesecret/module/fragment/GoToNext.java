/*
 * Single-method callback that receives an int index together with a User.
 */
package com.quarobex.lacesecret.module.fragment;

import com.quarobex.lacesecret.module.bean.User;

public interface GoToNext {
    void goNext(int index,User user);
}
