package com.talbetec.BRClass.common;

public class BRStr {
	public final static int ID_MSG999 = 999;
	public static String ID_OK, ID_NO, ID_CONFIRN, ID_CANCEL, ID_CLOSE, ID_NOTICE;
	public static String ID_SAVE;
	public static String ID_NONE;

	/**
	 * Run this after gIndexLanguge is set. Until it runs, every ID_ string is null.
	 */
	public static void init() {
		ID_OK = (App.gIndexLanguge == App.KOR) ? "Да" : "OK";
		ID_NO = (App.gIndexLanguge == App.KOR) ? "Нет" : "NO";
		ID_CONFIRN = (App.gIndexLanguge == App.KOR) ? "Да" : "Confirm";
		ID_CANCEL = (App.gIndexLanguge == App.KOR) ? "Отмена" : "Cancel";
		ID_CLOSE = (App.gIndexLanguge == App.KOR) ? "Закрыть" : "Close";
		ID_NOTICE = (App.gIndexLanguge == App.KOR) ? "уведомление" : "Notice";
		ID_SAVE = (App.gIndexLanguge == App.KOR) ? "Сохранить" : "Save";
		ID_NONE = (App.gIndexLanguge == App.KOR) ? "Никто" : "None";
	}

	/**
	 * Any id other than ID_MSG999 returns an empty string.
	 */
	public static String get(int id) {
		String output = "";
		switch (id) {
		case ID_MSG999:
			if (App.gIndexLanguge == App.KOR)
				output = "Не найден магазин.";
			else
				output = "Not found market.";
			break;
		default:
			break;
		}
		return output;
	}
}
