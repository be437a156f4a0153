/*
 * A DateForm date extended with the text fields of one registered entry, its order within the day
 * and its registration id. Each of the three constructors calls clear, so every string field
 * starts as the "BLACK_NULL" placeholder, index and registID start at -1 and repeatIs starts true.
 * copy then takes every field, inherited date included, from another entry.
 */
package com.talbetec.app.format;

import com.talbetec.BRClass.calutil.DateForm;

public class RegistData extends DateForm {
    public String    date;
    public String	dateEnd;
    public String	kind;
    public String	category;
    public String 	title;
    public String 	content;
    public String    color;
    public String	repeat;
    public boolean	repeatIs;
    public String 	time;
    public int 	    index;      // 날짜별 순서
    public long	    registID; 	// 등록 아이디

    public RegistData(DateForm form) {
        // Takes the date from the given form; all entry fields keep their clear defaults.
        super(form);
        clear();
    }

    public RegistData() {
        clear();
    }

    /**
     * Sets no date: DateForm's no-argument constructor runs, and the date field stays
     * "BLACK_NULL".
     */
    public RegistData(String dateEnd, String kind, String category, String title, String content, String color) {
        this.clear();
        this.dateEnd =  dateEnd;
        this.kind =  kind;
        this.category =  category;
        this.title =  title;
        this.content =  content;
        this.color =  color;
        this.index = -1;
        this.registID = -1;
    }

    private void clear() {
        this.date =  "BLACK_NULL";
        this.dateEnd =  "BLACK_NULL";
        this.kind =  "BLACK_NULL";
        this.category =  "BLACK_NULL";
        this.title =  "BLACK_NULL";
        this.content =  "BLACK_NULL";
        this.color =  "BLACK_NULL";
        this.repeat = "BLACK_NULL";
        // The one default that is not a placeholder or -1.
        this.repeatIs = true;
        this.time =  "BLACK_NULL";
        this.index = -1;
        this.registID = -1;
    }

    public void copy(RegistData cData) {
        super.copy(cData);
        // Runs after the date copy and before the field copies, which then overwrite it.
        this.clear();
        // Strings are copied by reference, which behaves like a value copy because Java strings
        // are immutable.
        this.date = cData.date;
        this.dateEnd = cData.dateEnd;
        this.kind = cData.kind;
        this.category = cData.category;
        this.title = cData.title;
        this.content = cData.content;
        this.color = cData.color;
        this.repeat = cData.repeat;
        this.repeatIs = cData.repeatIs;
        this.time = cData.time;

        this.index = cData.index;
        this.registID = cData.registID;
    }

}
