/*
 * Keeps tasks in a map keyed by their TaskInfo id; adding a task whose id is already there
 * replaces the earlier one.
 */
package org.evdevel.mecha.vo;

import java.util.HashMap;
import java.util.Map;

/**
 * 任务列表, kept by task id.
 */
public class Tasks<T> {
	private Map<Integer, T> tasksMap = new HashMap<Integer, T>();

	public void add(T task) {
		tasksMap.put(((TaskInfo) task).getId(), task);
	}

	public Map<Integer, T> getTasksMap() {
		return tasksMap;
	}
}
