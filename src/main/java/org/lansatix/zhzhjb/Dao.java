/*
 * Turns SQL query results from the asset database into game bean objects by reflection. getObject
 * picks a container from the requested FoundType and walks each cursor row. For each row it
 * chooses a bean class from the row's type column, then fills each public field that has a
 * same-named column by calling its setter with a value read through get. The game reaches it
 * through the bridge listener's getObject in MainActivity, which creates the Dao only after
 * AssetsDatabaseManager.initManager has run.
 */
package org.lansatix.zhzhjb;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.Date;

import org.evdevel.mecha.enums.FoundType;
import org.evdevel.mecha.vo.Armor;
import org.evdevel.mecha.vo.CrystalGift;
import org.evdevel.mecha.vo.Drug;
import org.evdevel.mecha.vo.Equipments;
import org.evdevel.mecha.vo.Gift;
import org.evdevel.mecha.vo.Role;
import org.evdevel.mecha.vo.Roles;
import org.evdevel.mecha.vo.TaskInfo;
import org.evdevel.mecha.vo.Tasks;
import org.evdevel.mecha.vo.Weapon;

/**
 * 数据库访问类
 */
public class Dao {

	private SQLiteDatabase session;

	/**
	 * AssetsDatabaseManager must be initialized before this runs; the one session it returns is
	 * reused for every later query.
	 */
	public Dao() {
		session = AssetsDatabaseManager.getManager().getDatabase("zieckey.db");
	}

	public Object getObject(String sql, FoundType type) {
		if (sql == null || "".equals(sql))
			return null;

		Object vos = null;

		// Only ROLE, EQUIPMENT and TASKS get a container; any other value leaves the result null,
		// so built rows are not collected.
		switch (type) { // 初始化容器
		case ROLE:
			vos = new Roles<Role>();
			break;
		case EQUIPMENT:
			vos = new Equipments();
			break;
		case TASKS:
			vos = new Tasks<TaskInfo>();
			break;
		}

		Cursor cur = session.rawQuery(sql, null);
		try {
			// On an empty result the cursor is already after the last row, so the loop never runs
			// and the empty container is returned.
			cur.moveToFirst();

			while (!cur.isAfterLast()) { // 填充bean

				Class clazz = null;

				try {
					/*
					 * 先找到相应的bean
					 */
					int i = cur.getColumnIndex("type");
					// For example, a row with type 5 builds an Armor and a row with type 12 builds
					// a TaskInfo.
					switch (cur.getInt(i)) {
					case 1:
					case 2:
					case 3:
						clazz = Weapon.class;
						break;
					case 4:
					case 5:
					case 6:
						clazz = Armor.class;
						break;
					case 7:
					case 8:
						clazz = Drug.class;
						break;
					case 9:
					case 10:
					case 11:
						clazz = Role.class;
						break;
					case 12:
						clazz = TaskInfo.class;
						break;
					case 13:
						clazz = Gift.class;
						break;
					case 14:
						clazz = CrystalGift.class;
						break;
					}
					Object o = clazz.newInstance();
					// getFields returns only public fields, inherited ones included, so only those
					// can be filled from columns.
					for (Field f : clazz.getFields()) {
						/*
						 * 循环为bean填充
						 */
						String name = f.getName(); // 字段名

						int index = cur.getColumnIndex(name);

						if (index == -1) // 如果在结果集中找不到指定的字段 则跳过设置
							continue;

						Class c = f.getType();
						Object value = get(cur, index, c);

						if (value == null)
							continue;

						// A field named hp is set through setHp, whose single parameter must be
						// exactly the field's type or getMethod throws NoSuchMethodException.
						String mname = String.valueOf(name.charAt(0)).toUpperCase()
								+ name.substring(1); // 方法的后缀名
						Method m = clazz.getMethod("set" + mname, c);
						m.invoke(o, value);
					}

					switch (type) { // 初始化的自己的vos
					case ROLE:
						((Roles) vos).add(o);
						break;
					case EQUIPMENT:
						((Equipments) vos).add(o);
						break;
					case TASKS:
						((Tasks) vos).add(o);
						break;
					}
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InstantiationException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				} catch (SecurityException e) {
					e.printStackTrace();
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				}
				cur.moveToNext();
			}
		} finally {
			cur.close();
		}
		return vos;
	}

	/**
	 * 判断游标 返回值
	 */
	public Object get(Cursor cur, int index, Class type) {

		// Chooses the cursor getter from the field's declared type and returns the boxed value; an
		// unlisted type returns null, so the caller leaves that field unset.
		if (type.equals(int.class) || type.equals(Integer.class)) {
			return cur.getInt(index);
		} else if (type.equals(BigDecimal.class)) {
			// BigDecimal is parsed from the column's text, so "12.50" keeps both decimal places.
			return new BigDecimal(cur.getString(index));
		} else if (type.equals(String.class)) {
			return cur.getString(index);
		} else if (type.equals(Float.class) || type.equals(float.class)) {
			return cur.getFloat(index);
		} else if (type.equals(Double.class) || type.equals(double.class)) {
			return cur.getDouble(index);
		} else if (type.equals(Short.class) || type.equals(short.class)) {
			return cur.getShort(index);
		} else if (type.equals(Byte[].class) || type.equals(byte[].class)) {
			return cur.getBlob(index);
		} else if (type.equals(Long.class) || type.equals(long.class)) {
			return cur.getLong(index);
		} else if (type.equals(byte.class) || type.equals(Byte.class)) {
			// The integer is narrowed to a byte, so 300 becomes 44.
			return (byte) cur.getInt(index);
		} else if (type.equals(Date.class)) {
			// Date text is parsed with the legacy Date.parse into milliseconds since the epoch.
			return new Date(Date.parse(cur.getString(index)));
		} else if (type.equals(java.util.Date.class)) {
			return new java.util.Date(java.util.Date.parse(cur.getString(index)));
		}

		return null;
	}
}
