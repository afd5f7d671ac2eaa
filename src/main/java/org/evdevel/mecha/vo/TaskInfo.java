/*
 * Task definition row with an id, a type and three text fields. It is plain storage with getters
 * and setters, and has no logic of its own.
 */
package org.evdevel.mecha.vo;

/**
 * 任务 (type 12).
 */
public class TaskInfo {
	public int id;
	public int type;
	public String taskname;
	public String taskdesc;
	public String tasktarget;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getTaskname() {
		return taskname;
	}

	public void setTaskname(String taskname) {
		this.taskname = taskname;
	}

	public String getTaskdesc() {
		return taskdesc;
	}

	public void setTaskdesc(String taskdesc) {
		this.taskdesc = taskdesc;
	}

	public String getTasktarget() {
		return tasktarget;
	}

	public void setTasktarget(String tasktarget) {
		this.tasktarget = tasktarget;
	}
}
