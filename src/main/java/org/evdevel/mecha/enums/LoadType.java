package org.evdevel.mecha.enums;

/**
 * DISS_LOAD: 切换界面时卸载当前状态的资源; NODISS_LOAD: 保留
 */
public enum LoadType {
	DISS_LOAD, NODISS_LOAD
}
