/*
 * Supplies UI strings in the current language: init fills the static ID_ fields once by checking
 * App.gIndexLanguage against App.KOR, while get chooses message text at each call. A language
 * change after init therefore affects get immediately but leaves the ID_ fields unchanged until
 * init runs again.
 */
package com.talbetec.BRClass.common;

public class BRStr {
	public final static int ID_MSG999 = 999;
	public static String ID_OK, ID_NO, ID_CONFIRM, ID_CANCEL, ID_CLOSE, ID_NOTICE;
	public static String ID_SAVE;
	public static String ID_NONE;

	/**
	 * Run this after gIndexLanguage is set. Until it runs, every ID_ string is null.
	 */
	public static void init() {
		ID_OK = (App.gIndexLanguage == App.KOR) ? "Да" : "OK";
		ID_NO = (App.gIndexLanguage == App.KOR) ? "Нет" : "NO";
		ID_CONFIRM = (App.gIndexLanguage == App.KOR) ? "Да" : "Confirm";
		ID_CANCEL = (App.gIndexLanguage == App.KOR) ? "Отмена" : "Cancel";
		ID_CLOSE = (App.gIndexLanguage == App.KOR) ? "Закрыть" : "Close";
		ID_NOTICE = (App.gIndexLanguage == App.KOR) ? "уведомление" : "Notice";
		ID_SAVE = (App.gIndexLanguage == App.KOR) ? "Сохранить" : "Save";
		ID_NONE = (App.gIndexLanguage == App.KOR) ? "Никто" : "None";
	}

	public static String get(int id) {
		// Any id other than ID_MSG999 falls to default and returns the empty string.
		String output = "";
		switch (id) {
		case ID_MSG999:
			if (App.gIndexLanguage == App.KOR)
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
