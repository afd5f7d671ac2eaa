/*
 * The first test reads the JSON object's key order at run time instead of assuming one, so it
 * holds for any order the JSON library keeps. The second feeds blank, empty and null values and
 * checks each field type's fallback.
 */
package org.lansatix.zhzhjb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import atg.taglib.json.util.JSONObject;

import java.math.BigDecimal;
import java.util.Iterator;

import org.evdevel.mecha.entity2.UserInfo;
import org.evdevel.mecha.utils.Tools;
import org.evdevel.mecha.vo.Armor;
import org.junit.Test;

/** Tools.getObjectByMap, which every server reply goes through. */
public class ToolsTest {

	@Test
	public void unknownKeyStopsTheFill() throws Exception {
		JSONObject data = new JSONObject("{\"messagetype\":\"login\",\"from\":\"server\",\"user_id\":7,"
				+ "\"user_mcoin\":50,\"user_hcoin\":60,\"user_level\":3,\"user_vip\":1,\"user_energy\":4}");
		UserInfo user = (UserInfo) Tools.getObjectByMap(data, UserInfo.class);
		// the keys come in the JSON object's own order: those before the unknown one are set, the rest not
		boolean stopped = false;
		int unset = 0;
		for (Iterator<?> it = data.keys(); it.hasNext();) {
			String key = (String) it.next();
			// user_vip is the key the test treats as unknown to UserInfo; every user_ key after it
			// must stay at 0.
			if (key.equals("user_vip")) {
				stopped = true;
			} else if (key.startsWith("user_")) {
				// getField reaches public fields only, so each checked key must name a public int
				// field of UserInfo.
				int field = UserInfo.class.getField(key).getInt(user);
				assertEquals(key, stopped ? 0 : data.getInt(key), field);
				unset += stopped ? 1 : 0;
			}
		}
		// Five other user_ keys are sent, and 1 to 4 unset means the fill set some keys and then
		// stopped. If insertion order were kept, only user_energy would follow user_vip, giving 1.
		assertTrue(unset > 0 && unset < 5);
	}

	@Test
	public void blankValueMapsToNullOrZero() throws Exception {
		JSONObject data = new JSONObject("{\"user_nickname\":\"  \",\"user_mcoin\":\"\",\"user_hcoin\":9}");
		UserInfo user = (UserInfo) Tools.getObjectByMap(data, UserInfo.class);
		assertNull(user.user_nickname);
		assertEquals(0, user.user_mcoin);
		assertEquals(9, user.user_hcoin);

		Armor armor = (Armor) Tools.getObjectByMap(new JSONObject("{\"addAttSpeed\":\"\",\"addEnergy\":\"30\"}"), Armor.class);
		// BigDecimal.equals also compares scale, so a blank must give a zero of scale 0, not 0.00.
		assertEquals(BigDecimal.ZERO, armor.addAttSpeed);
		assertEquals(30, armor.addEnergy);

		// Since none start at zero, false and zeros here show the fill wrote each field.
		Flags flags = (Flags) Tools.getObjectByMap(new JSONObject("{\"vip\":\"\",\"rate\":null,\"time\":\" \"}"), Flags.class);
		assertEquals(false, flags.vip);
		assertEquals(Float.valueOf(0), flags.rate);
		assertEquals(Long.valueOf(0), flags.time);
	}

	/** A reply's bean with boolean, Float and Long fields, none of them at its zero. */
	public static class Flags {
		public boolean vip = true;
		public Float rate = 1f;
		public Long time = 1L;

		public void setVip(boolean vip) {
			this.vip = vip;
		}

		public void setRate(Float rate) {
			this.rate = rate;
		}

		public void setTime(Long time) {
			this.time = time;
		}
	}
}
