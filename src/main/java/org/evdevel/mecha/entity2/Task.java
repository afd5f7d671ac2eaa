package org.evdevel.mecha.entity2;

/**
 * 任务列表的一行: the task's name and its state ("已完成"/"未完成").
 */
public class Task {
	private String content;
	private String stated;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getStated() {
		return stated;
	}

	public void setStated(String stated) {
		this.stated = stated;
	}
}
