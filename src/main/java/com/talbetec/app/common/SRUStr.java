/*
 * Supplies the on-screen text of a calendar app in two languages. Russian wording is used when
 * App.gIndexLanguage equals App.KOR, and English otherwise. init() runs BRStr.init() and then
 * writes the label texts into public static String fields that screens read directly, so it must
 * run before those fields are used, and again after the language index changes. Numbered messages
 * take a second path: get(id) maps the int keys declared here to sentences, choosing the language
 * at the moment of each call. App.gIndexLanguage is the one piece of state that both paths read.
 */
package com.talbetec.app.common;

import com.talbetec.BRClass.common.App;
import com.talbetec.BRClass.common.BRStr;

/**
 * init() and get(int) are static, so they hide, rather than override, BRStr's static methods of
 * the same signatures, which this class itself calls through the class name. A call written as
 * BRStr.get(id) never reaches the switch below; only a call that names SRUStr gets these texts.
 * All state is class-wide, except for six instance fields that neither method touches.
 */
public class SRUStr extends BRStr{

	/**
	 * Fills every ID_ string field from App.gIndexLanguage as it stands at this moment. When it
	 * equals App.KOR the first (Russian) text is stored, otherwise the English one. The fields
	 * keep that choice until init() runs again, so a language change reaches them only after
	 * another init() call. That fits ID_MSG25, which asks for a restart to apply the language.
	 */
	public static void init() {
		
		BRStr.init();
		// A fresh array is built on every call, holding five ascending values, as many as the five
		// ID_FONT_SIZE labels set further down. A reference kept from an earlier init() still
		// points at the old array.
		gArrTextSizeI = new Integer[] { 20, 26, 32, 38, 45 }; 

		// Each line below makes its own comparison of App.gIndexLanguage with App.KOR instead of
		// storing the result once. So every field written in one call takes the same branch only
		// as long as the index does not change while init() is running.
		ID_APPNAME = App.gIndexLanguage == App.KOR? "Русский календарь" : "Russia Calendar";
		
		// Pairs such as ID_DELETE and ID_DELETE2, or ID_MODIFY2 and ID_EDIT, hold the same text
		// but are separate fields. Changing one leaves the other as it is, so each must be edited
		// where it is used.
		ID_DELETE = App.gIndexLanguage == App.KOR? "Удалить" : "Del";
		ID_DELETE2 = App.gIndexLanguage == App.KOR? "Удалить" : "Del";
		ID_DETAIL_VIEW = App.gIndexLanguage == App.KOR? "Посмотреть" : "View";
		ID_SELECT = App.gIndexLanguage == App.KOR? "Выбрать" : "Select";
		ID_INPUT = App.gIndexLanguage == App.KOR? "Вход" : "Input";
		ID_INPUT2 = App.gIndexLanguage == App.KOR? "Вход" : "Input";
		ID_ADD = App.gIndexLanguage == App.KOR? "Добавить" : "Add";
		ID_COMPLETE = App.gIndexLanguage == App.KOR? "Полный" : "Complete";
		ID_MODIFY = App.gIndexLanguage == App.KOR? "Изменять" : "Modify";
		ID_MODIFY2 = App.gIndexLanguage == App.KOR? "Редактировать" : "Edit";
		ID_EDIT = App.gIndexLanguage == App.KOR? "Редактировать" : "Edit";
		ID_SHARE = App.gIndexLanguage == App.KOR? "Поделиться" : "Share";
		ID_SHARE2 = App.gIndexLanguage == App.KOR? "Поделиться" : "Share";
		ID_ALL = App.gIndexLanguage == App.KOR? "Все" : "All";
		ID_YEAR = App.gIndexLanguage == App.KOR? "Год" : "Year";
		ID_MONTH = App.gIndexLanguage == App.KOR? "Месяц" : "month";
		ID_DAY = App.gIndexLanguage == App.KOR? "День" : "day";
		ID_LEAP = App.gIndexLanguage == App.KOR? "високосный" : "leap";
		ID_AM = App.gIndexLanguage == App.KOR? "Утро" : "AM";
		ID_PM = App.gIndexLanguage == App.KOR? "Днем" : "PM";
		ID_TODAY = App.gIndexLanguage == App.KOR? "Cегодня" : "Today";
		ID_YESTER = App.gIndexLanguage == App.KOR? "Вчера" : "Yesterday";
		ID_7DAY = App.gIndexLanguage == App.KOR? "Последние 7 дней" : "Last 7 days";
		ID_1MONTHD = App.gIndexLanguage == App.KOR? "Этот месяц" : "This month";
		ID_1MONTHF = App.gIndexLanguage == App.KOR? "Прошлый месяц" : "Last month";
		ID_3MONTH = App.gIndexLanguage == App.KOR? "Последние 3 месяца" : "Last 3 months";
		ID_6MONTH = App.gIndexLanguage == App.KOR? "Последние 6 месяца" : "Last 6 months";
		ID_1YEAR = App.gIndexLanguage == App.KOR? "Последние 1 год" : "Last 1 Year";
		ID_START = App.gIndexLanguage == App.KOR? "Начало" : "Start";
		ID_END = App.gIndexLanguage == App.KOR? "полный" : "Complete";
		ID_HIDE = App.gIndexLanguage == App.KOR? "Спрятать" : "Hide";
		ID_TITLE = App.gIndexLanguage == App.KOR? "заглавие" : "Title";
		ID_HOME = App.gIndexLanguage == App.KOR? "Главная" : "Home";
		ID_CALENDAR = App.gIndexLanguage == App.KOR? "Календарь" : "Calendar";
		ID_SETTINGS = App.gIndexLanguage == App.KOR? "Настройки" : "Settings";
		ID_DATE = App.gIndexLanguage == App.KOR? "Дата" : "Date";
		ID_KIND = App.gIndexLanguage == App.KOR? "Вид" : "Kind";
		ID_CATEGORY = App.gIndexLanguage == App.KOR? "Категория" : "Category";
		ID_SET_CATEGORY = App.gIndexLanguage == App.KOR? "Категория" : "Category";
		ID_SET_LANGUAGE = App.gIndexLanguage == App.KOR? "Язык" : "Language";
		ID_NAME = App.gIndexLanguage == App.KOR? "имя" : "Name";
		ID_CONTENT = App.gIndexLanguage == App.KOR? "Содержание" : "Content";
		ID_STATE = App.gIndexLanguage == App.KOR? "Состояние" : "State";
		ID_EMAIL = App.gIndexLanguage == App.KOR? "Отправить E-Mail" : "Send E-Mail";
		ID_MEMORY = App.gIndexLanguage == App.KOR? "Хранение на мобильном телефоне" : "Storage on Cell Phone";
		ID_SEARCH_EX = App.gIndexLanguage == App.KOR? "Автоматический поиск" : "Automatic search";
        ID_DIRECT = App.gIndexLanguage == App.KOR? "Выберите файл напрямую" : "Select the file directly";
		ID_BACKUP = App.gIndexLanguage == App.KOR? "Резервное копирование" : "Backup";
		ID_RESTORE = App.gIndexLanguage == App.KOR? "Восстановить" : "Restore";
		ID_INPUT_PASSWORD = App.gIndexLanguage == App.KOR? "Введите пароль" : "Input password";
		ID_SET_PW_DATA = App.gIndexLanguage == App.KOR? "Установка пароля" : "Set Password";
		ID_KIND_SEL_TITLE = App.gIndexLanguage == App.KOR? "Выбрать" : "Select";
		ID_PW_SET = App.gIndexLanguage == App.KOR? "Установка пароля" : "Set password";
		ID_PW_MODI = App.gIndexLanguage == App.KOR? "Изменить пароль" : "Modify password";
		ID_BACKUP_RESTORE = App.gIndexLanguage == App.KOR? "Резервное копирование & Восстановить" : "Backup & Resotre";
		
		ID_PROVERSION_LINK = App.gIndexLanguage == App.KOR? "Загрузить версию Pro" : "Download Pro Version";
		ID_REPLAY_LINK = App.gIndexLanguage == App.KOR? "Дать оценку" : "Give grade";
		ID_LINK = App.gIndexLanguage == App.KOR? "Ссылка" : "Link";
		ID_FREND_LINK = App.gIndexLanguage == App.KOR? "Рекомендовать другу" : "Recommend to a friend";
		
		ID_SEARCHRESULT = App.gIndexLanguage == App.KOR? "Результат поиска" : "Search result";
		ID_PLASES_TITLE = App.gIndexLanguage == App.KOR? "Введите название." : "Please enter title.";
		ID_TRANSPARENCY = App.gIndexLanguage == App.KOR? "Прозрачность" : "Transparency";
		// Both branches give the same literal, so these two fields read the same whatever the
		// language index is.
		ID_PERCENT_0 = App.gIndexLanguage == App.KOR? "0%" : "0%";
		ID_PERCENT_100 = App.gIndexLanguage == App.KOR? "100%" : "100%";
		ID_CATE_MEMO = App.gIndexLanguage == App.KOR? "напоминание" : "Memo";
		ID_CATE_PRAY = App.gIndexLanguage == App.KOR? "молитва" : "Prayer";
		ID_CATE_MOIM = App.gIndexLanguage == App.KOR? "обещание" : "Promise";
		ID_CATE_BIRTH = App.gIndexLanguage == App.KOR? "рождения" : "Birth";
		ID_CATE_DIARY = App.gIndexLanguage == App.KOR? "дневник" : "Diary";
		ID_CATE_TRAVEL = App.gIndexLanguage == App.KOR? "путешествовать" : "Travel";
		ID_CATE_ETC = App.gIndexLanguage == App.KOR? "и т.д" : "Etc";
		ID_REG_TITLE_M = App.gIndexLanguage == App.KOR? "Расписание ввода" : "Input Schedule";
		ID_REG_COLOR = App.gIndexLanguage == App.KOR? "цвет" : "Color";
		ID_SEL_COLOR = App.gIndexLanguage == App.KOR? "Выберите цвет" : "Select Color";
		ID_SEL_THEME = App.gIndexLanguage == App.KOR? "Выберите тему" : "Select theme";
		
		ID_APPLY = App.gIndexLanguage == App.KOR? "Подать заявление" : "Apply";
		ID_TM_BLUE = App.gIndexLanguage == App.KOR? "основной" : "Basic";
		ID_TM_GRAY = App.gIndexLanguage == App.KOR? "Серый" : "Gray";
		ID_SET_WIDGET = App.gIndexLanguage == App.KOR? "Виджет настроек" : "Settings Widget";
		ID_CATEGORY_NOT = App.gIndexLanguage == App.KOR? "Не категория" : "Not Category";
		ID_DAILY_DETAIL = App.gIndexLanguage == App.KOR? "Ежедневная информация" : "Daily Detail";
		ID_CAL_MOVE_SET = App.gIndexLanguage == App.KOR? "Настройки направления движения" : "Settings direction of movement";
		
		ID_VIEW_EVENT = App.gIndexLanguage == App.KOR? "Установить HollyDays" : "Set HollyDays";
		ID_START_WEEK = App.gIndexLanguage == App.KOR? "Установить начальный день" : "Set start day";
		ID_HORI = App.gIndexLanguage == App.KOR? "горизонтальный" : "Horizontal";
		ID_VER = App.gIndexLanguage == App.KOR? "вертикальный" : "Vertical";
		
		ID_FONT_SIZE_SET = App.gIndexLanguage == App.KOR? "Установить размер текста" : "Set text size";
		// These five text-size labels match, in count, the five values put into gArrTextSizeI at
		// the top of this method.
		ID_FONT_SIZE_1 = App.gIndexLanguage == App.KOR? "Мелкий" : "Tiny";
		ID_FONT_SIZE_2 = App.gIndexLanguage == App.KOR? "Небoльшoй" : "Small";
		ID_FONT_SIZE_3 = App.gIndexLanguage == App.KOR? "Oбычный" : "Normal";
		ID_FONT_SIZE_4 = App.gIndexLanguage == App.KOR? "Кpyпный" : "Large";
		ID_FONT_SIZE_5 = App.gIndexLanguage == App.KOR? "Огромный" : "Huge";
		ID_DISPLAY = App.gIndexLanguage == App.KOR? "дисплей" : "Display";
		ID_NODISPLAY = App.gIndexLanguage == App.KOR? "Нет дисплея" : "No Display";
		ID_SEL_DATE = App.gIndexLanguage == App.KOR? "Выберите дату" : "Select Date";
		
		ID_NEW_ADD = App.gIndexLanguage == App.KOR? "Пожалуйста, зарегистрируйте новое расписание" : "Please register a new schedule";
		ID_ALL_SEARCH = App.gIndexLanguage == App.KOR? "Поиск" : "Search";
		ID_EMPTY_KEYWORD = App.gIndexLanguage == App.KOR? "Нет результата поиска." : "There is no search result.";
		ID_ALL_CATE = App.gIndexLanguage == App.KOR? "Все категории" : "All Category";
		ID_SEARCH_HINT = App.gIndexLanguage == App.KOR? "Введите текст." : "Please enter text.";
		// Only Sunday and Monday get a full-name field. These are separate from the seven short
		// day names ID_SUN to ID_SAT assigned just below.
		ID_WEEK_SUN = App.gIndexLanguage == App.KOR? "Воскресенье" : "Sunday";
		ID_WEEK_MON = App.gIndexLanguage == App.KOR? "понедельник" : "Monday";

		// Each language name is the same in both branches, so a list of languages shows every
		// option in its own script whatever language is active.
		ID_LANGUAGE_1 = App.gIndexLanguage == App.KOR? "English" : "English";
		ID_LANGUAGE_2 = App.gIndexLanguage == App.KOR? "Русский" : "Русский";

		//week
		ID_SUN = App.gIndexLanguage == App.KOR? "Вс" : "Sun";
		// Seven short day names follow, one per field, from ID_SUN through ID_SAT. Each follows
		// the same KOR test as every other label.
		ID_MON = App.gIndexLanguage == App.KOR? "Пн" : "Mon";
		ID_TUE = App.gIndexLanguage == App.KOR? "Вт" : "Tue";
		ID_WED = App.gIndexLanguage == App.KOR? "Ср" : "Wed";
		ID_THU = App.gIndexLanguage == App.KOR? "Чт" : "Thu";
		ID_FRI = App.gIndexLanguage == App.KOR? "Пт" : "Fri";
		ID_SAT = App.gIndexLanguage == App.KOR? "Сб" : "Sat";
		
		ID_HOUR = App.gIndexLanguage == App.KOR? "час" : "Hour";
		ID_MIN = App.gIndexLanguage == App.KOR? "мин" : "Min";
		ID_SEC = App.gIndexLanguage == App.KOR? "сек" : "Sec";
		ID_TIME = App.gIndexLanguage == App.KOR? "Время" : "Time";
	}
	
	// 500번대 msg //
	public static final int ID_MSG10 = 500; // 저장 되었음
	/**
	 * Keys run from 500 to 556 with one gap. ID_MSG10 is 500, not 510; ID_MSG1 to ID_MSG9 take 501
	 * to 509; and from ID_MSG11 on, each ID_MSGn equals 500 + n. For example, ID_MSG25 is 525, and
	 * no key here holds 510. Values must stay distinct, because get() uses them as case labels and
	 * a repeated value will not compile.
	 */
	public static final int ID_MSG1 = 501; // 종료1
	public static final int ID_MSG2 = 502; // 종료2
	public static final int ID_MSG3 = 503; // 종료3
	public static final int ID_MSG4 = 504; // 삭제
	public static final int ID_MSG5 = 505; // 반영
	public static final int ID_MSG6 = 506; // 삭제될게 없다
	public static final int ID_MSG7 = 507; // 텍스트 입력
	public static final int ID_MSG8 = 508; // 동일 키 있음
	public static final int ID_MSG9 = 509; // 완료 버튼 눌러 주세요
	public static final int ID_MSG11 = 511; // 값을 모두 입력해라.
	public static final int ID_MSG12 = 512; // 패스워드 다름
	public static final int ID_MSG13 = 513;
	public static final int ID_MSG14 = 514; // 새로운 패스워드 입력
	public static final int ID_MSG15 = 515; // 새로운 패스워드 확인
	public static final int ID_MSG16 = 516; // 패스워드 저장되었습니다.
	public static final int ID_MSG17 = 517;
	public static final int ID_MSG18 = 518;
	public static final int ID_MSG19 = 519;
	public static final int ID_MSG20 = 520;
	public static final int ID_MSG21 = 521;
	public static final int ID_MSG22 = 522;
	public static final int ID_MSG23 = 523;
	public static final int ID_MSG24 = 524;
	public static final int ID_MSG25 = 525;
	public static final int ID_MSG26 = 526;
	public static final int ID_MSG27 = 527;
	public static final int ID_MSG28 = 528;
	public static final int ID_MSG29 = 529;
	public static final int ID_MSG30 = 530;
	public static final int ID_MSG31 = 531;
	public static final int ID_MSG32 = 532;
	public static final int ID_MSG33 = 533;
	public static final int ID_MSG34 = 534;
	public static final int ID_MSG35 = 535;
	public static final int ID_MSG36 = 536;
	public static final int ID_MSG37 = 537;
	public static final int ID_MSG38 = 538;
	public static final int ID_MSG39 = 539;
	public static final int ID_MSG40 = 540;
	public static final int ID_MSG41 = 541;
	public static final int ID_MSG42 = 542;
	public static final int ID_MSG43 = 543;
	public static final int ID_MSG44 = 544;
	public static final int ID_MSG45 = 545;
	public static final int ID_MSG46 = 546;
	public static final int ID_MSG47 = 547;
	public static final int ID_MSG48 = 548;
	public static final int ID_MSG49 = 549;
	public static final int ID_MSG50 = 550;
	public static final int ID_MSG51 = 551;
	public static final int ID_MSG52 = 552;
	public static final int ID_MSG53 = 553;
	public static final int ID_MSG54 = 554;
	public static final int ID_MSG55 = 555;
	public static final int ID_MSG56 = 556;
	
	// Category //
	public String kind;			// 급여, 소비 // 
	/**
	 * These six instance fields, like kind just above, are neither read nor written by init() or
	 * get(). Each object has its own copy, while the ID_ fields are shared by the whole class.
	 */
	public String payKind;		// 현금, 카드, 계좌이체 //
	public String money;		// 투입 금액 // 
	public String account;		// 계좌 // 
	public String content; // 내용 //
	public String tag; // 테그 //
	
	/**
	 * As static String fields declared in this class, these start out null and receive text only
	 * when init() assigns them. Each later init() overwrites them with the texts for the language
	 * index at that moment.
	 */
	public static String ID_APPNAME;
	public static String ID_EMPTY_KEYWORD;
	
	public static String ID_WEEK_SUN;
	public static String ID_WEEK_MON;
	
	public static String ID_SUN;
	public static String ID_MON;
	public static String ID_TUE;
	public static String ID_WED;
	public static String ID_THU;
	public static String ID_FRI;
	public static String ID_SAT;

	public static String ID_DELETE;
	public static String ID_DELETE2;
	public static String ID_DETAIL_VIEW;
	public static String ID_SELECT;
	public static String ID_INPUT;
	public static String ID_INPUT2;
	public static String ID_ADD;
	public static String ID_COMPLETE;
	public static String ID_MODIFY;
	public static String ID_MODIFY2;
	public static String ID_EDIT;
	public static String ID_SHARE;
	public static String ID_SHARE2;
	public static String ID_ALL;
	public static String ID_YEAR;
	public static String ID_MONTH;
	public static String ID_DAY;
	public static String ID_LEAP;
	public static String ID_AM;
	public static String ID_PM;
	public static String ID_TODAY;
	public static String ID_YESTER;
	public static String ID_7DAY;
	public static String ID_1MONTHD;
	public static String ID_1MONTHF;
	public static String ID_3MONTH;
	public static String ID_6MONTH;
	public static String ID_1YEAR;
	public static String ID_START;
	public static String ID_END;
	public static String ID_HIDE;
	public static String ID_TITLE;
	public static String ID_HOME;
	public static String ID_CALENDAR;
	public static String ID_SETTINGS;
	public static String ID_DATE;
	public static String ID_KIND;
	public static String ID_CATEGORY;
	public static String ID_SET_CATEGORY;
	public static String ID_SET_LANGUAGE;
	public static String ID_NAME;
	public static String ID_CONTENT;
	public static String ID_STATE;
	public static String ID_EMAIL;
	public static String ID_MEMORY;
	public static String ID_SEARCH_EX;
	public static String ID_DIRECT;
	public static String ID_BACKUP;
	public static String ID_RESTORE;
	public static String ID_INPUT_PASSWORD;
	public static String ID_SET_PW_DATA;
	public static String ID_PW_SET;
	public static String ID_PW_MODI;
	public static String ID_KIND_SEL_TITLE;
	public static String ID_BACKUP_RESTORE;
	
	public static String ID_PROVERSION_LINK;

	public static String ID_REPLAY_LINK;
	public static String ID_LINK;
	public static String ID_FREND_LINK;

	public static String ID_SEARCHRESULT;
	public static String ID_PLASES_TITLE;
	public static String ID_TRANSPARENCY;
	public static String ID_PERCENT_0;
	public static String ID_PERCENT_100;

	public static String ID_CATE_MEMO;
	public static String ID_CATE_PRAY;
	public static String ID_CATE_MOIM;
	public static String ID_CATE_BIRTH;
	public static String ID_CATE_DIARY;
	public static String ID_CATE_TRAVEL;
	public static String ID_CATE_ETC;

	public static String ID_REG_TITLE_M;
	public static String ID_REG_COLOR;
	public static String ID_SEL_COLOR;
	public static String ID_SEL_THEME;
	public static String ID_APPLY;
	public static String ID_TM_BLUE;
	public static String ID_TM_GRAY;
	public static String ID_SET_WIDGET;

	public static String ID_CATEGORY_NOT;

	public static String ID_DAILY_DETAIL;
	public static String ID_CAL_MOVE_SET;
	public static String ID_VIEW_EVENT;
	public static String ID_START_WEEK;
	public static String ID_HORI;
	public static String ID_VER;
	public static String ID_FONT_SIZE_SET;
	public static String ID_FONT_SIZE_1;
	public static String ID_FONT_SIZE_2;
	public static String ID_FONT_SIZE_3;
	public static String ID_FONT_SIZE_4;
	public static String ID_FONT_SIZE_5;
	public static String ID_DISPLAY;
	public static String ID_NODISPLAY;
	public static String ID_SEL_DATE;
	public static String ID_NEW_ADD;

	public static String ID_ALL_SEARCH;
	public static String ID_ALL_CATE;
	public static String ID_SEARCH_HINT;

	public static String ID_LANGUAGE_1;
	public static String ID_LANGUAGE_2;

	public static String ID_HOUR;
	public static String ID_MIN;
	public static String ID_SEC;
	public static String ID_TIME;
	public static String ID_TIME2;
	
	/**
	 * This holds the array built by init() and is null before the first call.
	 */
	public static Integer[] gArrTextSizeI;
	
	
	/**
	 * Returns the message text for an int key. BRStr is asked first, and this class's own texts
	 * are only used when BRStr gives back an empty string. The language is read from
	 * App.gIndexLanguage on each call, unlike the ID_ fields, which keep the language from the last
	 * init().
	 */
	public static String get(int id) {
		// The base lookup goes first. So if BRStr answers a key with non-empty text, a case below
		// with the same number is never reached for that key.
		String strID = BRStr.get(id);
		if (strID.length() == 0) {

			// An id that matches no case leaves strID as BRStr returned it, and that is what the
			// method then returns.
			switch (id) {
			case ID_MSG1:
				// Worked case: with App.gIndexLanguage equal to App.KOR, get(ID_MSG1), that is
				// get(501), returns the Russian line below. Any other index value gives the
				// English one. The index is read here, not taken from the last init().
				strID = App.gIndexLanguage == App.KOR ? "Клавиша «Назад» Нажмите еще раз, чтобы выйти."
						: "Back key Press once more to exit.";
				break;
			case ID_MSG2:
				strID = App.gIndexLanguage == App.KOR ? "Вы хотите выйти?" : "Would you like to exit?";
				break;
			case ID_MSG3:
				strID = App.gIndexLanguage == App.KOR ? "Вы снова можете изменить настройки." : "You can change from settings again.";
				break;
			case ID_MSG4:
				strID = App.gIndexLanguage == App.KOR ? "Вы хотите удалить?" : "Would you like to delete?";
				break;
			case ID_MSG5:
				strID = App.gIndexLanguage == App.KOR ? "Примените свои изменения." : "Apply your changes.";
				break;
			case ID_MSG6:
				strID = App.gIndexLanguage == App.KOR ? "Вы больше не можете удалять." : "You can not delete anymore.";
				break;
			case ID_MSG7:
				strID = App.gIndexLanguage == App.KOR ? "Введите текст." : "Please enter the text.";
				break;
			case ID_MSG8:
				strID = App.gIndexLanguage == App.KOR ? "Уже есть тот же характер." : "There are already the same character.";
				break;
			case ID_MSG9:
				strID = App.gIndexLanguage == App.KOR ? "Нажмите кнопку «Готово» для сохранения." : "Press the Done button to be saved.";
				break;
			// ID_MSG10 is placed after ID_MSG9 in this switch, but its key is 500, the lowest in
			// the block. Case order does not affect which branch a key selects.
			case ID_MSG10:
				strID = App.gIndexLanguage == App.KOR ? "Ваши изменения были сохранены." : "Your changes have been saved.";
				break;

			case ID_MSG11:
				strID = App.gIndexLanguage == App.KOR ? "Введите пароль." : "Please enter all password.";
				break;
			case ID_MSG12:
				strID = App.gIndexLanguage == App.KOR ? "Неверный пароль." : "Password is incorrect.";
				break;
			case ID_MSG13:
				strID = App.gIndexLanguage == App.KOR ? "Пожалуйста введите ваш пароль." : "Please enter your password.";
				break;
			case ID_MSG14:
				strID = App.gIndexLanguage == App.KOR ? "Введите новый пароль." : "Please enter new password.";
				break;
			case ID_MSG15:
				strID = App.gIndexLanguage == App.KOR ? "Подтвердите новый пароль." : "Confirm the new password.";
				break;
			case ID_MSG16:
				strID = App.gIndexLanguage == App.KOR ? "Новый пароль сохранен." : "A new password has been saved.";
				break;

			case ID_MSG17:
				strID = App.gIndexLanguage == App.KOR ? "Введите содержание" : "Please enter the content";
				break;

			case ID_MSG18:
				strID = App.gIndexLanguage == App.KOR ? "Вы хотите сохранить текст окна ввода?"
						: "Would you like to save the text of input box?";
				break;

			case ID_MSG19:
				strID = App.gIndexLanguage == App.KOR ? "Он был удален." : "Deleted.";
				break;
			case ID_MSG20:
				strID = App.gIndexLanguage == App.KOR ? "" : "";
				break;
			case ID_MSG21:
				strID = App.gIndexLanguage == App.KOR ? "" : "";
				break;
			case ID_MSG22:
				strID = App.gIndexLanguage == App.KOR ? "" : "";
				break;
			case ID_MSG23:
				strID = App.gIndexLanguage == App.KOR ? "" : "";
				break;
			case ID_MSG24:
				strID = App.gIndexLanguage == App.KOR ? "" : "";
				break;
			case ID_MSG25:
				strID = App.gIndexLanguage == App.KOR ? "Перезапустите, чтобы применить язык." : "Restart to apply the language.";
				break;
			case ID_MSG26:
				// Both texts end in a newline, so any text a caller appends after this message
				// starts on its own line.
				strID = App.gIndexLanguage == App.KOR ? "Был сохранен на пути ниже.\n" : "Has been saved to the path below.\n";
				break;
			case ID_MSG27:
				strID = App.gIndexLanguage == App.KOR ? "Не удалось выполнить работу с неизвестной ошибкой." : "Working with an unknown error failed.";
				break;
			case ID_MSG28:
				// Only the English text has line breaks; the Russian text is a single line. A
				// dialog showing this message will therefore lay out the two languages
				// differently.
				strID = App.gIndexLanguage == App.KOR ? "Благодарим вас за использование приложения Приложение календарей. Не могли бы вы написать обзор? Обзор очень помогает мне."
						: "Thank you for using Calendar App. \nWould you write a review? \nThe review is a great help to me.";
				break;
			case ID_MSG29:
				strID = App.gIndexLanguage == App.KOR ? "Выбранный файл не существует."
						: "The selected file does not exist.";
				break;
			case ID_MSG30:
				// The + binds tighter than ?:, so the two literals join inside the Russian branch
				// only, making one string of two sentences. The English literal stands alone as
				// the other branch.
				strID = App.gIndexLanguage == App.KOR ? "Восстановление было завершено."
						+ " Перезагрузить сейчас." : "The restoration was completed. Restart now.";
				break;
			case ID_MSG31:
				// The same precedence applies here: all three Russian pieces are joined before the
				// choice is made, giving one string. The English branch is a single literal.
				strID = App.gIndexLanguage == App.KOR ? "Следует восстановить выбранные файлы?"
						+ " Предыдущие данные будут удалены."
						: "Should restore the selected files? Previous data will be deleted.";
				break;
			case ID_MSG32:
				strID = App.gIndexLanguage == App.KOR ? "Формат файла не поддерживается."
						: "The file format is not supported.";
				break;

			case ID_MSG33:
				// ID_MSG33 and ID_MSG36 hold identical texts under different keys. Either can be
				// shown, and editing one leaves the other unchanged.
				strID = App.gIndexLanguage == App.KOR ? "Перезагрузите тему."
						: "Restart to apply the theme.";
				break;

			case ID_MSG34:
				strID = App.gIndexLanguage == App.KOR ? "Он был выбран."
						: "It has been selected.";
				break;
				
				
			case ID_MSG35:
				strID = App.gIndexLanguage == App.KOR ? "Вы хотите сохранить?"
						: "Do you want to save?";
				break;
				
			case ID_MSG36:
				strID = App.gIndexLanguage == App.KOR ? "Перезагрузите тему."
						: "Restart to apply the theme.";
				break;
				
			case ID_MSG37:
				strID = App.gIndexLanguage == App.KOR ? "Вы действительно хотите отменить без сохранения?"
						: "Are you sure you want to cancel without saving?";
				break;
				
			case ID_MSG38:
				strID = App.gIndexLanguage == App.KOR ? "Он не сможет использовать эту функцию в виджетах."
						: "It will not be able to use this feature in the widget.";
				break;
				
			case ID_MSG39:
				// ID_APPNAME is not chosen here; it is the static field filled by init(). So
				// init() must have run before this message is requested. The app name follows the
				// language of the last init(), while the surrounding sentence follows the index at
				// call time, and the two can differ after a language change.
				strID = App.gIndexLanguage == App.KOR ? "Теперь вы можете смотреть календари, делать заметки, проверять праздники, разумно использовать виджет. Загрузите '"+ ID_APPNAME + "'. "
						: "Now, You can look at calendars, take notes, check holidays, use the widget intelligently. Download the '" + ID_APPNAME + "'.";
				break;
				
			case ID_MSG40:
				strID = App.gIndexLanguage == App.KOR ? "Перезапустите, чтобы применить движение календаря."
						: "Restart to apply the calendar movement.";
				break;
				
			case ID_MSG41:
				strID = App.gIndexLanguage == App.KOR ? "Перезагрузите, чтобы применить размер шрифта."
						: "Restart to apply the font size.";
				break;
				
				

			case ID_MSG42:
				strID = App.gIndexLanguage == App.KOR ? "Чтобы использовать это меню, вам необходимо использовать репозиторий. Вы хотите установить разрешения? Нажмите Да, чтобы перейти к настройкам."
						: "To use this menu, you need to use a repository. Do you want to set permissions? Press Confirm to go to Settings.";
				break;
				
			case ID_MSG43:
				strID = App.gIndexLanguage == App.KOR ? "Произошла неизвестная ошибка. Пожалуйста, повторите попытку через несколько минут."
						: "An unknown error has occurred. Please try again in a few minutes.";
				break;
				
			case ID_MSG44:
				strID = App.gIndexLanguage == App.KOR ? ""
						: "";
				break;
				
			case ID_MSG45:
				strID = App.gIndexLanguage == App.KOR ? ""
						: "";
				break;
				
			case ID_MSG46:
				strID = App.gIndexLanguage == App.KOR ? ""
						: "";
				break;
				
			case ID_MSG47:
				strID = App.gIndexLanguage == App.KOR ? ""
						: "";
				break;
				
			case ID_MSG48:
				strID = App.gIndexLanguage == App.KOR ? ""
						: "";
				break;
				
			case ID_MSG49:
				strID = App.gIndexLanguage == App.KOR ? ""
						: "";
				break;
				
			case ID_MSG50:
				strID = App.gIndexLanguage == App.KOR ? ""
						: "";
				break;
				
			case ID_MSG51:
				strID = App.gIndexLanguage == App.KOR ? ""
						: "";
				break;
				
			case ID_MSG52:
				strID = App.gIndexLanguage == App.KOR ? ""
						: "";
				break;
				
			case ID_MSG53:
				strID = App.gIndexLanguage == App.KOR ? ""
						: "";
				break;
				
			case ID_MSG54:
				strID = App.gIndexLanguage == App.KOR ? ""
						: "";
				break;
				
			case ID_MSG55:
				strID = App.gIndexLanguage == App.KOR ? ""
						: "";
				break;
				
			case ID_MSG56:
				strID = App.gIndexLanguage == App.KOR ? ""
						: "";
				break;
			}

		}

		// The result is BRStr's text, a text chosen by a case above, or BRStr's result unchanged
		// when no case matched.
		return strID;
	}

}
