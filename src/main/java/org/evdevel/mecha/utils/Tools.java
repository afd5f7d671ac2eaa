/*
 * Static helpers shared across the game: number rounding, day-level date formatting,
 * JSON-to-object mapping by reflection, string checks and splitting, delayed work on a new thread,
 * equipment type to slot mapping, and a table of story text. The JSON path runs getObjectByList,
 * then getObjectByMap per element, then get per key. getObjectByMap finds each key's public field
 * type and calls the matching public setter. The setter name comes from initcap.
 */
package org.evdevel.mecha.utils;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONObject;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.evdevel.mecha.enums.EquipPosition;
import org.evdevel.mecha.vo.Equipment;

public class Tools {
	/**
	 * A single shared formatter used by both getDateFormat overloads.
	 */
	public static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * 四舍五入
	 * @param effective 保留 effective-1 位小数, 为0时取整
	 */
	public static float round(double number,int effective){
		// Builds p = 10^(effective-1) as a digit string and rounds number*p. For example,
		// round(3.14159, 3) gives p = 100, Math.round(314.159) = 314, and a result of 3.14. Any
		// effective value of 1 or less yields p = 1. Above 10 the digit string no longer parses as
		// an int.
		if(effective!=0){
			String temp = "1";
			for (int i = 0; i < effective-1; i++) {
				temp+=0;
			}
			int p = Integer.parseInt(temp);
			return (Math.round((p*number)))/(p*1f);
		}else{
			return Math.round((number));
		}
	}
	/**
	 * 返回日期格式字符串
	 * @param date 日期
	 * @return 日期格式字符串
	 */
	public static  String getDateFormat(Date date) {
		return format.format(date);
	}
	/**
	 * Takes epoch milliseconds, converts them through a Calendar, and then formats with the same
	 * shared pattern.
	 */
	public static  String getDateFormat(long time) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);
		return format.format(calendar.getTime());
	}
	/**
	 * The result is a List of clazz instances, one per array element, returned as Object.
	 */
	public static Object getObjectByList(JSONArray array,Class<?> clazz) throws Exception{
		List<Object> result = new ArrayList<Object>();
		for (int i = 0; i < array.size(); i++) {
			JSONObject obj = array.getJSONObject(i);
			System.out.println("obj========"+obj);
			Object o = getObjectByMap(obj, clazz);
			result.add(o);
		}
		return result;
	}

	/**
	 * 根据json对象得到对应的java对象
	 */
	public static Object getObjectByMap(JSONObject obj,Class<?> clazz){
		Iterator<?> it = obj.keys();
		Object o = null;
		// Any exception stops the remaining keys and is printed. The caller gets a partly filled
		// object, or null if newInstance failed.
		try {
			o = clazz.newInstance();
			while(it.hasNext()){
				String key = (String)it.next();
				// These two keys are skipped, so target classes need no field or setter for them.
				if(key.equals("messagetype") || key.equals("from")) continue;
				// Each other key must be a public field of clazz, and its type picks both the
				// setter and the conversion in get.
				Class<?> c = clazz.getField(key).getType();
				// The setter's name is "set" plus the key with a capitalised first letter, e.g.
				// "level" becomes setLevel.
				Method m = clazz.getMethod("set"+initcap(key),c);
				Object value = get(obj,key,c);
				// A null value leaves the field's default untouched.
				if(value!=null){
					m.invoke(o, value);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return o;
	}
	private static Object get(JSONObject src, String key, Class<?> cls) throws Exception {
		// The check throws when the source JSON object, the key or the target type is null.
		if (cls == null || src == null || key == null) {
			throw new Exception();
		}
		Object o = null;
		// A missing, null or blank value maps to null for String, so the setter is not called, to
		// zero for BigDecimal, float and long, to false for boolean, and to Integer 0 for all other
		// types.
		if (src.isNull(key) || src.getString(key).trim().equals("")) {
			if (cls.equals(String.class)) {
				o = null;
			} else if (cls.equals(BigDecimal.class)) {
				o = new BigDecimal(0);
			} else if (cls.equals(Float.class) || cls.equals(Float.TYPE)) {
				o = Float.valueOf(0);
			} else if (cls.equals(Long.class) || cls.equals(Long.TYPE)) {
				o = Long.valueOf(0);
			} else if (cls.equals(Boolean.class) || cls.equals(Boolean.TYPE)) {
				o = Boolean.FALSE;
			} else {
				o = Integer.valueOf(0);
			}
			return o;
		}
		// A value that fails to convert, or a type not listed here, yields null, so the setter is
		// skipped.
		try {
			if (cls.equals(String.class)) {
				o = src.getString(key);
			} else if (cls.equals(Float.class) || cls.equals(Float.TYPE)) {
				o = (float)src.getDouble(key);
			} else if (cls.equals(Long.class) || cls.equals(Long.TYPE)) {
				o = src.getLong(key);
			} else if (cls.equals(Integer.class) || cls.equals(Integer.TYPE)) {
				o = src.getInt(key);
			} else if (cls.equals(Boolean.class) || cls.equals(Boolean.TYPE)) {
				o = src.getBoolean(key);
			} else if (cls.equals(Byte.class) || cls.equals(Byte.TYPE)) {
				o = (byte) src.getInt(key);
			} else if (cls.equals(Character.TYPE) || cls.equals(Character.class)) {
				o = src.getString(key).charAt(0);
			} else if (cls.equals(BigDecimal.class)) {
				o = new BigDecimal(src.getString(key));
			} else if (cls.equals(BigInteger.class)) {
				o = new BigInteger(src.getString(key));
			} else if (cls.equals(Timestamp.class)) {
				o = Timestamp.valueOf(src.getString(key));
			} else if (cls.equals(List.class)) {
				// List fields are filled only with ints, read element by element from a JSON
				// array.
				ArrayList list = new ArrayList();
				o = list;
				JSONArray array = src.getJSONArray(key);
				for (int i = 0; i < array.length(); i++) {
					int value = array.getInt(i);
					list.add(value);
				}
			} 
		} catch (Exception e) {
			o = null;
		}
		return o;
	}
	/**
	 * Returns the name with its first character upper-cased, e.g. "name" becomes "Name". Null or
	 * empty input returns null.
	 */
	public static String initcap(String name) {
		String value = null;
		if (null != name && !"".equals(name)) {
			String first = name.substring(0, 1);
			value = name.replaceFirst(first, first.toUpperCase());
		}

		return value;
	}
	/**
	 * Mirror of initcap that lower-cases the first character instead.
	 */
	public static String initcap2(String name) {
		String value = null;
		if (null != name && !"".equals(name)) {
			String first = name.substring(0, 1);
			value = name.replaceFirst(first, first.toLowerCase());
		}

		return value;
	}

	/**
	 * 检查是否含有特殊字符
	 * @param str 验证字符串
	 * @return true为禁用字符
	 */
	public static boolean isSpecialChar(String str) {
		String regEx = "[`~!#$%^&*()+=|{}':;',\\[\\].<>/?~!#￥%......&*（）——+|{}【】‘；：”“’.,、?]"; //这里是需要检查的字符
		// find() reports true as soon as any single character from the class appears anywhere in
		// str.
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str); 
		return m.find();
	}
	/*切取5个字符*/
	public static List<String> getjiangli(String jiangli) {
		List<String> list = new ArrayList<String>();
		// Cuts off 5-character pieces from the front. A remainder shorter than 5 is dropped, so a
		// 12-character string yields 2 pieces. Input under 5 characters yields an empty list.
		while (jiangli.length() >= 5) {
			String b = jiangli.substring(0, 5);
			list.add(b);
			jiangli = jiangli.substring(5);
		}
		return list;
	}

	//定时执行任务
	public static void Delay(final int time,final Runnable runnable){
		// A null runnable does nothing. Otherwise each call starts its own thread, which sleeps
		// for time milliseconds.
		if(runnable!=null){
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						Thread.sleep(time);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					// The runnable still runs after an interrupted sleep. It always runs on the
					// new thread, not the caller's.
					runnable.run();
				}
			}).start();
		}
	
	}
	
	
	
	
	/**
	 * 根据部件类型返回对应位置
	 * @param equipment 部件
	 * @return 部件的安装位置
	 */
	public static EquipPosition getEquipPosition(Equipment equipment) {
		// Types 1 to 6 map to weapon and armour slots. Type 8 and every other value, including 7,
		// map to GENE.
		EquipPosition r = EquipPosition.GENE;
		switch (equipment.getType()) {
		case 1:
			r = EquipPosition.MELEES;
			break;
		case 2:
			r = EquipPosition.GUN;
			break;
		case 3:
			r = EquipPosition.MISSILE;
			break;
		case 4:
			r = EquipPosition.HAT;
			break;
		case 5:
			r = EquipPosition.CLOTHES;
			break;
		case 6:
			r = EquipPosition.SHOE;
			break;
		case 8:
			r = EquipPosition.GENE;
			break;
		}
		return r;
	}

	/**
	 * Six story passages, addressed by index 0 to 5.
	 */
	public static String[] talkContent = { "当最后一班星船离开的时候,已经注定我们将要在这颗被遗弃的星球上顽强的生存下去,别无选择。而帝国军似乎对我们这座偏远的小镇产生了兴趣,居然派来了黑暗将军索伦多带着军队企图要一举攻下这里。为了守护我们的家园,咱们准备开始行动了……",
			"呜！呼！！！在索伦多屁股后面烧了一把火,真是开心啊。看到这群杂鱼被烤的七零八落真是解气…哈哈,老朋友,刚才的战斗,你的实力还是不输当年啊！",
			"事情还没有结束呢,索伦多不会就此善罢甘休的,我们劫了他的运输船,又坏了他的好事。他肯定会花不少心思和时间去找你这条这条狡猾的狐狸。",
			"老朋友,你看早上的新闻了吗？索伦多发布消息说在小镇周围已经埋伏了大量的炸药!小镇的人们都恐慌不安,认为这个城镇即将毁灭了,咱们一定要想办法解除这场危机!",
			"索伦多已经彻底被复仇遮住了双眼,他令那些曾经的战友失望至极,并且极力反抗他的帝国。接下来我们要粉碎他的梦想了。",
			"当我们彻底的攻入帝国大厦的底层时,发现冈萨雷斯正被囚禁在监狱内,我认为这其中肯定隐藏着巨大的阴谋,让我们先解救出他吧。"
	};

	
}
