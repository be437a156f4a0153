/*
 * A DateForm date that also carries a list of RegistData entries in arrData.
 */
package com.talbetec.app.format;

import com.talbetec.BRClass.calutil.DateForm;

import java.util.ArrayList;

public class DailyData extends DateForm {
    public ArrayList<RegistData> arrData = new ArrayList<RegistData>();

    public DailyData(int year, int month, int day) {
        super(year, month, day);
    }

    public DailyData(DateForm form) {
        super(form.year, form.month, form.day);
    }

    public void copy(DailyData form) {
        super.copy(form);
        // Assigns the source's list itself, so both objects share one list afterwards and changes
        // through either show in both.
        this.arrData = form.arrData;
    }
}
