/*
 * Holds two StatisticsBar lists, selected and unselected, each starting empty rather than null.
 */
package com.quarobex.lacesecret.module.bean;

import java.util.ArrayList;
import java.util.List;

public class StatisticResponse {
    public List<StatisticsBar> selected = new ArrayList<>();
    public List<StatisticsBar> unselected = new ArrayList<>();
}
