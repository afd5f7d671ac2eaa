/*
 * Lists the three query kinds as plain constants that carry no data.
 */
package org.evdevel.mecha.enums;

/**
 * 数据库查询的类型, 决定Dao创建的容器
 */
public enum FoundType {
	ROLE, EQUIPMENT, TASKS
}
