/*
 * Holds account values with no logic of its own. The public fields and the setters write the same
 * storage, so a value written either way is what the getters return.
 */
package org.evdevel.mecha.entity2;

/**
 * 用户信息, filled by Tools.getObjectByMap from the server's "data" object: one public field and
 * setter for each of its keys.
 */
public class UserInfo {
	public int user_id;
	public String user_nickname;
	public int user_mcoin; // 金币
	public int user_hcoin; // 水晶
	public int user_energy; // 核能
	/**
	 * By the formula in the comment, map 2 and section 3 give 2*100 + 3*10 = 230. The map is value
	 * / 100 and the section is (value % 100) / 10.
	 */
	public int user_progress; // 地图*100 + 关卡*10
	public int user_max_task;
	public int user_level;

	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	public String getUser_nickname() {
		return user_nickname;
	}

	public void setUser_nickname(String user_nickname) {
		this.user_nickname = user_nickname;
	}

	public int getUser_mcoin() {
		return user_mcoin;
	}

	public void setUser_mcoin(int user_mcoin) {
		this.user_mcoin = user_mcoin;
	}

	public int getUser_hcoin() {
		return user_hcoin;
	}

	public void setUser_hcoin(int user_hcoin) {
		this.user_hcoin = user_hcoin;
	}

	public int getUser_energy() {
		return user_energy;
	}

	public void setUser_energy(int user_energy) {
		this.user_energy = user_energy;
	}

	public int getUser_progress() {
		return user_progress;
	}

	public void setUser_progress(int user_progress) {
		this.user_progress = user_progress;
	}

	public int getUser_max_task() {
		return user_max_task;
	}

	public void setUser_max_task(int user_max_task) {
		this.user_max_task = user_max_task;
	}

	public int getUser_level() {
		return user_level;
	}

	public void setUser_level(int user_level) {
		this.user_level = user_level;
	}
}
