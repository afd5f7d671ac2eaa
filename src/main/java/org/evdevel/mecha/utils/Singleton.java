/*
 * Session state lives in one static instance: the hero, the account info, the uid, the map and
 * section picked for a fight, and pause and music flags. Screens read and write it directly
 * through the getters and setters.
 */
package org.evdevel.mecha.utils;

import org.evdevel.mecha.entity2.Hero;
import org.evdevel.mecha.entity2.UserInfo;

/**
 * 全局数据
 */
public class Singleton {
	/**
	 * The instance is created when the class loads, so getIntance never returns null.
	 */
	private static Singleton intance = new Singleton();

	private Hero hero;
	private UserInfo userInfo;
	private String uid;
	/**
	 * Counts from 0; FightScreen uses it to pick one of six music tracks and shows it plus one.
	 */
	private int curMapIndex;
	private int curSectionIndex;
	private boolean pause;
	/** 是否播放音乐 */
	public boolean ismusic;

	public static Singleton getIntance() {
		return intance;
	}

	public Hero getHero() {
		return hero;
	}

	public void setHero(Hero hero) {
		this.hero = hero;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public String getUID() {
		return uid;
	}

	public int getCurMapIndex() {
		return curMapIndex;
	}

	public void setCurMapIndex(int curMapIndex) {
		this.curMapIndex = curMapIndex;
	}

	public int getCurSectionIndex() {
		return curSectionIndex;
	}

	public void setCurSectionIndex(int curSectionIndex) {
		this.curSectionIndex = curSectionIndex;
	}

	public boolean isPause() {
		return pause;
	}

	public void setPause(boolean pause) {
		this.pause = pause;
	}
}
