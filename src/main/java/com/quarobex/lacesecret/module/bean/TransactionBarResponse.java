/*
 * Two TransactionBar lists, selected and unselected, both initialized empty instead of null.
 */
package com.quarobex.lacesecret.module.bean;

import java.util.ArrayList;
import java.util.List;

public class TransactionBarResponse {
    public List<TransactionBar> selected = new ArrayList<>();
    public List<TransactionBar> unselected = new ArrayList<>();
}
